/*
 * Supplies the BackPressListener that handles back presses.
 */
package us.zoom.android.navigation

interface BackPressHandlerProvider {
    fun getBackPressListener(): BackPressListener
}
