package com.belrozo.videobox.confapp.qa;

/** The meeting Q&A service of one conference instance. Bound to its native object by handle. */
public class ZoomQAComponent {

    private final long mNativeHandle;

    public ZoomQAComponent(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean isConnected() {
        return isConnectedImpl(mNativeHandle);
    }

    public String getUserJIDByNodeID(long nodeId) {
        return getUserJIDByNodeIDImpl(mNativeHandle, nodeId);
    }

    private native boolean isConnectedImpl(long nativeHandle);
    private native String getUserJIDByNodeIDImpl(long nativeHandle, long nodeId);
}
