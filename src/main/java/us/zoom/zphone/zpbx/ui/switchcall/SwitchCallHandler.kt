/*
 * Shows a panel for calls running on other devices that can be switched here, and keeps it current
 * from SIP line events. The init block registers a line-event sink and a call-service listener.
 * Each line update runs refreshViewStatus, which reads the current switch line call ids and lazily
 * inflates the stub layout. It then shows either a single-call row with a switch button or a
 * multi-call summary whose view button opens a bottom sheet. Clicks pass a permission check first,
 * and onSwitchRequest replays them later; unregisterListeners must be called to undo the
 * registration done in init.
 */
package us.zoom.zphone.zpbx.ui.switchcall

import android.graphics.drawable.Animatable
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.utils.BrowserUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.TextUtil
import us.zoom.prism.button.ZMPrismButton
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI

/**
 * With a null activity, strings, dialogs and the bottom sheet are skipped; with a null stub
 * nothing is inflated and every view update becomes a no-op through safe calls.
 */
class SwitchCallHandler(
    switchCallLayoutViewStub: ViewStub?,
    val activity: FragmentActivity?,
    private val permissionsSwitchCallListener: SwitchCallPermissionListener
) : View.OnClickListener {

    companion object {
        private const val LOG_TAG = "SwitchCallHandler"
        private const val SUPPORT_URL =
            "https://support.example/hc/en/article?id=kb&sysparm_article=KB0079353"
    }

    private val layoutViewStub: ViewStub? = switchCallLayoutViewStub
    private var layoutView: View? = null
    private var deviceIcon: ImageView? = null
    private var deviceName: TextView? = null
    private var phoneIcon: ImageView? = null
    private var userName: TextView? = null
    private var switchButton: Button? = null
    private var viewButton: Button? = null
    private var bottomSheetPanel : SwitchCallBottomSheetPanel? = null
    /**
     * Holds the list from the last refresh; onClick switches its first id and the bottom sheet
     * receives the whole list, so both act on that snapshot rather than a fresh query.
     */
    private var lineCallIds: List<String>? = null

    /**
     * Besides hiding the panel and dismissing a showing sheet, this undoes the loading state that
     * onClick puts on the switch button, so the button reads its normal label the next time the
     * panel appears.
     */
    private fun hideView() {
        layoutView?.visibility = View.GONE

        if (bottomSheetPanel?.isVisible == true) {
            bottomSheetPanel?.dismiss()
        }
        switchButton?.let {
            // Stop the loading animation, drop the icon and restore the button label.
            if (it is ZMPrismButton) {
                val icon = it.getIcon()
                // The label is restored only when the icon is animatable, which matches the
                // animated loading icon set in onClick; any other icon is left in place.
                if (icon is Animatable) {
                    icon.stop()
                    it.setIcon(null)
                    it.text = activity?.getString(R.string.zm_single_switch_call_switch_btn_247529)
                }
            }
        }
    }

    /**
     * Counterpart of the init block; until it runs, both listeners keep receiving events and keep
     * references to this handler and its activity.
     */
    fun unregisterListeners() {
        SipLineManager.getInstance().removeListener(lineEventSink)
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
    }

    private val lineEventSink = object : ISIPLineMgrEventSinkUI.SimpleListener() {

        override fun OnSwitchLineCallUpdated(lineCallId: String?, event: Int) {
            super.OnSwitchLineCallUpdated(lineCallId, event)
            Logger2.info(
                LOG_TAG,
                "OnSwitchLineCallUpdated : event = $event, lineCallId = $lineCallId"
            )
            // Any update, whatever the id or event, triggers a full re-read of the call list
            // rather than patching one entry.
            refreshViewStatus()
        }
    }

    private val callServiceListener: ICallServiceListenerUI.EmptyCallServiceListener =
        object : ICallServiceListenerUI.EmptyCallServiceListener() {
            override fun OnCallRemoteOperationFail(callId: String, reason: Int, codeDetail: String?) {
                Logger2.info(LOG_TAG, "call id : %s, call fail reason: %d", callId, reason)
                // Fail case of switch call
                if (reason == 810) {
                    activity?.let { activity ->
                        val message = activity.getString(
                            R.string.zm_pbx_switch_call_fail_content_919904,
                            SUPPORT_URL
                        )
                        // Makes the link inside the message tappable; a tap opens it only when the
                        // activity is a ZMActivity, otherwise the tap does nothing.
                        val spannableMessage = TextUtil.buildLinkText(activity,
                            message,
                            { _, url, title -> if (activity is ZMActivity) BrowserUtils.openUrl(activity as ZMActivity, url, title) },
                            R.color.zm_v2_txt_action
                        )

                        ZmDialog.ZmAlertDialogBuilder(activity)
                            .setTitle(R.string.zm_pbx_switch_call_fail_title_919904)
                            .setMessage(spannableMessage)
                            .setCancelable(true)
                            .setPositiveButton(
                                R.string.zm_btn_ok,
                                null
                            )
                            .show()
                    }
                }
                super.OnCallRemoteOperationFail(callId, reason, codeDetail)
            }
        }

    /**
     * Registration happens at construction, before any view exists; early events still reach
     * refreshViewStatus, which inflates on demand.
     */
    init {
        SipLineManager.getInstance().addListener(lineEventSink)
        ICallServiceListenerUI.instance.addListener(callServiceListener)
    }

    /**
     * Views are looked up and click handlers wired only on the first inflation; later calls only
     * flip visibility.
     */
    private fun showView() {
        if (layoutView == null) {
            layoutView = inflateLayout(layoutViewStub)
            layoutView?.let {
                deviceIcon = it.findViewById<ImageView>(R.id.switch_call_device_icon)
                deviceName = it.findViewById<TextView>(R.id.zm_pbx_switch_call_device_name)
                phoneIcon = it.findViewById<ImageView>(R.id.switch_call_phone_icon)
                userName = it.findViewById<TextView>(R.id.zm_pbx_switch_call_user_name)
                viewButton = it.findViewById<Button>(R.id.zm_pbx_switch_call_view)
                switchButton = it.findViewById<Button>(R.id.zm_pbx_switch_call_button)
                switchButton?.setOnClickListener(this)
                viewButton?.setOnClickListener(this)
            }
        }
        layoutView?.visibility = View.VISIBLE
    }

    /**
     * One panel instance is reused, and it is handed the current list and permission listener
     * before every show.
     */
    private fun showBottomSheet() {
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            if (bottomSheetPanel == null) {
                bottomSheetPanel = SwitchCallBottomSheetPanel()
            }
            bottomSheetPanel?.setSwitchLineCallIdList(lineCallIds)
            bottomSheetPanel?.permissionsSwitchCallListener = permissionsSwitchCallListener
            bottomSheetPanel?.show(fragmentManager, "BottomSheet")
        }
    }


    /**
     * Example: ids ["a"] give the single-call row with device, owner and switch button;
     * ["a","b","c"] give the summary text formatted with the count 3 and the view button.
     */
    fun refreshViewStatus() {
        if (!PbxFeatureOptions.isPbxFeature178()) {
            hideView()
            return
        }
        lineCallIds = CmmSIPCallManager.getInstance().getSipLineCallIds()
        Logger2.info(LOG_TAG, "resetViewStatus : switchLineCallList size = ${lineCallIds?.size}")
        // A null or empty list hides the panel, which also resets any loading spinner on the
        // switch button.
        if (lineCallIds.isNullOrEmpty()) {
            hideView()
            return
        }
        showView()
        if (lineCallIds?.size == 1) {
            deviceIcon?.visibility = View.VISIBLE
            phoneIcon?.visibility = View.VISIBLE
            switchButton?.visibility = View.VISIBLE
            viewButton?.visibility = View.GONE
            val lineCallId = lineCallIds?.get(0)
            val lineCallItem = SipLineManager.getInstance().getLineCallItem(lineCallId)
            // When the device type is null, the icon and device text are cleared instead of
            // keeping values from an earlier call.
            val deviceType = SipLineManager.getInstance().getCmmLineCallItem(lineCallId)?.getDeviceType()
            deviceIcon?.let {
                val icon = if (deviceType != null) SwitchCallUtils.getDeviceIcon(deviceType.toInt(), activity) else null
                it.setImageDrawable(icon)
            }
            deviceName?.let {
                val name = if (deviceType != null) SwitchCallUtils.getDeviceText(deviceType.toInt(), activity) else null
                it.text = name
            }
            val ownerName = lineCallItem?.getOwnerName()
            // Falls back to the owner number when the name is null or empty.
            if (!TextUtils.isEmpty(ownerName)) {
                userName?.text = ownerName
            } else {
                userName?.text = lineCallItem?.getOwnerNumber()
            }
            // Built from the texts set just above, so it reads the talkback string, a comma, the
            // user text, a space and the device text.
            switchButton?.contentDescription = activity?.getString(R.string.zm_pbx_switch_call_talk_back_875070)?.let {
                StringBuilder(it)
                    .append(",")
                    .append(userName?.text)
                    .append(" ")
                    .append(deviceName?.text)
            }
            // With a single call shown inline, an open multi-call sheet is no longer needed.
            bottomSheetPanel?.dismiss()
        } else {
            deviceIcon?.visibility = View.GONE
            phoneIcon?.visibility = View.GONE
            switchButton?.visibility = View.GONE
            viewButton?.visibility = View.VISIBLE

            deviceName?.text = activity?.getString(R.string.zm_multi_switch_call_in_progress_247529)
            userName?.text = activity?.getString(R.string.zm_multi_switch_calls_247529, lineCallIds?.size)
            // Only a visible sheet is refreshed here; a hidden one gets the list on its next show.
            if (bottomSheetPanel?.isVisible == true) {
                bottomSheetPanel?.setSwitchLineCallIdList(lineCallIds)
                bottomSheetPanel?.refreshSwitchCallList()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.zm_pbx_switch_call_button) {
            //Permission switch call
            if (permissionsSwitchCallListener.checkPermission(16)) {
                return
            }

            if (lineCallIds.isNullOrEmpty()) return
            // The switch button is visible only when exactly one id was listed, so the first id is
            // the call to switch.
            val lineCallId = lineCallIds?.get(0)
            val lineCallItem = SipLineManager.getInstance().getLineCallItem(lineCallId)
            val onClickLineCallId = lineCallItem?.getLineCallId()
            // The log tag text reads resetViewStatus, but this line runs from the click path.
            Logger2.info(LOG_TAG, "resetViewStatus : onClickLineCallId = $onClickLineCallId")
            // No switch is sent and no spinner starts when the line call item or its id is null.
            if (onClickLineCallId == null) return
            SipLineManager.getInstance().switchCall(onClickLineCallId)

            // Add switch button loading
            if (v is ZMPrismButton) {
                v.text = ""
                v.setIconResource(R.drawable.zm_ic_loading_light_night_animated)
                val icon = v.getIcon()
                if (icon is Animatable) {
                    icon.start()
                }
            }
        } else if (v?.id == R.id.zm_pbx_switch_call_view) {
            showBottomSheet()
        }
    }

    /**
     * Returns null when the layout already exists or the stub is null, so the stub is inflated at
     * most once.
     */
    private fun inflateLayout(stub: ViewStub?): View? {
        return if (layoutView == null && stub != null) {
            stub.inflate()
        } else null
    }

    /**
     * Code 16 re-clicks the switch button only while it is visible, that is, in the single-call
     * state; code 17 forwards to the sheet only while it is showing; other codes are ignored.
     */
    fun onSwitchRequest(requestCode: Int) {
        when (requestCode) {
            16 -> switchButton?.let {
                if (it.visibility == View.VISIBLE) {
                    onClick(switchButton)
                }
            }
            17 -> if (bottomSheetPanel?.isVisible == true) {
                bottomSheetPanel?.switchCall()
            }
            else -> {}
        }
    }
}
