/*
 * Shows the full AI summary for one call history item passed in the arguments: its quick recap,
 * next steps and summary text, an edited tag, the call time and title, and thumb up/down buttons.
 * The summary data is read from CmmSIPAICompanionManager by the item's callSummaryId. A listener
 * on the AI companion event sink is added in onViewCreated and removed in onDestroyView. It
 * refreshes the votes or the text when rate, edit or delete requests finish for that id. Button
 * taps and per-view text selection menus lead to close, share, copy, edit or vote actions, with
 * tablet and phone taking different display paths.
 */
package us.zoom.zphone.zpbx.ui

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryFullBinding
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity

class PbxHistorySummaryFullFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding() only works between those
     * two calls. Any callback that touches views must run while the view exists.
     */
    private var binding: ZmFragmentPbxHistoryCoverSummaryFullBinding? = null

    /**
     * Assigned only in onViewCreated, and only when the arguments hold a parcelable item. Without
     * one, no listener is added and no click handlers are set. Every action below also returns
     * early on the missing summary id.
     */
    private var callHistory: PbxCallHistoryItem? = null

    private var progressDialog: ProgressDialog? = null

    private val sipAiCompanionManager = CmmSIPAICompanionManager.instance

    /**
     * Lives only while the view exists. Each override compares the event's callSummaryId with the
     * shown item's id, so results for other summaries are ignored.
     */
    private val eventSinkListener = object : ISIPAICompanionEventSinkUI.ListenerAdapter() {

            override fun onRequestRateCallSummary(errorCode: Int, requestId: String?, callSummaryId: String?) {
                // The detail is re-read whether or not the request succeeded, so both vote buttons
                // are re-enabled after submitVote disabled them. The selection then shows whatever
                // thumbUp the manager holds. Only errorCode 0 shows the success toast.
                if (callSummaryId == callHistory?.callSummaryId) {
                    val callSummaryDetail = CmmSIPAICompanionManager.instance.getCallSummaryDetail(callSummaryId)
                    updateVoteState(callSummaryDetail?.thumbUp)
                    if (errorCode == 0) {
                        ZmToast.show(context?.getString(R.string.zm_pbx_history_summary_vote_successful_611081), 0)
                    }
                }
            }

            // On success for the summary shown here the progress dialog is dismissed and this
            // screen closes; on failure or for other summaries the screen stays as it is.
            override fun onRequestDeleteCallSummary(errorCode: Int, requestId: String?, callSummaryId: String?) {
                super.onRequestDeleteCallSummary(errorCode, requestId, callSummaryId)
                if (errorCode == 0 && callSummaryId == callHistory?.callSummaryId) {
                    progressDialog?.dismiss()
                    closeFragment()
                }
            }

            override fun onRequestEditCallSummary(
                errorCode: Int,
                requestId: String?,
                callSummaryId: String?
            ) {
                // Only a successful edit of this summary redraws the sections from the manager. A
                // failed edit leaves the text on screen as it was.
                if (callSummaryId == callHistory?.callSummaryId) {
                    if (errorCode == 0) {
                        updateViews()
                    }
                }
            }
        }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        this.binding = ZmFragmentPbxHistoryCoverSummaryFullBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Pairs with addListener in onViewCreated, so sink events no longer reach getBinding()
        // once the binding has been cleared above.
        ISIPAICompanionEventSinkUI.getInstance().removeListener(eventSinkListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val callHistoryItem = it.getParcelable<PbxCallHistoryItem>(ARG_CALL_HISTORY)
            if (callHistoryItem != null) {
                this.callHistory = callHistoryItem
                // The listener is registered before the first updateViews, so a rate or edit
                // result arriving right after this point still redraws the screen.
                ISIPAICompanionEventSinkUI.getInstance().addListener(eventSinkListener)
                updateViews()
                getBinding().apply {
                    btnBack.setOnClickListener(this@PbxHistorySummaryFullFragment)
                    btnShare.setOnClickListener(this@PbxHistorySummaryFullFragment)
                    btnCopy.setOnClickListener(this@PbxHistorySummaryFullFragment)
                    btnEdit.setOnClickListener(this@PbxHistorySummaryFullFragment)
                    btnUpVote.setOnClickListener(this@PbxHistorySummaryFullFragment)
                    btnDownVote.setOnClickListener(this@PbxHistorySummaryFullFragment)
                }
            }
        }
    }

    /**
     * Ids other than the six wired buttons fall through and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> closeFragment()
            R.id.btnShare -> shareSummary()
            R.id.btnCopy -> copySummary()
            R.id.btnEdit -> openEditor()
            R.id.btnUpVote -> submitVote(true)
            R.id.btnDownVote -> submitVote(false)
            else -> {}
        }
    }

    /**
     * On tablets inside a ZmContainerDialogFragment, this pops one entry of the type-1 fragment
     * manager if it has any, otherwise it dismisses the whole container. On tablets without that
     * parent it dismisses this dialog. On phones it finishes the fragment.
     */
    private fun closeFragment() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
                    return
                } else {
                    parentFragment.dismissAllowingStateLoss()
                    return
                }
            }
            dismissAllowingStateLoss()
            return
        }
        finishFragment(true)
    }

    /**
     * Does nothing without a summary id. On tablets it also requires the main service's tablet
     * phone tab to be a PhoneTabFragment with a non-null type-2 manager; otherwise nothing opens.
     * It uses the front activity rather than this fragment's own host.
     */
    private fun shareSummary() {
        val callSummaryId = this.callHistory?.callSummaryId ?: return
        val activity = ZMActivity.getFrontActivity()
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val iMainService = ServiceBridge.getInstance()
                .getService(IMainService::class.java)
            val tabletPhoneTabFragment = iMainService?.tabletPhoneTabFragment
            if (tabletPhoneTabFragment is PhoneTabFragment) {
                val childFragmentManagerByType = tabletPhoneTabFragment.getFragmentManagerByType(2)
                    ?: return
                PbxHistorySummaryShareFragment.showInDialog(childFragmentManagerByType, callSummaryId)
            }
        } else {
            activity?.let { PbxHistorySummaryShareFragment.showInActivity(it, callSummaryId) }
        }
    }

    private fun copySummary() {
        // The non-null cast needs an attached fragment; with a null context the cast throws.
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Builds six lines in the order tag, content for recap, next steps and summary. For
        // example: "Quick recap\nCaller asked...\nNext steps\n...". An empty content view
        // contributes its hint instead of blank text.
        val sb = StringBuilder(getBinding().tvQuickRecapTag.text)
            .append("\n" + getBinding().tvQuickRecap.getTextOrHint())
            .append("\n" + getBinding().tvNextStepsTag.text)
            .append("\n" + getBinding().tvNextSteps.getTextOrHint())
            .append("\n" + getBinding().tvSummaryTag.text)
            .append("\n" + getBinding().tvSummary.getTextOrHint())
        val clipData = ClipData.newPlainText("SUMMARY_COPY_CONTENT", sb)
        clipboardManager.setPrimaryClip(clipData)
        ZmToast.show(context?.getString(R.string.zm_pbx_history_summary_copy_toast_611081), 0)
    }

    /**
     * -1 in every range means no selection. Each selection callback passes only the pair for its
     * own view, so selecting characters 5 to 12 in next steps sends nextStepsStart=5 and
     * nextStepsEnd=12, with the other four at -1. The routing mirrors shareSummary.
     */
    private fun openEditor(quickRecapStart: Int = -1, quickRecapEnd: Int = -1, nextStepsStart: Int = -1, nextStepsEnd: Int = -1, summaryStart: Int = -1, summaryEnd: Int = -1){
        val callSummaryId = this.callHistory?.callSummaryId ?: return
        val activity = ZMActivity.getFrontActivity()
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val iMainService = ServiceBridge.getInstance()
                .getService(IMainService::class.java)
            val tabletPhoneTabFragment = iMainService?.tabletPhoneTabFragment
            if (tabletPhoneTabFragment is PhoneTabFragment) {
                val childFragmentManagerByType = tabletPhoneTabFragment.getFragmentManagerByType(2)
                    ?: return
                PbxHistorySummaryEditFragment.showInDialog(childFragmentManagerByType, callSummaryId, quickRecapStart, quickRecapEnd, nextStepsStart, nextStepsEnd, summaryStart, summaryEnd)
            }
        } else {
            activity?.let { PbxHistorySummaryEditFragment.showInActivity(it, callSummaryId, quickRecapStart, quickRecapEnd, nextStepsStart, nextStepsEnd, summaryStart, summaryEnd) }
        }
    }

    /**
     * Tapping the vote that is already stored does nothing, so a vote cannot be withdrawn here. If
     * no detail is cached, the vote is sent anyway.
     */
    private fun submitVote(isThumbUp: Boolean) {
        val callSummaryId = this.callHistory?.callSummaryId ?: return
        val oldCallSummary = sipAiCompanionManager.getCallSummaryDetail(callSummaryId)
        if (oldCallSummary != null && isThumbUp == oldCallSummary.thumbUp) {
            return
        }
        sipAiCompanionManager.rateCallSummary(callSummaryId, isThumbUp)
        // Both buttons stay disabled until updateVoteState runs again, either from
        // onRequestRateCallSummary or from updateViews.
        getBinding().btnUpVote.isEnabled = false
        getBinding().btnDownVote.isEnabled = false
    }

    /**
     * Each section follows the same rule. Null or empty text shows a placeholder string in the
     * dimmed color and is not selectable; otherwise the real text shows in the primary color and
     * is selectable. When no detail is cached, only the time and title are set and the sections
     * keep their earlier content.
     */
    private fun updateViews() {
        val callHistory = this.callHistory ?: return
        getBinding().apply {
            val callSummaryDetail = CmmSIPAICompanionManager.instance.getCallSummaryDetail(callHistory.callSummaryId)
            if (callSummaryDetail != null) {
                if (callSummaryDetail.quickRecap.isNullOrEmpty()) {
                    tvQuickRecap.text = getString(R.string.zm_pbx_history_call_summary_quick_recap_is_not_available_711090)
                    tvQuickRecap.setTextColor(resources.getColor(R.color.zm_v2_bottom_drag_view_bar_bg, null))
                    tvQuickRecap.setTextIsSelectable(false)
                } else {
                    tvQuickRecap.text = callSummaryDetail.quickRecap
                    tvQuickRecap.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
                    tvQuickRecap.setTextIsSelectable(true)
                }
                // The callback is set even for the placeholder; selection is off then, so its menu
                // cannot appear.
                tvQuickRecap.customSelectionActionModeCallback = SelectCopyActionCallback(this@apply, this@PbxHistorySummaryFullFragment)
                if (callSummaryDetail.nextStepText.isNullOrEmpty()) {
                    tvNextSteps.text = getString(R.string.zm_pbx_history_cover_next_steps_are_not_available_640995)
                    tvNextSteps.setTextColor(resources.getColor(R.color.zm_v2_bottom_drag_view_bar_bg, null))
                    tvNextSteps.setTextIsSelectable(false)
                } else {
                    tvNextSteps.text = callSummaryDetail.nextStepText
                    tvNextSteps.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
                    tvNextSteps.setTextIsSelectable(true)
                }
                tvNextSteps.customSelectionActionModeCallback = NextStepsActionCallback(this@apply, this@PbxHistorySummaryFullFragment)
                if (callSummaryDetail.summaryText.isNullOrEmpty()) {
                    tvSummary.text = getString(R.string.zm_pbx_history_cover_summary_is_not_available_640995)
                    tvSummary.setTextColor(resources.getColor(R.color.zm_v2_bottom_drag_view_bar_bg, null))
                    tvSummary.setTextIsSelectable(false)
                } else {
                    tvSummary.text = callSummaryDetail.summaryText
                    tvSummary.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
                    tvSummary.setTextIsSelectable(true)
                }
                tvSummary.customSelectionActionModeCallback = SummaryActionCallback(this@apply, this@PbxHistorySummaryFullFragment)
                if (callSummaryDetail.isEdited) {
                    tvEditedTag.visibility = View.VISIBLE
                    // The edited tag appears only for edited summaries and shows the last modify
                    // time in the same day-aware format as the call time.
                    tvEditedTag.text = getString(R.string.zm_pbx_history_call_summary_full_edit_tag_711090, DateTimeUtils.formatDateAndTimeWithDay(requireContext(), callSummaryDetail.lastModifyTime))
                } else {
                    tvEditedTag.visibility = View.GONE
                }
                // Refreshing the views also re-enables the vote buttons, which submitVote had
                // turned off.
                updateVoteState(callSummaryDetail.thumbUp)
            }

            tvTime.text = DateTimeUtils.formatDateAndTimeWithDay(requireContext(), callHistory.createTime)
            tvTitle.text = getString(R.string.zm_pbx_history_call_summary_full_call_with_711090, callHistory.displayName)
        }

    }

    /**
     * Always re-enables both buttons first. At most one of them ends up selected: null clears
     * both, true selects up and false selects down.
     */
    private fun updateVoteState(rateStatus: Boolean?) {
        getBinding().apply {
            btnUpVote.isEnabled = true
            btnDownVote.isEnabled = true
            when (rateStatus) {
                null -> {
                    btnUpVote.isSelected = false
                    btnDownVote.isSelected = false
                }
                true -> {
                    btnUpVote.isSelected = true
                    btnDownVote.isSelected = false
                }
                false -> {
                    btnUpVote.isSelected = false
                    btnDownVote.isSelected = true
                }
            }
        }
    }

    /**
     * Falls back to the hint when the text is null or empty, so copying never yields a blank
     * section.
     */
    private fun TextView.getTextOrHint() : CharSequence? {
        return if(text.isNullOrEmpty()) {
            hint
        }else{
            text
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    /**
     * An empty or null selection leaves the clipboard untouched. It uses the same clip label as
     * the full copy, but unlike copySummary it shows no toast.
     */
    private fun setSummaryText(copyStr: CharSequence?) {
        if (copyStr.isNullOrEmpty()) return
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("SUMMARY_COPY_CONTENT", copyStr)
        clipboardManager.setPrimaryClip(clipData)
    }

    /**
     * Replaces the system selection menu of tvQuickRecap with the custom copy/edit menu. The next
     * two classes do the same for tvNextSteps and tvSummary and differ only in the view they read
     * and the openEditor range they fill.
     */
    private class SelectCopyActionCallback(private val binding: ZmFragmentPbxHistoryCoverSummaryFullBinding, private val fragment: PbxHistorySummaryFullFragment) : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            mode?.menuInflater?.inflate(R.menu.zm_pbx_call_summary_full_select_menu, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false means the menu built in onCreateActionMode is never updated
            // afterwards.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.select_text_copy -> {
                    val selectStart: Int = binding.tvQuickRecap.selectionStart
                    val selectEnd: Int = binding.tvQuickRecap.selectionEnd
                    // A missing selection gives -1, and a backward selection has start after end;
                    // subSequence would throw on either. In those cases false reports the item as
                    // unhandled. A selection of 3 to 10 copies 7 characters.
                    if (selectStart >= 0 && selectStart <= selectEnd) {
                        fragment.setSummaryText(binding.tvQuickRecap.text.subSequence(selectStart, selectEnd))
                    } else {
                        return false
                    }
                }

                R.id.select_text_edit -> {
                    val selectStart: Int = binding.tvQuickRecap.selectionStart
                    val selectEnd: Int = binding.tvQuickRecap.selectionEnd
                    // The range is passed unchecked; a -1 here reads the same as openEditor's
                    // no-selection default.
                    fragment.openEditor(quickRecapStart = selectStart, quickRecapEnd = selectEnd)
                }
                else -> return false
            }
            // Reports the item as handled. The action mode is not finished here.
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}

    }

    /**
     * Same behaviour as SelectCopyActionCallback, bound to tvNextSteps and the nextSteps range.
     */
    private class NextStepsActionCallback(private val binding: ZmFragmentPbxHistoryCoverSummaryFullBinding, private val fragment: PbxHistorySummaryFullFragment) : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            mode?.menuInflater?.inflate(R.menu.zm_pbx_call_summary_full_select_menu, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.select_text_copy -> {
                    val selectStart: Int = binding.tvNextSteps.selectionStart
                    val selectEnd: Int = binding.tvNextSteps.selectionEnd
                    // Same guard as for the quick recap: it rejects -1 and backward selections
                    // before subSequence.
                    if (selectStart >= 0 && selectStart <= selectEnd) {
                        fragment.setSummaryText(binding.tvNextSteps.text.subSequence(selectStart, selectEnd))
                    } else {
                        return false
                    }
                }

                R.id.select_text_edit -> {
                    val selectStart: Int = binding.tvNextSteps.selectionStart
                    val selectEnd: Int = binding.tvNextSteps.selectionEnd
                    // Only the next steps range is filled; the other four arguments stay at -1.
                    fragment.openEditor(nextStepsStart = selectStart, nextStepsEnd = selectEnd)
                }

                else -> return false
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}

    }

    /**
     * Same behaviour as SelectCopyActionCallback, bound to tvSummary and the summary range.
     */
    private class SummaryActionCallback(private val binding: ZmFragmentPbxHistoryCoverSummaryFullBinding, private val fragment: PbxHistorySummaryFullFragment) : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            mode?.menuInflater?.inflate(R.menu.zm_pbx_call_summary_full_select_menu, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.select_text_copy -> {
                    val selectStart: Int = binding.tvSummary.selectionStart
                    val selectEnd: Int = binding.tvSummary.selectionEnd
                    // Same guard as for the quick recap: it rejects -1 and backward selections
                    // before subSequence.
                    if (selectStart >= 0 && selectStart <= selectEnd) {
                        fragment.setSummaryText(binding.tvSummary.text.subSequence(selectStart, selectEnd))
                    } else {
                        return false
                    }
                }

                R.id.select_text_edit -> {
                    val selectStart: Int = binding.tvSummary.selectionStart
                    val selectEnd: Int = binding.tvSummary.selectionEnd
                    // Only the summary range is filled; the other four arguments stay at -1.
                    fragment.openEditor(summaryStart = selectStart, summaryEnd = selectEnd)
                }

                else -> return false
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}

    }

    /**
     * Both launchers store the item, which may be null, under ARG_CALL_HISTORY. A null item gives
     * a screen with no content and no wired buttons.
     */
    companion object {

        private const val ARG_CALL_HISTORY = "CALL_HISTORY_ITEM"

        private const val TAG = "PbxHistorySummaryDetailFragment"

        @JvmStatic
        fun showInActivity(activity: ZMActivity, callHistory: PbxCallHistoryItem?) {
            val args = Bundle()
            args.putParcelable(ARG_CALL_HISTORY, callHistory)

            PBXSimpleActivity.show(activity, PbxHistorySummaryFullFragment::class.java.name, args, 0)
        }

        @JvmStatic
        fun showInDialog(manager: FragmentManager, callHistory: PbxCallHistoryItem?) {
            val args = Bundle()
            args.putParcelable(ARG_CALL_HISTORY, callHistory)

            // Hosting the fragment in ZmContainerDialogFragment is what makes the tablet branch of
            // closeFragment pop or dismiss that container.
            ZmContainerDialogFragment.showDialog(manager, PbxHistorySummaryFullFragment::class.java.name, args)
        }
    }

}
