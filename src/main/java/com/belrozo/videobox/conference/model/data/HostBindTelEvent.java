/*
 * Immutable event record holding an int type, two long user handles and a bind flag, all set once
 * in the constructor and read through getters.
 */
package com.belrozo.videobox.conference.model.data;

public class HostBindTelEvent {
    private final long handleOperateUser;
    private final long handleBoundUser;
    private final boolean isBind;

    private final int type;

    /**
     * The parameter order differs from the field order: type comes first, then the operating
     * handle, the bound handle and the flag, and swapping the two long arguments still compiles.
     */
    public HostBindTelEvent(int type, long handleOperateUser, long handleBoundUser, boolean isBind) {
        this.type = type;
        this.handleOperateUser = handleOperateUser;
        this.handleBoundUser = handleBoundUser;
        this.isBind = isBind;
    }

    public long getHandleBoundUser() {
        return handleBoundUser;
    }

    public long getHandleOperateUser() {
        return handleOperateUser;
    }

    public int getType() {
        return type;
    }

    public boolean isBind() {
        return isBind;
    }

    @Override
    public String toString() {
        return "ZmHostBindTelEvent{" + "handleOperateUser=" + handleOperateUser + ", handleBoundUser="
                + handleBoundUser + ", isBind=" + isBind + '}';
    }
}
