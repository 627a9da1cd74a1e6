/*
 * Shows one call's AI summary inside an expandable call-history cover. bind() takes a history item
 * and either draws the summary detail cached in the companion manager or shows placeholder text
 * and asks the manager for the detail. Results arrive later through a listener that bind() adds to
 * the shared event sink and release() removes, and each callback is dropped unless its summary id
 * matches the one bound now. Clicks go through onClick to share, copy, edit, delete, vote and
 * full-view actions. After each content change the inner layout is measured again at maxWidth.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.ktx.isGroupVisible
import us.zoom.libtools.services.CrashReporter
import us.zoom.libtools.services.ServiceRegistry
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.layout.ZMPrismScrollView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryExpandItemSummaryViewBinding
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.TabletPhoneTabFragmentProvider
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.CallSummary
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.ui.PbxHistorySummaryEditFragment
import us.zoom.zphone.zpbx.ui.PbxHistorySummaryFullFragment
import us.zoom.zphone.zpbx.ui.PbxHistorySummaryShareFragment

/**
 * Scroll view that holds the inflated summary layout and acts as the click listener for all seven
 * of its buttons and links.
 */
class PhonePBXListCoverSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ZMPrismScrollView(context, attrs), View.OnClickListener {
    companion object {
        const val TAG = "PhonePBXListCoverSummaryView"
        /**
         * Label given to the ClipData built by copySummaryToClipboard.
         */
        const val CLIP_LABEL_SUMMARY_COPY = "SUMMARY_COPY_CONTENT"
        const val CALL_SUMMARY_ID_KEY = "CALL_SUMMARY_ID"
    }

    /**
     * Inflated with attach set to true, so the layout becomes this view's child during
     * construction; property initializers run before init, so initViews can already use it.
     */
    private val binding: ZmSipPbxHistoryExpandItemSummaryViewBinding =
        ZmSipPbxHistoryExpandItemSummaryViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Id of the bound summary; it starts empty and each bind() replaces it, possibly with null.
     * The callbacks and updateSummaryDetail compare against it so results for an earlier item are
     * ignored.
     */
    private var summaryId: String? = ""
    /**
     * Kept so a failed detail request can refresh this item's status and bind it again, and so
     * openFullSummary can pass the whole item on.
     */
    private var summaryItem: PbxCallHistoryItem? = null

    // Summary id whose detail has already been requested since the last release().
    private var requestedSummaryId: String? = null

    /**
     * Told EXPAND_PHASE_CONTENT_CHANGED only when a requested detail arrives; drawing cached
     * detail in bind() does not call it.
     */
    var coverViewExpandedCallback: ListCoverView.ExpandCallback? = null
    /**
     * Width used as an EXACTLY spec by measureLayout; while it is 0 the summary layout is measured
     * at zero width.
     */
    var maxWidth: Int = 0

    /**
     * Created when a delete is confirmed and dismissed in release().
     */
    private var progressDialog: ProgressDialog? = null

    private val companionManager: CmmSIPAICompanionManager =
        CmmSIPAICompanionManager.instance

    private val companionEventListener = object :
        ISIPAICompanionEventSinkUI.ListenerAdapter() {

        override fun onRequestCallSummaryDetail(
            result: Int,
            reqId: String,
            detail: PhoneProtos.CallSummaryDetailProto,
        ) {
            // A nonzero result is treated as failure: the item's status is read again from call
            // history and the view is bound again. No second request goes out for the same id,
            // because requestedSummaryId still holds it.
            if (result != 0) {
                summaryItem?.let {
                    updateSummaryStatus(it)
                }
                return
            }

            val detailBean = CallSummary(detail)

            // The sink is shared, so details requested for other summaries also reach this
            // listener and are skipped here.
            if (detailBean.id != summaryId) return

            updateSummaryDetail(detailBean)
            coverViewExpandedCallback?.onExpandPhaseChanged(
                ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED,
                true,
            )
        }

        override fun onRequestRateCallSummary(
            result: Int,
            reqId: String,
            callSummaryId: String,
        ) {
            // Whatever the result, both vote buttons are enabled again and their selection is
            // redrawn from the thumbUp value the manager now holds; the toast appears only on
            // result 0.
            if (callSummaryId != summaryId) return

            val detail = companionManager.getCallSummaryDetail(summaryId)
            updateVoteButtons(detail?.thumbUp)

            if (result == 0) {
                ZmToast.show(context.getString(R.string.zm_pbx_history_summary_vote_successful_611081), 0)
            }
        }

        override fun onRequestEditCallSummary(
            result: Int,
            reqId: String,
            callSummaryId: String,
        ) {
            // On success the cached detail is read again and drawn, so the edit made elsewhere
            // shows here; on failure nothing changes.
            if (callSummaryId != summaryId) return

            if (result == 0) {
                ZmToast.show(
                    resources.getString(R.string.zm_pbx_history_summary_edit_successful_611081),
                    0
                )
                val detail = companionManager.getCallSummaryDetail(summaryId) ?: return

                updateSummaryDetail(detail)
            }
        }

    }

