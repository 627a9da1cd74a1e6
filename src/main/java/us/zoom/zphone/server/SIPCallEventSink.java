package us.zoom.zphone.server;

import us.zoom.core.interfaces.ZmMarker;

/**
 * SIP call events a page listens to. Only the event its users override is declared here:
 * a reset of the select mode (the phone tab leaves select mode and closes its cover view).
 */
public class SIPCallEventSink {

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
