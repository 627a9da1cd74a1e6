/*
 * A list row of type 2 pairing a label with an integer value and a count.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class LabelItem extends ListItem {
    private String label;
    private int value;

    public LabelItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public String getLabel() {
        return this.label;
    }

    public int getValue() {
        return this.value;
    }

    public LabelItem(String title) {
        // Like the others, this constructor sets type 2; label stays null.
        super(title, (Answer2) null);
        this.itemType = 2;
        this.value = 0;
    }

    public LabelItem(String title, Answer2 owner, String subtitle) {
        this(title, owner, subtitle, (String) null, 0, 0);
    }

    /**
     * This is the only constructor that sets label and value to anything but null and 0, since
     * neither field has a setter.
     */
    public LabelItem(String title, Answer2 owner, String subtitle, String label, int count, int value) {
        super(title, owner, subtitle);
        this.label = label;
        this.itemType = 2;
        this.count = count;
        this.value = value;
    }
}
