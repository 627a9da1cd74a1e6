package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

/**
 * Wraps one native message. Every call returns a default without touching native code while the handle is 0.
 */
public class IPBXMessage {
    private long nativeHandle;

    public IPBXMessage(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public boolean isAutoResponse() {
        if (nativeHandle == 0) {
            return false;
        }
        return isAutoResponseImpl(nativeHandle);
    }

    private native boolean isAutoResponseImpl(long handle);
}
