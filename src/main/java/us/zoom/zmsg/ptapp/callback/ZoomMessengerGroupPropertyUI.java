/*
 * Keeps one process-wide object that owns a native handle and delivers channel owner special
 * setting results to registered listeners. getInstance builds it lazily and reruns native setup
 * while the handle is zero. The constructor is protected, so a subclass can reuse the same setup.
 * On_GetChannelOwnerSpecialSetting parses the result bytes and notifies listeners, sending any
 * Throwable to the default uncaught exception handler.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

public class ZoomMessengerGroupPropertyUI {
    private static ZoomMessengerGroupPropertyUI instance = null;
    private static final String TAG = "ZoomMessengerGroupPropertyUI";
    private final ListenerRegistry mListenerList = new ListenerRegistry();
    /**
     * Zero means setup has not succeeded. getInstance retries init while it stays zero; finalize
     * frees it otherwise.
     */
    private long mNativeHandle = 0;


    protected ZoomMessengerGroupPropertyUI() {
        init();
    }

    /**
     * Synchronized so only one instance is built. A zero handle left by a failed first setup
     * triggers init again on each call.
     */
    public static synchronized ZoomMessengerGroupPropertyUI getInstance() {
        if (instance == null)
            instance = new ZoomMessengerGroupPropertyUI();
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }

    protected void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomMessengerGroupUI failed");
        }
    }

    protected boolean initialized() {
        return mNativeHandle != 0;
    }

    @Override
    protected void finalize() throws Throwable {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }
        super.finalize();
    }


    
    /**
     * A parse failure is logged as a warning and leaves pdata null, which returns before any
     * listener is called. Listeners therefore only see a parsed setting, and the end log line
     * appears only on that path.
     */
    private void On_GetChannelOwnerSpecialSettingImpl(byte[] returnValue, String bizId, String requestId, int errorCode) {
        Logger2.info(TAG, "On_GetChannelOwnerSpecialSettingImpl begin");
        ZMsgProtos.ChannelOwnerSpecialSetting pdata = null;
        try {
            pdata = ZMsgProtos.ChannelOwnerSpecialSetting.parseFrom(returnValue);
        } catch(Exception e) {
            Logger2.warn(TAG, e, "On_GetChannelOwnerSpecialSettingImpl failed");
        }
        if(pdata == null) return;
        for (ZmMarker l : mListenerList.getAll()) {
            ((IZoomMessengerGroupUIPropertyListener) l).onGetChannelOwnerSpecialSetting(pdata, bizId, requestId, errorCode);
        }
        Logger2.info(TAG, "On_GetChannelOwnerSpecialSettingImpl end");
    }
    
    /**
     * Any Throwable from the Impl or from a listener goes to the thread's default uncaught handler
     * instead of to the caller.
     */
    protected void On_GetChannelOwnerSpecialSetting(byte[] returnValue, String bizId, String requestId, int errorCode) {
        try {
            On_GetChannelOwnerSpecialSettingImpl(returnValue, bizId, requestId, errorCode);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }


    /**
     * Add a messenger listener
     */
    public void addListener(IZoomMessengerGroupUIPropertyListener listener) {
        // Null is ignored. A same-object (==) entry is removed before adding, so the listener is
        // held only once.
        if (listener == null)
            return;
        for (ZmMarker l : mListenerList.getAll()) {
            if (l == listener) {
                removeListener((IZoomMessengerGroupUIPropertyListener) l);
            }
        }
        mListenerList.add(listener);
    }

    /**
     * Remove a messenger listener
     */
    public void removeListener(IZoomMessengerGroupUIPropertyListener listener) {
        mListenerList.remove(listener);
    }

    public interface IZoomMessengerGroupUIPropertyListener extends ZmMarker {

        void onGetChannelOwnerSpecialSetting(ZMsgProtos.ChannelOwnerSpecialSetting pdata, String bizId, String requestId, int errorCode);
    }
    
    public static abstract class SimpleZoomMessengerGroupUIListener implements IZoomMessengerGroupUIPropertyListener {

        @Override
        public void onGetChannelOwnerSpecialSetting(ZMsgProtos.ChannelOwnerSpecialSetting pdata, String bizId, String requestId, int errorCode) {
        }
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    public long getNativeHandle() {
        return mNativeHandle;
    }
}
