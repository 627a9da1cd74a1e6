/*
 * Converts dp values to pixels and casts between navigation pages and tabs; appContext must be
 * assigned before dp is read.
 */
package us.zoom.android.navigation

import android.content.Context

/**
 * Adding 0.5 rounds half up: 10 at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
 */
val Int.dp: Int
    get() = (this * appContext.resources.displayMetrics.density + 0.5f).toInt()

fun dp(value: Int): Int = value.dp

fun ZmNavigationPage.toZmNavigationTab(): ZmNavigationTab = owner.display as ZmNavigationTab
fun ZmNavigationTab.toZmNavigationPage(): ZmNavigationPage = getOwner().page as ZmNavigationPage

lateinit var appContext: Context
