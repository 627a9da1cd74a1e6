/*
 * A list row of type 20 holding a label, a value, a total and the owner's selected count.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class GroupItem extends ListItem {
    private String label;
    private int value;
    private int total;
    private int selectedCount;

    public GroupItem(String title, Answer2 owner, String subtitle, String label, int value, int total) {
        super(title, owner, subtitle);
        this.itemType = 20;
        this.value = value;
        this.label = label;
        this.total = total;
        if (owner != null) {
            // Copied once here, so later changes to the owner's selection are not reflected; with
            // no owner it stays 0.
            this.selectedCount = owner.getSelectedCount();
        }

    }

    public int getSelectedCount() {
        return this.selectedCount;
    }

    public String getLabel() {
        return this.label;
    }

    public int getValue() {
        return this.value;
    }

    public int getTotal() {
        return this.total;
    }
}
