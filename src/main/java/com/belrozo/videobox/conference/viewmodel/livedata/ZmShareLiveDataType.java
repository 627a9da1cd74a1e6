package com.belrozo.videobox.conference.viewmodel.livedata;

/** Keys of the single share live data (see ConfSingleLiveDataStore). */
public enum ZmShareLiveDataType {
    SHARER_SCREENSPARAM_UPDATED,
    SHAREVIEW_ONROTATIONCHANGE,
    SHARE_EVENT_MY_SHARE_STATUS_CHANGED,
    SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED,
    SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM,
    SHARE_VIDEO_PAUSED_MSG,
    START_VIEW_PURE_COMPUTER_AUDIO,
    STOP_VIEW_PURE_COMPUTER_AUDIO
}
