package us.zoom.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the meeting chat recipient last sent to, so a reopened chat input starts with it.
 */
public class ConfChatRecipientCache {

    @NonNull
    private static final ConfChatRecipientCache instance = new ConfChatRecipientCache();

    @Nullable
    private ConfChatAttendeeItem lastRecipient;

    @NonNull
    public static ConfChatRecipientCache getInstance() {
        return instance;
    }

    @Nullable
    public ConfChatAttendeeItem getLastRecipient() {
        return lastRecipient;
    }

    public void setLastRecipient(@Nullable ConfChatAttendeeItem recipient) {
        this.lastRecipient = recipient;
    }
}
