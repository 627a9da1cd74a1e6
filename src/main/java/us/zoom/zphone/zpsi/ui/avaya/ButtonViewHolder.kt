/*
 * Binds one button row in a RecyclerView list to an AvayaButtonModuleButtonItem, using the item's
 * uiType to choose which of the switch, state text and next arrow are shown. Because holders are
 * reused across rows, bind first resets the enabled state, background and icon, then applies the
 * styling and status text for that type. Clicks from either the row or the switch go to the owning
 * AvayaButtonModuleAdapter through dispatchItemClick.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import us.zoom.ktx.isAvailable
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper
import us.zoom.zphone.zpsi.ui.avaya.AvayaButtonModuleButtonItem.ButtonUIType

class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var titleView: ZMPrismTextView? = itemView.findViewById(R.id.tvTitle)
    var switchView: ZMPrismSwitch? = itemView.findViewById(R.id.itemSwitch)
    var stateView: ZMPrismTextView? = itemView.findViewById(R.id.tvState)
    var nextIcon: ZMPrismImageView? = itemView.findViewById(R.id.ivNext)

    var iconView: ZMPrismImageView? = itemView.findViewById(R.id.ivIcon)

    var dividerView: View? = itemView.findViewById(R.id.divider)

    var subtitle: String? = null

    fun bind(buttonItem: AvayaButtonModuleButtonItem) {
        subtitle = buttonItem.id
        // These resets undo styling left by a previous row, since a recycled holder keeps whatever
        // its last bind set.
        itemView.isEnabled = true
        titleView?.isEnabled = true
        itemView.setBackgroundResource(R.color.zm_psi_action_btn_bg)
        titleView?.text = buttonItem.name
        dividerView?.setBackgroundResource(R.color.fill_fill_contrary_subtle_transparent)
        iconView?.isVisible = false
        when (buttonItem.uiType) {
            ButtonUIType.SINGLE_CLICKABLE -> {
                switchView?.isVisible = false
                stateView?.isVisible = false
                nextIcon?.isVisible = false
                // The default highlight test is currentStatus equal to 3, and kind 3 items replace
                // it below.
                var isConnected = buttonItem.currentStatus == 3
                if (buttonItem.kind == 3) {
                    // For kind 3, the row counts as connected when the status is 2 or group pickup
                    // is ready. For example, status 3 with pickup not ready gives false, which
                    // disables the row and hides the call icon.
                    isConnected = buttonItem.currentStatus == 2
                            || CmmAvayaServiceHelper.instance.isGroupPickupReady()
                    itemView.isEnabled = isConnected
                    iconView?.setImageResource(R.drawable.zm_sip_start_call1)
                    iconView?.isVisible = isConnected
                }
                if (isConnected) {
                    itemView.setBackgroundResource(R.color.fill_fill_subtler_primary)
                    dividerView?.setBackgroundResource(R.color.border_border_primary)
                }
                // The title follows the row's enabled state, which only the kind 3 branch can turn
                // off.
                titleView?.isEnabled =
                    itemView.isEnabled
            }

            ButtonUIType.NEXT_CLICKABLE -> {
                switchView?.isVisible = false
                stateView?.isVisible = false
                nextIcon?.isVisible = true
            }

            ButtonUIType.NEXT_CLICKABLE_WITH_STATUS -> {
                switchView?.isVisible = false
                stateView?.isVisible = true
                nextIcon?.isVisible = true
            }

            ButtonUIType.TOGGLE -> {
                switchView?.isVisible = true
                stateView?.isVisible = false
                nextIcon?.isVisible = false
            }

            else -> {}
        }
        // The arrow starts disabled and is enabled only when the state text shows status 3.
        nextIcon?.isEnabled = false
        stateView?.takeIf { it.isAvailable }?.apply {
            if (buttonItem.currentStatus == 3) {
                setText(R.string.zm_switch_on_186458)
                setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_action))
                nextIcon?.isEnabled = true
            } else {
                setText(R.string.zm_switch_off_186458)
                setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_secondary))
            }
        }
        // This runs only when the switch passes isAvailable. Otherwise the ?: branch sends row
        // taps straight to dispatchItemClick with the row view.
        switchView?.takeIf { it.isAvailable }?.apply {
            // The listener is cleared before isChecked is set, so restoring a recycled row's value
            // does not fire dispatchItemClick.
            setOnCheckedChangeListener(null)
            // A row tap flips the switch, which then fires the checked-change listener below, so
            // row taps and switch taps report clicks the same way.
            itemView.setOnClickListener {
                switchView?.apply {
                    isChecked = !isChecked
                }
            }
            // For kind 8 the switch shows the opposite of the status check used otherwise.
            isChecked = if (buttonItem.kind == 8) {
                buttonItem.currentStatus != 3
            } else {
                buttonItem.currentStatus == 3
            }
            setOnCheckedChangeListener { buttonView, _ ->
                (bindingAdapter as? AvayaButtonModuleAdapter)?.dispatchItemClick(
                    buttonView,
                    buttonItem
                )
            }
        } ?: itemView.setOnClickListener {
            (bindingAdapter as? AvayaButtonModuleAdapter)?.dispatchItemClick(
                itemView,
                buttonItem
            )
        }
    }
}
