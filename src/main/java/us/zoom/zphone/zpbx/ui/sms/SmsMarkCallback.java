/*
 * Callback for marking a session's messages unread and checking one message's unread mark.
 */
package us.zoom.zphone.zpbx.ui.sms;

import java.util.List;

public interface SmsMarkCallback {
    void onMarkAsUnread(String sessionId, List<String> messageItemList);
    boolean isMarkedAsUnread(String messageId);
}
