package us.zoom.zmsg.msgapp;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.zmsg.eventbus.SessionUpdateEvent;

/** Passes a messenger instance's session changes on to the screens that list sessions. */
public class SessionObserver {

    /** The state of a shown session changed: the session lists are shown again. */
    public void onSessionChanged(String sessionId) {
        EventBus.getDefault().post(new SessionUpdateEvent());
    }
}
