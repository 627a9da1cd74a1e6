/*
 * Reads a native shared-line call: call options, caller name and number, device type, loading and
 * lock state and self-monitoring details. Each public getter guards the handle and then calls the
 * private native method declared right below it.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

/**
 * Wraps one native shared-line call. Every call returns a default without touching native code while the handle is 0.
 */
public class CmmSIPLineCallItem {
    /**
     * Only the constructor sets it, so one wrapper stays bound to one native call handle.
     */
    private long nativeHandle;

    public CmmSIPLineCallItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * The options arrive as one long value, returned unchanged; a 0 handle gives 0L.
     */
    public long getCallOptions() {
        if (nativeHandle == 0) {
            return 0L;
        }
        return getCallOptionsImpl(nativeHandle);
    }

    private native long getCallOptionsImpl(long handle);

    @Nullable
    public String getLineCallId() {
        if (nativeHandle == 0) {
            return null;
        }
        return getLineCallIdImpl(nativeHandle);
    }

    private native String getLineCallIdImpl(long handle);

    @Nullable
    public String getCallerName() {
        if (nativeHandle == 0) {
            return null;
        }
        return getCallerNameImpl(nativeHandle);
    }

    private native String getCallerNameImpl(long handle);

    @Nullable
    public String getCallerNumber() {
        if (nativeHandle == 0) {
            return null;
        }
        return getCallerNumberImpl(nativeHandle);
    }

    private native String getCallerNumberImpl(long handle);

    /**
     * The device type is a raw int from native code; 0 is also what a 0 handle yields, so 0 alone
     * does not show the handle was valid.
     */
    public int getDeviceType() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getDeviceTypeImpl(nativeHandle);
    }

    private native int getDeviceTypeImpl(long handle);

    public boolean isLoading() {
        if (nativeHandle == 0) {
            return false;
        }
        return isLoadingImpl(nativeHandle);
    }

    private native boolean isLoadingImpl(long handle);

    public boolean isCallLocked() {
        if (nativeHandle == 0) {
            return false;
        }
        return isCallLockedImpl(nativeHandle);
    }

    private native boolean isCallLockedImpl(long handle);

    public boolean isSelfMonitoringByOtherGroup() {
        if (nativeHandle == 0) {
            return false;
        }
        return isSelfMonitoringByOtherGroupImpl(nativeHandle);
    }

    private native boolean isSelfMonitoringByOtherGroupImpl(long handle);

    /**
     * Read separately from isSelfMonitoringByOtherGroup; a 0 handle gives null here and false
     * there.
     */
    @Nullable
    public String getSelfMonitorWhisperSourceName() {
        if (nativeHandle == 0) {
            return null;
        }
        return getSelfMonitorWhisperSourceNameImpl(nativeHandle);
    }

    private native String getSelfMonitorWhisperSourceNameImpl(long handle);
}
