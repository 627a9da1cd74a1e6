package us.zoom.zmsg.eventbus;

/** Posted to open the one-to-one chat with a buddy; buddyJid is also the chat's session id. */
public class BuddyChatOpenEvent {
    private final String buddyJid;

    public BuddyChatOpenEvent(String buddyJid) {
        this.buddyJid = buddyJid;
    }

    public String getBuddyJid() {
        return buddyJid;
    }
}
