package us.zoom.android.navigation

/**
 * Delegate that handles Back Press events.
 */
interface BackPressHandler {
    /**
     * Returns if Back Press is currently enabled.
     *
     * To disable Back Press, override this method and make it return false.
     */
    fun isBackEnabled(): Boolean = true

    /**
     * Performed when Back Press is being handled.
     */
    fun onBackPressed2() {
    }
}
