/*
 * Supplies the SearchListener instance through its single getter.
 */
package us.zoom.android.navigation

interface SearchListenerProvider {
    fun getSearchListener(): SearchListener
}
