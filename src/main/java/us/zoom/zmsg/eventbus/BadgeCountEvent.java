package us.zoom.zmsg.eventbus;

/** Posted when the drafts count nears (1) or reaches (2) the drafts limit. */
public class BadgeCountEvent {
    public final int level;

    public BadgeCountEvent(int level) {
        this.level = level;
    }
}