    init {
        initViews()
    }

    private fun initViews() {
        binding.btnSummaryShare.setOnClickListener(this)
        binding.btnSummaryCopy.setOnClickListener(this)
        binding.btnSummaryEdit.setOnClickListener(this)
        binding.btnSummaryDelete.setOnClickListener(this)
        binding.btnUpVote.setOnClickListener(this)
        binding.btnDownVote.setOnClickListener(this)
        binding.tvViewFullSummary.setOnClickListener(this)

        // The accessibility description wraps the link's visible text in a button template string.
        binding.tvViewFullSummary.contentDescription = context.getString(
            R.string.zm_accessibility_button_99142,
            binding.tvViewFullSummary.text
        )
    }

    /**
     * The item and its id are stored before the early return, so even a status 0 item or an empty
     * id replaces the previous id and later callbacks for the old summary are ignored, while the
     * views are left untouched.
     */
    fun bind(item: PbxCallHistoryItem) {
        summaryItem = item
        ISIPAICompanionEventSinkUI.getInstance().addListener(companionEventListener)

        val summaryItemId = item.callSummaryId

        this.summaryId = summaryItemId

        val status = item.callSummaryStatus

        // Status 0 or no id: nothing is drawn and nothing is requested.
        if (status == 0 || summaryItemId.isNullOrEmpty()) {
            return
        }

        // Back to the top so the new item's text starts in view.
        scrollTo(0, 0)

        val binding = this.binding

        // Status 2 draws from the manager's cache; if the cache has nothing, the method returns
        // without sending a request and the views keep their previous content.
        if (status == 2) {
            val detail = companionManager.getCallSummaryDetail(summaryId) ?: return

            updateSummaryDetail(detail)
        } else {
            binding.tvSummaryTag.text =
                context.getString(R.string.zm_pbx_history_cover_summary_tag_611081)
            // Status 4 shows the failed text; any other status, such as 1, shows the loading text.
            // All action, vote, next-steps and edited views stay hidden until a detail is drawn.
            binding.tvSummary.text = if (status == 4) {
                context.getString(R.string.zm_pbx_history_cover_summary_failed_611081)
            } else {
                context.getString(R.string.zm_pbx_history_cover_summary_loading_611081)
            }

            binding.tvViewFullSummary.isVisible = false
            binding.tvEditedTag.isVisible = false
            binding.groupNextSteps.isVisible = false
            binding.groupBtns.isVisible = false
            binding.groupVote.isVisible = false

            // Only status 1 really sends a request; see requestSummaryDetail.
            requestSummaryDetail()

            // The placeholder text changes the content height, so it is measured again.
            measureLayout()
        }
    }

    /**
     * Reads the latest summary state from one of two history stores, chosen by the feature flag,
     * and copies it only if that record still names the same summary id; it then binds again. If
     * the item id is null or no record is found, it returns without binding again, leaving the
     * placeholder.
     */
    private fun updateSummaryStatus(item: PbxCallHistoryItem) {
        if (PbxFeatureOptions.isPbxFeature168()) {
            val id = item.id ?: return
            val callLog = CmmPBXCallHistoryNewManager.getInstance().getCallLog(id) ?: return

            if (summaryId == callLog.getCallSummaryID()) {
                item.callSummaryStatus = callLog.getCallSummaryState()
            }
        } else {
            val historyItem = CallHistoryManager.getInstance().getCallHistoryItemByKey(item.id)
                ?: return

            if (summaryId == historyItem.callSummaryId) {
                item.callSummaryStatus = historyItem.callSummaryStatus
            }
        }

        bind(item)
    }

