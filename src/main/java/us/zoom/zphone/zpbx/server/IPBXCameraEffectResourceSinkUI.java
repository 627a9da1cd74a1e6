/*
 * Fans out camera-effect resource download events to registered listeners through one lazily
 * created shared instance. The protected On… methods wrap the private Impl methods, which log,
 * fetch every listener from the inherited list and hand each the resource ID plus a percent or a
 * success flag. nativeInit obtains a native handle, and nativeUninit releases it only while
 * initialized() holds, then zeroes it.
 */
package us.zoom.zphone.zpbx.server;

import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXCameraEffectResourceSinkUI extends ISIPBaseListenerUI {
    /**
     * Created on the first getInstance call and never reset here; the private constructor leaves
     * getInstance as the only way to obtain it.
     */
    private static IPBXCameraEffectResourceSinkUI instance;
    private static final String TAG = "IPBXCameraEffectResourceSinkUI";

    private void OnResourceDownloadProgressImpl(String resourceId, int percent) {
        Logger2.e(TAG, "OnResourceDownloadProgressImpl begin %s, %d", resourceId, percent);
        ZmMarker[] sinkListeners = getMListenerList().getAll();
        if (sinkListeners != null) {
            // Each registered listener is cast to IPBXCameraEffectResourceSinkListener; one that
            // does not implement it throws ClassCastException, which ends the loop so later
            // listeners miss the event, and the exception lands in the wrapper's catch.
            for (ZmMarker sinkListener : sinkListeners) {
                ((IPBXCameraEffectResourceSinkListener) sinkListener).onResourceDownloadProgress(resourceId, percent);
            }
        }
        Logger2.e(TAG, "OnResourceDownloadProgressImpl end");
    }

    private void OnResourceDownloadedImpl(String resourceId, boolean success) {
        Logger2.e(TAG, "OnResourceDownloadedImpl begin %s, %b", resourceId, success);
        ZmMarker[] sinkListeners = getMListenerList().getAll();
        if (sinkListeners != null) {
            // Same cast-and-forward loop as the progress path, carrying the completion flag
            // instead of a percent.
            for (ZmMarker sinkListener : sinkListeners) {
                ((IPBXCameraEffectResourceSinkListener) sinkListener).onResourceDownloaded(resourceId, success);
            }
        }
        Logger2.e(TAG, "OnResourceDownloadedImpl end");
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    public interface IPBXCameraEffectResourceSinkListener extends IListener {
        void onResourceDownloadProgress(String resourceId, int percent);

        void onResourceDownloaded(String resourceId, boolean success);
    }

    /**
     * Both callbacks are empty, so a subclass overrides only the event it cares about.
     */
    public static class IPBXCameraEffectResourceSinkListenerAdapter implements IPBXCameraEffectResourceSinkListener {
        @Override
        public void onResourceDownloadProgress(String resourceId, int percent) {
        }

        @Override
        public void onResourceDownloaded(String resourceId, boolean success) {
        }
    }

    private IPBXCameraEffectResourceSinkUI() {
    }

    /**
     * The static synchronized method and the inner block take the same class monitor, so the null
     * check and creation happen once even when threads race on the first call.
     */
    public static synchronized IPBXCameraEffectResourceSinkUI getInstance() {
        IPBXCameraEffectResourceSinkUI iPBXCameraEffectResourceSinkUI;
        synchronized (IPBXCameraEffectResourceSinkUI.class) {
            if (instance == null) {
                instance = new IPBXCameraEffectResourceSinkUI();
            }
            iPBXCameraEffectResourceSinkUI = instance;
        }
        return iPBXCameraEffectResourceSinkUI;
    }

    protected void OnResourceDownloadProgress(String resourceId, int percent) {
        try {
            OnResourceDownloadProgressImpl(resourceId, percent);
        } catch (Throwable e) {
            // Any Throwable, including one from a listener, goes to the default uncaught exception
            // handler and is not rethrown; with no handler installed it is dropped, so the caller
            // never sees it.
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * Same guard as OnResourceDownloadProgress, applied to the completion event.
     */
    protected void OnResourceDownloaded(String resourceId, boolean success) {
        try {
            OnResourceDownloadedImpl(resourceId, success);
        } catch (Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Runs only while initialized() is true; the handle is set to 0 right after release so the
        // stored value no longer refers to the freed native object.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }
}
