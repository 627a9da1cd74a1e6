package us.zoom.android.navigation

/**
 * Told when the More sheet opens or closes.
 */
fun interface ZmNavigationMoreSheetListener {
    fun onMoreSheetVisibilityChanged(visible: Boolean)
}
