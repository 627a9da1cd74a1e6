/*
 * Reacts to a pick in the call-forward type dropdown by updating one caller and then redrawing its
 * row. It holds the caller, the row index, the type the row started with and every view of that
 * row. It writes into the caller before handing all of these to the fragment's bindCallForwardRow,
 * so the binding reads the already changed destType, dest and isActive.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.view.View
import us.zoom.ktx.isViewVisible
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCaller

internal class ForwardTypeListener(
    private val fragment: MitelCallForwardFragment,
    private val caller: MitelCallForwardCaller,
    private val typeView: ZMPrismTextView,
    private val index: Int,
    private val initialType: String,
    private val rowView: View,
    private val titleView: ZMPrismTextView,
    private val subtitleView: ZMPrismTextView?,
    private val summaryView: ZMPrismTextView,
    private val iconView: ZMPrismImageView,
    private val optionSwitch: ZMPrismSwitch,
    private val dividerView: View,
    private val spacerView: View,
    private val inputView: ZMPrismEditText,
    private val hintView: ZMPrismTextView,
    private val forwardSwitch: ZMPrismSwitch,
) : MitelCallForwardDropdownContextMenuDialog.ActionListener {
    override fun onCallForwardChanged(
        selectedType: String,
        isForwardEnabled: Boolean,
    ) {
        // The save button update is scheduled first and on every selection, even when the type and
        // flag end up unchanged.
        fragment.scheduleSaveButtonUpdate()
        // Only a different type clears the destination, so choosing the same type keeps what was
        // typed.
        if (selectedType != caller.destType) {
            if (typeView.isViewVisible()) {
                typeView.visibility = View.GONE
            }
            caller.destType = selectedType
            // Clearing dest makes the rebound row show an empty destination for the new type, so a
            // value typed under the old type is dropped.
            caller.dest = null
        }
        // The enabled flag is applied on every call, whether or not the type changed.
        caller.isActive = isForwardEnabled
        // initialType, the type captured when this listener was built, is passed here rather than
        // selectedType. The new type reaches the binding only through caller.destType.
        fragment.bindCallForwardRow(
            index,
            caller,
            initialType,
            rowView,
            titleView,
            typeView,
            subtitleView,
            summaryView,
            iconView,
            optionSwitch,
            dividerView,
            spacerView,
            inputView,
            hintView,
            forwardSwitch,
        )
    }
}
