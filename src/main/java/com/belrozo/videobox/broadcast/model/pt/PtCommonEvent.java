package com.belrozo.videobox.broadcast.model.pt;

import androidx.annotation.NonNull;

/** A common event from the PT process to the meeting UI: its type and a payload (often a serialized proto). */
public class PtCommonEvent {
    private final int eventType;
    @NonNull
    private final byte[] data;

    public PtCommonEvent(int eventType, @NonNull byte[] data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    @NonNull
    public byte[] getData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        return "PtCommonEvent{eventType=" + eventType + ", data.length=" + data.length + '}';
    }
}
