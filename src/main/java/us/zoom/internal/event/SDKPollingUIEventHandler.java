/*
 * Relays seven polling events to any number of registered listeners through one shared handler
 * from getInstance. initialize obtains a native handle and unInit releases it, zero meaning none
 * is held. Each private event method captures its arguments in a lambda, and dispatch runs it on
 * every registered polling listener in the order the registry returns them.
 */
package us.zoom.internal.event;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/** Singleton that forwards the native polling events to listeners. */
public class SDKPollingUIEventHandler {
    private static final String TAG = "SDKPollingUIEventHandler";
    private static SDKPollingUIEventHandler sInstance;

    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    public static SDKPollingUIEventHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKPollingUIEventHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKPollingUIEventHandler();
                }
            }
        }
        return sInstance;
    }

    public interface ISDKPollingEventListener extends ZmMarker {
        void onGetPollingDocElapsedTime(String pollingID, long elapsedTime);
        void onPollingActionResult(int action, String pollingID, int result, String reason);
        void onPollingDocReceived();
        void onPollingImageDownloaded(String pollingId, String parentQuestionId, String imgId);
        void onPollingInactive();
        void onPollingResultUpdated(String pollingID);
        void onPollingStatusChanged(int statusCode, String pollingId);
    }

    public void initialize() {
        try {
            // If nativeInit throws, for example UnsatisfiedLinkError without the native library,
            // the error is only logged and the handle keeps its earlier value, zero on a first
            // call.
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    public void unInit() {
        // The zero guard makes unInit before initialize, or a second unInit, do nothing; resetting
        // the field stops one handle being released twice.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    public void addListener(ISDKPollingEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKPollingEventListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(ISDKPollingEventListener listener);
    }

    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            // The registry yields ZmMarker values, so the type test keeps other listener types
            // out. An exception from one listener ends the loop, and later listeners miss that
            // event.
            if (l instanceof ISDKPollingEventListener) {
                call.on((ISDKPollingEventListener) l);
            }
        }
    }

    /**
     * Private, so only this class or JNI, which ignores Java access rules, can invoke these.
     */
    private void onGetPollingDocElapsedTime(String pollingID, long elapsedTime) { dispatch(l -> l.onGetPollingDocElapsedTime(pollingID, elapsedTime)); }
    private void onPollingActionResult(int action, String pollingID, int result, String reason) { dispatch(l -> l.onPollingActionResult(action, pollingID, result, reason)); }
    private void onPollingDocReceived() { dispatch(l -> l.onPollingDocReceived()); }
    private void onPollingImageDownloaded(String pollingId, String parentQuestionId, String imgId) { dispatch(l -> l.onPollingImageDownloaded(pollingId, parentQuestionId, imgId)); }
    private void onPollingInactive() { dispatch(l -> l.onPollingInactive()); }
    private void onPollingResultUpdated(String pollingID) { dispatch(l -> l.onPollingResultUpdated(pollingID)); }
    private void onPollingStatusChanged(int statusCode, String pollingId) { dispatch(l -> l.onPollingStatusChanged(statusCode, pollingId)); }
}
