/*
 * Supplies the BackPressHandler that decides whether back is enabled and performs it.
 */
package us.zoom.android.navigation

fun interface BackPressHandlerProvider2 {
    fun getBackPressHandler(): BackPressHandler
}