    /**
     * Draws the full detail. The id check is needed here as well because the edit callback and
     * bind's cache path call this directly. Null or empty recap and next-steps text fall back to
     * "not available" strings.
     */
    private fun updateSummaryDetail(detailBean: CallSummary) {
        val binding = this.binding

        if (summaryId != detailBean.id) return

        binding.tvViewFullSummary.isVisible = true
        binding.tvSummaryTag.text =
            context.getString(R.string.zm_pbx_history_call_summary_quick_recap_tag_711090)
        binding.tvSummary.text = if (detailBean.quickRecap.isNullOrEmpty()) {
            context.getString(R.string.zm_pbx_history_call_summary_quick_recap_is_not_available_711090)
        } else {
            detailBean.quickRecap
        }
        binding.groupNextSteps.isVisible = true
        binding.tvNextSteps.text = if (detailBean.nextStepText.isNullOrEmpty()) {
            context.getString(R.string.zm_pbx_history_cover_next_steps_are_not_available_640995)
        } else {
            detailBean.nextStepText
        }

        if (detailBean.isEdited) {
            binding.tvEditedTag.isVisible = true
            // The edited tag carries the last modify time formatted with its day.
            binding.tvEditedTag.text =
                context.getString(R.string.zm_pbx_history_call_summary_full_edit_tag_711090,
                    DateTimeUtils.formatDateAndTimeWithDay(context, detailBean.lastModifyTime))
        } else {
            binding.tvEditedTag.isVisible = false
        }

        binding.groupBtns.isVisible = true

        binding.groupVote.isVisible = true
        updateVoteButtons(detailBean.thumbUp)

        measureLayout()
    }

    private fun requestSummaryDetail() {
        val status = summaryItem?.callSummaryStatus
        ZMLog.d(TAG, "requestCallSummaryDetail status = $status summaryId = $summaryId")

        // Only status 1 sends a request, once per summary until release(). A failed summary (4)
        // just shows the failed text.
        if (summaryItem?.callSummaryStatus == 1 && requestedSummaryId != summaryId) {
            // The id is recorded before the call, so binding the same item again does not send a
            // second request before release().
            requestedSummaryId = summaryId
            companionManager.requestCallSummaryDetail(summaryId)
        }
    }

