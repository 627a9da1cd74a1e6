package us.zoom.prism.utils

import android.content.Context

object PrismDisplayUtils {
    /**
     * True when the navigation bar is what covers the bottom of the window: it has a height and the
     * obscured height reaches it.
     */
    fun shouldUseNavBarMargin(context: Context, hideBottomHeight: Int): Boolean {
        val navBarHeight = PrismViewUtils.getNavigationBarHeight(context)
        return navBarHeight > 0 && hideBottomHeight >= navBarHeight
    }
}
