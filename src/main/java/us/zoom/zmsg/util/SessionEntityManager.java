package us.zoom.zmsg.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos.ChatMessageEntityInfo;

import java.util.HashMap;
import java.util.Map;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Keeps, per session, the entity info of the last message that was sent in it, read from the stored message
 * the way the chat telemetry reads it.
 */
public class SessionEntityManager {
    @NonNull
    private static final Map<String, ChatMessageEntityInfo> messageEntities = new HashMap<>();

    private SessionEntityManager() {
    }

    /**
     * Rebuilds the entity info of the message from the stored message and keeps it as the session's latest.
     * Nothing is kept without a session ID or a message ID.
     */
    public static synchronized void updateMessageEntity(@Nullable MessengerInstance messengerInstance,
                                                        @Nullable String sessionId, @Nullable String messageId) {
        if (sessionId == null || sessionId.isEmpty() || messageId == null || messageId.isEmpty()) {
            return;
        }
        messageEntities.put(sessionId,
                ChatEventTrackingUtils.buildChatMessageEntityInfo(messengerInstance, sessionId, messageId));
    }
}
