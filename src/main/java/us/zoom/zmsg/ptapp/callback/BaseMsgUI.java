package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.zmsg.msgapp.listener.UrlLaunchListener;

/** A messenger's base message layer: holds the sink listeners for chat-protocol (deep link) URL events. */
public class BaseMsgUI {
    private final ListenerRegistry sinkChatProtListeners = new ListenerRegistry();

    /** Null is ignored; a listener is held once. */
    public void addSinkChatProtListener(UrlLaunchListener listener) {
        sinkChatProtListeners.add(listener);
    }

    public void removeSinkChatProtListener(UrlLaunchListener listener) {
        sinkChatProtListeners.remove(listener);
    }
}
