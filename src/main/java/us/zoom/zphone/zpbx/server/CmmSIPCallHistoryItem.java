/*
 * Reads one native call history entry: the call summary id and status come straight from native
 * code, and getRecordingItem asks native code for a child handle and wraps it in a
 * CmmSIPRecordingItem.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

/**
 * Wraps one native call history entry. Every call returns a default without touching native code while the handle is 0.
 */
public class CmmSIPCallHistoryItem {
    private long nativeHandle;

    public CmmSIPCallHistoryItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    public String getCallSummaryId() {
        if (nativeHandle == 0) {
            return null;
        }
        return getCallSummaryIdImpl(nativeHandle);
    }

    /**
     * The status is a raw int from native code; 0 is also what a 0 handle yields.
     */
    public int getCallSummaryStatus() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getCallSummaryStatusImpl(nativeHandle);
    }

    @Nullable
    public CmmSIPRecordingItem getRecordingItem() {
        if (nativeHandle == 0) {
            return null;
        }
        long handle = getRecordingItemImpl(nativeHandle);
        // A 0 child handle gives null, not a CmmSIPRecordingItem wrapping 0.
        if (handle == 0) {
            return null;
        }
        return new CmmSIPRecordingItem(handle);
    }

    private native String getCallSummaryIdImpl(long handle);
    private native int getCallSummaryStatusImpl(long handle);
    private native long getRecordingItemImpl(long handle);
}
