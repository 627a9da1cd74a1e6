/*
 * Runs an in-meeting settings dialog for web whiteboard security: who can share, who can start
 * whiteboards, and whether whiteboards are allowed. When the view is created, applyState reads the
 * current values from WebWbUtils into checkmarks and enabled states. Each click updates the UI at
 * once and then writes the choice back through WebWbUtils. While the dialog is resumed, a
 * UiCommandHandler listens for conference status changes, and a whiteboard status change reruns
 * applyState; the handler is unregistered in onPause, so changes arriving while paused are not
 * redrawn.
 */
package com.belrozo.videobox.dialog.conf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.context.ZmUISessionType
import com.belrozo.videobox.conference.model.data.ConfStatusData
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler
import com.belrozo.videobox.conference.model.message.ConfUICommand
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ViewEnableHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentInMeetingSettingsSecurityWhiteboardBinding

class ZmInMeetingSettingSecurityWhiteboardDialog : ZMDialogFragment(), View.OnClickListener {
    private var binding: ZmFragmentInMeetingSettingsSecurityWhiteboardBinding? = null
    private var uiHandler: UiCommandHandler? = null
    /**
     * The same set is passed to register and unregister, so both cover exactly one command type.
     */
    private val cmdTypes: HashSet<ZmConfUICmdType> = hashSetOf(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED)


