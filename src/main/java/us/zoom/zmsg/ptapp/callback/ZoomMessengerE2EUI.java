/*
 * Keeps one process-wide object that owns a native handle and passes four kinds of CSE data key
 * and key-connector events on to registered listeners. getInstance builds the object lazily and
 * reruns native setup while the handle is still zero. Each protected event method calls a private
 * Impl, which logs and then calls the matching method on every registered listener. Anything
 * thrown during dispatch goes to the default uncaught exception handler instead of escaping. The
 * handle is freed in finalize.
 */
package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

public class ZoomMessengerE2EUI{
    
    /**
     * Created lazily by getInstance and guarded by that method's class-level lock.
     */
    private static ZoomMessengerE2EUI instance = null;
    /**
     * Zero means native setup has not succeeded yet; initialized and finalize both test this
     * value.
     */
    private long mNativeHandle = 0;
    private static final String TAG = "ZoomMessengerE2EUI";
    /**
     * Listeners are stored as ZmMarker, so dispatch casts each one back to the listener interface;
     * addListener only accepts that interface, so the cast holds.
     */
    private ListenerRegistry mListenerList = new ListenerRegistry();

    private ZoomMessengerE2EUI() {
        init();
    }

    /**
     * Synchronized so two threads cannot each build an instance. If nativeInit threw or returned
     * zero in the constructor, the handle is still zero and init runs again here, so a later call
     * can recover from a failed first setup.
     */
    public static synchronized ZoomMessengerE2EUI getInstance() {
        if (instance == null)
            instance = new ZoomMessengerE2EUI();
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }

    /**
     * Any Throwable from the native call is logged and leaves the handle unchanged, so
     * construction itself never fails.
     */
    private void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomMessengerE2EUI failed");
        }
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native handle only if setup succeeded, then defers to Object.finalize.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }
        super.finalize();
    }

    public interface IZoomMessengerE2EUIListener extends ZmMarker{

        void E2E_OnCreateCSEDataKeyFailed(String method, int reason, boolean isRetry, boolean isSendReport);
        
        void E2E_OnFetchCSEDataKeyFailed(String method, int reason, boolean isRetry);
        
        void E2E_NotifyToLoginCSEKeyConnector(int reason);
        
        void E2E_OnLoginCSEKeyConnectorResult(int reason);
    }
    
    /**
     * Empty defaults, so a listener overrides only the events it needs.
     */
    public static abstract class SimpleZoomMessengerE2EUIListener implements IZoomMessengerE2EUIListener {

        @Override
        public void E2E_OnCreateCSEDataKeyFailed(String method, int reason, boolean isRetry, boolean isSendReport) {
        }

        @Override
        public void E2E_OnFetchCSEDataKeyFailed(String method, int reason, boolean isRetry) {
        }

        @Override
        public void E2E_NotifyToLoginCSEKeyConnector(int reason) {
        }
        
        @Override
        public void E2E_OnLoginCSEKeyConnectorResult(int reason) {
        }
    }
    
    private void E2E_NotifyToLoginCSEKeyConnectorImpl(int reason) {
        Logger2.info(TAG, "E2E_NotifyToLoginCSEKeyConnectorImpl begin reason:%s ", reason);
        // Dispatch works on the snapshot from getAll. The begin and end log lines bracket it, so a
        // throw from a listener shows as a begin with no end; the other three Impl methods follow
        // the same shape.
        for (ZmMarker l : mListenerList.getAll()) {
            ((IZoomMessengerE2EUIListener) l).E2E_NotifyToLoginCSEKeyConnector(reason);
        }
        Logger2.info(TAG, "E2E_NotifyToLoginCSEKeyConnectorImpl end");
    }
    
    private void E2E_OnCreateCSEDataKeyFailedImpl(String method, int reason, boolean isRetry, boolean isSendReport) {
        Logger2.info(TAG, "E2E_OnCreateCSEDataKeyFailedImpl begin errorCode:%s ", reason);
        for (ZmMarker l : mListenerList.getAll()) {
            ((IZoomMessengerE2EUIListener) l).E2E_OnCreateCSEDataKeyFailed(method, reason, isRetry, isSendReport);
        }
        Logger2.info(TAG, "E2E_OnCreateCSEDataKeyFailedImpl end");
    }
    
    private void E2E_OnFetchCSEDataKeyFailedImpl(String method, int reason, boolean isRetry) {
        Logger2.info(TAG, "E2E_OnFetchCSEDataKeyFailedImpl begin errorCode:%s ", reason);
        for (ZmMarker l : mListenerList.getAll()) {
            ((IZoomMessengerE2EUIListener) l).E2E_OnFetchCSEDataKeyFailed(method, reason, isRetry);
        }
        Logger2.info(TAG, "E2E_OnFetchCSEDataKeyFailedImpl end");
    }
    
    private void E2E_OnLoginCSEKeyConnectorResultImpl(int reason) {
        Logger2.info(TAG, "E2E_OnLoginCSEKeyConnectorResultImpl begin result:%s ", reason);
        for (ZmMarker l : mListenerList.getAll()) {
            ((IZoomMessengerE2EUIListener) l).E2E_OnLoginCSEKeyConnectorResult(reason);
        }
        Logger2.info(TAG, "E2E_OnLoginCSEKeyConnectorResultImpl end");
    }
    
    /**
     * Forwards to the Impl and routes any Throwable to the thread's default uncaught handler, so
     * an exception from a listener never propagates back to whoever called this method; the other
     * three event methods do the same.
     */
    protected void E2E_OnCreateCSEDataKeyFailed(String method, int reason, boolean isRetry, boolean isSendReport) {
        try {
            E2E_OnCreateCSEDataKeyFailedImpl(method, reason, isRetry, isSendReport);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
    
    protected void E2E_OnFetchCSEDataKeyFailed(String method, int reason, boolean isRetry) {
        try {
            E2E_OnFetchCSEDataKeyFailedImpl(method, reason, isRetry);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
    
    protected void E2E_NotifyToLoginCSEKeyConnector(int reason) {
        try {
            E2E_NotifyToLoginCSEKeyConnectorImpl(reason);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
    
    protected void E2E_OnLoginCSEKeyConnectorResult(int reason) {
        try {
            E2E_OnLoginCSEKeyConnectorResultImpl(reason);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Add a messenger listener
     */
    public void addListener(IZoomMessengerE2EUIListener listener) {
        // Null is ignored. Existing entries are compared by reference (==), and a match is removed
        // before add, so registering the same object again leaves one entry, not two.
        if (listener == null)
            return;
        ZmMarker[] listeners = mListenerList.getAll();
        for (int i = 0; i < listeners.length; i++) {
            ZmMarker l = listeners[i];
            if (l == listener) {
                removeListener((IZoomMessengerE2EUIListener) l);
            }
        }
        mListenerList.add(listener);
    }

    /**
     * Remove a messenger listener
     */
    public void removeListener(IZoomMessengerE2EUIListener listener) {
        mListenerList.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    public long getNativeHandle() {
        // Returns zero until native setup succeeds.
        return mNativeHandle;
    }
}
