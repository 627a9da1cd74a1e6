package us.zoom.zphone.server;

import us.zoom.core.interfaces.ZmMarker;

/**
 * SIP call events a page listens to. Only the event its users override is declared here:
 * a reset of the select mode (the phone tab leaves select mode and closes its cover view).
 */
public class SIPCallEventSink {

    private static final SIPCallEventSink instance = new SIPCallEventSink();

    private final java.util.concurrent.CopyOnWriteArrayList<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static SIPCallEventSink getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The call screen takes over: pages leave select mode. */
    public void notifyResetSelectMode() {
        for (Listener listener : listeners) {
            listener.onResetSelectMode();
        }
    }

    public interface Listener extends ZmMarker {
        void onResetSelectMode();
    }

    /** Listens to nothing until a subclass overrides the events it needs. */
    public static class SimpleListener implements Listener {
        @Override
        public void onResetSelectMode() {
        }
    }
}
