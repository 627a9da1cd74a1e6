package us.zoom.zmsg.eventbus;

/** Posted to open the contact requests; sourceName is the class name of the sender. */
public class ContactRequestsOpenEvent {
    public final String sourceName;

    public ContactRequestsOpenEvent(String sourceName) {
        this.sourceName = sourceName;
    }
}
