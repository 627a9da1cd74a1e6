package com.belrozo.videobox.ptapp.mm;

/** The PT app's audio session for IM voice features (recording, voice messages). */
public class IMAudioSessionMgr {

    private static final IMAudioSessionMgr instance = new IMAudioSessionMgr();

    private IMAudioSessionMgr() {
    }

    public static IMAudioSessionMgr getInstance() {
        return instance;
    }

    /** The microphone's current input level. */
    public int getMicLevel() {
        return getMicLevelImpl();
    }

    private native int getMicLevelImpl();
}
