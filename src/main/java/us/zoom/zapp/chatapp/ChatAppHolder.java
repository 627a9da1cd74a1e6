/*
 * A plain mutable pair of an optional text and an optional value of any type, both null until set,
 * with no validation.
 */
package us.zoom.zapp.chatapp;

import androidx.annotation.Nullable;

public class ChatAppHolder<T> {

    @Nullable
    private String text;
    @Nullable
    private T value;

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public T getValue() {
        return value;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }

    public void setValue(@Nullable T value) {
        this.value = value;
    }
}
