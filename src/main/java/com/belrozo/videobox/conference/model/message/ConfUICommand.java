/*
 * Pairs a required command key with optional data of type T; both are final and are set only by
 * the constructor.
 */
package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A UI command with its key and its payload. */
public class ConfUICommand<T> {
    @NonNull
    private final ConfUICmdData cmdInfo;
    @Nullable
    private final T data;

    public ConfUICommand(@NonNull ConfUICmdData cmdInfo, @Nullable T data) {
        this.cmdInfo = cmdInfo;
        this.data = data;
    }

    @NonNull
    public ConfUICmdData getCmdInfo() {
        return cmdInfo;
    }

    /**
     * Null when the command was built without data, so handlers check it before use.
     */
    @Nullable
    public T getData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfUICommand{cmdInfo=" + cmdInfo + ", data=" + data + '}';
    }
}
