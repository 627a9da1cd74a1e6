/*
 * Immutable loading flag for the footer row. A change of state needs a new instance.
 */
package us.zoom.zphone.zpbx.ui.efax

class LoadingItem(private val loading: Boolean) {

    fun isLoading(): Boolean = loading

}
