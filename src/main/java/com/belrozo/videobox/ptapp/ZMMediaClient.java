/*
 * Each public method forwards straight to a private native counterpart named with an Impl suffix.
 * No recording, microphone or speaker state is kept on the Java side, so every answer comes from
 * native code.
 */
package com.belrozo.videobox.ptapp;

/** The IM video-message recorder of the PT process; the native side does the capture. */
public class ZMMediaClient implements IPTMediaClient {

    @Override
    public void init() {
        initImpl();
    }

    @Override
    public boolean startMicrophone() {
        return startMicrophoneImpl();
    }

    @Override
    public void stopMicrophone() {
        stopMicrophoneImpl();
    }

    public boolean startRecord(String path) {
        return startRecordImpl(path);
    }

    @Override
    public boolean startRecordWithSize(String path, int width, int height, float fps) {
        // Width, height and fps go to native code as given, with no range checks on this side; the
        // boolean is the native result.
        return startRecordWithSizeImpl(path, width, height, fps);
    }

    @Override
    public void stopRecord() {
        // Like stopMicrophone, this returns nothing, so a native failure while stopping is never
        // reported to the caller.
        stopRecordImpl();
    }

    @Override
    public boolean getLoudSpeakerStatus() {
        return getLoudSpeakerStatusImpl();
    }

    @Override
    public void setLoudSpeakerStatus(boolean on) {
        setLoudSpeakerStatusImpl(on);
    }

    @Override
    public void disableVB() {
        disableVBImpl();
    }

    private native void initImpl();

    private native boolean startMicrophoneImpl();

    private native void stopMicrophoneImpl();

    private native boolean startRecordImpl(String path);

    private native boolean startRecordWithSizeImpl(String path, int width, int height, float fps);

    private native void stopRecordImpl();

    private native boolean getLoudSpeakerStatusImpl();

    private native void setLoudSpeakerStatusImpl(boolean on);

    private native void disableVBImpl();
}
