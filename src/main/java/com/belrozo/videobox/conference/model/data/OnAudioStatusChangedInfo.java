/*
 * Describes one audio status change, either tied to a user action or used as a holding marker. The
 * five-argument constructor fills the command, self flag, action and user id and leaves
 * usedForHolding false. The two-argument constructor fills those fields with fixed placeholder
 * values and takes the holding flag from its caller. Readers can tell the two kinds apart through
 * isUsedForHolding.
 */
package com.belrozo.videobox.conference.model.data;

public class OnAudioStatusChangedInfo {
    private final int instType;
    private final int cmd;

    private final boolean mySelf;

    private final int userAction;
    private final long userId;

    /**
     * Only the two-argument constructor changes this value, so instances built by the other
     * constructor keep the initializer's false.
     */
    private boolean usedForHolding = false;

    public OnAudioStatusChangedInfo(int instType,
                                    int cmd, boolean mySelf, int userAction, long userId) {
        this.instType = instType;
        this.cmd = cmd;
        this.mySelf = mySelf;
        this.userAction = userAction;
        this.userId = userId;
    }

    public int getCmd() {
        return cmd;
    }

    public int getInstType() {
        return instType;
    }

    public int getUserAction() {
        return userAction;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isMySelf() {
        return mySelf;
    }

    @Override
    public String toString() {
        return "ZmOnAudioStatusChangedInfo{" + "instType=" + instType + ", cmd=" + cmd + ", isMySelf=" + mySelf + ", userAction=" + userAction + ", userId=" + userId + ", flagIsUsedForHolding=" + usedForHolding + '}';
    }



    /**
     * For example, (2, true) yields instType 2, cmd -1, mySelf true, userAction -1, userId 0 and
     * usedForHolding true.
     */
    public OnAudioStatusChangedInfo(int instType, boolean flag) {
        this.instType = instType;
        this.cmd = -1;
        this.mySelf = true;
        this.userAction = -1;
        this.userId = 0;
        this.usedForHolding = flag;
    }

    public boolean isUsedForHolding() {
        return this.usedForHolding;
    }
}
