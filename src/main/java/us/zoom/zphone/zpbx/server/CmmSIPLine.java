/*
 * Reads the identity and state of a native phone line: each public getter guards the handle and
 * then calls the private native method named after it with Impl appended.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

/**
 * Wraps one native phone line. Every call returns a default without touching native code while the handle is 0.
 */
public class CmmSIPLine {
    /**
     * Set only by the constructor and never changed here, so a line built with 0 returns defaults
     * for its whole life.
     */
    private long nativeHandle;

    public CmmSIPLine(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    public String getId() {
        if (nativeHandle == 0) {
            return null;
        }
        return getIdImpl(nativeHandle);
    }

    @Nullable
    public String getLineKey() {
        if (nativeHandle == 0) {
            return null;
        }
        return getLineKeyImpl(nativeHandle);
    }

    @Nullable
    public String getOwnerUserId() {
        if (nativeHandle == 0) {
            return null;
        }
        return getOwnerUserIdImpl(nativeHandle);
    }

    @Nullable
    public String getSharedUserId() {
        if (nativeHandle == 0) {
            return null;
        }
        return getSharedUserIdImpl(nativeHandle);
    }

    /**
     * false for a 0 handle looks the same as a line that natively reports not shared; isAvailable
     * and isRegistered follow the same rule.
     */
    public boolean isShared() {
        if (nativeHandle == 0) {
            return false;
        }
        return isSharedImpl(nativeHandle);
    }

    public boolean isAvailable() {
        if (nativeHandle == 0) {
            return false;
        }
        return isAvailableImpl(nativeHandle);
    }

    public boolean isRegistered() {
        if (nativeHandle == 0) {
            return false;
        }
        return isRegisteredImpl(nativeHandle);
    }

    /**
     * Returns the native limit unchanged; 0 comes back for a 0 handle and could also come from
     * native code.
     */
    public int getMaxMergeCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getMaxMergeCountImpl(nativeHandle);
    }

    private native String getIdImpl(long handle);
    private native String getLineKeyImpl(long handle);
    private native String getOwnerUserIdImpl(long handle);
    private native String getSharedUserIdImpl(long handle);
    private native boolean isSharedImpl(long handle);
    private native boolean isAvailableImpl(long handle);
    private native boolean isRegisteredImpl(long handle);
    private native int getMaxMergeCountImpl(long handle);
}
