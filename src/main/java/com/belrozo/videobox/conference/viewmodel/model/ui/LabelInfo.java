/*
 * Mutable label text and color. Color starts at 0 and the label at null.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class LabelInfo {
    private String label;
    private int    color = 0;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return this.color;
    }

}
