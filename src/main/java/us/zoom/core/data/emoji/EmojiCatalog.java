package us.zoom.core.data.emoji;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the emoji panel: its emojis, its name, its accessibility label and its tab icon.
 */
public class EmojiCatalog {
    @Nullable
    private String category;
    @Nullable
    private String name;
    @Nullable
    private String label;
    @DrawableRes
    private int iconResId;
    @NonNull
    private final List<EmojiData> emojis = new ArrayList<>();

    @Nullable
    public String getCategory() {
        return category;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * The live list: changes to it change the category.
     */
    @NonNull
    public List<EmojiData> getEmojis() {
        return emojis;
    }

    // The same values, under the names other callers use.

    public void setCategoryName(@Nullable String category) {
        setCategory(category);
    }

    public void setTitle(@Nullable String name) {
        setName(name);
    }

    public void setDescription(@Nullable String label) {
        setLabel(label);
    }

    public void setIconRes(@DrawableRes int iconResId) {
        setIconResId(iconResId);
    }

    @NonNull
    public List<EmojiData> getEmojiList() {
        return emojis;
    }
}
