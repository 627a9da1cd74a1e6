package com.belrozo.videobox.conference.jni.confinst;

/** Locks shared by the conference instances. */
public final class ZmConfInst {
    /** Held while checking the share session's pause state and sending share content on it. */
    public static final Object SHARE_SESSION_LOCK = new Object();

    private ZmConfInst() {
    }
}
