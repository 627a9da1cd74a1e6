/*
 * Lets listeners implement only onPositiveClick; negative clicks do nothing.
 */
package us.zoom.uicommon.interfaces

abstract class DefaultDialogClickListener : DialogClickListener {
    override fun onNegativeClick() {
    }
}
