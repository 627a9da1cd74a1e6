/*
 * Reports whether tabs are enabled and lists page ids as Ints.
 */
package us.zoom.android.navigation

interface TabStateSource {
    fun isEnabled(): Boolean

    fun getPageIds(): List<Int>
}
