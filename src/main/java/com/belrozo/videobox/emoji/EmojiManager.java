package com.belrozo.videobox.emoji;

import androidx.annotation.Nullable;

/**
 * The app-wide state of the standard emojis: the style chosen for them and the parsed data
 * (EmojiParseHandler), which the emoji handlers reset when the installed data goes away.
 */
public class EmojiManager {

    private static final EmojiManager INSTANCE = new EmojiManager();

    private int emojiStyle;

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    private EmojiManager() {
    }

    public void setEmojiStyle(int style) {
        emojiStyle = style;
    }

    /** Whether a standard emoji already has this name. */
    public boolean containsEmojiName(@Nullable String name) {
        return EmojiParseHandler.getInstance().containsName(name);
    }

    /** The installed data is gone: the parsed emojis are dropped. */
    public void reset() {
        EmojiParseHandler.getInstance().clear();
    }

    /** The emoji handler is released: the parsed emojis are dropped. */
    public void release() {
        EmojiParseHandler.getInstance().clear();
    }
}
