package com.belrozo.videobox.conference.model;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfUICommand;

import java.util.List;

/**
 * Receives the conference's native events and UI commands. Each callback returns true when it
 * handled the event; one a listener does not take returns false.
 */
public interface ConfEventListener {

    default <T> boolean onConfNativeMsg(ConfNativeMessage<T> confNativeMessage) {
        return false;
    }

    default <T> boolean sendUICommand(ConfUICommand<T> confUICommand) {
        return false;
    }

    /** Whether any UI command handler is registered with this listener. */
    default boolean hasConfUINativeEvents() {
        return false;
    }

    default boolean onChatMessagesReceived(int instType, boolean isLargeGroup, List<ChatMessage> messages) {
        return false;
    }

    default boolean onUserEvents(int instType, boolean isLargeGroup, int eventType, List<ZmConfUserEventInfo> events) {
        return false;
    }

    default boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
        return false;
    }

    default boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, List<Long> userIds) {
        return false;
    }

    default boolean onUserEvent(int instType, int eventType, long userId, long uuid, int flag) {
        return false;
    }

    default boolean onUserStatusChanged(int instType, int cmd, long userId, int flag, boolean noUnmuteConfirm) {
        return false;
    }

    /** The handler of this listener's UI commands, native messages and user events; null where it has none. */
    default ConfMessageHandler getMessageHandler() {
        return null;
    }

    default boolean onSourceEvent(String srcId, int srcType, boolean bannerVisible, String srcMimeType, long width,
            String extras, long convOpt1, String convOpt2, String convOpt3, long convOpt4) {
        return false;
    }
}
