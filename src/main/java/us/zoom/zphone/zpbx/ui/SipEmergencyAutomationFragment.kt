/*
 * Shows a countdown dialog before an emergency call to the number given to newInstance, along with
 * the user's emergency address. The call starts when the user taps accept or when the progress bar
 * reports 0 during its 10000 ms run; end-call and close only dismiss. dialEmergencyNumber calls
 * directly when nothing is missing. Otherwise it keeps the number in pendingNumber and requests
 * call permissions, and the result is posted back to handlePermissionResult.
 */
package us.zoom.zphone.zpbx.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import us.zoom.core.event.EventTarget
import us.zoom.core.event.EventTask
import us.zoom.libtools.utils.LocaleRegionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.widget.bar.ZmCircleProgressbar
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.PbxUtils

class SipEmergencyAutomationFragment : ZMDialogFragment() {

    companion object {
        const val ARG_EMERGENCY_NUMBER = "arg_emergency_number"

        fun newInstance(number: String?): SipEmergencyAutomationFragment {
            val args = Bundle().apply { putString(ARG_EMERGENCY_NUMBER, number) }
            return SipEmergencyAutomationFragment().apply { arguments = args }
        }
    }

    private var progressBar: ZmCircleProgressbar? = null
    private var closeButton: SimpleAnimCloseView? = null
    private var addressTitleView: TextView? = null
    private var addressView: TextView? = null
    private var titleView: TextView? = null

    /**
     * Set just before a permission request and cleared only once every requested permission is
     * granted.
     */
    private var pendingNumber: String? = null

    /**
     * On a tablet inside a ZmContainerDialogFragment the whole container closes; on a tablet
     * otherwise only this dialog closes, and on phones the fragment is finished.
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                parentFragment.dismiss()
                return
            }
            super.dismiss()
            return
        }
        finishFragment(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zm_sip_emergency_automation_fragment, container, false)

        progressBar = view.findViewById(R.id.circleProgressBar)
        closeButton = view.findViewById(R.id.btn_ignore)
        closeButton?.initClose()
        closeButton?.setOnClickListener { dismiss() }

        addressTitleView = view.findViewById(R.id.txtE911AddrTitle)
        addressView = view.findViewById(R.id.txtE911Addr)
        titleView = view.findViewById(R.id.tvTitle)

        // The title names the number only when one was passed; otherwise the layout's own title
        // stays.
        arguments?.getString(ARG_EMERGENCY_NUMBER)?.let { emergencyNumber ->
            titleView?.text = getString(R.string.zm_emergency_automation_title_356516, emergencyNumber)
        }

        view.findViewById<ImageView>(R.id.btnEndCall).setOnClickListener { dismiss() }
        view.findViewById<ImageView>(R.id.btnAcceptCall).setOnClickListener { dialEmergencyNumber() }

        val addressUi = CmmSIPCallManager.getInstance().getEmergencyCallUi()
        val addrType = addressUi?.getAddrType()
        val currentAddress = PbxUtils.formatEmergencyAddr(addressUi?.getAddr())
        // Only address types 1 and 0 count as having an address; below, 1 picks the detected label
        // and 0 the default one.
        val hasDefaultOrDetectedAddress = (addrType != null && addrType == 1) ||
                (addrType != null && addrType == 0)

        // Any other type, a null call UI, or an empty formatted address shows only the no-address
        // message.
        if (!hasDefaultOrDetectedAddress || currentAddress.length <= 0) {
            addressTitleView?.visibility = View.VISIBLE
            addressTitleView?.text = getString(R.string.zm_sip_e911_no_addr_166977)
            addressView?.visibility = View.GONE
        } else {
            addressTitleView?.setText(
                if (addrType != null && addrType == 1) R.string.zm_sip_emergency_addr_detected_166817
                else R.string.zm_sip_emergency_addr_default_767418
            )
            addressView?.text = currentAddress
            addressTitleView?.visibility = View.VISIBLE
            addressView?.visibility = View.VISIBLE
        }
        return view
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Handling is posted as an event task and runs only if its target is an added instance of
        // this fragment; when eventTaskManager is null the result is dropped.
        eventTaskManager?.postTask(
            "SipEmergencyAutomationFragmentPermissionResult",
            object : EventTask("SipEmergencyAutomationFragmentPermissionResult") {
                override fun run(eventTarget: EventTarget) {
                    if (eventTarget is SipEmergencyAutomationFragment && eventTarget.isAdded) {
                        eventTarget.handlePermissionResult(requestCode, permissions, grantResults)
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        progressBar?.setTimeMill(10000L)
        progressBar?.start()
        // The bar restarts at each resume; a reported progress of 0 dials just as tapping accept
        // does.
        progressBar?.setOnProgressUpdateListener { progress ->
            if (progress == 0) {
                dialEmergencyNumber()
            }
        }
    }

    private fun dialEmergencyNumber() {
        val emergencyNumber = arguments?.getString(ARG_EMERGENCY_NUMBER)
        if (StringUtils.isEmptyOrNull(emergencyNumber)) {
            return
        }
        val currentActivity = activity
        // With a SIM card no permissions are checked and the call is placed at once; without an
        // activity or a SIM, the missing call permissions decide.
        val permissionsToRequest = if (currentActivity != null && LocaleRegionUtils.hasSimCard(currentActivity)) {
            null
        } else {
            ZmPermissionUIUtils.getMissingCallPermissions(this)
        }
        if (permissionsToRequest == null || permissionsToRequest.isEmpty()) {
            PbxUtils.makeEmergencyCall(emergencyNumber!!, null)
            dismiss()
            return
        }
        pendingNumber = emergencyNumber
        // Request code 11 is the only one handlePermissionResult acts on.
        zm_requestPermissions(permissionsToRequest, 11)
    }

    private fun handlePermissionResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {
        if (permissions != null && grantResults != null && requestCode == 11) {
            for (index in permissions.indices) {
                // The first denied permission stops handling without calling or dismissing. The
                // unable-access dialog appears only when no rationale would be shown, and not at
                // all without an activity.
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    val currentActivity = activity ?: return
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, permissions[index])) {
                        PermissionUnableAccessDialog.showDialog(currentActivity.supportFragmentManager, permissions[index])
                    }
                    return
                }
            }
            // Reached only when every permission was granted.
            pendingNumber?.let { number ->
                PbxUtils.makeEmergencyCall(number, null)
            }
            pendingNumber = null
            dismiss()
        }
    }
}
