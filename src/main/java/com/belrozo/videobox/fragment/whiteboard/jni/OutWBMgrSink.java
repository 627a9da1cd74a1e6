/*
 * Bridges the out-of-meeting whiteboard's native manager to Java. The single instance owns one
 * native handle, created by initialize and released by uninit, and forwards native callbacks to
 * the listener set last, dropping them while none is set.
 */
package com.belrozo.videobox.fragment.whiteboard.jni;

import androidx.annotation.Nullable;

/**
 * Sink of the out-of-meeting whiteboard manager: the native side calls the protected callbacks,
 * which go to the whiteboard listener that is set.
 */
public class OutWBMgrSink {

    public interface IWhiteboardListener {
        void postJSMessage(String msg);

        void raiseMeetingWindow();
    }

    private static OutWBMgrSink instance;

    private long mNativeHandle = 0;
    @Nullable
    private IWhiteboardListener whiteboardListener;

    public static synchronized OutWBMgrSink getInstance() {
        if (instance == null) {
            instance = new OutWBMgrSink();
        }
        return instance;
    }

    public void initialize() {
        // 0 means no native object, so repeated initialize calls create it once, and uninit resets
        // it so it can be created again.
        if (mNativeHandle == 0) {
            mNativeHandle = nativeInit();
        }
    }

    public void uninit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    public void setWhiteboardListener(@Nullable IWhiteboardListener listener) {
        whiteboardListener = listener;
    }

    protected void postJSMessage(String msg) {
        // The field is read once, so the null check and the call use the same listener even if it
        // is replaced meanwhile.
        IWhiteboardListener listener = whiteboardListener;
        if (listener != null) {
            listener.postJSMessage(msg);
        }
    }

    protected void raiseMeetingWindow() {
        IWhiteboardListener listener = whiteboardListener;
        if (listener != null) {
            listener.raiseMeetingWindow();
        }
    }

    private native long nativeInit();
    private native void nativeUninit(long nativeHandle);
}
