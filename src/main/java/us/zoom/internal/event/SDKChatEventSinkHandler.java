/*
 * Keeps a native handle from initialize until unInit, and a registry of listeners. Each private
 * event method wraps its arguments in a lambda, and dispatch runs that lambda on every registered
 * chat listener, on the calling thread.
 */
package us.zoom.internal.event;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.jni.bean.MessageRevokeInfo;

/** Singleton that forwards the native in-meeting chat events to listeners. */
public class SDKChatEventSinkHandler {
    private static final String TAG = "SDKChatEventSinkHandler";
    private static SDKChatEventSinkHandler sInstance;

    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Created lazily on the first call; later calls skip the class lock once the instance is set.
     */
    public static SDKChatEventSinkHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKChatEventSinkHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKChatEventSinkHandler();
                }
            }
        }
        return sInstance;
    }

    public interface ISDKChatEventListener extends ZmMarker {
        void indicateEditMessage(String msgId);
        void indicateMessageReceived(String msgId);
        void indicateRevokeMessageResult(MessageRevokeInfo info, boolean success);
    }

    public static abstract class SimpleSDKChatEventListener implements ISDKChatEventListener {
        @Override public void indicateEditMessage(String msgId) {}
        @Override public void indicateMessageReceived(String msgId) {}
        @Override public void indicateRevokeMessageResult(MessageRevokeInfo info, boolean success) {}
    }

    /**
     * A Throwable from nativeInit is logged and swallowed, leaving the handle unchanged: 0 unless
     * an earlier call succeeded.
     */
    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    /**
     * Zero means no native object; resetting the handle makes a second unInit do nothing.
     */
    public void unInit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    public void addListener(ISDKChatEventListener listener) {
        // Null is ignored rather than registered.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKChatEventListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(ISDKChatEventListener listener);
    }

    /**
     * The instanceof filter skips entries of any other type, so only ISDKChatEventListener objects
     * are called; a listener that throws stops the loop for the rest.
     */
    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            if (l instanceof ISDKChatEventListener) {
                call.on((ISDKChatEventListener) l);
            }
        }
    }

    private void indicateEditMessage(String msgId) { dispatch(l -> l.indicateEditMessage(msgId)); }
    private void indicateMessageReceived(String msgId) { dispatch(l -> l.indicateMessageReceived(msgId)); }
    private void indicateRevokeMessageResult(MessageRevokeInfo info, boolean success) { dispatch(l -> l.indicateRevokeMessageResult(info, success)); }
}
