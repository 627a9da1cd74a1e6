/*
 * A list row of type 4 holding a count together with a minimum and a maximum.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class ProgressItem extends ListItem {
    private int maxValue;
    private int minValue;

    public ProgressItem(String title) {
        this(title, (Answer2) null);
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public ProgressItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public ProgressItem(String title, Answer2 owner, String subtitle) {
        this(title, owner, subtitle, 0, 0, 0);
    }

    /**
     * Values are kept as passed, with no check that count is within range. The shorter
     * constructors pass 0 for all three.
     */
    public ProgressItem(String title, Answer2 owner, String subtitle, int count, int minValue, int maxValue) {
        super(title, owner, subtitle);
        this.itemType = 4;
        this.count = count;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
