/*
 * Pairs a required header with an optional payload of type T; both fields are final, so a message
 * cannot change once it is built.
 */
package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A message from the native conference app with its header and payload. */
public class ConfNativeMessage<T> {
    @NonNull
    private final ConfNativeMessageData messageData;
    @Nullable
    private final T payload;

    /**
     * For a message that carries only a header: it delegates with a null payload, so getPayload
     * returns null.
     */
    public ConfNativeMessage(@NonNull ConfNativeMessageData messageData) {
        this(messageData, null);
    }

    public ConfNativeMessage(@NonNull ConfNativeMessageData messageData, @Nullable T payload) {
        this.messageData = messageData;
        this.payload = payload;
    }

    @NonNull
    public ConfNativeMessageData getMessageData() {
        return messageData;
    }

    @Nullable
    public T getPayload() {
        return payload;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfNativeMessage{messageData=" + messageData + ", payload=" + payload + '}';
    }
}
