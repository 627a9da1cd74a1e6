package us.zoom.core.data.emoji;

import androidx.annotation.Nullable;

/**
 * One emoji: its code, the text it inserts, its name and shortcut (":smile:"), its key and the
 * category it belongs to.
 */
public class EmojiData {
    @Nullable
    private String key;
    @Nullable
    private String code;
    @Nullable
    private String text;
    @Nullable
    private String name;
    @Nullable
    private String shortcut;
    @Nullable
    private String category;

    @Nullable
    public String getKey() {
        return key;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(@Nullable String shortcut) {
        this.shortcut = shortcut;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    /** The flag of Taiwan (regional indicators T and W), as text and as code. */
    private static final String TW_FLAG_TEXT = "\uD83C\uDDF9\uD83C\uDDFC";
    private static final String TW_FLAG_CODE = "1f1f9-1f1fc";

    /** The id an emoji is sent by: its code (a standard emoji's code points, a custom emoji's file id). */
    @Nullable
    public String getIdentifier() {
        return code;
    }

    /** Same as {@link #getIdentifier()}. */
    @Nullable
    public String getEmojiId() {
        return getIdentifier();
    }

    /** The key a custom emoji is loaded by ("name:code"). */
    @Nullable
    public String getCustomEmojiId() {
        return key;
    }

    /** Same as {@link #getCustomEmojiId()}: what a custom emoji's image is loaded from. */
    @Nullable
    public String getEmojiUrl() {
        return getCustomEmojiId();
    }

    /** An emoji with neither text nor code has nothing to show or send. */
    public boolean isDisabled() {
        return (text == null || text.isEmpty()) && (code == null || code.isEmpty());
    }

    /** Same as {@link #isDisabled()}. */
    public boolean isHidden() {
        return isDisabled();
    }

    /** The flag of Taiwan, which is not offered in some regions. */
    public boolean isTwEmoji() {
        return TW_FLAG_TEXT.equals(text) || TW_FLAG_CODE.equalsIgnoreCase(code);
    }

    /** Same as {@link #isTwEmoji()}. */
    public boolean isRestricted() {
        return isTwEmoji();
    }
}
