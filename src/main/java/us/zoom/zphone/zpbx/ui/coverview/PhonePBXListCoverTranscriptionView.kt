/*
 * Shows the speech transcript of a call recording inside an expanded call-history row, switching
 * between a loading or error panel, an IP-restriction panel and a scrolling transcript list.
 * bindCallHistory stores the row item in the view tag, registers three event listeners and calls
 * loadTranscript. loadTranscript reads the transcript status from one of two managers, chosen by a
 * feature flag, and hands it to applyTranscriptState. Listener callbacks either apply a new status
 * directly or force a reload, and a main-thread handler requests a still-processing transcript
 * again after a timeout. release unregisters the listeners and drops pending handler work.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean
import us.zoom.zphone.zpbx.history.CallHistoryEntry
import us.zoom.zphone.zpbx.history.CmmCallLogViewSinkUI
import us.zoom.zphone.zpbx.history.CmmCallRecording
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.history.CmmRecordingServiceSinkUI
import us.zoom.zphone.zpbx.server.CmmSIPRecordingItem
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.ui.RecordingTimelineAdapter

/**
 * The layout is inflated in init, so the panel fields are already set when the first bind call
 * arrives.
 */
class PhonePBXListCoverTranscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var loadingPanel: View? = null
    private var transcriptPanel: View? = null
    private var loadingText: TextView? = null
    private var loadingProgress: ProgressBar? = null
    private var transcriptList: RecyclerView? = null
    private var linesAdapter: RecordingTimelineAdapter? = null
    private var asrEngineText: TextView? = null
    private var restrictIpPanel: View? = null

    /**
     * Counts processing timeouts for the current wait; it is reset to 0 when the failure text is
     * shown and in release.
     */
    private var retryCount = 0
    /**
     * Start offset of each transcript line, index-aligned with the adapter rows; updateHighlight
     * searches it, and it stays empty until a finished transcript is shown.
     */
    private var startTimes: List<Long> = mutableListOf()
    /**
     * bindCallHistory clears this so that callbacks for a previously bound row no longer match;
     * loadTranscript then sets it from the current row.
     */
    private var recordingId: String? = null
    /**
     * Upper bound for the transcript list height, so a long transcript scrolls inside the row
     * instead of making the row taller.
     */
    private val maxHeight = UiUtils.dpToPx(278f)
    /**
     * Stays 0 until setMaxWidth is called; fitRecyclerHeight measures the list at exactly this
     * width.
     */
    private var maxWidth = 0

    private var coverViewExpandedCallback: ListCoverView.ExpandCallback? = null

    /**
     * Set just before a status is applied from a callback or a forced reload. applyTranscriptState
     * passes it to the expand callback on STATUS_DONE and always resets it to false, so it lasts
     * for only one state application.
     */
    private var pendingRefresh = false

    /**
     * Null when the tag is unset or is not a PbxCallHistoryItem; every caller returns early in
     * that case.
     */
    private val callHistory: PbxCallHistoryItem?
        get() = tag as? PbxCallHistoryItem

    private val repositoryListener: ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter =
        object : ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
            // There is no id check here, so every reported update is applied; a done result is
            // marked as a refresh.
            override fun onRecordingTranscriptUpdated(result: Int, message: String?, res: CmmRecordingTranscriptBean?) {
                if (TranscriptConstants.STATUS_DONE == result) {
                    pendingRefresh = true
                }
                applyTranscriptState(result, res)
            }

            override fun onMoreCallHistorySyncFinished(
                latest_data: List<String>?,
                past_data: List<String>?,
                update_data: List<String>?,
                bOK: Boolean
            ) {
                super.onMoreCallHistorySyncFinished(latest_data, past_data, update_data, bOK)
                Logger2.info(
                    LOG_TAG,
                    "mPBXRepositoryListener:OnMoreCallHistorySyncFinished"
                )
                val callHistory = callHistory ?: return
                if (update_data != null) {
                    for (item in update_data) {
                        // Only a sync whose updated ids include this row's id matters. If that
                        // row's recording has transcriptStatus 0, its language is copied and the
                        // transcript is reloaded with force.
                        if (item == callHistory.id) {
                            val cmmSIPRecordingItem: CmmSIPRecordingItem? = CallHistoryManager.getInstance().getRecordingItem(
                                callHistory.recordingItem?.id
                            )
                            if (cmmSIPRecordingItem != null && cmmSIPRecordingItem.transcriptStatus == 0) {
                                callHistory.recordingItem?.transLang = cmmSIPRecordingItem.transLang
                                pendingRefresh = true
                                loadTranscript(true)
                            }
                        }
                    }
                }
            }

            override fun onRequestRecordingTranscriptDone(result: Int, uuid: String?, lang: String?, isSetDefault: Boolean, type: Int) {
                Logger2.info(
                    LOG_TAG,
                    "mPBXRepositoryListener:OnRequestRecordingTranscriptDone result = $result, type = $type"
                )
                // Only result 0 with type 1 for this row's recording triggers a forced reload with
                // the returned language.
                if (result == 0 && type == 1) {
                    val callHistory = callHistory
                    if (uuid != null && uuid == callHistory?.recordingItem?.id) {
                        callHistory.recordingItem?.transLang = lang
                        pendingRefresh = true
                        loadTranscript(true)
                    }
                }
            }
        }

    private val recordingListener = object : CmmRecordingServiceSinkUI.EmptyListener() {

        override fun onRequestRecordingDone(
            uuid: String?,
            error: Int,
            item: CmmSIPRecordingItemBean?,
            logId: String?,
        ) {
            Logger2.e(
                LOG_TAG,
                "[OnRequestRecordingDone]. errorCode: $error, mRecordingExItemID: $recordingId" +
                        ", recording.getId(): ${item?.id}"
            )
            // Accepts only a successful result for the recording being shown. Storing the item on
            // the row lets the next loadTranscript find recording.id equal to recordingId and skip
            // the relinking branch.
            if (0 == error && item != null && item.id == recordingId) {
                val callHistory = callHistory ?: return
                callHistory.recordingItem = item
                callHistory.mediaFile = item.mediaFile
                loadTranscript(false)
            }
        }

        override fun onRequestRecordingTranscriptDone(uuid: String?, result: Int, requestId: String?, res: CmmRecordingTranscriptBean?) {
            // Results for any other request id are dropped, including those for rows bound
            // earlier.
            if (requestId == null || requestId != recordingId) return
            if (TranscriptConstants.STATUS_DONE == result) {
                pendingRefresh = true
            }
            applyTranscriptState(result, res)
            // Caching the status and bean on the row item lets a later non-forced loadTranscript
            // under the feature flag show the result without asking again.
            val callHistory = callHistory ?: return
            callHistory.recordingItem?.transcriptStatus = result
            callHistory.recordingItem?.transcriptBean = res
        }

        override fun onRequestDoneForUpdateTranscript(result: Int, requestId: String?, lang: String?, isSetDefault: Boolean) {
            Logger2.info(LOG_TAG, "mPBXRecordingListener:OnRequestRecordingTranscriptDone result = $result")
            if (result == 0) {
                val callHistory = callHistory
                // Performs the same forced reload as the repository listener, but matches on
                // requestId instead of uuid.
                if (requestId != null && requestId == callHistory?.recordingItem?.id) {
                    callHistory.recordingItem?.transLang = lang
                    pendingRefresh = true
                    loadTranscript(true)
                }
            }
        }
    }

    private val callLogListener: CallLogListener =
        CallLogListener()

    /**
     * Runs on the main looper, so handleMessage can update views. It handles only
     * STATUS_PROCESSING messages, which act as processing timeouts.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == TranscriptConstants.STATUS_PROCESSING) {
                // With no recording id there is nothing to request again, and no new message is
                // scheduled, so polling stops.
                if (TextUtils.isEmpty(recordingId)) return
                // The count is compared before it is incremented, so the values 0, 1 and 2 pass
                // and three new requests are made. Each one applies STATUS_PROCESSING again, which
                // schedules the next timeout. With the 15000 ms timeout, the failure text appears
                // on the fourth message, about 60 s after the first processing state.
                if (retryCount++ < TranscriptConstants.MAX_RETRY_COUNT) {
                    if (PbxFeatureOptions.isPbxFeature168()) {
                        CmmPBXCallHistoryNewManager.getInstance().removeRecording(
                            recordingId
                        )
                    } else {
                        CallHistoryManager.getInstance().hasCallHistoryForLine(
                            recordingId
                        )
                    }
                    applyTranscriptState(TranscriptConstants.STATUS_PROCESSING, null)
                } else {
                    // Resetting the count lets a later processing state start a fresh set of
                    // retries.
                    retryCount = 0
                    removeMessages(TranscriptConstants.STATUS_PROCESSING)
                    loadingPanel?.visibility = VISIBLE
                    loadingProgress?.visibility = GONE
                    loadingText?.text = resources.getString(R.string.zm_sip_transcribe_record_fail_183911)
                }
            }
        }
    }

    init {
        bindViews()
    }

    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    fun setCoverViewExpandedCallback(coverViewExpandedCallback: ListCoverView.ExpandCallback?) {
        this.coverViewExpandedCallback = coverViewExpandedCallback
    }

    fun getCoverViewExpandedCallback(): ListCoverView.ExpandCallback? {
        return coverViewExpandedCallback
    }

    /**
     * Counterpart of bindCallHistory: it unregisters all three listeners and removes every queued
     * message and posted runnable, including the 400 ms request from loadTranscript.
     */
    fun release() {
        CallHistoryManager.getInstance().removeCallHistoryListener(repositoryListener)
        CmmPBXCallHistoryNewManager.getInstance().removeRecordingListener(
            recordingListener
        )
        CmmCallLogViewSinkUI.getInstance().removeListener(callLogListener)
        handler.removeCallbacksAndMessages(null)
        retryCount = 0
        startTimes = emptyList()
    }

    /**
     * Resets the panels to the processing text before loading. When IP access is restricted, only
     * the restriction panel is shown and no transcript is requested.
     */
    fun bindCallHistory(item: PbxCallHistoryItem) {
        CallHistoryManager.getInstance().addCallHistoryListener(repositoryListener)
        CmmPBXCallHistoryNewManager.getInstance().addRecordingListener(
            recordingListener
        )
        CmmCallLogViewSinkUI.getInstance().addListener(callLogListener)
        tag = item
        recordingId = null
        loadingText?.text = context.getString(R.string.zm_sip_transcribe_processing_61402)
        asrEngineText?.visibility = GONE
        transcriptPanel?.visibility = GONE
        if (CmmSipApi.isIpRestricted()) {
            restrictIpPanel?.visibility = VISIBLE
            loadingPanel?.visibility = GONE
        } else {
            restrictIpPanel?.visibility = GONE
            loadingPanel?.visibility = VISIBLE
            loadTranscript(false)
        }
    }

    /**
     * Inflates the layout with this FrameLayout as its root, then caches the child views that the
     * state methods toggle.
     */
    private fun bindViews() {
        LayoutInflater.from(context).inflate(
            R.layout.zm_sip_pbx_history_expand_item_transcription_view,
            this
        )
        loadingPanel = findViewById<View>(R.id.panelTranscriptLoading)
        transcriptPanel = findViewById<View>(R.id.panelRecordingTranscript)
        loadingText = findViewById<TextView>(R.id.tvTranscriptLoading)
        loadingProgress = findViewById<ProgressBar>(R.id.pbTranscriptLoadingProgress)
        transcriptList = findViewById<RecyclerView>(R.id.recordingTranscript)
        asrEngineText = findViewById<TextView>(R.id.tvAsrEngine)
        restrictIpPanel = findViewById<View>(R.id.panelRestrictIp)
    }

    /**
     * forceRefreshTrans ignores the cached status and bean and treats the status as 0, so a new
     * request is scheduled. Example: cached status 1 with a bean is shown at once when not forced;
     * when forced, the same recording shows the processing text and is requested again after 400
     * ms. The flag changes only the feature-flag path.
     */
    private fun loadTranscript(forceRefreshTrans: Boolean) {
        val callHistory = callHistory ?: return

        var transcriptStatus: Int
        var transcript: CmmRecordingTranscriptBean?
        if (PbxFeatureOptions.isPbxFeature168()) {
            // Under the feature flag the id comes from the row; if there is none, nothing is
            // loaded and the view stays as bound.
            recordingId = callHistory.recordingId ?: return
            val recording = callHistory.recordingItem
            if (recording == null || recording.id != recordingId) {
                // 录音数据与 callLog 不一致时，先关联再重新请求
                CmmPBXCallHistoryNewManager.getInstance().linkRecordingToCallLog(
                    recordingId, callHistory.id
                )
                CmmPBXCallHistoryNewManager.getInstance().removeRecording(recordingId)
                // The processing state starts the timeout handler in case no matching recording
                // arrives.
                applyTranscriptState(TranscriptConstants.STATUS_PROCESSING, null)
                return
            }
            if (forceRefreshTrans) {
                transcriptStatus = 0
                transcript = null
            } else {
                transcriptStatus = recording.transcriptStatus
                transcript = recording.transcriptBean
            }
        } else {
            // Without the flag, each lookup step can fail and return early, leaving whichever
            // panel is already showing.
            val item = CallHistoryManager.getInstance().getCallHistoryItemByKey(callHistory.id) ?: return
            val recordingItem = item.recordingItem ?: return
            recordingId = recordingItem.id ?: return

            // get latest transcript state
            val recording = CallHistoryManager.getInstance().getRecordingItem(
                recordingId
            ) ?: return
            transcriptStatus = recording.transcriptStatus
            transcript = recording.transcript
        }
        Logger2.info(
            LOG_TAG,
            "initTranscript[forceRefresh = $forceRefreshTrans]: transcriptStatus = $transcriptStatus"
        )
        // Statuses 0, 3 and 4 schedule a new request after 400 ms and show state 7 meanwhile,
        // which looks the same as 0; status 1 is shown directly. Example: status 3 does not show
        // the network-error text here, it is retried instead. Any other value, such as 2, 5 or 6,
        // goes straight to applyTranscriptState without a bean.
        if (transcriptStatus == 0
            || transcriptStatus == 1 || transcriptStatus == 3 || transcriptStatus == 4
        ) {
            if (transcriptStatus == 1) {
                applyTranscriptState(transcriptStatus, transcript)
            } else {
                handler.postDelayed({
                    if (PbxFeatureOptions.isPbxFeature168()) {
                        CmmPBXCallHistoryNewManager.getInstance().removeRecording(
                            recordingId
                        )
                    } else {
                        CallHistoryManager.getInstance().hasCallHistoryForLine(
                            recordingId
                        )
                    }
                }, 400)
                applyTranscriptState(7, null)
            }
        } else {
            applyTranscriptState(transcriptStatus, null)
        }
    }

    /**
     * Maps a status to panel visibility and text in one place. The ASR engine label is hidden
     * first, and only showRecordingTranscript shows it again. STATUS_DONE and the error statuses
     * cancel the pending timeout, while STATUS_PROCESSING adds one.
     */
    private fun applyTranscriptState(status: Int, transcript: CmmRecordingTranscriptBean?) {
        asrEngineText?.visibility = GONE
        when (status) {
            TranscriptConstants.STATUS_DONE -> {
                handler.removeMessages(TranscriptConstants.STATUS_PROCESSING)
                transcriptPanel?.visibility = VISIBLE
                loadingPanel?.visibility = GONE
                // A done status without a bean still switches to the transcript panel, leaving any
                // previous list content in place.
                transcript?.let { showRecordingTranscript(it) }
                coverViewExpandedCallback?.onExpandPhaseChanged(
                    ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED,
                    pendingRefresh
                )
            }

            TranscriptConstants.STATUS_PROCESSING -> {
                // The message is delayed by PROCESSING_TIMEOUT_MS; handleMessage then either
                // requests again or gives up.
                handler.sendEmptyMessageDelayed(TranscriptConstants.STATUS_PROCESSING, TranscriptConstants.PROCESSING_TIMEOUT_MS)
                transcriptPanel?.visibility = GONE
                loadingPanel?.visibility = VISIBLE
                loadingProgress?.visibility = VISIBLE
                loadingText?.text = context.getString(R.string.zm_sip_transcribe_processing_61402)
            }

            // Statuses 0 and 7 show the spinner without starting the timeout.
            0, 7 -> {
                loadingPanel?.visibility = VISIBLE
                transcriptPanel?.visibility = GONE
                loadingProgress?.visibility = VISIBLE
                loadingText?.text = context.getString(R.string.zm_sip_transcribe_processing_61402)
            }

            else -> {
                handler.removeMessages(TranscriptConstants.STATUS_PROCESSING)
                transcriptPanel?.visibility = GONE
                loadingPanel?.visibility = VISIBLE
                loadingProgress?.visibility = GONE
                // A status with no case here keeps whatever text was shown before, with the
                // spinner hidden.
                when (status) {
                    3 -> {
                        loadingText?.text = context.getString(R.string.zm_sip_transcribe_network_error_148094)
                    }

                    4, 5 -> {
                        loadingText?.text = context.getString(R.string.zm_sip_transcribe_record_fail_148094)
                    }

                    6 -> {
                        loadingText?.text = context.getString(R.string.zm_recording_transcript_admin_disable_148094)
                    }
                }
            }
        }
        pendingRefresh = false
    }

    private fun showRecordingTranscript(transcriptBean: CmmRecordingTranscriptBean) {
        for (i in transcriptBean.lines.size - 1 downTo 1) {
            val transTimelineBean = transcriptBean.lines[i]
            if (transTimelineBean.sameSpeaker(transcriptBean.lines[i - 1])) {
                transTimelineBean.userNames.clear()
            }
        }
        // A new layout manager and adapter are created for every transcript shown, replacing the
        // previous ones.
        transcriptList?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            linesAdapter = RecordingTimelineAdapter(
                recyclerView.context, transcriptBean.lines,
                recyclerView
            )
            recyclerView.adapter = linesAdapter
            fitRecyclerHeight()
        }
        // A mutable copy of the start times, index-aligned with the adapter rows.
        startTimes = transcriptBean.startTimes.toMutableList()

        asrEngineText?.let { textView ->
            val asrEngine: String? = PbxUtils.getAsrEngineName(transcriptBean.asrEngineType)
            // The label is hidden and emptied when there is no engine name for the bean's engine
            // type.
            if (StringUtils.isEmptyOrNull(asrEngine)) {
                textView.visibility = GONE
                textView.text = null
            } else {
                textView.visibility = VISIBLE
                textView.text =
                    textView.context.getString(R.string.zm_powered_by_321270, asrEngine)
            }
        }
        Logger2.e(
            LOG_TAG, "[showRecordingTranscript]mRecordingTransTimelineStartTimes.size:"
                    + startTimes.size
        )
    }

    /**
     * Measures the list at exactly maxWidth with unbounded height, then clamps the result to
     * maxHeight. Example: on a screen where 278 dp is 834 px, a measured height of 1200 px becomes
     * 834, while a measured 300 px stays 300.
     */
    private fun fitRecyclerHeight() {
        transcriptList?.let { recyclerView ->
            recyclerView.measure(
                MeasureSpec.makeMeasureSpec(
                    maxWidth,
                    MeasureSpec.EXACTLY
                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val layoutParams: ViewGroup.LayoutParams = recyclerView.layoutParams
            Logger2.e(
                LOG_TAG, "bindView recyclerView.measuredHeight = " + recyclerView.measuredHeight
                        + ", maxHeight = " + maxHeight
            )
            layoutParams.height = min(
                recyclerView.measuredHeight.toDouble(),
                maxHeight.toDouble()
            ).toInt()
            recyclerView.layoutParams = layoutParams
        }
    }

    /**
     * Picks the last line whose start time is at or before the position. Example: start times [0,
     * 4000, 9000] with position 5000 select index 1. A position before the first start time
     * selects nothing and leaves the previous highlight.
     */
    fun updateHighlight(mediaPlayerCurrentPosition: Int) {
        if (startTimes.size > 0) {
            for (i in startTimes.indices.reversed()) {
                val startTime = startTimes[i]
                if (startTime <= mediaPlayerCurrentPosition) {
                    linesAdapter?.setSelectedPosition(i)
                    return
                }
            }
        }
    }

    /**
     * Counterpart of the repository sync callback for the feature-flag path. An updated entry
     * matching this row, whose recording has transcriptStatus 0, gets its language copied and a
     * forced reload.
     */
    private inner class CallLogListener : CmmCallLogViewSinkUI.CallLogViewListenerAdapter() {
        override fun onCallLogUpdate(callLogList: MutableList<CallHistoryEntry>?) {
            super.onCallLogUpdate(callLogList)
            Logger2.info(LOG_TAG, "callLogViewSinkListener:onCallLogViewUpdate")

            val callHistory = callHistory ?: return
            if (callLogList != null) {
                for (item in callLogList) {
                    if (item.getRecordId() == callHistory.id) {
                        val cmmCallRecording: CmmCallRecording? = CmmPBXCallHistoryNewManager.getInstance().getRecording(
                            callHistory.recordingId
                        )
                        if (cmmCallRecording != null && cmmCallRecording.transcriptStatus == 0) {
                            callHistory.recordingItem?.transLang = cmmCallRecording.transLang
                            pendingRefresh = true
                            loadTranscript(true)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "PhonePBXListCoverViewTranscriptionFragment"
    }
}
