package us.zoom.zmsg.msgapp;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.zmsg.eventbus.BuddyEvent;
import us.zoom.zmsg.eventbus.ContactRequestRefreshEvent;

/** Passes a messenger instance's contact events on to the screens that show them. */
public class MessengerNotifier {

    /** A pending contact (subscribe) request changed: the contact request lists are shown again. */
    public void onNotifySubscribeRequestUpdated(String jid) {
        EventBus.getDefault().post(new ContactRequestRefreshEvent());
    }

    /** A buddy was added by its jid: the screens showing buddies hear of it. */
    public void onAddBuddyByJid(String jid) {
        EventBus.getDefault().post(new BuddyEvent(jid));
    }
}
