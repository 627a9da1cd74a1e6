package us.zoom.core.data.emoji;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The emojis whose text starts with one character, by their text, and the length of the longest
 * such text (the most a match starting at that character can take).
 */
public class EmojiIndexNode {
    @NonNull
    private final Map<String, EmojiData> emojiMap = new HashMap<>();
    private int maxLength;

    public void add(@NonNull String text, @NonNull EmojiData emoji) {
        emojiMap.put(text, emoji);
        maxLength = Math.max(maxLength, text.length());
    }

    @NonNull
    public Map<String, EmojiData> getEmojiMap() {
        return emojiMap;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
