package com.belrozo.videobox.conference.jni;

/** Room-feature events (breakout rooms, backstage, green room) of one conference instance; rooms come as serialized bytes. */
public interface IZmFeatureCallback {
    void onFeatureCreated(boolean bCreated, int roomFeatureType);

    void onPrepareFeatureMaterial(int roomFeatureType);

    void onFeatureDestroying(int roomFeatureType);

    void onBeginSwitchFeature(byte[] newRoomBytes, byte[] oldRoomBytes, byte[] details);

    void onSwitchFeature(byte[] finalRoomBytes, byte[] result);
}
