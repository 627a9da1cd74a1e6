/*
 * Attaches and detaches a document-view UI sink on a native manager by passing the sink's native
 * handle. A zero manager handle or a null sink turns either call into a silent no-op.
 */
package us.zoom.zmsg.ptapp.mgr;

import us.zoom.zmsg.ptapp.callback.ZoomMessengerDocumentViewSinkUI;

public class ZoomMessengerDocumentViewMgr {
    /**
     * Native manager address, set once at construction. When it is zero, both sink calls are
     * disabled.
     */
    private final long mNativeHandle;

    public ZoomMessengerDocumentViewMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    private native void AddUISinkImpl(long handle, long sink);

    private native void RemoveUISinkImpl(long handle, long sink);

    public void addUISink(ZoomMessengerDocumentViewSinkUI sinkCompat) {
        if (mNativeHandle == 0 || sinkCompat == null) {
            return;
        }
        AddUISinkImpl(mNativeHandle, sinkCompat.getNativeHandle());
    }

    public void removeUISink(ZoomMessengerDocumentViewSinkUI sinkCompat) {
        if (mNativeHandle == 0 || sinkCompat == null) {
            return;
        }
        RemoveUISinkImpl(mNativeHandle, sinkCompat.getNativeHandle());
    }
}
