package org.webrtc.voiceengine;

/** Tells the voice engine that telecom has confirmed the call's hold/active state. */
public class CallStateSync {
    public static native void onCallStateSettled();
}
