package us.zoom.zimmsg.event;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * Posted to open the chat with the given contact (e.g. a contact whose request was accepted).
 */
public class OpenChatEvent {
    public final ZmBuddyMetaInfo buddyMetaInfo;

    public OpenChatEvent(ZmBuddyMetaInfo buddyMetaInfo) {
        this.buddyMetaInfo = buddyMetaInfo;
    }
}
