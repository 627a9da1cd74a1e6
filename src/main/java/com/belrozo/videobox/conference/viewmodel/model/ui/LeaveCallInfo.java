/*
 * Mutable set of flags that describe a leave-call request, plus an optional invitation item and
 * leave button action. Each flag has its own setter and getter and starts false. Nothing here
 * keeps the flags exclusive, so several can be true at once.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

public class LeaveCallInfo {

    /**
     * Each of these seven booleans is independent: setting one to true leaves all the others as
     * they were, so a caller that wants a single outcome has to clear the rest itself.
     */
    private boolean isLeaveCallWithNotify = false;

    private boolean isEndCall = false;

    private boolean isLeaveCall = false;

    private boolean isDeclineNewIncomingCall = false;

    private boolean isAcceptNewIncomingCall = false;

    private boolean isShowLeaveTip = false;

    private boolean isDissmissLeaveTip = false;

    /**
     * Null until setInvitationItem runs; the reference is stored as given, with no copy.
     */
    private PTAppProtos.InvitationItem mInvitationItem;

    /**
     * Null until setLeaveBtnAction runs; toString includes it through string concatenation, so the
     * action's own toString decides what appears in the summary.
     */
    private LeaveBtnAction mBOLeaveBtnAction;

    public LeaveBtnAction getLeaveBtnAction() {
        return mBOLeaveBtnAction;
    }

    public void setDeclineNewIncomingCall(boolean declineNewIncomingCall) {
        isDeclineNewIncomingCall = declineNewIncomingCall;
    }

    public void setDissmissLeaveTip(boolean dissmissLeaveTip) {
        isDissmissLeaveTip = dissmissLeaveTip;
    }

    public boolean isDeclineNewIncomingCall() {
        return isDeclineNewIncomingCall;
    }

    public boolean isDissmissLeaveTip() {
        return isDissmissLeaveTip;
    }

    public void setLeaveCallWithNotify(boolean leaveCallWithNotify) {
        isLeaveCallWithNotify = leaveCallWithNotify;
    }

    public void setShowLeaveTip(boolean showLeaveTip) {
        isShowLeaveTip = showLeaveTip;
    }

    public boolean isLeaveCallWithNotify() {
        return isLeaveCallWithNotify;
    }

    public boolean isShowLeaveTip() {
        return isShowLeaveTip;
    }

    @Override
    public String toString() {
        // Builds a one-line summary by string concatenation; a null invitation item or null action
        // prints as the text null rather than failing.
        return "ZmLeaveCallInfo{"
                + "isLeaveCallWithNotify=" + isLeaveCallWithNotify
                + ", isEndCall=" + isEndCall
                + ", isLeaveCall=" + isLeaveCall
                + ", isDeclineNewIncomingCall=" + isDeclineNewIncomingCall
                + ", isAcceptNewIncomingCall=" + isAcceptNewIncomingCall
                + ", isDissmissLeaveTip=" + isDissmissLeaveTip
                + ", mInvitationItem=" + mInvitationItem
                + ", mBOLeaveBtnAction=" + mBOLeaveBtnAction
                + '}';
    }

    public void setLeaveBtnAction(LeaveBtnAction leaveBtnAction) {
        mBOLeaveBtnAction = leaveBtnAction;
    }

    public PTAppProtos.InvitationItem getInvitationItem() {
        return mInvitationItem;
    }

    public boolean isAcceptNewIncomingCall() {
        return isAcceptNewIncomingCall;
    }

    public void setEndCall(boolean endCall) {
        isEndCall = endCall;
    }

    public void setLeaveCall(boolean leaveCall) {
        isLeaveCall = leaveCall;
    }

    public boolean isEndCall() {
        return isEndCall;
    }

    public boolean isLeaveCall() {
        return isLeaveCall;
    }

    public void setAcceptNewIncomingCall(boolean acceptNewIncomingCall) {
        isAcceptNewIncomingCall = acceptNewIncomingCall;
    }

    public void setInvitationItem(PTAppProtos.InvitationItem invitationItem) {
        mInvitationItem = invitationItem;
    }

}
