package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.IZmFeatureCallback;

/** Room-feature events of the main conference instance (type 1); the rooms of the last switch are kept by the native conference app. */
public class ZmFeatureManagerSink implements IZmFeatureCallback {
    private static final ZmFeatureManagerSink sInstance = new ZmFeatureManagerSink();

    public static ZmFeatureManagerSink getsInstance() {
        return sInstance;
    }

    /** Id of the room left by the last feature switch. */
    public long getLastOldRoomId() {
        return getLastOldRoomIdImpl();
    }

    @Override
    public void onFeatureCreated(boolean bCreated, int roomFeatureType) {
    }

    @Override
    public void onPrepareFeatureMaterial(int roomFeatureType) {
    }

    @Override
    public void onFeatureDestroying(int roomFeatureType) {
    }

    @Override
    public void onBeginSwitchFeature(byte[] newRoomBytes, byte[] oldRoomBytes, byte[] details) {
    }

    @Override
    public void onSwitchFeature(byte[] finalRoomBytes, byte[] result) {
    }

    private native long getLastOldRoomIdImpl();
}
