/*
 * Lets the user edit the three text parts of one stored call summary: quick recap, summary and
 * next steps. The companion launchers pack the summary id and optional selection ranges into
 * arguments. onViewCreated fills each field from the manager's stored detail and, where a range
 * fits the loaded text, focuses that field and selects the range. Saving sends all three texts to
 * the manager and shows a progress dialog. The result arrives later through a listener registered
 * for the view's lifetime, which closes the screen on success or shows an error toast.
 */
package us.zoom.zphone.zpbx.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryEditBinding
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity

class PbxHistorySummaryEditFragment : ZMDialogFragment() {

    companion object {

        private const val TAG = "PbxHistorySummaryEditFragment"

        /**
         * Argument keys for each field's optional selection range. A pair left at the default of
         * -1 preselects nothing.
         */
        private const val QUICK_RECAP_START_KEY: String = "SELECT_QUICK_RECAP_START"

        private const val QUICK_RECAP_END_KEY: String = "SELECT_QUICK_RECAP_END"

        private const val NEXT_STEPS_START_KEY: String = "SELECT_NEXT_STEPS_START"

        private const val NEXT_STEPS_END_KEY: String = "SELECT_NEXT_STEPS_END"

        private const val SUMMARY_START_KEY: String = "SELECT_SUMMARY_START"

        private const val SUMMARY_END_KEY: String = "SELECT_SUMMARY_END"

        /**
         * Hosts the editor full screen inside PBXSimpleActivity. The arguments match showInDialog,
         * so both hosts read the same keys in onViewCreated.
         */
        @JvmStatic
        fun showInActivity(
            activity: ZMActivity,
            callSummaryId: String?,
            selectQuickRecapStart: Int = -1,
            selectQuickRecapEnd: Int = -1,
            selectNextStepsStart: Int = -1,
            selectNextStepsEnd: Int = -1,
            selectSummaryStart: Int = -1,
            selectSummaryEnd: Int = -1
        ) {
            val args = Bundle()
            args.putString("CALL_SUMMARY_ID",  callSummaryId)
            args.putInt(QUICK_RECAP_START_KEY, selectQuickRecapStart)
            args.putInt(QUICK_RECAP_END_KEY, selectQuickRecapEnd)
            args.putInt(NEXT_STEPS_START_KEY, selectNextStepsStart)
            args.putInt(NEXT_STEPS_END_KEY, selectNextStepsEnd)
            args.putInt(SUMMARY_START_KEY, selectSummaryStart)
            args.putInt(SUMMARY_END_KEY, selectSummaryEnd)
            PBXSimpleActivity.show(activity, PbxHistorySummaryEditFragment::class.java.name, args, 0)
        }

        /**
         * Hosts the editor inside a ZmContainerDialogFragment. dismissSelf later checks for this
         * parent to decide how to close.
         */
        @JvmStatic
        fun showInDialog(
            manager: FragmentManager,
            callSummaryId: String?,
            selectQuickRecapStart: Int = -1,
            selectQuickRecapEnd: Int = -1,
            selectNextStepsStart: Int = -1,
            selectNextStepsEnd: Int = -1,
            selectSummaryStart: Int = -1,
            selectSummaryEnd: Int = -1
        ) {
            val args = Bundle()
            args.putString("CALL_SUMMARY_ID", callSummaryId)
            args.putInt(QUICK_RECAP_START_KEY, selectQuickRecapStart)
            args.putInt(QUICK_RECAP_END_KEY, selectQuickRecapEnd)
            args.putInt(NEXT_STEPS_START_KEY, selectNextStepsStart)
            args.putInt(NEXT_STEPS_END_KEY, selectNextStepsEnd)
            args.putInt(SUMMARY_START_KEY, selectSummaryStart)
            args.putInt(SUMMARY_END_KEY, selectSummaryEnd)
            ZmContainerDialogFragment.showDialog(manager, PbxHistorySummaryEditFragment::class.java.name, args)
        }
    }

