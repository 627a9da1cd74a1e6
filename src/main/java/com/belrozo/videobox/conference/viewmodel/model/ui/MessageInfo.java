/*
 * Fixed message id, text and level, set once by the constructor.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class MessageInfo {
    private int msgId;
    private String text;
    private int level;
    public MessageInfo(int msgId, String text, int level) {
        this.msgId = msgId;
        this.text = text;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public int getMsgId() {
        return msgId;
    }
}
