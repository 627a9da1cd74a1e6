/*
 * Mutable holder of a leave-tip dismissal flag and an invitation item. The flag starts false, the
 * item starts null, and toString prints both.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.ptapp.PTAppProtos;

public class LeaveMsgInfo {

    private boolean isLeaveTipDissmiss = false;

    /**
     * The item is kept by reference as set, with no copy; null is accepted and shows as null in
     * toString.
     */
    private PTAppProtos.InvitationItem mInvitationItem;

    public void setLeaveTipDissmiss(boolean leaveTipDissmiss) {
        isLeaveTipDissmiss = leaveTipDissmiss;
    }

    public boolean isLeaveTipDissmiss() {
        return isLeaveTipDissmiss;
    }

    @Override
    public String toString() {
        return "ZmLeaveMsgInfo{"
                + "mIsLeaveTipDissmiss=" + isLeaveTipDissmiss
                + ", mInvitationItem=" + mInvitationItem
                + '}';
    }

    public PTAppProtos.InvitationItem getInvitationItem() {
        return mInvitationItem;
    }

    public void setInvitationItem(PTAppProtos.InvitationItem invitationItem) {
        mInvitationItem = invitationItem;
    }
}
