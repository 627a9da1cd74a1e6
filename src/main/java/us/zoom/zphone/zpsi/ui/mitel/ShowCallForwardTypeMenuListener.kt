/*
 * Opens the call-forward type menu for one row when that row is clicked. It captures the caller,
 * its index, the selected type and every view of the row. It passes them to the fragment's
 * showCallForwardTypeMenu, with the clicked view added as the last argument.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.view.View
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCaller

internal class ShowCallForwardTypeMenuListener(
    private val fragment: MitelCallForwardFragment,
    private val caller: MitelCallForwardCaller,
    private val index: Int,
    private val typeView: ZMPrismTextView,
    private val selectedType: String,
    private val rowView: View,
    private val titleView: ZMPrismTextView,
    private val subtitleView: ZMPrismTextView,
    private val summaryView: ZMPrismTextView,
    private val iconView: ZMPrismImageView,
    private val optionSwitch: ZMPrismSwitch,
    private val dividerView: View,
    private val spacerView: View,
    private val inputView: ZMPrismEditText,
    private val hintView: ZMPrismTextView,
    private val forwardSwitch: ZMPrismSwitch,
) : View.OnClickListener {
    /**
     * selectedType is the value fixed when this listener was built, not read from the caller. A
     * listener built before a type change therefore passes the older type.
     */
    override fun onClick(view: View) {
        fragment.showCallForwardTypeMenu(
            caller,
            index,
            typeView,
            selectedType,
            rowView,
            titleView,
            subtitleView,
            summaryView,
            iconView,
            optionSwitch,
            dividerView,
            spacerView,
            inputView,
            hintView,
            forwardSwitch,
            view,
        )
    }
}
