package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

/**
 * Wraps one native shared-line call. Every call returns a default without touching native code while the handle is 0.
 */
public class CmmSIPLineCallItem {
    private long nativeHandle;

    public CmmSIPLineCallItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getCallOptions() {
        if (nativeHandle == 0) {
            return 0L;
        }
        return getCallOptionsImpl(nativeHandle);
    }

    private native long getCallOptionsImpl(long handle);
}
