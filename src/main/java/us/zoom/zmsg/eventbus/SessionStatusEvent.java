/*
 * Carries one session's id and three permission flags as final public fields, fixed at
 * construction so that every subscriber reads the same values.
 */
package us.zoom.zmsg.eventbus;

/** Posted when a session's permissions change. */
public class SessionStatusEvent {
    public final String sessionId;
    public final boolean allowed;
    public final boolean restricted;
    public final boolean sendAllowed;

    public SessionStatusEvent(String sessionId, boolean allowed, boolean restricted, boolean sendAllowed) {
        this.sessionId = sessionId;
        this.allowed = allowed;
        this.restricted = restricted;
        this.sendAllowed = sendAllowed;
    }
}
