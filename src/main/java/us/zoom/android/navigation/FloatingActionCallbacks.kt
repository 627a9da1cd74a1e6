package us.zoom.android.navigation

/**
 * Interface for FAB customization and click handling.
 * Implement this interface to provide custom FAB behavior.
 */
interface FloatingActionCallbacks {
    /**
     * Called when the floating action button is clicked.
     */
    fun onFloatingActionClicked()

    /**
     * Called to determine if the floating action button should be shown.
     * @return true if FAB should be visible, false otherwise.
     */
    fun shouldShowFloatingActionButton(): Boolean

    /**
     * Called to get the content description for accessibility.
     * @return Content description string for the FAB.
     */
    fun fabContentDescription(): String = ""
}
