/*
 * Immutable caption message holding an id, its text and a timestamp as a long, all fixed at
 * construction.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * 字幕消息
 */
public class CcMessage {
    //消息ID
    private final String msgId;
    // 消息内容
    private final String content;
    // 时间戳
    private final long time;

    /**
     * Strings are stored as given, with no null check.
     */
    public CcMessage(String msgId, String content, long time) {
        this.msgId = msgId;
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return this.content;
    }
    public String getMsgId() {
        return this.msgId;
    }
    public long getTime() {
        return this.time;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmCcMessage{" +
                "mMsgID='" + msgId + '\'' +
                ", mContent='" + content + '\'' +
                ", mTime=" + time +
                '}';
    }

}
