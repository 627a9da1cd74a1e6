/*
 * A list row of type 7 with a priority and a count, keeping its own expanded flag in place of the
 * base one.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class ToggleItem extends ListItem {
    private int priority;
    /**
     * Backs the overridden isExpanded and setExpanded, so this row's expanded state never goes
     * through the base class's field.
     */
    boolean expanded2 = false;

    public ToggleItem(String title, Answer2 owner) {
        this(title, owner, (String) null, 0);
    }

    @Override
    public void setExpanded(boolean newExpanded) {
        this.expanded2 = newExpanded;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded2;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * priority and count stay 0 for this form; setPriority can change priority later.
     */
    public ToggleItem(String title) {
        // Like the others, this constructor sets type 7.
        super(title, (Answer2) null);
        this.priority = 0;
        this.itemType = 7;
    }

    public ToggleItem(String title, Answer2 owner, String subtitle) {
        this(title, owner, subtitle, 0);
    }

    public ToggleItem(String title, Answer2 owner, String subtitle, int priority) {
        this(title, owner, subtitle, priority, 0);
    }

    public ToggleItem(String title, Answer2 owner, String subtitle, int priority, int count) {
        super(title, owner, subtitle);
        this.priority = 0;
        this.itemType = 7;
        this.priority = priority;
        this.count = count;
    }
}
