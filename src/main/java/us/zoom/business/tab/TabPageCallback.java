package us.zoom.business.tab;

import androidx.annotation.Nullable;

/**
 * Calls from the main tab host to the page of a tab; a page overrides what it handles.
 */
public interface TabPageCallback {
    /**
     * @return true when the page handled the action.
     */
    default boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable TabActionData data) {
        return false;
    }

    /**
     * @return true when the page consumed the back press.
     */
    default boolean onZMTabBackPressed() {
        return false;
    }

    default void onZMTabKeyboardOpen() {
    }

    default void onZMTabKeyboardClosed() {
    }

    /**
     * The page's location code for navigation tracking; 0 when it has none.
     */
    default int onZMTabGetPAAPNavigateLocate() {
        return 0;
    }
}
