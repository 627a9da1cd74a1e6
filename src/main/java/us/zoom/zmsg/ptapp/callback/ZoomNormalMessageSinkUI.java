/*
 * Relays the result of fetching an original message to registered listeners, passing the result
 * code, caller context, message id and original text through unchanged. The constructor creates a
 * native handle with nativeInit, and release() frees it. The messenger instance can call release()
 * because the object registers itself as clearable. The protected entry method sends any Throwable
 * to the default uncaught exception handler.
 */
package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class ZoomNormalMessageSinkUI implements IClearable {

    private static final String TAG = "ZoomNormalMessageSinkUI";

    private final ListenerRegistry mListenerList = new ListenerRegistry();
    private long mNativeHandle;

    /**
     * No reference to the messenger instance is kept; it is used only to register for release.
     */
    public ZoomNormalMessageSinkUI(MessengerInstance zmMessengerInst) {
        zmMessengerInst.registerClearable(this);
        init();
    }

    /**
     * Listeners are called in the order getAll returns them, and a throw from one skips the rest
     * and reaches the wrapper's handler.
     */
    private void Indicate_OnFetchOriginalMessageImpl(int result, long context, String msgId, String origMsg) {
        Logger2.debug(TAG, "Indicate_OnFetchOriginalMessageImpl begin");
        ZmMarker[] listeners = this.mListenerList.getAll();
        for (ZmMarker l : listeners) {
            ((IZoomNormalMessageSinkUIListener) l).Indicate_OnFetchOriginalMessage(result, context, msgId, origMsg);
        }
        Logger2.debug(TAG, "Indicate_OnFetchOriginalMessageImpl end");
    }

    protected void Indicate_OnFetchOriginalMessage(int result, long context, String msgId, String origMsg) {
        try {
            this.Indicate_OnFetchOriginalMessageImpl(result, context, msgId, origMsg);
        } catch (Throwable e) {
            final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * A listener already present is removed and re-added, so it is held once; a null listener is
     * ignored.
     */
    public void addListener(IZoomNormalMessageSinkUIListener listener) {
        if (listener == null) return;
        for (ZmMarker l : this.mListenerList.getAll()) {
            if (l == listener) {
                removeListener((IZoomNormalMessageSinkUIListener) l);
            }
        }
        this.mListenerList.add(listener);
    }

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    /**
     * A failed nativeInit is logged and leaves the handle at 0, which initialized() reports as
     * false.
     */
    protected void init() {
        try {
            this.mNativeHandle = this.nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomNormalMessageSinkUI failed");
        }
    }

    protected boolean initialized() {
        return this.mNativeHandle != 0L;
    }

    @Override
    public void release() {
        // The handle is zeroed after nativeUninit, so a second release() does nothing.
        if (this.mNativeHandle != 0L) {
            this.nativeUninit(this.mNativeHandle);
            this.mNativeHandle = 0L;
        }
    }

    public void removeListener(IZoomNormalMessageSinkUIListener listener) {
        this.mListenerList.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    /**
     * Gives a no-op callback, so subclasses need not implement it.
     */
    public static abstract class SimpleZoomNormalMessageSinkUIListener implements IZoomNormalMessageSinkUIListener {
        public SimpleZoomNormalMessageSinkUIListener() {
        }

        @Override
        public void Indicate_OnFetchOriginalMessage(int result, long context, String msgId, String origMsg) {
        }
    }

    public interface IZoomNormalMessageSinkUIListener extends ZmMarker {
        void Indicate_OnFetchOriginalMessage(int result, long context, String msgId, String origMsg);
    }
}
