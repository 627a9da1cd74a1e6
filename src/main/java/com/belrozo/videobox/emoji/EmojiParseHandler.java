package com.belrozo.videobox.emoji;

/**
 * Parser and index of the standard emoji data.
 */
public class EmojiParseHandler {

    private static final EmojiParseHandler INSTANCE = new EmojiParseHandler();

    public static EmojiParseHandler getInstance() {
        return INSTANCE;
    }

    /** Emoji categories that are not part of the standard data; stored by name as an emoji's category. */
    public enum SpecialCategory {
        Frequent,
        CustomEmoji,
        Animated
    }
}
