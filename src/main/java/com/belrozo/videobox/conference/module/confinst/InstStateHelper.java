package com.belrozo.videobox.conference.module.confinst;

/**
 * The native conference app's view of its conference instances: how many run, whether only one
 * does, whether recording runs, and the call-out state it keeps.
 */
public class InstStateHelper {

    public int getInstCount() {
        return getInstCountImpl();
    }

    public boolean isSingleInst() {
        return isSingleInstImpl();
    }

    public boolean isRecording() {
        return isRecordingImpl();
    }

    public void setCallOutState(int state) {
        setCallOutStateImpl(state);
    }

    private native int getInstCountImpl();
    private native boolean isSingleInstImpl();
    private native boolean isRecordingImpl();
    private native void setCallOutStateImpl(int state);
}
