/*
 * Forwards each Boolean it receives to the fragment's setSelectButtonState, as a function-typed
 * callback.
 */
package us.zoom.zphone.zpbx.ui.efax

internal class NoFaxesHandler(private val fragment: PBXFaxHistoryFragment) :
    (Boolean) -> Unit {
    override fun invoke(noFaxes: Boolean) {
        fragment.setSelectButtonState(noFaxes)
    }
}
