package us.zoom.zmsg.model;

import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/** Host of a chat message list: gets the row actions and the list adapters' row events (empty by default). */
public interface ChatOptionHost extends AbsMessageView.MessageActionListener {

    default void onSpecialItemClick() {
    }

    default void onMessageBound(MessageItem messageItem) {
    }

    default void onSayHiClick() {
    }

    default void onEmojiIdRegistered(String jid) {
    }

    /** The id of the message the list marks (last read or first new message). */
    default void setMarkMsgId(String markMsgId) {
    }

    /** Whether the list shows the jump-to-latest indicator (the newest threads are not loaded). */
    default void updateLatestState(boolean showLatest) {
    }

    /** A message from sendJid carried an emoji this client cannot show. */
    default void onUnSupportEmojiReceived(String sendJid) {
    }
}
