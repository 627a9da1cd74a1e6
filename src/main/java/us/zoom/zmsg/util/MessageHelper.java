package us.zoom.zmsg.util;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Java front for the native message helper of a messenger; with a zero handle every method returns a neutral value. */
public class MessageHelper {
    private final long mNativeHandle;

    public MessageHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean isMyMessage(ZoomMessage message) {
        if (mNativeHandle == 0 || message == null) return false;
        return isMyMessageImpl(mNativeHandle, message.getNativeHandle());
    }

    /** The message guid of session sessionId in the messenger; null when the session or message is not loaded. */
    public static ZoomMessage findMessage(String sessionId, String guid, MessengerInstance inst) {
        ZoomMessenger zoomMessenger = inst == null ? null : inst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        return session == null ? null : session.getMessageById(guid);
    }

    private native boolean isMyMessageImpl(long handle, long messageHandle);
}
