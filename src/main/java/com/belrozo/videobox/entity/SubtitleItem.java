/*
 * A list row not derived from ListItem, with a title, subtitle, expanded and selected flags, and
 * an optional polling id and more-actions flag. Its type is always 0, since nothing changes
 * itemType after it is declared.
 */
package com.belrozo.videobox.entity;

import us.zoom.uicommon.widget.recyclerview.MultiItemEntity;

public class SubtitleItem implements MultiItemEntity {
    public static final int TYPE_DEFAULT = 0;
    /**
     * Title has no setter, while subtitle can be replaced later.
     */
    private String title;
    private String subtitle;
    private int itemType = 0;
    private boolean expanded;
    private boolean selected;
    private String pollingId;
    private boolean moreActions;

    /**
     * This form leaves pollingId null and moreActions false.
     */
    public SubtitleItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.expanded = false;
    }

    /** A row of the polling list: the polling it stands for, and whether it offers the more-actions sheet. */
    public SubtitleItem(String title, String subtitle, String pollingId, boolean moreActions) {
        this(title, subtitle);
        this.pollingId = pollingId;
        this.moreActions = moreActions;
    }

    public String getPollingId() {
        return this.pollingId;
    }

    public boolean hasMoreActions() {
        return this.moreActions;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public int getItemType() {
        return this.itemType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean newExpanded) {
        this.expanded = newExpanded;
    }
}
