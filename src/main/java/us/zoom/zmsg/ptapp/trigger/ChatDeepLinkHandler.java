/*
 * Forwards chat deep-link calls from Java to a native peer whose handle is given to the
 * constructor. Each public method checks that the handle is nonzero and that its input is non-null
 * and non-empty, then passes the handle and arguments to a matching private native method. When
 * either check fails, the call is silently dropped with no return value or error.
 */
package us.zoom.zmsg.ptapp.trigger;

import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.callback.ZoomChatDeepLinkUI;

public class ChatDeepLinkHandler {
    /**
     * Identifies the native peer. Zero means there is none, and every public method then does
     * nothing.
     */
    private final long mNativeHandle;

    public static final String TAG = "ChatDeepLinkHandler";

    public ChatDeepLinkHandler(long id) {
        mNativeHandle = id;
    }

    /**
     * A null or empty route skips the native call. A null param is still passed through as is.
     */
    public void NotifyAppBridgeEvent(int actionType, String route, String param) {
        if (mNativeHandle != 0 && !StringUtils.isEmptyOrNull(route)) {
            NotifyAppBridgeEventImpl(mNativeHandle, actionType, route, param);
        }
    }

    /**
     * Null and empty lists are filtered here, so the native side only receives lists with at least
     * one entry.
     */
    public void registerUIActions(List<String> actionList) {
        if (mNativeHandle != 0 && !CollectionUtils.isEmpty(actionList)) {
            RegisterUIActionsImpl(mNativeHandle, actionList);
        }
    }

    public void registerUIEvents(List<String> eventList) {
        if (mNativeHandle != 0 && !CollectionUtils.isEmpty(eventList)) {
            RegisterUIEventsImpl(mNativeHandle, eventList);
        }
    }

    /**
     * The native side receives the UI object's own native handle, not the Java object.
     */
    public void registerUIHandler(ZoomChatDeepLinkUI ui) {
        if (mNativeHandle != 0 && ui != null) {
            RegisterUIHandlerImpl(mNativeHandle, ui.getNativeHandle());
        }
    }

    public void unRegisterUIEvents(List<String> eventList) {
        if (mNativeHandle != 0 && !CollectionUtils.isEmpty(eventList)) {
            UnregisterUIEventsImpl(mNativeHandle, eventList);
        }
    }

    public void unregisterUIActions(List<String> actionList) {
        if (mNativeHandle != 0 && !CollectionUtils.isEmpty(actionList)) {
            UnregisterUIActionsImpl(mNativeHandle, actionList);
        }
    }

    private native void NotifyAppBridgeEventImpl(long nativeId, int actionType, String route, String param);

    private native void RegisterUIActionsImpl(long nativeId, List<String> actionList);

    private native void RegisterUIEventsImpl(long nativeId, List<String> eventList);

    private native void RegisterUIHandlerImpl(long nativeId, long handle);

    private native void UnregisterUIActionsImpl(long nativeId, List<String> actionList);

    private native void UnregisterUIEventsImpl(long nativeId, List<String> eventList);
}
