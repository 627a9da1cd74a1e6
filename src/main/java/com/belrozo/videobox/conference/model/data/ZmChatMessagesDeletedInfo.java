package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/** A deleted meeting chat message: the id of the message and the type of its session. */
public class ZmChatMessagesDeletedInfo {
    private final int sessionType;
    private final String messageId;

    public ZmChatMessagesDeletedInfo(int sessionType, String messageId) {
        this.sessionType = sessionType;
        this.messageId = messageId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getMessageId() {
        return messageId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmChatMessagesDeletedInfo{sessionType=" + sessionType + ", messageId='" + messageId + "'}";
    }
}
