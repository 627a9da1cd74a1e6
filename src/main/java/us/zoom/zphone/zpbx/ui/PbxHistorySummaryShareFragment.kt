/*
 * Lets the user pick recipients for a call summary and share it with them, either on a full screen
 * or, on tablets, inside a container dialog. The summary id comes in through the arguments.
 * Recipients are picked through PBXVoicemailForwardSelectFragment under request code 1000 and come
 * back through onActivityResult, which refreshes the share button. The share button sends the
 * request through CmmSIPAICompanionManager. The reply arrives later through the event-sink
 * listener registered at construction, which closes the screen on success or shows a toast on
 * failure.
 */
package us.zoom.zphone.zpbx.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryShareBinding
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.CallSummaryRecipient
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectFragment
import us.zoom.zphone.zpbx.ui.voicemail.forward.ShareRecipient

class PbxHistorySummaryShareFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PbxHistorySummaryShareFragment"

        @JvmStatic
        fun showInActivity(activity: ZMActivity, callSummaryId: String?) {
            // The id is stored under "CALL_SUMMARY_ID", the key onViewCreated reads back; a null
            // id makes onViewCreated stop before wiring any button.
            val args = Bundle()
            args.putString("CALL_SUMMARY_ID", callSummaryId)
            PBXSimpleActivity.show(
                activity,
                PbxHistorySummaryShareFragment::class.java.name,
                args,
                0
            )
        }

        @JvmStatic
        fun showInDialog(fragmentManager: FragmentManager, callSummaryId: String?) {
            // This is the tablet counterpart of showInActivity: the same argument bundle goes into
            // a container dialog instead of PBXSimpleActivity.
            val args = Bundle()
            args.putString("CALL_SUMMARY_ID", callSummaryId)
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PbxHistorySummaryShareFragment::class.java.name,
                args
            )
        }
    }

    private var binding: ZmFragmentPbxHistoryCoverSummaryShareBinding? = null
    /**
     * The listener receives share replies from the event sink; it closes the progress dialog and
     * then either closes the screen or reports the error.
     */
    private val listener: ISIPAICompanionEventSinkUI.ListenerAdapter = object :
            ISIPAICompanionEventSinkUI.ListenerAdapter() {
        override fun onRequestShareCallSummary(
            result: Int,
            reqId: String?,
            callSummaryId: String?,
            recipients: PhoneProtos.CallSummaryShareRecipientProtoList?
        ) {
            // The sink may report shares for other summaries, so any reply whose id differs from
            // this screen's summary is ignored.
            if (callSummaryId != this@PbxHistorySummaryShareFragment.callSummaryId) {
                return
            }
            progressDialog?.dismiss()
            // A result of 0 is treated as success; any other value keeps the screen open so the
            // user can retry.
            if (result == 0) {
                dismissFragment()
            } else {
                ZmToast.show(getString(R.string.zm_pbx_history_summary_share_error_611081), 0)
            }
        }
    }
    /**
     * The list is null until the picker returns. Each OK result replaces it entirely rather than
     * merging with it.
     */
    private var selectedRecipients: ArrayList<ShareRecipient>? = null
    /**
     * The field stays empty until onViewCreated copies the id from the arguments, and the listener
     * compares replies against it.
     */
    private var callSummaryId = ""
    /**
     * shareSummary creates this dialog and the listener dismisses it when the reply arrives.
     */
    private var progressDialog: ProgressDialog? = null

    init {
        // The listener is added at construction, before any view exists, and is removed in
        // onDestroyView.
        val eventSink = ISIPAICompanionEventSinkUI.getInstance()
        eventSink.addListener(listener)
    }

    private fun dismissFragment() {
        // On tablets, a screen inside a container is closed by popping the container's back stack
        // when it has entries, otherwise by dismissing the whole container; outside a container
        // the dialog dismisses itself. Phones finish the hosting screen.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    private fun getBinding(): ZmFragmentPbxHistoryCoverSummaryShareBinding {
        // The binding is only valid between onCreateView and onDestroyView; a call outside that
        // window throws.
        return binding!!
    }

    private fun shareSummary() {
        // With nothing picked yet, sharing does nothing.
        val selectedRecipients = selectedRecipients ?: return
        // Only CallSummaryRecipient entries are sent. For example, 3 picked entries of which 2 are
        // CallSummaryRecipient send a list of 2.
        val recipients = selectedRecipients.filterIsInstance<CallSummaryRecipient>()
        // map is used only for its side effect: each sent recipient is stamped with the current
        // time.
        recipients.map { recipient ->
            recipient.sharedTime = System.currentTimeMillis()
            return@map
        }
        CmmSIPAICompanionManager.instance
            .shareCallSummary(
                callSummaryId,
                recipients
            )
        // The wait dialog is created after the request is sent; if the fragment has no activity,
        // no dialog is shown.
        progressDialog =
            DialogUtils2.createProgressDialogById(activity ?: return, R.string.zm_msg_waiting)
    }

    private fun updateShareButton() {
        // For example, 3 selected recipients enable the button and show the count text with 3; a
        // null or empty list disables it and shows the prompt text.
        val selectedNum = selectedRecipients?.size ?: 0
        getBinding().btnShare.isEnabled = selectedNum > 0
        getBinding().tvSelectedNum.text =
            if (selectedNum > 0) getString(R.string.zm_pbx_history_summary_share_with_selected_611081, selectedNum) else getString(
                R.string.zm_pbx_history_summary_share_with_select_611081
            )
    }

    // region activity result

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the previous selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 1000 is the request code passed to PBXVoicemailForwardSelectFragment in onClick.
            1000 -> {
                selectedRecipients =
                    data?.getParcelableArrayListExtra<ShareRecipient>("args_share_recipient_list")
                updateShareButton()
            }
        }
    }

    // endregion

    // region click listener

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                dismissFragment()
            }

            R.id.btnShare -> {
                shareSummary()
            }

            R.id.shareWithView -> {
                // On tablets the picker is opened through the parent container and returns to this
                // fragment's result target id; on phones it opens as a separate screen. Both
                // receive the current selection.
                if (ZmDeviceUtils.isTabletNew(context)) {
                    PBXVoicemailForwardSelectFragment.showForResult(
                        parentFragment ?: return,
                        "arg_share_summary",
                        fragmentResultTargetId,
                        selectedRecipients,
                        1000
                    )
                } else {
                    PBXVoicemailForwardSelectFragment.show(
                        this,
                        "arg_share_summary",
                        selectedRecipients,
                        1000
                    )
                }
            }

            R.id.shareHistoryView -> {
                // On tablets the history page is opened through the parent fragment; without a
                // parent, nothing opens.
                if (ZmDeviceUtils.isTabletNew(context)) {
                    PbxHistorySummaryShareHistoryFragment.showInDialog(
                        parentFragment ?: return,
                        callSummaryId
                    )
                } else {
                    PbxHistorySummaryShareHistoryFragment.showInActivity(
                        this,
                        callSummaryId
                    )
                }
            }
        }
    }

    // endregion

    // region Lifecycle Method

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the target id lets results sent to fragmentResultTargetId, as the
        // tablet picker does, reach this fragment.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmFragmentPbxHistoryCoverSummaryShareBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The sink listener is removed here together with the view, so replies no longer touch a
        // released binding.
        ISIPAICompanionEventSinkUI.getInstance().removeListener(listener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing id end setup early, leaving every button without a click
        // listener.
        val args = arguments ?: return
        callSummaryId = args.getString("CALL_SUMMARY_ID") ?: return
        updateShareButton()
        getBinding().btnShare.setOnClickListener(this)
        getBinding().btnCancel.setOnClickListener(this)
        getBinding().shareWithView.setOnClickListener(this)
        getBinding().shareHistoryView.setOnClickListener(this)
    }

    // endregion
}
