package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;

/** Key of a UI command: the conference instance type it came from and its command type. */
public class ConfUICmdData {
    private final int instType;
    @NonNull
    private final ZmConfUICmdType type;

    public ConfUICmdData(int instType, @NonNull ZmConfUICmdType type) {
        this.instType = instType;
        this.type = type;
    }

    public int getInstType() {
        return instType;
    }

    @NonNull
    public ZmConfUICmdType getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfUICmdData{instType=" + instType + ", type=" + type + '}';
    }
}
