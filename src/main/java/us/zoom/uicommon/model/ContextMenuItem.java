package us.zoom.uicommon.model;

import androidx.annotation.DrawableRes;

/**
 * A context menu entry whose icon is given as a drawable resource.
 */
public class ContextMenuItem extends MenuItem2 {
    @DrawableRes
    private final int iconRes;

    public ContextMenuItem(int action, String label) {
        super(action, label);
        iconRes = 0;
    }

    public ContextMenuItem(int action, String label, int textColor, @DrawableRes int iconRes) {
        super(action, label, textColor);
        this.iconRes = iconRes;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }
}
