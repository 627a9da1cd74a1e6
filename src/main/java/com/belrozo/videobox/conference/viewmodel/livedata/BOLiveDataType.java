package com.belrozo.videobox.conference.viewmodel.livedata;

/** Keys of the breakout-room live data. */
public enum BOLiveDataType {
    ON_MAIN_SESSION_STATE_CHANGED
}
