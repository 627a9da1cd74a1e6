/*
 * A list row of type 8 carrying a checked flag, which every constructor starts as false, and an
 * optional count.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class CheckableItem extends ListItem {
    boolean checked;

    public CheckableItem(String title) {
        this(title, (Answer2) null);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public CheckableItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public CheckableItem(String title, Answer2 owner, String subtitle) {
        this(title, owner, subtitle, 0);
    }

    /**
     * The shorter constructors pass a null owner or subtitle and a count of 0 down to this one.
     */
    public CheckableItem(String title, Answer2 owner, String subtitle, int count) {
        super(title, owner, subtitle);
        this.checked = false;
        this.itemType = 8;
        this.count = count;
    }
}
