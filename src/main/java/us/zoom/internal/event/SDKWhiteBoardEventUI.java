/*
 * Relays whiteboard state changes, each with a state code, document id and user id, to registered
 * listeners through one shared handler from getInstance. initialize and unInit hold and release a
 * native handle, zero meaning none, and the single private event method hands a lambda to dispatch
 * for every registered whiteboard listener.
 */
package us.zoom.internal.event;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/** Singleton that forwards the native web whiteboard state events to listeners. */
public class SDKWhiteBoardEventUI {
    private static final String TAG = "SDKWhiteBoardEventUI";
    private static SDKWhiteBoardEventUI sInstance;

    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    public static SDKWhiteBoardEventUI getInstance() {
        if (sInstance == null) {
            synchronized (SDKWhiteBoardEventUI.class) {
                if (sInstance == null) {
                    sInstance = new SDKWhiteBoardEventUI();
                }
            }
        }
        return sInstance;
    }

    public interface SDKWhiteBoardEventListener extends ZmMarker {
        void notifyWebWBStateChanged(int state, String docId, long userId);
    }

    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            // A Throwable from nativeInit is logged and swallowed, leaving the handle unchanged.
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    public void unInit() {
        // Repeat calls do nothing once the handle is cleared.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    public void addListener(SDKWhiteBoardEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(SDKWhiteBoardEventListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(SDKWhiteBoardEventListener listener);
    }

    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            // Other ZmMarker types are skipped; a throwing listener stops delivery to later ones.
            if (l instanceof SDKWhiteBoardEventListener) {
                call.on((SDKWhiteBoardEventListener) l);
            }
        }
    }

    /**
     * Reachable only from this class or through JNI.
     */
    private void notifyWebWBStateChanged(int state, String docId, long userId) { dispatch(l -> l.notifyWebWBStateChanged(state, docId, userId)); }
}
