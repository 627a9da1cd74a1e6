/*
 * Lets a chat host report whether chat can be used and receive message and visibility updates.
 */
package us.zoom.zmeetingmsg.model;

import us.zoom.zmsg.view.mm.MessageItem;

public interface MeetingChatCallback {
    boolean isChatAvailable();
    void onMessageUpdated(MessageItem messageItem);
    void onChatVisibilityChanged(boolean visible);
}
