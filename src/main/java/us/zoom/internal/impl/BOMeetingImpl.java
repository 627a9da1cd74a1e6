/*
 * Wraps one native breakout-meeting handle and answers IBOMeeting queries by forwarding them to
 * BOController. BODataImpl owns the wrappers and calls release() when the meeting is removed or
 * the data is released, after which each getter returns UNKNOWN or null.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.internal.BOController;
import us.zoom.sdk.BOCtrlUserStatus;
import us.zoom.sdk.IBOMeeting;

/**
 * breakout infos
 */
public class BOMeetingImpl implements IBOMeeting {
    private long boHandle;

    protected BOMeetingImpl(long handle) {
        this.boHandle = handle;
    }

    protected void release() {
        boHandle = 0;
    }

    @Override
    public BOCtrlUserStatus getBOUserStatus(String boUserID) {
        if (boHandle == 0) {
            return BOCtrlUserStatus.BO_CTRL_USER_STATUS_UNKNOWN;
        }
        int status = BOController.getInstance().getBOUserStatusByBoMeeting(boUserID, boHandle);
        // The native int is used as an ordinal into BOCtrlUserStatus; for example 2 maps to
        // values()[2], while -1 or any value at or above values().length falls back to UNKNOWN.
        if (status >= BOCtrlUserStatus.values().length || status < 0) {
            return BOCtrlUserStatus.BO_CTRL_USER_STATUS_UNKNOWN;
        }
        return BOCtrlUserStatus.values()[status];
    }

    @Override
    public String getBoId() {
        if (boHandle == 0) {
            return null;
        }
        return BOController.getInstance().getBOMeetingId(boHandle);
    }

    @Override
    public String getBoName() {
        if (boHandle == 0) {
            return null;
        }
        return BOController.getInstance().getBOMeetingName(boHandle);
    }

    @Override
    public List<String> getBoUserList() {
        if (boHandle == 0) {
            return null;
        }
        return BOController.getInstance().getBOMeetingUserList(boHandle);
    }
}
