/*
 * Wraps a native agent-status record, held as a long handle, in read-only getters. Each getter
 * checks the handle first: when it is 0 it returns a fixed default without calling native code,
 * otherwise it passes the handle to the matching private native method and returns that result.
 * The defaults are null for strings, false for the boolean, 0L for longs and 0 for ints, except
 * the attest level. The handle is only written in the constructor, so the getters can be called in
 * any order.
 */
package us.zoom.zphone.zpbx.monitor;

public class CmmSIPAgentStatusItem {

    /**
     * Set only by the constructor. Zero is the one value every getter tests for before it reaches
     * native code.
     */
    private long nativeHandle;

    public CmmSIPAgentStatusItem(long nativeHandle) {

        this.nativeHandle = nativeHandle;
    }

    public String getCustomerName() {

        if (nativeHandle == 0) {
            return null;
        }

        return getCustomerNameImpl(nativeHandle);
    }

    public String getCustomerNumber() {

        if (nativeHandle == 0) {
            return null;
        }

        return getCustomerNumberImpl(nativeHandle);
    }

    public String getLineExtensionId() {

        if (nativeHandle == 0) {
            return null;
        }

        return getLineExtensionIDImpl(nativeHandle);
    }

    public String getAgentId() {

        if (nativeHandle == 0) {
            return null;
        }

        return getAgentIDImpl(nativeHandle);
    }

    public String getMonitorId() {

        if (nativeHandle == 0) {
            return null;
        }

        return getMonitorIDImpl(nativeHandle);
    }

    /**
     * The three owner-agent getters are private and follow the same zero-handle pattern, so code
     * outside this class cannot read the owner-agent fields.
     */
    private String getOwnerAgentId() {

        if (nativeHandle == 0) {
            return null;
        }

        return getOwnerAgentIDImpl(nativeHandle);
    }

    private String getOwnerAgentName() {

        if (nativeHandle == 0) {
            return null;
        }

        return getOwnerAgentNameImpl(nativeHandle);
    }

    private String getOwnerAgentNumber() {

        if (nativeHandle == 0) {
            return null;
        }

        return getOwnerAgentNumberImpl(nativeHandle);
    }

    public boolean isCustomerAnonymous() {

        if (nativeHandle == 0) {
            return false;
        }

        return isCustomerAnonymousImpl(nativeHandle);
    }

    public long getCallBeginTime() {

        if (nativeHandle == 0) {
            return 0L;
        }

        return getCallBeginTimeImpl(nativeHandle);
    }

    public long getPermission() {

        if (nativeHandle == 0) {
            return 0L;
        }

        return getPermissionImpl(nativeHandle);
    }

    /**
     * This getter falls back to -1 rather than 0 when the handle is 0, which makes it the only
     * getter here whose default is not zero, false or null.
     */
    public int getCustomerAttestLevel() {

        if (nativeHandle == 0) {
            return -1;
        }

        return getCustomerAttestLevelImpl(nativeHandle);
    }

    public int getCallCategory() {

        if (nativeHandle == 0) {
            return 0;
        }

        return getCallCategoryImpl(nativeHandle);
    }

    public int getBlfStatus() {

        if (nativeHandle == 0) {
            return 0;
        }

        return getBlfStatusImpl(nativeHandle);
    }

    /**
     * Each native method takes the handle as an argument instead of reading the field, so the
     * wrapper's zero check is the only guard before the handle is passed to native code.
     */
    private native String getCustomerNameImpl(long nativeHandle);
    private native String getCustomerNumberImpl(long nativeHandle);
    private native String getLineExtensionIDImpl(long nativeHandle);
    private native String getAgentIDImpl(long nativeHandle);
    private native String getMonitorIDImpl(long nativeHandle);
    private native String getOwnerAgentIDImpl(long nativeHandle);
    private native String getOwnerAgentNameImpl(long nativeHandle);
    private native String getOwnerAgentNumberImpl(long nativeHandle);
    private native boolean isCustomerAnonymousImpl(long nativeHandle);
    private native long getCallBeginTimeImpl(long nativeHandle);
    private native long getPermissionImpl(long nativeHandle);
    private native int getCustomerAttestLevelImpl(long nativeHandle);
    private native int getCallCategoryImpl(long nativeHandle);
    private native int getBlfStatusImpl(long nativeHandle);
}
