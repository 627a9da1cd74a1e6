package com.belrozo.videobox.emoji;

/** What the emoji data allows: how many custom emojis one message may hold, and whether every emoji can be drawn. */
public class EmojiConfig {
    private final int maxCustomEmojiCount;
    private final boolean allEmojiSupported;

    public EmojiConfig(int maxCustomEmojiCount, boolean allEmojiSupported) {
        this.maxCustomEmojiCount = maxCustomEmojiCount;
        this.allEmojiSupported = allEmojiSupported;
    }

    public int getMaxCustomEmojiCount() {
        return maxCustomEmojiCount;
    }

    public boolean isAllEmojiSupported() {
        return allEmojiSupported;
    }
}
