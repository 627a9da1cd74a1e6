/*
 * Holds a message string with a display position that is 1 for meeting messages and 2 otherwise,
 * and copies these two values to and from an Android Bundle. Only message and position travel, so
 * a MessageData built by fromBundle has timestamp 0 and fromMeeting false whatever the sender
 * held.
 */
package com.belrozo.videobox.common.model;

import android.os.Bundle;

public class MessageData {
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_POSITION = "position";

    private String message = "";
    private long timestamp;
    private boolean fromMeeting;
    private int position = 2;

    private MessageData() {
    }

    public static MessageData fromBundle(Bundle bundle) {
        MessageData messageData = new MessageData();
        // getString with a default returns the default for a missing key or a null value, so a
        // null message sent through toBundle comes back as the empty default.
        messageData.setMessage(bundle.getString(KEY_MESSAGE, ""));
        // A Bundle without a position key yields 2, the same default used for messages that are
        // not from a meeting.
        messageData.setPosition(bundle.getInt(KEY_POSITION, 2));
        return messageData;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public MessageData(String message, long timestamp, boolean fromMeeting) {
        this.message = message;
        this.timestamp = timestamp;
        this.fromMeeting = fromMeeting;
        if (fromMeeting) {
            setPosition(1);
        } else {
            setPosition(2);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private void setPosition(int pos) {
        position = pos;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, this.message);
        bundle.putInt(KEY_POSITION, this.position);
        return bundle;
    }
}
