/*
 * Owns only a native peer for one MessengerInstance and exposes its handle; it has no listeners.
 * The constructor registers the object with the instance and then creates the peer; a failure is
 * logged and leaves the handle at 0. release() frees the peer once and resets the handle.
 */
package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Holds the native translation manager callback object of one messenger. */
public class TranslationMgrUI implements IClearable {
    private static final String TAG = "TranslationMgrUI";
    private long mNativeHandle;

    protected TranslationMgrUI(MessengerInstance messengerInst) {
        messengerInst.registerClearable(this);
        init();
    }

    protected void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init TranslationMgrUI failed");
        }
    }

    protected boolean isInitialized() {
        return mNativeHandle != 0L;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    @Override
    public void release() {
        if (mNativeHandle != 0L) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0L;
        }
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);
}
