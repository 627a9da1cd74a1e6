/*
 * Describes a pop-up tip and carries its options through an Android Bundle. PopTipBuilder writes
 * each option under a fixed key, and build() passes that Bundle, the tag and the duration to a new
 * PopTipInfo whose other fields keep their defaults. fromBundle reads the icon, emoji,
 * accessibility, anchor, arrow, focus, padding and gravity keys back into a fresh instance with
 * the given tag, and keeps the Bundle as extras.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import android.os.Bundle;
import android.view.Gravity;

public class PopTipInfo {
    /**
     * Starting values that hold until a setter or fromBundle overwrites them: duration is 3 * 1000
     * = 3000 and textGravity is Gravity.CENTER. These fields are package-private, so other classes
     * in this package can write them directly.
     */
    long duration = 3 * 1000L;
    String message = "";
    /**
     * fromBundle does not set text or textGravity; they change through setText and setTextGravity
     * and otherwise keep their defaults.
     */
    CharSequence text = "";
    CharSequence emojiText = "";
    boolean isCustomEmojiCategory = false;
    String customEmojiPath = "";
    int icon = 0;
    int iconWidth = 0;
    int iconHeight = 0;
    int anchor = 0;
    int arrowDirection = 0;
    int gravity = 0;
    int textGravity = Gravity.CENTER;
    int padding = 0;
    String accessibilityText = "";
    boolean autoFocus = true;

    /**
     * Fixed for the life of the instance; both constructors set it, one from the argument and one
     * from the builder.
     */
    private final String tag;
    private Bundle extras = new Bundle();

    private PopTipInfo(String tag) {
        this.tag = tag;
    }

    /**
     * Builds an instance with the given tag from the bundle's keys. An absent int key reads as 0,
     * an absent custom emoji flag as false and absent accessibility text as null, while the emoji
     * text and emoji path fall back to "" and autoFocus falls back to true. For example, a bundle
     * holding only an icon gives that icon, empty emoji text, focus on, and a duration still at
     * 3000.
     */
    public static PopTipInfo fromBundle(Bundle bundle, String tag) {
        PopTipInfo popTipInfo = new PopTipInfo(tag);

        popTipInfo.setIcon(bundle.getInt(KEY_ICON));
        popTipInfo.setIconWidth(bundle.getInt(KEY_ICON_WIDTH));
        popTipInfo.setIconHeight(bundle.getInt(KEY_ICON_HEIGHT));

        // getCharSequence keeps any spans on the stored emoji text instead of flattening it to a
        // String.
        popTipInfo.setEmojiText(bundle.getCharSequence(KEY_EMOJI_TEXT, ""));
        popTipInfo.setCustomEmojiCategory(bundle.getBoolean(KEY_CUSTOM_EMOJI_CATEGORY));
        popTipInfo.setCustomEmojiPath(bundle.getString(KEY_CUSTOM_EMOJI_PATH, ""));

        popTipInfo.setAccessibilityText(bundle.getString(KEY_ACC_TEXT));
        popTipInfo.setAnchor(bundle.getInt(KEY_ANCHOR));
        popTipInfo.setArrowDirection(bundle.getInt(KEY_ARROW_DIRECTION));
        popTipInfo.setAutoFocus(bundle.getBoolean(KEY_AUTO_FOCUS, true));
        popTipInfo.setPadding(bundle.getInt(KEY_PADDING));
        popTipInfo.setGravity(bundle.getInt(KEY_GRAVITY));

        // The source Bundle itself becomes extras, with no copy, so getExtras returns every key it
        // holds.
        popTipInfo.setExtras(bundle);

        return popTipInfo;
    }

    public void setEmojiText(CharSequence emojiText) {
        this.emojiText = emojiText;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public CharSequence getText() {
        return text;
    }

    public String getCustomEmojiPath() {
        return customEmojiPath;
    }

    public long getDuration() {
        return duration;
    }

    public CharSequence getEmojiText() {
        return emojiText;
    }

    public int getGravity() {
        return gravity;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public String getMessage() {
        return message;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public int getPadding() {
        return padding;
    }

    public String getTag() {
        return tag;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    /**
     * Returns the custom emoji category flag, which fromBundle reads from the custom emoji
     * category key and which defaults to false.
     */
    public boolean isTouchableCategory() {
        return isCustomEmojiCategory;
    }

    public void setCustomEmojiCategory(boolean customEmojiCategory) {
        isCustomEmojiCategory = customEmojiCategory;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setCustomEmojiPath(String customEmojiPath) {
        this.customEmojiPath = customEmojiPath;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getAnchor() {
        return anchor;
    }

    public void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public void setAccessibilityText(String accessibilityText) {
        this.accessibilityText = accessibilityText;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * Copies only the tag, the duration and the Bundle from the builder, and the option fields
     * keep their defaults. For example, after withIcon(5).build(), getIcon() returns 0 while
     * getExtras().getInt(KEY_ICON) returns 5.
     */
    public PopTipInfo(PopTipInfo.PopTipBuilder builder) {
        tag = builder.tag;
        duration = builder.duration;
        // The builder's Bundle is shared, not copied, so infos built from one builder and that
        // builder's later with calls all see the same entries.
        extras = builder.extras;
    }

    /**
     * Bundle keys shared by the builder's with methods and fromBundle; renaming one means changing
     * both sides.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_ICON = "icon";
    private static final String KEY_ICON_WIDTH = "icon_width";
    private static final String KEY_ICON_HEIGHT = "icon_height";
    private static final String KEY_EMOJI_TEXT = "emoji_text";
    private static final String KEY_CUSTOM_EMOJI_CATEGORY = "custom_emoji_category";
    private static final String KEY_CUSTOM_EMOJI_PATH = "custom_emoji_path";
    private static final String KEY_ANCHOR = "anchor";
    private static final String KEY_ARROW_DIRECTION = "arrowDirection";
    private static final String KEY_AUTO_FOCUS = "autoFocus";
    private static final String KEY_ACC_TEXT = "accText";

    private static final String KEY_TAG = "tag";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_PADDING = "padding";
    private static final String KEY_GRAVITY = "gravity";

    /**
     * Collects pop tip options as typed Bundle entries. Each with method puts one key, or two for
     * withMessageAndAccessibilityText, and returns this for chaining; repeating a key overwrites
     * the earlier value.
     */
    public static class PopTipBuilder {
        private String tag;
        private long duration = 3 * 1000L;
        private Bundle extras = new Bundle();

        public PopTipBuilder(String tag) {
            this.tag = tag;
        }

        public PopTipInfo.PopTipBuilder withEmojiText(CharSequence emojiText) {
            this.extras.putCharSequence(KEY_EMOJI_TEXT, emojiText);

            return this;
        }

        public PopTipInfo.PopTipBuilder withCustomEmojiCategory(boolean customEmojiCategory) {
            this.extras.putBoolean(KEY_CUSTOM_EMOJI_CATEGORY, customEmojiCategory);

            return this;
        }

        public PopTipInfo.PopTipBuilder withMessage(String message) {
            this.extras.putString(KEY_MESSAGE, message);

            return this;
        }

        /**
         * Stores the same text under both the message key and the accessibility key; a later
         * withAccessibilityText call replaces only the accessibility entry.
         */
        public PopTipInfo.PopTipBuilder withMessageAndAccessibilityText(String message) {
            this.extras.putString(KEY_MESSAGE, message);
            this.extras.putString(KEY_ACC_TEXT, message);

            return this;
        }

        public PopTipInfo.PopTipBuilder withIconHeight(int iconHeight) {
            this.extras.putInt(KEY_ICON_HEIGHT, iconHeight);

            return this;
        }

        public PopTipInfo.PopTipBuilder withIconWidth(int iconWidth) {
            this.extras.putInt(KEY_ICON_WIDTH, iconWidth);

            return this;
        }

        public PopTipInfo.PopTipBuilder withPadding(int padding) {
            this.extras.putInt(KEY_PADDING, padding);

            return this;
        }

        public PopTipInfo.PopTipBuilder withAnchor(int anchor) {
            this.extras.putInt(KEY_ANCHOR, anchor);

            return this;
        }

        public PopTipInfo.PopTipBuilder withCustomEmojiPath(String customEmojiPath) {
            this.extras.putString(KEY_CUSTOM_EMOJI_PATH, customEmojiPath);

            return this;
        }

        public PopTipInfo.PopTipBuilder withGravity(int gravity) {
            this.extras.putInt(KEY_GRAVITY, gravity);

            return this;
        }

        public PopTipInfo.PopTipBuilder withAutoFocus(boolean autoFocus) {
            this.extras.putBoolean(KEY_AUTO_FOCUS, autoFocus);

            return this;
        }

        public PopTipInfo.PopTipBuilder withArrowDirection(int arrowDirection) {
            this.extras.putInt(KEY_ARROW_DIRECTION, arrowDirection);

            return this;
        }

        public PopTipInfo.PopTipBuilder withIcon(int icon) {
            this.extras.putInt(KEY_ICON, icon);

            return this;
        }

        public PopTipInfo.PopTipBuilder withAccessibilityText(String accText) {
            this.extras.putString(KEY_ACC_TEXT, accText);

            return this;
        }

        public PopTipInfo build() {
            return new PopTipInfo(this);
        }

        /**
         * Works like the one-argument constructor but takes a caller-chosen duration instead of
         * 3000; it is the only way to set the duration through the builder.
         */
        public PopTipBuilder(String tag, long duration) {
            this.tag = tag;
            this.duration = duration;
        }
    }

}