    companion object {
        private const val TAG = "ZmInMeetingSettingSecurityWhiteboardDialog"
        
        @JvmStatic
        fun show(activity: FragmentActivity?) {
            val fragmentManager = activity?.supportFragmentManager
            if (!shouldShow(fragmentManager, TAG, null)) {
                return
            }

            // An empty Bundle is attached; nothing in this dialog reads its arguments.
            val args = Bundle()
            val dialog = ZmInMeetingSettingSecurityWhiteboardDialog()
            dialog.arguments = args
            // showNow runs the transaction synchronously, so the dialog is attached by the time
            // show returns.
            dialog.showNow(fragmentManager!!, TAG)
        }
        
        @JvmStatic
        fun dismiss(activity: FragmentActivity?): Boolean {
            // With no activity it returns false without touching any fragment; otherwise it
            // returns whatever the shared dismiss by TAG reports.
            return if (activity != null) {
                ZMDialogFragment.dismiss(activity.supportFragmentManager, TAG)
            } else {
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZMDialogHeaderStatusBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in a field so the refresh methods and the click matching can reach the views; every
        // later use is null-safe.
        binding = ZmFragmentInMeetingSettingsSecurityWhiteboardBinding.inflate(inflater, container, false)
        initClickListeners()
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // Unregistering with the same handler and cmdTypes used in onResume stops status updates
        // while the dialog is not in the foreground.
        uiHandler?.let { handler ->
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, handler, cmdTypes)
        }
    }

    override fun onResume() {
        super.onResume()
        // The handler is created once and kept across pause and resume; a later resume only
        // re-points its target at this instance before registering again.
        if (uiHandler == null) {
            uiHandler = UiCommandHandler(this)
        } else {
            uiHandler!!.setTarget(this)
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, uiHandler!!, cmdTypes)
    }

    private fun initClickListeners() {
        // State is applied before the listeners are attached, so the first frame shows the
        // WebWbUtils values rather than the layout defaults.
        applyState()
        
        binding?.btnBack?.setOnClickListener(this)
        binding?.llHostGrabShare?.setOnClickListener(this)
        binding?.llAllGrabShare?.setOnClickListener(this)
        binding?.llHostCanStart?.setOnClickListener(this)
        binding?.llInternalCanStart?.setOnClickListener(this)
        binding?.llAllCanStart?.setOnClickListener(this)
        binding?.optionWhiteboards?.setOnClickListener(this)
    }

    private fun applyState() {
        refreshHostCanGrabUI()
        refreshAllCanStartUI()
        refreshWhiteboardsUI()
    }

    /**
     * Update UI for "Allow whiteboards" option.
     * Shows checked if enabled, and dims the option if user is host.
     */
    private fun refreshWhiteboardsUI() {
        val isHost = WebWbUtils.isWebWbHost()
        val isEnabled = WebWbUtils.isWebWbEnabled()

        binding?.chkWhiteboards?.isChecked = isEnabled

        // Host: the option and both panels are disabled. Non-host with whiteboards on: the panels
        // are enabled and the option's enabled state is left as it was. Non-host with whiteboards
        // off: the option is enabled and the panels are disabled.
        if (isHost) {
            binding?.optionWhiteboards?.let { ViewEnableHelper.setViewEnabled(it, false) }
            applyWhiteboardPanelsEnabled(false)
        } else {
            if (isEnabled) {
                applyWhiteboardPanelsEnabled(true)
            } else {
                binding?.optionWhiteboards?.let { ViewEnableHelper.setViewEnabled(it, true) }
                applyWhiteboardPanelsEnabled(false)
            }
        }
    }

    /**
     * Update UI for "Who can share" option.
     * Shows the selected option with checkmark, and hides others.
     */
    private fun refreshHostCanGrabUI() {
        val hostCanGrab = WebWbUtils.isWebWbLocked()
        // A true lock shows the all-can-grab checkmark and hides the host one, and false does the
        // reverse.
        binding?.ivHostCanGrab?.visibility = if (hostCanGrab) View.GONE else View.VISIBLE
        binding?.ivAllCanGrab?.visibility = if (hostCanGrab) View.VISIBLE else View.GONE
    }

    /**
     * Update UI for "Who can start whiteboards" option.
     * Shows the selected role with checkmark, and hides others.
     */
    private fun refreshAllCanStartUI() {
        // Roles 0, 1 and 2 map to the host, internal and all checkmarks; any other value hides all
        // three.
        val role = WebWbUtils.getWebWbRole()
        binding?.ivHostCanStart?.visibility = if (role == 0) View.VISIBLE else View.GONE
        binding?.ivInternalCanStart?.visibility = if (role == 1) View.VISIBLE else View.GONE
        binding?.ivAllCanStart?.visibility = if (role == 2) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // Views are matched by identity against the binding, so a click on an unlisted view, or
        // one arriving while binding is null, does nothing.
        when {
            v == binding?.btnBack -> {
                dismiss()
            }

            v == binding?.optionWhiteboards -> {
                // Toggles from the checkbox's current state: if it is checked,
                // applyWhiteboardsEnabled(false) unchecks it, disables both panels and calls
                // setWebWbAllowed(false).
                val isEnabled = binding?.chkWhiteboards?.isChecked == true
                applyWhiteboardsEnabled(!isEnabled)
            }

            v == binding?.llHostGrabShare -> {
                applyHostCanGrab(true)
            }

            v == binding?.llAllGrabShare -> {
                applyHostCanGrab(false)
            }

            v == binding?.llHostCanStart -> {
                applyAllCanStartRole(0)
            }

            v == binding?.llInternalCanStart -> {
                applyAllCanStartRole(1)
            }

            v == binding?.llAllCanStart -> {
                applyAllCanStartRole(2)
            }
        }
    }

    private fun applyWhiteboardsEnabled(enable: Boolean) {
        binding?.chkWhiteboards?.isChecked = enable
        applyWhiteboardPanelsEnabled(enable)
        WebWbUtils.setWebWbAllowed(enable)
    }

    private fun applyHostCanGrab(hostCanGrab: Boolean) {
        // The checkmarks change before the value is written, without waiting for a status
        // callback; a later whiteboard status change redraws them from WebWbUtils.
        val ivHostCanGrab = binding?.ivHostCanGrab
        val ivAllCanGrab = binding?.ivAllCanGrab
        ivHostCanGrab?.visibility = if (hostCanGrab) View.VISIBLE else View.GONE
        ivAllCanGrab?.visibility = if (hostCanGrab) View.GONE else View.VISIBLE

        // 0: only the host can grab, 1: everyone can grab
        WebWbUtils.setWebWbPeerRole(if (hostCanGrab) 0 else 1)
    }

    private fun applyWhiteboardPanelsEnabled(enable: Boolean) {
        // Only the two panels change here; the whiteboards option keeps its own enabled state.
        binding?.panelWhoCanGrab?.let { ViewEnableHelper.setViewEnabled(it, enable) }
        binding?.panelWhoCanStart?.let { ViewEnableHelper.setViewEnabled(it, enable) }
    }

    /**
     * Uses the same visibility mapping as refreshAllCanStartUI, applied to the chosen role before
     * it is sent to setWebWbRole.
     */
    private fun applyAllCanStartRole(role: Int) {
        binding?.ivHostCanStart?.visibility = if (role == 0) View.VISIBLE else View.GONE
        binding?.ivInternalCanStart?.visibility = if (role == 1) View.VISIBLE else View.GONE
        binding?.ivAllCanStart?.visibility = if (role == 2) View.VISIBLE else View.GONE

        WebWbUtils.setWebWbRole(role)
    }

    class UiCommandHandler(target: ZmInMeetingSettingSecurityWhiteboardDialog) : WeakRefUiHandler<ZmInMeetingSettingSecurityWhiteboardDialog>(target) {

        override fun <T> handleUICommand(cmd: ConfUICommand<T>): Boolean {
            Logger2.log(UiCommandHandler::class.java.name, "handleUICommand cmd=%s", cmd.toString())
            // The dialog is looked up through mRef on each command, and if it is gone the command
            // is reported as unhandled.
            val dialog = mRef?.get() as ZmInMeetingSettingSecurityWhiteboardDialog?
            if (dialog == null) {
                return false
            }

            val cmdType = cmd.getCmdInfo().getType()
            val data = cmd.getData()

            // Returns true only for a status change that carries ConfStatusData with command 253,
            // after refreshing all three sections; every other command returns false.
            if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data is ConfStatusData) {
                    // 253: whiteboard setting status changed
                    if (data.getCmd() == 253) {
                        dialog.applyState()
                        return true
                    }
                }
            }

            return false
        }
    }
}
