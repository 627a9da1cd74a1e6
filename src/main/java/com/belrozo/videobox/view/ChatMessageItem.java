package com.belrozo.videobox.view;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfChatMessage;

/** One row of the in-meeting chat list: the chat message it shows. */
public class ChatMessageItem {
    @Nullable
    private final ConfChatMessage message;

    public ChatMessageItem(@Nullable ConfChatMessage message) {
        this.message = message;
    }

    @Nullable
    public ConfChatMessage getMessage() {
        return message;
    }
}
