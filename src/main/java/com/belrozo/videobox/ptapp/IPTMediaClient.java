package com.belrozo.videobox.ptapp;

/** A media client of the PT process that records from camera and microphone (IM or PBX video). */
public interface IPTMediaClient {

    enum MediaClientType {
        IM,
        PBX
    }

    interface IPTMediaClientListener {
        void onInited();
    }

    /** The IM client for MediaClientType.IM, else the SIP app's client. */
    static IPTMediaClient getMediaClient(int mode) {
        ZmSipApp sipApp = ZmPTApp.getInstance().getSipApp();
        return mode == MediaClientType.IM.ordinal() ? sipApp.getZMMediaClient() : sipApp.getMediaClient();
    }

    void init();

    boolean startMicrophone();

    void stopMicrophone();

    boolean startRecordWithSize(String path, int width, int height, float fps);

    void stopRecord();

    boolean getLoudSpeakerStatus();

    void setLoudSpeakerStatus(boolean on);

    void disableVB();
}