    private var binding: ZmFragmentPbxHistoryCoverSummaryEditBinding? = null
    /**
     * Set by saveSummary and dismissed when the edit result arrives in companionListener.
     */
    private var progressDialog: ProgressDialog? = null
    private var callSummaryId: String? = null
    /**
     * The window's soft input mode captured at attach and restored in onDetach. It stays null when
     * no window was reachable, and then nothing is restored.
     */
    private var savedSoftInputMode: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The previous mode must be read before it is overwritten on the next line, or onDetach
        // could not put it back.
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onDetach() {
        savedSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmFragmentPbxHistoryCoverSummaryEditBinding.inflate(
            inflater, container, false
        )
        // This is paired with the removal in onDestroyView, so result events reach the fragment
        // only while its views exist.
        ISIPAICompanionEventSinkUI.getInstance().addListener(companionListener)

        // All three fields start unfocused, so only a valid preselection below gives one of them
        // focus.
        binding?.etQuickRecap?.clearFocus()
        binding?.etSummary?.clearFocus()
        binding?.etNextSteps?.clearFocus()

        // The binding was assigned just above, so it is non-null here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ISIPAICompanionEventSinkUI.getInstance().removeListener(companionListener)
        // The binding is dropped so the fragment keeps no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        if (arguments == null) return

        // Without arguments or an id, neither button gets a listener and every field stays empty.
        val callSummaryId = arguments.getString("CALL_SUMMARY_ID") ?: return
        // The id is kept for saveSummary and for the id filter in companionListener.
        this.callSummaryId = callSummaryId

        // Get the call summary details
        val callSummary = CmmSIPAICompanionManager.instance.getCallSummaryDetail(callSummaryId)

        // Set click listeners
        binding!!.let { binding ->
            binding.btnSave.setOnClickListener {
                // Closing is not done here; it waits for a successful result in companionListener.
                saveSummary()
            }

            binding.btnCancel.setOnClickListener {
                dismissSelf()
            }

            // Set the quick recap text
            binding.etQuickRecap.addTextChangedListener(QuickRecapHintWatcher(binding, this))
            // The watcher is attached before this setText, so loading the text already runs
            // afterTextChanged and sets the initial hint. The text must be set before the range
            // check, which compares against its length.
            binding.etQuickRecap.setText(callSummary?.quickRecap ?: "")
            val quickRecapStart = arguments.getInt(QUICK_RECAP_START_KEY, -1)
            val quickRecapEnd = arguments.getInt(QUICK_RECAP_END_KEY, -1)
            // Example: text of length 10 with range 2..5 passes. The defaults -1..-1 fail because
            // 0..-1 is empty. A range of 3..12 fails because 12 exceeds the length.
            if (quickRecapEnd <= binding.etQuickRecap.length() && quickRecapStart in 0..quickRecapEnd) {
                binding.etQuickRecap.requestFocus()
                // Posting defers the selection and keyboard call to a later main-thread pass,
                // after onViewCreated returns.
                binding.etQuickRecap.post {
                    selectQuickRecapText(binding, quickRecapStart, quickRecapEnd)
                }
            }

            // Set the summary text
            binding.etSummary.addTextChangedListener(SummaryHintWatcher(binding, this))
            binding.etSummary.setText(callSummary?.summaryText ?: "")
            val summaryStart = arguments.getInt(SUMMARY_START_KEY, -1)
            val summaryEnd = arguments.getInt(SUMMARY_END_KEY, -1)
            // The rule matches quick recap. If several ranges are valid, each field requests focus
            // in turn, and the last one requested keeps it.
            if (summaryEnd <= binding.etSummary.length() && summaryStart in 0..summaryEnd) {
                binding.etSummary.requestFocus()
                binding.etSummary.post {
                    selectSummaryText(binding, summaryStart, summaryEnd)
                }
            }

            // Set the next steps text
            binding.etNextSteps.addTextChangedListener(NextStepsHintWatcher(binding, this))
            binding.etNextSteps.setText(callSummary?.nextStepText ?: "")
            val nextStepsStart = arguments.getInt(NEXT_STEPS_START_KEY, -1)
            val nextStepsEnd = arguments.getInt(NEXT_STEPS_END_KEY, -1)
            if (nextStepsEnd <= binding.etNextSteps.length() && nextStepsStart in 0..nextStepsEnd) {
                binding.etNextSteps.requestFocus()
                binding.etNextSteps.post {
                    selectNextStepsText(binding, nextStepsStart, nextStepsEnd)
                }
            }
        }
    }

    /**
     * Runs from the posted block. It selects start..end, which were checked against the text
     * length, and asks KeyboardUtils to show the keyboard for this field.
     */
    private fun selectQuickRecapText(
        binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
        start: Int,
        end: Int
    ) {
        binding.etQuickRecap.setSelection(start, end)
        KeyboardUtils.showSoftInput(context, binding.etQuickRecap, 1)
    }

