/*
 * Immutable description of one popup choice (its value plus icon and description resource ids),
 * with a mutable hidden flag that blanks the cell and makes ShapePopupChildView ignore taps on it.
 */
package us.zoom.feature.annotate.toolbar.popup.model;

public class ToolbarItem {

    private final int value;
    private final int iconResId;
    private final int descResId;
    private boolean hidden;

    public ToolbarItem(int value, int iconResId, int descResId) {
        this.value = value;
        this.iconResId = iconResId;
        this.descResId = descResId;
    }

    /**
     * Returns this so the flag can be set in the same expression that builds the item.
     */
    public ToolbarItem setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getValue() {
        return value;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getDescResId() {
        return descResId;
    }
}
