/*
 * Fixed icon and title resource ids with a title string and a description. Both a resource id and
 * a text title are kept, and the caller picks which one to use.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class ExtraInfo  {

    private final int iconResId;
    private final int titleResId;
    private final String title;
    private final String desc;

    public ExtraInfo(int iconResId, int titleResId, String title, String desc) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.title = title;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
