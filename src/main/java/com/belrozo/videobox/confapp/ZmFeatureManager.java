package com.belrozo.videobox.confapp;

/** State of the meeting's feature switches (breakout rooms, green room), as the native conference app runs them. */
public class ZmFeatureManager {

    public int getBOState() {
        return getBOStateImpl();
    }

    /** A switch between the main meeting and a breakout room is in progress. */
    public boolean isSwitching() {
        return isSwitchingImpl();
    }

    /** A switch into or out of the green room is in progress. */
    public boolean isGrSwitchIng() {
        return isGrSwitchIngImpl();
    }

    private native int getBOStateImpl();
    private native boolean isSwitchingImpl();
    private native boolean isGrSwitchIngImpl();
}
