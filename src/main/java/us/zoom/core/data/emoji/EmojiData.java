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
}
