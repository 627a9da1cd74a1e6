/*
 * Supplies a ZmNavigationItemContract on demand, without any arguments.
 */
package us.zoom.android.navigation

fun interface PageProvider {
    fun getPage(): ZmNavigationItemContract
}
