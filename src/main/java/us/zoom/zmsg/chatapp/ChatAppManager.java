package us.zoom.zmsg.chatapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What chat apps and reactions may do on a message of a session, as the messenger allows: app
 * shortcuts need the messenger's shortcuts and a session that is not end-to-end encrypted;
 * reactions need chat emojis turned on.
 */
public class ChatAppManager {
    @NonNull
    private final MessengerInstance messengerInst;

    public ChatAppManager(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** Chat app shortcuts may act on the message (of the given sender or id) in the session. */
    public boolean isShortcutAllowed(@Nullable String sessionId, @Nullable String target) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null || sessionId == null || target == null) {
            return false;
        }
        return zoomMessenger.getChatAppMessageShortcuts() != null && !zoomMessenger.isE2EChat(sessionId);
    }

    /** The reaction bar may be shown under the message sent at that time. */
    public boolean isReactionBarAllowed(@Nullable String sessionId, long messageTime) {
        return sessionId != null && messageTime > 0 && messengerInst.isChatEmojiEnabled();
    }

    /** A reaction may be added to the message: the bar is allowed and the message is not flagged. */
    public boolean isAddReactionAllowed(@Nullable String sessionId, long messageTime, boolean isFlagged) {
        return !isFlagged && isReactionBarAllowed(sessionId, messageTime);
    }
}
