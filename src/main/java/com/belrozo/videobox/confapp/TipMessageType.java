package com.belrozo.videobox.confapp;

/** Tips of the conference screen; a tip is shown and dismissed under its type's name. */
public enum TipMessageType {
    TIP_ACCESS_APPS_DES,
    TIP_ARCHIVE_DES,
    TIP_BACKSTAGE,
    TIP_GOV_MEETING,
    TIP_HOLDING_AUDIO,
    TIP_INVITATIONS_SENT,
    TIP_MUlTI_SHARE_DES,
    TIP_SIMULIVE
}
