/*
 * Keeps a native handle from initialize until unInit, and a registry of listeners.
 * onConfFlowChanged hands the flow code, result and conference instance type, unchanged, to every
 * registered ISDKConfFlowEventListener through dispatch, on the calling thread.
 */
package us.zoom.internal.event;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/** Singleton that forwards the native conference flow changes to listeners. */
public class SDKConfFlowEventHandler {
    private static final String TAG = "SDKConfFlowEventHandler";
    private static SDKConfFlowEventHandler sInstance;

    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Created lazily on the first call; later calls skip the class lock once the instance is set.
     */
    public static SDKConfFlowEventHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKConfFlowEventHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKConfFlowEventHandler();
                }
            }
        }
        return sInstance;
    }

    public interface ISDKConfFlowEventListener extends ZmMarker {
        /**
         * The three ints reach listeners exactly as the event gave them; nothing here interprets
         * them.
         */
        void onConfFlowChanged(int flowCode, int ret, int confInstType);
    }

    /**
     * A Throwable from nativeInit is logged and swallowed, leaving the handle at its previous
     * value.
     */
    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    /**
     * Frees the native object only when the handle is nonzero, then zeroes it, so repeated calls
     * do nothing.
     */
    public void unInit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    /**
     * Null is ignored rather than registered.
     */
    public void addListener(ISDKConfFlowEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKConfFlowEventListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(ISDKConfFlowEventListener listener);
    }

    /**
     * Entries that are not flow listeners are skipped; an exception from one listener stops the
     * rest.
     */
    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            if (l instanceof ISDKConfFlowEventListener) {
                call.on((ISDKConfFlowEventListener) l);
            }
        }
    }

    private void onConfFlowChanged(int flowCode, int ret, int confInstType) { dispatch(l -> l.onConfFlowChanged(flowCode, ret, confInstType)); }
}
