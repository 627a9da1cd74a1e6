/*
 * Host of navigation items: it sets the more button's title and icon resources, exposes the shared
 * context, and looks items up by uniqueId, returning null when none matches.
 */
package us.zoom.android.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface ZmNavigationItemHost {
    fun setMoreButton(@StringRes moreTitle: Int, @DrawableRes moreIcon: Int)

    fun getContext(): ZmNavigationContext

    fun findItem(uniqueId: String): ZmNavigationItem?
}
