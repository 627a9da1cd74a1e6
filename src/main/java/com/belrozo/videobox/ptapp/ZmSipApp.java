package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.sip.server.IMediaClient;

/** Phone (SIP) side of the PT native app: its media clients and meeting-audio state. */
public class ZmSipApp {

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

    private native IMediaClient getMediaClientImpl();

    private native boolean isMeetingAudioJoinedImpl();
}