    /**
     * Same as selectQuickRecapText, but for the summary field.
     */
    private fun selectSummaryText(
        binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
        start: Int,
        end: Int
    ) {
        binding.etSummary.setSelection(start, end)
        KeyboardUtils.showSoftInput(context, binding.etSummary, 1)
    }

    /**
     * Same as selectQuickRecapText, but for the next steps field.
     */
    private fun selectNextStepsText(
        binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
        start: Int,
        end: Int
    ) {
        binding.etNextSteps.setSelection(start, end)
        KeyboardUtils.showSoftInput(context, binding.etNextSteps, 1)
    }

    /**
     * All three fields are sent, whether edited or not. Nothing is returned here; the outcome
     * comes through companionListener.
     */
    private fun  saveSummary() {
        val summary = binding!!.etSummary.text.toString()
        val nextSteps = binding!!.etNextSteps.text.toString()
        val quickRecap = binding!!.etQuickRecap.text.toString()
        CmmSIPAICompanionManager.instance.updateCallSummary(callSummaryId, summary, nextSteps, quickRecap)
        // If the fragment has no activity, no progress dialog is created, but the update has
        // already been sent.
        progressDialog =
            DialogUtils2.createProgressDialogById(activity ?: return, R.string.zm_msg_waiting)
    }

    /**
     * The keyboard is hidden before closing. On tablets the close method depends on the host; on
     * other devices the fragment is finished.
     */
    private fun dismissSelf() {
        KeyboardUtils.hideSoftInput(activity)
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val nestedFragmentManager = getFragmentManagerByType(1)
                if (nestedFragmentManager != null && nestedFragmentManager.backStackEntryCount > 0) {
                    // Inside a container with a nested back stack, popping returns to the previous
                    // nested screen instead of closing the whole dialog.
                    nestedFragmentManager.popBackStackImmediate()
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

    /**
     * This receives the asynchronous result of updateCallSummary.
     */
    private val companionListener = object: ISIPAICompanionEventSinkUI.ListenerAdapter() {
        override fun onRequestEditCallSummary(result: Int, requestId: String?, callSummaryId: String?) {
            // Events for other summaries are ignored, so several editors or screens can share the
            // event sink.
            if (callSummaryId != this@PbxHistorySummaryEditFragment.callSummaryId) return

            progressDialog?.dismiss()

            // A result of 0 closes the editor. Any other value keeps it open with the user's edits
            // and shows a toast.
            if (result == 0) {
                dismissSelf()
            } else {
                ZmToast.show(
                    getString(R.string.zm_pbx_history_summary_share_error_611081),
                    0
                )
            }
        }
    }

    /**
     * Shows the edit hint only while the quick recap field is empty.
     */
    private class QuickRecapHintWatcher(
        private val binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
        private val fragment: PbxHistorySummaryEditFragment
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * The check reads the field's own text rather than s, so the hint follows whatever the
         * field currently holds.
         */
        override fun afterTextChanged(s: Editable?) {
            // Update hint visibility when text changes
            binding.etQuickRecap.hint = if (binding.etQuickRecap.text.isNullOrEmpty()) {
                fragment.getString(R.string.zm_pbx_history_call_summary_full_edit_hint_711090)
            } else {
                ""
            }
        }
    }

    /**
     * The same hint rule, applied to the summary field.
     */
    private class SummaryHintWatcher(
        private val binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
        private val fragment: PbxHistorySummaryEditFragment
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Update hint visibility when text changes
            binding.etSummary.hint = if (binding.etSummary.text.isNullOrEmpty()) {
                fragment.getString(R.string.zm_pbx_history_call_summary_full_edit_hint_711090)
            } else {
                ""
            }
        }
    }

    /**
     * The same hint rule, applied to the next steps field.
     */
    private class NextStepsHintWatcher(
        private val binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
        private val fragment: PbxHistorySummaryEditFragment
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Update hint visibility when text changes
            binding.etNextSteps.hint = if (binding.etNextSteps.text.isNullOrEmpty()) {
                fragment.getString(R.string.zm_pbx_history_call_summary_full_edit_hint_711090)
            } else {
                ""
            }
        }
    }
}
