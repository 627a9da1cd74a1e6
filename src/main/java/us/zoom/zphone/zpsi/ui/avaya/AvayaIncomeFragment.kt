/*
 * Adapts the shared incoming-call screen for Avaya PSI call items, such as group pickup calls, and
 * hands every other call to PSIIncomeFragment. When isPsiCallItem is true, accepting goes through
 * the CmmAvayaServiceHelper pickup, ending the call closes the screen, back presses skip the base
 * handling, and the hold and action buttons are hidden. A button listener added in
 * registerListeners and removed in onDestroy closes or retargets the screen as button status and
 * pickup items change. Group pickup items also get their own header showing the pickup group and
 * the called number.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.view.View
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipCallItem
import us.zoom.zphone.zpsi.server.avaya.AvayaGroupPickCallItem
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IFNUButtonUniversalListenerUI
import us.zoom.zphone.zpsi.ui.PSIIncomeFragment

internal class AvayaIncomeFragment : PSIIncomeFragment() {
    companion object {
        private const val TAG = "AvayaIncomeFragment"
    }

    /**
     * Both callbacks return early for calls that are not PSI items, so ordinary incoming calls are
     * never dismissed or retargeted by button events.
     */
    private val callListener: IFNUButtonUniversalListenerUI.IFNUButtonEventListener =
        object : IFNUButtonUniversalListenerUI.IFNUButtonEventListener {
            override fun onStatusUpdated(buttonId: String, prevStatus: Int, curStatus: Int) {
                if (!isPsiCallItem) {
                    return
                }
                CmmAvayaServiceHelper.instance.findButton(buttonId)?.let { button ->
                    // dismiss when a type 3 button leaves status 2
                    if (button.getFnuType() == 3) {
                        if (curStatus != 2) {
                            dismiss()
                        }
                    }
                }
            }

            override fun onGroupPickupItemUpdate(pickupItemId: String?) {
                if (!isPsiCallItem) {
                    return
                }
                // an empty id means the pickup item is gone
                if (StringUtils.isEmptyOrNull(pickupItemId)) {
                    dismiss()
                    return
                }
                // track the new pickup item and refresh the call view
                callId = pickupItemId
                updateCallView()
            }
        }

    /**
     * For PSI items the decline type is unused; the screen just closes without the base decline
     * handling.
     */
    override fun onClickedEndCall(declineType: Int) {
        Logger2.e(TAG, "[onClickedEndCall], callId:%s,", callId)
        if (isPsiCallItem) {
            dismiss()
        } else {
            super.onClickedEndCall(declineType)
        }
    }

    /**
     * Only AvayaGroupPickCallItem gets the pickup header. Any other item, including null, reaches
     * the base implementation through the elvis branch, because the run block itself yields Unit.
     */
    override fun updateDiversionInfo(item: SipCallItem?) {
        (item as? AvayaGroupPickCallItem)?.run {
            Logger2.e(TAG, "setPanelType for IAvayaGroupPickCallItem")
            panelTitleView?.run {
                visibility = View.VISIBLE
            }
            panelTitleView?.setText(R.string.zm_psi_avaya_pickup_for_917955)
            panelTitleView?.setTextAppearance(R.style.ZmTextView_Button_Secondary_Small)

            val group = pickupGroup
            // An empty or null pickupGroup hides its view instead of showing blank text.
            if (StringUtils.isEmptyOrNull(group)) {
                pickupGroupView?.visibility = View.GONE
            } else {
                pickupGroupView?.visibility = View.VISIBLE
                pickupGroupView?.text = group
            }

            // The caller name and presence views are hidden, and the called number is shown in
            // their place.
            callerNameView?.visibility = View.GONE
            calledNumberView?.visibility = View.VISIBLE
            calledNumberView?.text = getCalledNumber()
            presenceStateView?.visibility = View.GONE

        } ?: run {
            super.updateDiversionInfo(item)
        }
    }

    override fun registerListeners(): Boolean {
        // The base registration result is returned unchanged, and the button listener is added
        // whether or not the base registration succeeded.
        val result = super.registerListeners()
        IFNUButtonUniversalListenerUI.instance.addListener(callListener)
        return result
    }

    override fun acceptCall() {
        Logger2.e(TAG, "[onClickAcceptCall], callId:%s,", callId)
        if (isPsiCallItem) {
            CmmAvayaServiceHelper.instance.pickup()
        } else {
            super.acceptCall()
        }
    }

    override fun onBackPressed(): Boolean {
        // For PSI items, returning false skips the base back handling.
        return if (isPsiCallItem) {
            // do nothing
            false
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IFNUButtonUniversalListenerUI.instance.removeListener(callListener)
    }

    override fun updateDeclineWithMessageButton() {
        if (isPsiCallItem) {
            // For PSI items this hides the whole actionButtonsView, not only the
            // decline-with-message button.
            actionButtonsView?.visibility = View.GONE
        } else {
            super.updateDeclineWithMessageButton()
        }
    }

    override fun updateCallView() {
        // The base update runs first so that the ignore icon and label then overwrite the decline
        // button content it sets.
        super.updateCallView()
        if (isPsiCallItem) {
            Logger2.e(TAG, "updateUI for IAvayaGroupPickCallItem")
            // show the decline button as ignore
            declineButtonIcon?.setImageResource(R.drawable.zm_sip_skip_call)
            declineButtonLabel?.setText(R.string.zm_sip_sla_btn_ignore_82852)
        }
    }

    override fun showHoldButtons() {
        if (isPsiCallItem) {
            return
        }
        super.showHoldButtons()
    }
}
