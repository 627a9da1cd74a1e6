/*
 * Groups the phone-side native calls with one ZMMediaClient that is owned on the Java side.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.sip.server.IMediaClient;

/** Phone (SIP) side of the PT native app: its media clients and meeting-audio state. */
public class ZmSipApp {

    /**
     * Created once per ZmSipApp, so getZMMediaClient returns the same object every time, while
     * getMediaClient asks native code on each call.
     */
    private final ZMMediaClient zmMediaClient = new ZMMediaClient();

    public IMediaClient getMediaClient() {
        return getMediaClientImpl();
    }

    public ZMMediaClient getZMMediaClient() {
        return zmMediaClient;
    }

    public boolean isMeetingAudioJoined() {
        return isMeetingAudioJoinedImpl();
    }

    public boolean trackingPhoneV2InteractionEvents(PhoneProtos.PhoneInteractInfoProto info) {
        // The proto is serialized with toByteArray, so a null info fails with NullPointerException
        // before native code runs.
        return trackingPhoneV2InteractionEventsImpl(info.toByteArray());
    }

    private native IMediaClient getMediaClientImpl();

    private native boolean isMeetingAudioJoinedImpl();

    private native boolean trackingPhoneV2InteractionEventsImpl(byte[] info);
}
