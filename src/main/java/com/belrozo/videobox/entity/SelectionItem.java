/*
 * A list row of type 23 holding integer-keyed labels in a SparseArray and a chosen index.
 */
package com.belrozo.videobox.entity;

import android.util.SparseArray;

import com.belrozo.videobox.Answer2;

public class SelectionItem extends ListItem {
    private SparseArray<String> labels = new SparseArray();
    int index;

    public SelectionItem(String title, Answer2 owner, String subtitle, SparseArray<String> labels, int index) {
        super(title, owner, subtitle);
        this.itemType = 23;
        // The given array replaces the empty default and is kept as passed.
        this.labels = labels;
        this.index = index;
    }

    public SparseArray<String> getLabels() {
        return this.labels;
    }

    public int getIndex() {
        return this.index;
    }
}
