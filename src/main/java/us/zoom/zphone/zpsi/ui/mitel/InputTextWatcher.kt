/*
 * Copies the destination field into a call-forward caller as the user types.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import us.zoom.ktx.isViewVisible
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCaller

internal class InputTextWatcher(
    private val hintView: ZMPrismTextView,
    private val caller: MitelCallForwardCaller,
    private val fragment: MitelCallForwardFragment,
) : TextWatcher {
    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    /**
     * Only the finished edit is handled. Each change hides the hint if it is shown, overwrites
     * caller.dest with the whole current text and asks the fragment to refresh the save button.
     */
    override fun afterTextChanged(text: Editable?) {
        if (hintView.isViewVisible()) {
            hintView.visibility = View.GONE
        }
        caller.dest = text.toString()
        fragment.scheduleSaveButtonUpdate()
    }
}
