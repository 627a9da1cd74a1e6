package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A message the conference UI posts to its own handlers: its type and its data. */
public class ConfInnerMessage<T> {
    @NonNull
    private final ZmConfInnerMsgType type;
    @Nullable
    private final T data;

    public ConfInnerMessage(@NonNull ZmConfInnerMsgType type, @Nullable T data) {
        this.type = type;
        this.data = data;
    }

    @NonNull
    public ZmConfInnerMsgType getType() {
        return type;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfInnerMessage{type=" + type + ", data=" + data + '}';
    }
}
