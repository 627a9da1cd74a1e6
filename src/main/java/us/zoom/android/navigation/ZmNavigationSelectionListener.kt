/*
 * Receives navigation selection events by uniqueId. Only onSelected must be implemented; the other
 * two default to doing nothing.
 */
package us.zoom.android.navigation

interface ZmNavigationSelectionListener {
    fun onSelected(uniqueId: String)
    fun onUnselected(uniqueId: String) { }
    fun onReSelect(uniqueId: String) { }
}
