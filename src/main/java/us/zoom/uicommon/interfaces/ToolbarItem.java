/*
 * Read-only toolbar entry: action id, icon as a drawable or path, label, key, extra data, text
 * color, and checked, clickable, selected and visible flags.
 */
package us.zoom.uicommon.interfaces;

import android.graphics.drawable.Drawable;

public interface ToolbarItem {

    int getAction();

    Drawable getIcon();

    String getIconPath();

    String getLabel();

    String getKey();

    Object getData4();

    int getTextColor();

    boolean isChecked();

    boolean isClickable();

    boolean isSelected();

    boolean isVisible();
}
