/*
 * Event carrying one buddy meta-info value, set in the constructor and returned unchanged by its
 * getter.
 */
package us.zoom.zimmsg.event;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class BuddyMetaInfoEvent {
    private ZmBuddyMetaInfo buddyMetaInfo;

    public BuddyMetaInfoEvent(ZmBuddyMetaInfo buddyMetaInfo) {
        this.buddyMetaInfo = buddyMetaInfo;
    }

    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return buddyMetaInfo;
    }
}
