package us.zoom.zmsg.model;

import androidx.fragment.app.Fragment;

/** An entry of an action bottom sheet: its label, whether it leads to another page or is selected, and its click. */
public interface ActionItem {
    String getText();

    /** Whether clicking opens another page (the row shows an arrow). */
    default boolean isNavigationItem() {
        return false;
    }

    default boolean isSelected() {
        return false;
    }

    void onItemClick(Fragment fragment);
}
