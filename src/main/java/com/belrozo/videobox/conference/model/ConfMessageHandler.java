/*
 * Declares the handler a ConfEventListener hands out from getMessageHandler: UI commands, native
 * messages, chat batches and user events each reach it through their own method.
 */
package com.belrozo.videobox.conference.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfUICommand;

import java.util.List;

/** Handles the conference's UI commands, native messages and user events; each returns true when handled. */
public interface ConfMessageHandler {

    boolean isActive();

    <T> boolean handleConfUICmd(@Nullable ConfUICommand<T> uiCommand);

    <T> boolean handleConfNativeMsg(@NonNull ConfNativeMessage<T> msg);

    /**
     * The list is non-null by contract, though nothing here rules out an empty one.
     */
    boolean onChatMessagesReceived(int confInstType, boolean isMyMsg, @NonNull List<ChatMessage> msgList);

    boolean onUserEvents(int confInstType, boolean isMyMsg, int eventType, @NonNull List<ZmConfUserEventInfo> list);

    boolean onUsersStatusChanged(int confInstType, boolean isMyMsg, int cmd, @NonNull List<Long> list);

    boolean onUserStatusChanged(int confInstType, int cmd, long userId, int param);
}
