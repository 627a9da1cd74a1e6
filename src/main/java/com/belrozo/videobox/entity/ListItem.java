/*
 * Base of the list row types, holding a title, subtitle, owner answer, count, and selected and
 * expanded flags. Each subclass fixes the row kind by setting itemType in its constructor, and
 * getItemType reports it. Equality and hashing look only at the concrete class, itemType and
 * owner.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

import java.util.Objects;

import us.zoom.uicommon.widget.recyclerview.MultiItemEntity;

public abstract class ListItem implements MultiItemEntity {
    /**
     * Stays -1 unless a subclass constructor or setItemType sets it.
     */
    protected int itemType = -1;
    private boolean selected = false;
    private boolean expanded = false;
    private String title;
    private String subtitle;
    protected int count = 0;
    private Answer2 owner;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Title, subtitle, count and the flags are ignored, so two rows of the same class and type
     * with no owner are equal.
     */
    public boolean equals(Object itemData) {
        if (this == itemData) {
            return true;
        } else if (itemData != null && this.getClass() == itemData.getClass()) {
            ListItem other = (ListItem) itemData;
            if (this.itemType != other.itemType) {
                return false;
            } else {
                return Objects.equals(this.owner, other.owner);
            }
        } else {
            return false;
        }
    }

    public boolean isSelected() {
        return this.selected;
    }

    public int getItemType() {
        return this.itemType;
    }

    /**
     * Matches equals by using only owner and type: no owner and type 7 gives 7. Changing the type
     * with setItemType while the row is in a hash-based collection changes this value.
     */
    public int hashCode() {
        int result = this.owner != null ? this.owner.hashCode() : 0;
        result = 31 * result + this.itemType;
        return result;
    }

    public ListItem(String title) {
        this(title, (Answer2) null, (String) null);
    }

    public ListItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public Answer2 getOwner() {
        return this.owner;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public ListItem(String title, Answer2 owner, String subtitle) {
        this.selected = false;
        this.expanded = false;
        this.count = 0;
        this.title = title;
        this.owner = owner;
        this.subtitle = subtitle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpanded(boolean newExpanded) {
        this.expanded = newExpanded;
    }
}
