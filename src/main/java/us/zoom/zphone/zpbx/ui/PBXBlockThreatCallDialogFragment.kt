/*
 * Shows a centered dialog that asks whether to block a caller's number and lets the user type an
 * optional description. newInstance packs the number info and reason item into the arguments, and
 * onCreate reads them back. onCreateView sizes the window and inflates the layout, then
 * onViewCreated wires the views through bindViews. Tapping Block maps the reason item's type to a
 * reason label and sends the number, reason and description to one of two history managers, chosen
 * by a feature flag. It shows a toast on failure, and both buttons close through
 * dismissWithSoftInputReset.
 */
package us.zoom.zphone.zpbx.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager

class PBXBlockThreatCallDialogFragment : DialogFragment() {

    companion object {
        /**
         * Argument keys; newInstance must set both, because onCreate reads them through
         * requireArguments.
         */
        private const val KEY_BEAN = "args_bean"
        private const val KEY_REASON_ITEM = "args_reason_item"

        @JvmStatic
        fun newInstance(
            bean: CallNumberInfo,
            reasonItem: SipPanelItem,
        ): PBXBlockThreatCallDialogFragment = PBXBlockThreatCallDialogFragment().apply {
            // Values kept in the arguments Bundle outlive fragment recreation, so onCreate can
            // refill the fields after a configuration change.
            arguments = Bundle().apply {
                putParcelable(KEY_BEAN, bean)
                putParcelable(KEY_REASON_ITEM, reasonItem)
            }
        }
    }

    private var bean: CallNumberInfo? = null
    private var reasonItem: SipPanelItem? = null
    /**
     * Kept as a field so the Block click handler can read the description and the touch listener
     * can use its window token to hide the keyboard.
     */
    private var editText: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without the Bundle that newInstance
        // builds.
        bean = requireArguments().getParcelable(KEY_BEAN)
        reasonItem = requireArguments().getParcelable(KEY_REASON_ITEM)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(
        requireContext(),
        R.style.ZmBlockNumberDialogStyle
    ).apply {
        // A tap outside dismisses through the normal cancel path, which skips the keyboard reset
        // in dismissWithSoftInputReset.
        setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = with(dialog) {
        // dialog is null only when the fragment is not shown as a dialog; then no view is created.
        if (this != null) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            // On screens that are not large, the decor view is made at least as wide as the
            // display, so the dialog fills the screen width.
            if (!UiUtils.isLargeScreen(context)) {
                window?.decorView?.minimumWidth = resources.displayMetrics.widthPixels
            }
            inflater.inflate(R.layout.zm_block_threat_call_dialog, container, false)
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        editText = view.findViewById(R.id.threat_call_edittext)
        val container: View = view.findViewById(R.id.threat_call_container)
        view.findViewById<TextView>(R.id.threat_call_number).apply {
            // displayText is inserted into the title format string, so the title names the number
            // being blocked.
            val number = bean!!.displayText
            text = this@PBXBlockThreatCallDialogFragment.context
                ?.getString(R.string.zm_sip_block_number_title_125232, number).toString()
        }
        view.findViewById<Button>(R.id.threat_call_block_btn).apply {
            setOnClickListener {
                // Reason text reported with the blocked number, chosen by the reason item's type
                val reason = when (reasonItem?.viewType2) {
                    0 -> "Spam Calls"
                    1 -> "Threat Calls"
                    else -> "Other Reasons"
                }
                val description = editText?.text.toString()
                // The condition short-circuits. When offline, no block call is made and the
                // failure toast shows at once. When online, the block call runs and a false return
                // shows the toast. Feature flag 168 picks which manager receives the request.
                if (!NetworkUtils.isNetworkAvailable(this@PBXBlockThreatCallDialogFragment.context)
                    || if (PbxFeatureOptions.isPbxFeature168()) {
                        !CmmPBXCallHistoryNewManager.getInstance().blockPhoneNumberWithComment(bean, reason, description)
                    } else {
                        !CallHistoryManager.getInstance().blockPhoneNumberWithReason(bean, reason, description)
                    }) {
                    CmmSIPCallManager.getInstance().showToast(
                        getString(
                            R.string.zm_sip_block_number_fail_125232,
                            bean!!.displayText
                        )
                    )
                }
                // The dialog closes whether or not blocking succeeded.
                dismissWithSoftInputReset()
            }
        }
        view.findViewById<Button>(R.id.threat_call_cancel_btn).apply {
            setOnClickListener {
                dismissWithSoftInputReset()
            }
        }
        view.findViewById<TextView>(R.id.threat_call_desc).apply {
            text = this@PBXBlockThreatCallDialogFragment.context
                ?.getString(R.string.zm_sip_block_number_threat_message_359118).toString()
        }
        // A touch anywhere on the container hides the keyboard. Returning false leaves the event
        // unconsumed, so it still reaches other handlers.
        container.setOnTouchListener { _, _ ->
            val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(this.editText?.windowToken, 0)
            false
        }
    }

    private fun dismissWithSoftInputReset() {
        // Dismissing with state loss allowed still works after the activity has saved its state.
        // The activity's soft input mode is then set so the keyboard stays hidden when the dialog
        // is gone.
        dismissAllowingStateLoss()
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
}
