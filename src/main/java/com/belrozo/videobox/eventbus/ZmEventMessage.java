package com.belrozo.videobox.eventbus;

import androidx.annotation.Nullable;

/** A chat app event: text is the callback id (empty for a bare notification), value the action passed with it. */
public class ZmEventMessage {
    @Nullable
    private final String text;
    @Nullable
    private final String value;

    public ZmEventMessage(@Nullable String text, @Nullable String value) {
        this.text = text;
        this.value = value;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getValue() {
        return value;
    }
}
