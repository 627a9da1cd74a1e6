/*
 * Relays the native thread-data result to registered IThreadDataUIListener objects. The
 * constructor registers the object with its MessengerInstance and creates the native peer;
 * release() frees the peer and resets the handle to 0. OnGetThreadDataImpl decodes the result
 * bytes into a ThreadDataResult and hands that same object to each listener.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Receives the native thread data callback and forwards it to the registered listeners. */
public class ThreadDataUI implements IClearable {
    private static final String TAG = "ThreadDataUI";
    private final ListenerRegistry mListenerList = new ListenerRegistry();
    /**
     * 0 means there is no native peer, for example after a failed nativeInit() or after release().
     */
    private long mNativeHandle;

    protected ThreadDataUI(MessengerInstance messengerInst) {
        messengerInst.registerClearable(this);
        init();
    }

    protected void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ThreadDataUI failed");
        }
    }

    protected boolean initialized() {
        return mNativeHandle != 0L;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void addListener(IThreadDataUIListener listener) {
        // Remove-then-add keeps one entry per listener when the same listener is added again.
        if (listener == null) return;
        mListenerList.remove(listener);
        mListenerList.add(listener);
    }

    public void removeListener(IThreadDataUIListener listener) {
        mListenerList.remove(listener);
    }

    @Override
    public void release() {
        if (mNativeHandle != 0L) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0L;
        }
    }

    private void OnGetThreadDataImpl(byte[] resultData) {
        // Starts as null, so when parsing throws, the error is logged and the listeners are still
        // called, with null.
        IMProtos.ThreadDataResult result = null;
        try {
            result = IMProtos.ThreadDataResult.parseFrom(resultData);
        } catch (Exception e) {
            Logger2.error(TAG, e, "OnGetThreadDataImpl: parse failed");
        }
        // The casts hold because only addListener, which takes an IThreadDataUIListener, fills the
        // registry.
        for (ZmMarker listener : mListenerList.getAll()) {
            ((IThreadDataUIListener) listener).OnGetThreadData(result);
        }
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    public interface IThreadDataUIListener extends ZmMarker {
        void OnGetThreadData(IMProtos.ThreadDataResult result);
    }

    /** Empty callbacks, so subclasses override only the ones they use. */
    public static class SimpleThreadDataUIListener implements IThreadDataUIListener {
        @Override
        public void OnGetThreadData(IMProtos.ThreadDataResult result) {
        }
    }
}
