package com.belrozo.videobox.conference.model.message;

/** Message types the conference UI posts to itself (see ConfInnerMessage). */
public enum ZmConfInnerMsgType {
    ANNOTATE_STATUS_CHANGED,
    ANNOUNCE_TEXT_IN_UI,
    MESH_BADGE_CHANGED,
    MODE_VIEW_CHANGED,
    PROMOTE_OR_DOWNGRADE,
    SHOW_ALERT_DIALOG,
    SHOW_DIALOG_FRAGMENT,
    SHOW_MESSAGE_TIP,
    SWITCH_TO_OR_OUT_DRIVER_MODE,
    UNENCRYPTED_CHANGE
}
