/*
 * Immutable chat message value carrying sender and receiver ids and names, the text, a timestamp,
 * a flagged mark and extra info. flagged and extraInfo are not final, but no method changes them
 * after construction. getContentPreview gives a length-limited copy of the text.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;

/**
 * 聊天消息
 */
public class ChatMessage {

    private boolean flagged;
    //消息ID
    private final String msgId;
    // 发送人
    private final long senderId;
    // 发送人名字
    private final String senderName;
    // 接收人
    private final long receiverId;
    // 接收人名字
    private final String receiverName;
    // 消息内容
    private final String content;
    // 时间戳
    private final long time;
    //额外信息
    private String extraInfo;

    /**
     * Parameter order is extraInfo, flagged, msgId, then sender, receiver, content and time.
     * Several String parameters come close together, so a swapped order still compiles.
     */
    public ChatMessage(String extraInfo, boolean flagged, String msgId, long senderId, String senderName,
            long receiverId, String receiverName, String content, long time) {
        this.flagged = flagged;
        this.msgId = msgId;
        this.senderId = senderId;
        this.senderName = senderName;
        this.receiverId = receiverId;
        this.receiverName = receiverName;
        this.content = content;
        this.time = time;
        this.extraInfo = extraInfo;
    }

    public String getContent() {
        return this.content;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public long getSenderId() {
        return this.senderId;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public long getReceiverId() {
        return this.receiverId;
    }

    public String getReceiverName() {
        return this.receiverName;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }


    /**
     * The content first passes through StringUtils.safeString. Text longer than 128 characters is
     * cut to its first 128 and gets "..." appended, so 200 characters give 131. Text of 128
     * characters or fewer comes back unchanged.
     */
    public String getContentPreview() {
        String resp = StringUtils.safeString(this.content);
        if (resp.length() > 128) {
            resp = resp.substring(0, 128) + "...";
        }
        return resp;
    }

    public long getTime() {
        return this.time;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmChatMessage{" +
                "mMsgID='" + msgId + '\'' +
                ", mSender=" + senderId +
                ", mSenderDisplayName='" + senderName + '\'' +
                ", mReceiver=" + receiverId +
                ", mReceiverDisplayName='" + receiverName + '\'' +
                ", mContent='" + content + '\'' +
                ", mTime=" + time +
                '}';
    }
}
