package us.zoom.android.navigation

/**
 * Declared fun, so a lambda can implement it directly.
 */
fun interface BackPressListener {
    /**
     * Called when the user presses the back button.
     * @return `true` if the back press was handled, `false` otherwise.
     */
    fun onBackPressed(): Boolean
}