    /**
     * Three states: true selects up, false selects down, null selects neither. Both buttons are
     * also enabled again, undoing what vote() did while a rating was pending.
     */
    private fun updateVoteButtons(rateStatus: Boolean?) {
        val binding = this.binding

        binding.btnUpVote.isEnabled = true
        binding.btnDownVote.isEnabled = true

        if (rateStatus == true) {
            binding.btnUpVote.isSelected = true
            binding.btnDownVote.isSelected = false
        } else if (rateStatus == false) {
            binding.btnUpVote.isSelected = false
            binding.btnDownVote.isSelected = true
        } else {
            binding.btnUpVote.isSelected = false
            binding.btnDownVote.isSelected = false
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id does nothing.
        when (v?.id) {
            R.id.btnSummaryShare -> openShareSummary()
            R.id.btnSummaryCopy -> copySummaryToClipboard()
            R.id.btnSummaryEdit -> openEditSummary()
            R.id.btnSummaryDelete -> {
                showDeleteConfirm()
            }
            R.id.btnUpVote -> vote(true)
            R.id.btnDownVote -> vote(false)
            R.id.tvViewFullSummary -> openFullSummary()
        }
    }

    /**
     * Nothing happens unless the front activity implements TabletPhoneTabFragmentProvider. On
     * tablets the share screen opens as a dialog in the phone tab fragment's manager, and it is
     * silently skipped if that fragment is not a PhoneTabFragment or the manager is null;
     * otherwise it opens as its own activity.
     */
    private fun openShareSummary() {
        val activity = ZMActivity.getFrontActivity()
        if (activity !is TabletPhoneTabFragmentProvider) return

        if (ZmDeviceUtils.isTabletNew(activity)) {
            val phoneTabFragment = activity.getTabletPhoneTabFragment()
            if (phoneTabFragment is PhoneTabFragment) {
                val fragmentManager =
                    phoneTabFragment.getFragmentManagerByType(2) ?: return
                PbxHistorySummaryShareFragment.showInDialog(fragmentManager, summaryId)
            }
        } else {
            PbxHistorySummaryShareFragment.showInActivity(activity, summaryId)
        }

    }

    /**
     * Same routing as share, but the whole history item is passed instead of the summary id.
     */
    private fun openFullSummary() {
        val activity = ZMActivity.getFrontActivity()
        if (activity !is TabletPhoneTabFragmentProvider) return

        if (ZmDeviceUtils.isTabletNew(activity)) {
            val phoneTabFragment = activity.getTabletPhoneTabFragment()
            if (phoneTabFragment is PhoneTabFragment) {
                val fragmentManager =
                    phoneTabFragment.getFragmentManagerByType(2) ?: return

                PbxHistorySummaryFullFragment.showInDialog(fragmentManager, summaryItem)
            }
        } else {
            PbxHistorySummaryFullFragment.showInActivity(activity, summaryItem)
        }
    }

    /**
     * Measures only layoutSummary: the width is exactly maxWidth and the height is unconstrained,
     * so the measured height is the full content height. For example, maxWidth 600 gives a
     * 600-pixel width and the text's natural height. No layout pass is requested; the result stays
     * in the child's measured size.
     */
    private fun measureLayout() {
        val binding = this.binding
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        binding.layoutSummary.measure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Same routing as share, opening the edit screen for the summary id.
     */
    private fun openEditSummary() {
        val activity = ZMActivity.getFrontActivity()
        if (activity !is TabletPhoneTabFragmentProvider) return

        if (ZmDeviceUtils.isTabletNew(activity)) {
            val phoneTabFragment = activity.getTabletPhoneTabFragment()
            if (phoneTabFragment is PhoneTabFragment) {
                val fragmentManager =
                    phoneTabFragment.getFragmentManagerByType(2) ?: return

                PbxHistorySummaryEditFragment.showInDialog(
                    fragmentManager,
                    summaryId
                )
            }
        } else {
            PbxHistorySummaryEditFragment.showInActivity(
                activity,
                summaryId
            )
        }
    }

    /**
     * Copies what the view shows. Tag and summary text always come first. Only when the next-steps
     * group is visible, the next-steps tag and text follow, then a summary heading and the full
     * summary text from the cache, or an empty line if nothing is cached. In the placeholder state
     * the clip is just the tag and the loading or failed text.
     */
    private fun copySummaryToClipboard() {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val textString = with(binding) {
            val sb = StringBuilder(tvSummaryTag.text)
            sb.append("\n${tvSummary.text}")
            if (groupNextSteps.isGroupVisible()) {
                sb.append("\n${tvNextStepsTag.text}")
                sb.append("\n${tvNextSteps.text}")

                sb.append("\n${context.getString(R.string.zm_pbx_history_cover_summary_tag_611081)}")
                val detail = companionManager.getCallSummaryDetail(summaryId)
                sb.append("\n${detail?.summaryText ?: ""}")
            }

            sb
        }

        val clipData = ClipData.newPlainText(CLIP_LABEL_SUMMARY_COPY, textString)
        clipboard.setPrimaryClip(clipData)

        ZmToast.show(context.getString(R.string.zm_pbx_history_summary_copy_toast_611081), 0)
    }

    private fun showDeleteConfirm() {
        // No front activity, or one no longer alive, means no dialog.
        val activity = ZMActivity.getFrontActivity() ?: return
        if (!DialogUtils.isActivityAlive(activity)) return

        val alertDialog: ZmDialog = ZmDialog.ZmAlertDialogBuilder(activity)
            .setTitle(R.string.zm_pbx_history_summary_delete_title_611081)
            .setCancelable(true)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_delete) { di, which ->
                onDeleteConfirmed(activity, di, which)
            }
            .setPositiveButtonTextColor(
                context.getColor(R.color.zm_v2_txt_desctructive)
            )
            .create()

        // If showing fails with a bad window token, the exception is sent to the crash reporter
        // instead of being thrown.
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            ServiceRegistry.getInstance()
                .get(CrashReporter::class.java)
                ?.report(Thread.currentThread(), e, "showAlertDialog")
        }
    }

    private fun onDeleteConfirmed(activity: ZMActivity, di: DialogInterface, which: Int) {
        // Asks the manager to delete the bound summary and creates a waiting progress dialog;
        // release() dismisses it.
        companionManager.deleteCallSummary(summaryId)

        progressDialog = DialogUtils.createProgressDialogById(
            activity,
            R.string.zm_msg_waiting
        )
    }

    private fun vote(upVote: Boolean) {
        val detail = companionManager.getCallSummaryDetail(summaryId)
        // Clicking the direction already chosen does nothing; with no cached detail the rating is
        // always sent.
        if (detail != null && upVote == detail.thumbUp) return

        companionManager.rateCallSummary(summaryId, upVote)
        // Both buttons stay disabled until onRequestRateCallSummary arrives for this id and
        // updateVoteButtons enables them.
        binding.btnUpVote.isEnabled = false
        binding.btnDownVote.isEnabled = false
    }


    /**
     * Removes the listener from the shared sink, clears requestedSummaryId so a later bind of the
     * same summary can request its detail again, and dismisses any progress dialog.
     */
    fun release() {
        ISIPAICompanionEventSinkUI
            .getInstance().removeListener(companionEventListener)
        requestedSummaryId = null

        progressDialog?.dismiss()
    }
}
