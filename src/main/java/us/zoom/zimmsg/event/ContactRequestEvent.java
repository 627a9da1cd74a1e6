/*
 * Event reporting a user's accept or reject of a contact request. isAccepted and isRejected are
 * always opposites.
 */
package us.zoom.zimmsg.event;

import us.zoom.zimmsg.contacts.ZoomContactRequestItem;

public class ContactRequestEvent {

    private final ZoomContactRequestItem contactRequestItem;
    private final boolean isAccepted;
    private final boolean isRejected;

    public ContactRequestEvent(ZoomContactRequestItem contactRequestItem, boolean accepted) {
        this.contactRequestItem = contactRequestItem;
        isAccepted = accepted;
        isRejected = !accepted;
        // Building the event also updates the item's status with the same choice, so creating the
        // event has this side effect. A null item skips the update.
        if(contactRequestItem != null) {
            contactRequestItem.upDateStatusOnUserAction(accepted);
        }

    }

    public ZoomContactRequestItem getContactRequestItem() {
        return contactRequestItem;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    public boolean isRejected() {
        return isRejected;
    }

}
