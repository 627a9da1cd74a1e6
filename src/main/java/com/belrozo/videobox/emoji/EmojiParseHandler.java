package com.belrozo.videobox.emoji;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.data.emoji.EmojiIndexNode;

/**
 * Parser and index of the standard emoji data: its categories, the lookups built from them (by
 * code, by text, by shortcut or name, and by the first character of the text), its typeface, the
 * loaded flag and the listeners to tell when it is loaded. Nothing in this tree parses data into
 * it yet (the installer side is missing), so it stays empty and not loaded until that exists.
 */
public class EmojiParseHandler {

    private static final EmojiParseHandler INSTANCE = new EmojiParseHandler();

    /** Replaced as a whole when the data is parsed, so a new list means new data. */
    @NonNull
    private volatile List<EmojiCatalog> emojiCategories = Collections.emptyList();
    @NonNull
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    @NonNull
    private Map<String, EmojiData> emojiByCode = new HashMap<>();
    @NonNull
    private Map<String, EmojiData> emojiByText = new HashMap<>();
    @NonNull
    private Map<String, EmojiData> emojiByName = new HashMap<>();
    @NonNull
    private Map<Character, EmojiIndexNode> emojiIndex = new HashMap<>();
    @Nullable
    private Typeface typeface;
    private volatile boolean loaded;

    public static EmojiParseHandler getInstance() {
        return INSTANCE;
    }

    /** The standard categories, in panel order; empty until the data is parsed. */
    @NonNull
    public List<EmojiCatalog> getEmojiCategories() {
        return emojiCategories;
    }

    public void addListener(@NonNull Runnable listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The typeface the standard emojis are drawn with, or null while none is loaded. */
    @Nullable
    public Typeface getTypeface() {
        return typeface;
    }

    /** Rebuilds the lookups from the current categories. */
    public synchronized void refreshData() {
        Map<String, EmojiData> byCode = new HashMap<>();
        Map<String, EmojiData> byText = new HashMap<>();
        Map<String, EmojiData> byName = new HashMap<>();
        Map<Character, EmojiIndexNode> index = new HashMap<>();
        for (EmojiCatalog category : emojiCategories) {
            for (EmojiData emoji : category.getEmojis()) {
                if (emoji.getCode() != null) {
                    byCode.put(emoji.getCode(), emoji);
                }
                if (emoji.getShortcut() != null) {
                    byName.put(emoji.getShortcut(), emoji);
                }
                if (emoji.getName() != null && !byName.containsKey(emoji.getName())) {
                    byName.put(emoji.getName(), emoji);
                }
                String text = emoji.getText();
                if (text != null && !text.isEmpty()) {
                    byText.put(text, emoji);
                    EmojiIndexNode node = index.get(text.charAt(0));
                    if (node == null) {
                        node = new EmojiIndexNode();
                        index.put(text.charAt(0), node);
                    }
                    node.add(text, emoji);
                }
            }
        }
        emojiByCode = byCode;
        emojiByText = byText;
        emojiByName = byName;
        emojiIndex = index;
    }

    @Nullable
    public EmojiData getEmojiByCode(@Nullable String code) {
        return code == null ? null : emojiByCode.get(code);
    }

    /** The standard emoji with this text, shortcut or name; null when there is none. */
    @Nullable
    public EmojiData getEmoji(@Nullable String input) {
        if (input == null) {
            return null;
        }
        EmojiData emoji = emojiByText.get(input);
        return emoji != null ? emoji : emojiByName.get(input);
    }

    /** The standard emojis by the first character of their text. */
    @NonNull
    public Map<Character, EmojiIndexNode> getEmojiIndex() {
        return emojiIndex;
    }

    /** The standard emojis whose name or shortcut contains the query, ignoring case. */
    @NonNull
    public List<EmojiData> search(@Nullable String query) {
        List<EmojiData> result = new ArrayList<>();
        if (query == null || query.isEmpty()) {
            return result;
        }
        String key = query.toLowerCase(Locale.ROOT);
        for (EmojiCatalog category : emojiCategories) {
            for (EmojiData emoji : category.getEmojis()) {
                String name = emoji.getName();
                String shortcut = emoji.getShortcut();
                if ((name != null && name.toLowerCase(Locale.ROOT).contains(key))
                        || (shortcut != null && shortcut.toLowerCase(Locale.ROOT).contains(key))) {
                    result.add(emoji);
                }
            }
        }
        return result;
    }

    /**
     * Whether a standard emoji is missing from the loaded data (so it cannot be drawn). Emojis of
     * the special categories, and any emoji while nothing is loaded, are not disabled.
     */
    public boolean isDisabled(@Nullable EmojiData emoji) {
        if (emoji == null || !loaded || emoji.getCode() == null) {
            return false;
        }
        String category = emoji.getCategory();
        for (SpecialCategory special : SpecialCategory.values()) {
            if (special.name().equals(category)) {
                return false;
            }
        }
        return !emojiByCode.containsKey(emoji.getCode());
    }

    /** Whether a standard emoji has this shortcut or name. */
    public boolean containsName(@Nullable String name) {
        return name != null && emojiByName.containsKey(name);
    }

    /** Drops the parsed data: no categories, no lookups, no typeface, not loaded. */
    public synchronized void clear() {
        emojiCategories = Collections.emptyList();
        emojiByCode = new HashMap<>();
        emojiByText = new HashMap<>();
        emojiByName = new HashMap<>();
        emojiIndex = new HashMap<>();
        typeface = null;
        loaded = false;
    }

    /** Emoji categories that are not part of the standard data; stored by name as an emoji's category. */
    public enum SpecialCategory {
        Frequent,
        CustomEmoji,
        Animated
    }
}
