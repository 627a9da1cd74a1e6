package us.zoom.core.data.emoji;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The emojis whose text starts with the same char, keyed by their full text.
 */
public class BaseChannelViewHolder {
    @NonNull
    private final Map<String, EmojiData> emojiMap = new HashMap<>();

    @NonNull
    public Map<String, EmojiData> getEmojiMap() {
        return emojiMap;
    }
}
