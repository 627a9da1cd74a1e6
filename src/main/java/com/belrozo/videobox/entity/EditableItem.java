/*
 * A list row of type 22 for editable text, carrying the text, a rank, a required flag, a visible
 * flag and a count. Every constructor leads into the eight-argument one, which fills missing
 * values with null text, not visible, count 0, rank -1 and not required. Only text and required
 * can be changed afterwards.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class EditableItem extends ListItem {
    private String text;
    private int rank;
    private boolean required;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly.
     */
    boolean visible;

    public EditableItem(String title) {
        this(title, (Answer2) null, (String) null);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getText() {
        return this.text;
    }

    public int getRank() {
        return this.rank;
    }

    public boolean isRequired() {
        return this.required;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public EditableItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public EditableItem(String title, Answer2 owner, String subtitle) {
        this(title, (String) null, owner, subtitle);
    }

    public EditableItem(String title, String text, Answer2 owner, String subtitle) {
        this(title, text, owner, subtitle, false);
    }

    public EditableItem(String title, String text, Answer2 owner, String subtitle, boolean visible) {
        this(title, text, owner, subtitle, visible, 0);
    }

    public EditableItem(String title, String text, Answer2 owner, String subtitle, boolean visible, int count) {
        this(title, text, owner, subtitle, visible, count, -1, false);
    }

    /**
     * rank and visible have no setters, so the values given here last for the row's lifetime.
     */
    public EditableItem(String title, String text, Answer2 owner, String subtitle, boolean visible, int count, int rank, boolean required) {
        super(title, owner, subtitle);
        this.visible = false;
        this.itemType = 22;
        this.text = text;
        this.visible = visible;
        this.count = count;
        this.rank = rank;
        this.required = required;
    }
}
