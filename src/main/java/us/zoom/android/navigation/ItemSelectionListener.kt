/*
 * Single-method callback that receives the unique id of a selected item.
 */
package us.zoom.android.navigation

fun interface ItemSelectionListener {
    fun onItemSelected(uniqueId: String)
}
