/*
 * Mutable holder of an error code and a customize flag for leaving a call; it is built either
 * empty or with both values at once.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class LeaveCallErrorInfo {
    /**
     * The no-argument constructor leaves these starting values in place, so an empty instance
     * reports errorCode -1 and customize false.
     */
    private int errorCode = -1;
    private boolean customize = false;

    @Override
    public String toString() {
        return "ZmLeaveCallErrorInfo{"
                + "errorCode=" + errorCode
                + ", customize=" + customize
                + '}';
    }

    public void setCustomize(boolean customize) {
        this.customize = customize;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public LeaveCallErrorInfo(int errorCode, boolean customize) {
        this.errorCode = errorCode;
        this.customize = customize;
    }

    public boolean isCustomize() {
        return customize;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public LeaveCallErrorInfo() {
    }
}
