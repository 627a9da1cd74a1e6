/*
 * Holds one participant's name tag as a plain value: three int colors, a name, a description and
 * pronouns, plus a temp id, a user id and an enabled flag. All fields are set only by the
 * constructors. The name, texts and colors are read through getters, and isValid decides whether
 * the tag is worth showing.
 */
package com.belrozo.videobox.confapp;

import android.text.TextUtils;

/** A participant's name tag: the text shown on the video and its colors. */
public class CmmUserNameTag {
    private int textColor;
    private int bgColor;
    private int accentColor;
    private String name;
    private String desc;
    private String pronouns;
    private String tempId;
    private String userId;
    private boolean enabled;

    /**
     * Leaves every field null, zero or false, so isValid returns false for such a tag.
     */
    public CmmUserNameTag() {
    }

    public CmmUserNameTag(int textColor, int bgColor, int accentColor, String name, String desc, String pronouns,
                          String tempId, String userId, boolean enabled) {
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.accentColor = accentColor;
        this.name = name;
        this.desc = desc;
        this.pronouns = pronouns;
        this.tempId = tempId;
        this.userId = userId;
        this.enabled = enabled;
    }

    public CmmUserNameTag(String name, String desc, String pronouns, int textColor, int bgColor, int accentColor) {
        // The short form sets no temp id and no user id, and marks the tag as enabled.
        this(textColor, bgColor, accentColor, name, desc, pronouns, null, null, true);
    }

    /** A tag with no name has nothing to show. */
    public boolean isValid() {
        // Only the name is checked: a null or zero-length name fails, while a tag with a name but
        // no description or pronouns passes.
        return !TextUtils.isEmpty(name);
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPronouns() {
        return pronouns;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBGColor() {
        return bgColor;
    }

    public int getAccentColor() {
        return accentColor;
    }
}
