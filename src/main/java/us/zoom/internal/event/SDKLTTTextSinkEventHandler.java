/*
 * Receives live transcription and caption events from native code and passes each one on to
 * registered ISDKLTTTextSinkEventListener instances. One lazily created instance holds the native
 * handle from initialize, which unInit releases, and the listener registry. Each private event
 * method captures its arguments in a lambda, and dispatch runs that lambda on every registry entry
 * of the listener type. Unlike the other handlers in this package, this one offers no empty
 * adapter class, so every listener must implement all nine callbacks.
 */
package us.zoom.internal.event;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.sdk.ILiveTranscriptionMessageInfo;

/** Singleton that forwards the native live transcription and caption events to listeners. */
public class SDKLTTTextSinkEventHandler {
    private static final String TAG = "SDKLTTTextSinkEventHandler";
    private static SDKLTTTextSinkEventHandler sInstance;

    /**
     * Set by initialize and cleared by unInit. Zero means there is nothing to release.
     */
    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * The second null check, made while holding the class lock, stops a caller that waited for the
     * lock from creating another instance.
     */
    public static SDKLTTTextSinkEventHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKLTTTextSinkEventHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKLTTTextSinkEventHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * The nine callbacks this handler forwards. The ZmMarker parent is what lets dispatch pick
     * these listeners out of the registry.
     */
    public interface ISDKLTTTextSinkEventListener extends ZmMarker {
        void onCaptionsEnabledDisclaimerShow();
        void onCaptionsEnabledStatusChanged(boolean enabled);
        void onClosedCaptionMessageReceived(String message, long msgID);
        void onLiveTranscriptionMsgError(int errorCode, int errorType);
        void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo info);
        void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo info);
        void onStartCaptionsRequestApproved();
        void onStartCaptionsRequestReceived(long userID, boolean isRequestTranslationOn);
        void onStatusUpdated(int status);
    }

    /**
     * Catching Throwable turns a failing native call into a log entry. The handle then stays at
     * its previous value, so a never-initialized handler remains at zero.
     */
    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    /**
     * Zeroing the handle after release means a second call skips nativeUninit.
     */
    public void unInit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    /**
     * Null is dropped here, so only real listeners enter the registry through this path.
     */
    public void addListener(ISDKLTTTextSinkEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKLTTTextSinkEventListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(ISDKLTTTextSinkEventListener listener);
    }

    /**
     * The instanceof test filters out registry entries of other ZmMarker types before the cast.
     * Because nothing catches exceptions inside the loop, a throwing listener prevents later
     * listeners from seeing the event.
     */
    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            if (l instanceof ISDKLTTTextSinkEventListener) {
                call.on((ISDKLTTTextSinkEventListener) l);
            }
        }
    }

    private void onCaptionsEnabledDisclaimerShow() { dispatch(l -> l.onCaptionsEnabledDisclaimerShow()); }
    private void onCaptionsEnabledStatusChanged(boolean enabled) { dispatch(l -> l.onCaptionsEnabledStatusChanged(enabled)); }
    /**
     * The message string and its id are passed through untouched, so every listener receives the
     * same pair.
     */
    private void onClosedCaptionMessageReceived(String message, long msgID) { dispatch(l -> l.onClosedCaptionMessageReceived(message, msgID)); }
    private void onLiveTranscriptionMsgError(int errorCode, int errorType) { dispatch(l -> l.onLiveTranscriptionMsgError(errorCode, errorType)); }
    /**
     * The same ILiveTranscriptionMessageInfo reference goes to each listener in turn, rather than
     * a copy per listener.
     */
    private void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo info) { dispatch(l -> l.onLiveTranscriptionMsgReceived(info)); }
    private void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo info) { dispatch(l -> l.onOriginalLanguageMsgReceived(info)); }
    private void onStartCaptionsRequestApproved() { dispatch(l -> l.onStartCaptionsRequestApproved()); }
    private void onStartCaptionsRequestReceived(long userID, boolean isRequestTranslationOn) { dispatch(l -> l.onStartCaptionsRequestReceived(userID, isRequestTranslationOn)); }
    /**
     * Like every entry method here, it passes the raw int unchanged and does no range check.
     */
    private void onStatusUpdated(int status) { dispatch(l -> l.onStatusUpdated(status)); }
}
