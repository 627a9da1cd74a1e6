package us.zoom.core.data.emoji;

import androidx.annotation.Nullable;

/**
 * An emoji picked in the common emoji panel: its key, the text it inserts and, for a custom
 * emoji, the custom emoji's id (null for a standard one).
 */
public class CommonEmoji {
    @Nullable
    private final String emojiKey;
    @Nullable
    private final String displayText;
    @Nullable
    private final String customEmojiId;

    public CommonEmoji(@Nullable String emojiKey, @Nullable String displayText, @Nullable String customEmojiId) {
        this.emojiKey = emojiKey;
        this.displayText = displayText;
        this.customEmojiId = customEmojiId;
    }

    @Nullable
    public String getEmojiKey() {
        return emojiKey;
    }

    @Nullable
    public String getDisplayText() {
        return displayText;
    }

    @Nullable
    public String getCustomEmojiId() {
        return customEmojiId;
    }
}
