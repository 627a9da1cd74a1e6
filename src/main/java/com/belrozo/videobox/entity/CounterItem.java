/*
 * A list row of type 5 holding a count together with a minimum and a maximum.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class CounterItem extends ListItem {
    private int maxValue;
    private int minValue;

    public CounterItem(String title) {
        this(title, (Answer2) null);
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public CounterItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public CounterItem(String title, Answer2 owner, String subtitle) {
        this(title, owner, subtitle, 0, 0, 0);
    }

    /**
     * Values are stored as given; nothing here checks that count lies between minValue and
     * maxValue. The shorter constructors set all three to 0.
     */
    public CounterItem(String title, Answer2 owner, String subtitle, int count, int minValue, int maxValue) {
        super(title, owner, subtitle);
        this.itemType = 5;
        this.count = count;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
