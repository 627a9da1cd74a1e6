/*
 * Carries a customized notice's title, description, link text, link URL and language, all fixed at
 * construction, plus a type that is set afterwards. It is Serializable, so it can be written
 * through Java serialization.
 */
package com.belrozo.videobox.confapp;

import android.text.TextUtils;

import java.io.Serializable;

/** A host- or account-customized notice (disclaimer, branding ...) that the native conference app hands out. */
public class CustomizeInfo implements Serializable {
    private String title;
    private String description;
    private String linkText;
    private String linkUrl;
    private String language;
    /**
     * Public and not set by the constructor, so it stays 0 until setType or a direct write changes
     * it.
     */
    public int type;

    public CustomizeInfo(String title, String description, String linkText, String linkUrl, String language) {
        this.title = title;
        this.description = description;
        this.linkText = linkText;
        this.linkUrl = linkUrl;
        this.language = language;
    }

    public boolean isEmpty() {
        // Counts as empty only when both title and description are null or zero-length. Link text,
        // URL and language are ignored, so a notice with only a link counts as empty.
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(description);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setType(int type) {
        this.type = type;
    }
}
