/*
 * Simple selectable list entry with a label, a sub-label returned as its name, a detail text and a
 * selection flag. All four are protected fields so subclasses can fill them directly, and init
 * does nothing.
 */
package us.zoom.zphone.ui;

import android.content.Context;

import us.zoom.uicommon.interfaces.LabeledItem;

public class PhoneListItem implements LabeledItem {

    protected String label;
    protected String subLabel;
    /**
     * detail has no setter here; only subclasses or code in the same package write it.
     */
    protected String detail;
    protected boolean selected;

    @Override
    public String getName() {
        return subLabel;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void init(Context context) {

    }
}
