package com.belrozo.videobox;

/** Pages of the join-meeting screen: join a meeting, or join an event. */
public enum JoinConfPageType {
    Meeting(us.zoom.videomeetings.R.string.zm_btn_join_meeting),
    ZoomEvents(us.zoom.videomeetings.R.string.zm_join_conf_tab_event_e);

    private final int resId;

    JoinConfPageType(int resId) {
        this.resId = resId;
    }

    /** The page's tab label. */
    public int getResId() {
        return resId;
    }
}
