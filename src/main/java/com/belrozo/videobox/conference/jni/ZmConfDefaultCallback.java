package com.belrozo.videobox.conference.jni;

import androidx.annotation.Nullable;

import us.zoom.biz_wrraper.JoinMeetingConfirmHandler;

/** Old-style callback of the default conference instance (type 1); it also asks the join-confirm handler. */
public class ZmConfDefaultCallback extends ZmConfCallback {
    private static final ZmConfDefaultCallback INSTANCE = new ZmConfDefaultCallback();
    @Nullable
    private JoinMeetingConfirmHandler mMeetingConfirmHandler;

    private ZmConfDefaultCallback() {
        super(1);
    }

    public static ZmConfDefaultCallback getInstance() {
        return INSTANCE;
    }

    public void setmMeetingConfirmHandler(@Nullable JoinMeetingConfirmHandler handler) {
        mMeetingConfirmHandler = handler;
    }

    @Override
    public boolean onRequestUserConfirm() {
        boolean handled = super.onRequestUserConfirm();
        if (mMeetingConfirmHandler != null) {
            mMeetingConfirmHandler.dispatchOnRequestUserConfirm2(mConfinstType);
            handled = true;
        }
        return handled;
    }

    @Override
    protected String getTag() {
        return "ZmConfDefaultCallback";
    }
}
