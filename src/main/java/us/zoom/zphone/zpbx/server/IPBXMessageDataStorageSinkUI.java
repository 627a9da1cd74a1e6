/*
 * Passes notices from a native storage component to registered Java listeners through a single
 * process-wide sink. When OnAllSessionsLoaded or OnSessionMessagesLoaded is invoked, it runs its
 * Impl inside a catch-all. The Impl logs begin and end and calls the matching LoadListener method
 * on each entry of the inherited listener list. nativeInit and nativeUninit create and free the
 * native counterpart, whose handle the base class stores.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXMessageDataStorageSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPBXMessageDataStorageSinkUI";

    /**
     * Every entry in the listener list must implement this, because both dispatch loops cast each
     * entry to LoadListener. A wrong type throws ClassCastException, which ends the loop and skips
     * the remaining listeners.
     */
    public interface LoadListener extends ZmMarker {
        void onAllSessionsLoaded();

        void onSessionMessagesLoaded(@Nullable String sessionID);
    }

    /**
     * No-op base class, so a listener can override only the callback it needs.
     */
    public static class EmptyLoadListener implements LoadListener {
        @Override
        public void onAllSessionsLoaded() {

        }

        @Override
        public void onSessionMessagesLoaded(@Nullable String sessionID) {

        }
    }

    private static IPBXMessageDataStorageSinkUI instance;

    private IPBXMessageDataStorageSinkUI() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized IPBXMessageDataStorageSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXMessageDataStorageSinkUI();
        }

        return instance;
    }

    protected void OnAllSessionsLoaded() {
        try {
            OnAllSessionsLoadedImpl();
        } catch (Throwable e) {
            // If no default handler is installed, the Throwable is dropped silently and the caller
            // sees a normal return.
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    private void OnAllSessionsLoadedImpl() {
        Logger2.log(TAG, "OnAllSessionsLoadedImpl begin");
        ZmMarker[] Ls = getMListenerList().getAll();
        for (ZmMarker l : Ls) {
            ((LoadListener) l).onAllSessionsLoaded();
        }
        Logger2.log(TAG, "OnAllSessionsLoadedImpl end");
    }

    protected void OnSessionMessagesLoaded(@Nullable String sessionID) {
        try {
            OnSessionMessagesLoadedImpl(sessionID);
        } catch (Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    private void OnSessionMessagesLoadedImpl(@Nullable String sessionID) {
        Logger2.log(TAG, "OnSessionMessagesLoadedImpl begin");
        ZmMarker[] Ls = getMListenerList().getAll();
        for (ZmMarker l : Ls) {
            ((LoadListener) l).onSessionMessagesLoaded(sessionID);
        }
        Logger2.log(TAG, "OnSessionMessagesLoadedImpl end");
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // The stored handle is reset to 0 after it is passed to nativeUninitImpl.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long key);

}
