/*
 * Adds, removes and counts UI listeners in one registry, and reads the connection state from
 * native code. A null listener is dropped on add.
 */
package us.zoom.zmsg.msgapp;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;

/** Holds the UI listeners of one messenger instance; a listener is held at most once. */
public class MessengerUIListenerMgr {
    private final ListenerRegistry mListenerList = new ListenerRegistry();

    public void addListener(IZoomMessengerUIListener listener) {
        if (listener == null) return;
        // Removing first makes a second add of the same listener leave one entry, so
        // getListenerCount does not grow.
        mListenerList.remove(listener);
        mListenerList.add(listener);
    }

    public void removeListener(IZoomMessengerUIListener listener) {
        mListenerList.remove(listener);
    }

    public int getListenerCount() {
        return mListenerList.size();
    }

    public int getConnectionState() {
        return getConnectionStateImpl();
    }

    /**
     * Bound to native code, so calling getConnectionState before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    private native int getConnectionStateImpl();
}
