/*
 * Shows one voicemail or videomail entry in an expandable panel: caller identity, playback
 * controls with a seek bar and audio route, details, transcription, an extracted task card and
 * priority topic tags. bindView fills the views from a PbxCallHistoryItem and creates a
 * MediaCoverViewHelper when encryption does not block playback. It then registers four listeners,
 * and their callbacks refresh state, transcription, task and topics only for the item whose id
 * matches pbxCallHistory. onDismiss, which also runs on detach, removes those listeners, releases
 * the helper and drops pending handler work. While a transcription is pending, uiHandler runs a
 * 15-second timeout that retries three times before it shows a failure. Subclasses resize the
 * panel through setDynamicHeight and handle callback, delete, more and playback-started actions.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.eventbus.SharedAudioSubscriptionController
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.AvatarView
import com.belrozo.videobox.view.ZMSeekBar
import java.io.File
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.TextUtil
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxVoicemailContentViewBinding
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.url.UrlHookHelper
import us.zoom.zmsg.view.PresenceStateView
import us.zoom.zphone.PBXFeatureUtils
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.utils.SipCodeUtils
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.CmmSIPKbVoicemailCryptoManager
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.ui.SipTextUtils
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper
import us.zoom.zphone.zpbx.ui.videomail.SipVideomailPlayerFragment
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageDialogFragment
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailTopicFlowLayout
import us.zoom.zphone.zpbx.ui.voicemail.task.PBXVoicemailTaskFragment
import us.zoom.zphone.zpbx.ui.voicemail.task.VoicemailTaskManager

/**
 * Acts as the single click listener for every interactive child set up in bindViews; onClick
 * dispatches on view identity.
 */
abstract class PBXVoicemailContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ZMPrismFrameLayout(context, attrs), View.OnClickListener {

    companion object {
        /**
         * Log tag used by Logger2 calls in this class.
         */
        private const val TAG = "PBXVoicemailContentCoverView"
    }

    protected lateinit var scrollView: NestedScrollView
    protected lateinit var decryptPromptPanel: View
    protected lateinit var llRestrictIp: View
    protected lateinit var infoPanel: View
    protected lateinit var tvViewDevices: TextView
    protected lateinit var tvDecryptPrompt: TextView
    protected lateinit var avatar: AvatarView
    protected lateinit var presenceState: PresenceStateView
    protected lateinit var tvBuddyName: TextView
    protected lateinit var tvCallNo: TextView
    protected lateinit var imgVoicemailState: ImageView
    protected lateinit var btnCallback: ImageView
    protected lateinit var btnAudioShare: ImageView
    protected lateinit var btnMore: ImageView
    protected lateinit var videoPlayerViewContainer: FrameLayout
    protected lateinit var seekBar: ZMSeekBar
    protected lateinit var tvProgressCurrent: TextView
    protected lateinit var tvProgressTotal: TextView
    protected lateinit var btnToggle: AudioPlayerControllerButton
    protected lateinit var btnDelete: ImageView
    protected lateinit var tvSpeakerStatus: TextView
    protected lateinit var tvDate: TextView
    protected lateinit var tvTo: TextView
    protected lateinit var tvEncryption: TextView
    protected lateinit var tvVerification: TextView
    protected lateinit var tvSharedBy: TextView
    protected lateinit var tvSharing: TextView
    protected lateinit var tvOtherInfo: TextView
    protected lateinit var tvTranscription: TextView
    protected lateinit var tvAsrEngine: TextView
    protected lateinit var gpTo: Group
    protected lateinit var gpSharedBy: Group
    protected lateinit var gpSharing: Group
    protected lateinit var gpOtherInfo: Group
    protected lateinit var gpTranscription: Group
    protected lateinit var btnViewTask: TextView
    protected lateinit var clTask: ConstraintLayout
    protected lateinit var btnCloseTask: ImageView
    protected lateinit var btnEditTask: TextView
    protected lateinit var tvTaskContent: TextView
    protected lateinit var btnUpVote: ImageView
    protected lateinit var btnDownVote: ImageView
    protected lateinit var tvTopicsTag: TextView
    protected lateinit var flowTopics: PBXVoicemailTopicFlowLayout
    /**
     * The item currently bound, assigned in bindView. Listener callbacks compare incoming ids
     * against its id. onDismiss does not clear it.
     */
    protected var pbxCallHistory: PbxCallHistoryItem? = null
    /**
     * Created by initMediaHelper only when bindView finds the item decryptable. onDismiss releases
     * it and sets it to null, so every use goes through a null check.
     */
    protected var mediaHelper: MediaCoverViewHelper? = null
    /**
     * Working copy of the bound item's intent results, filled in bindView. The AI companion
     * callbacks only remove entries from it, and updateTopicsFlow renders it sorted by score.
     */
    private val intentResults = ArrayList<PhoneProtos.CmmSIPCallIntentResultProto>()

    /**
     * Counts transcription timeouts during the current wait; reset after the failure message and
     * in onDismiss.
     */
    private var retryCount = 0

    /**
     * Main-thread handler. Message what 2 is the transcription timeout armed by
     * updateTranscription; posted runnables for announcements and retryTranscription also run
     * here, and onDismiss clears them all.
     */
    protected val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 2) {
                // Nothing is bound, so the timeout has nothing to act on.
                val voicemail = pbxCallHistory ?: return
                val uid = voicemail.id
                val item = CallHistoryManager.getInstance().getVoicemailItem(uid)
                // Falls back to engine type 0 when the stored voicemail item is missing.
                val ars = item?.getAsrEngineType() ?: 0
                if (uid == null || uid.isEmpty()) {
                    return
                }
                // The check uses the value before the increment, so retries happen at counts 0, 1
                // and 2. With no other results arriving, a wait that starts at 0 s retries at 15,
                // 30 and 45 s, each retry re-arming the timeout through the waiting state, and the
                // expiry at 60 s shows the failure text.
                if (retryCount++ < 3) {
                    CallHistoryManager.getInstance().isRecordingDownloaded(uid)
                    this@PBXVoicemailContentView.updateTranscription(
                        false,
                        true,
                        resources.getString(R.string.zm_sip_transcribe_processing_61402),
                        ars
                    )
                } else {
                    retryCount = 0
                    this@PBXVoicemailContentView.updateTranscription(
                        false,
                        false,
                        resources.getString(R.string.zm_sip_transcribe_message_fail_183911),
                        ars
                    )
                }
            }
        }
    }

    /**
     * Registered with CallHistoryManager at the end of bindView and removed in onDismiss; every
     * callback ignores events for ids other than the bound item.
     */
    private var transcriptionListener = object : ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        override fun onTranscriptionResult(
            _inVTResult: Int,
            id: String,
            txt: String,
            _inASREngine: Int
        ) {
            super.onTranscriptionResult(_inVTResult, id, txt, _inASREngine)

            val voicemail = pbxCallHistory ?: return
            // Results for any other voicemail are dropped before the UI changes.
            if (!StringUtils.isSameString(id, voicemail.id)) {
                return
            }
            // Result codes 0, 2 and 7 keep the waiting state and re-arm the timeout. Code 1 shows
            // the transcript text. Codes 3, 4, 5 and 6 show their matching error strings. Any
            // other code leaves the transcription text unchanged.
            when (_inVTResult) {
                0, 2, 7 -> this@PBXVoicemailContentView.updateTranscription(
                    false,
                    true,
                    resources.getString(R.string.zm_sip_transcribe_processing_61402),
                    _inASREngine
                )

                1 -> this@PBXVoicemailContentView.updateTranscription(
                    true,
                    false,
                    txt,
                    _inASREngine
                )

                3 -> this@PBXVoicemailContentView.updateTranscription(
                    false,
                    false,
                    resources.getString(R.string.zm_sip_transcribe_network_error_148094),
                    _inASREngine
                )

                4, 5 -> this@PBXVoicemailContentView.updateTranscription(
                    false,
                    false,
                    resources.getString(R.string.zm_sip_transcribe_message_fail_148094),
                    _inASREngine
                )

                6 -> this@PBXVoicemailContentView.updateTranscription(
                    false,
                    false,
                    resources.getString(R.string.zm_recording_transcript_admin_disable_148094),
                    _inASREngine
                )
            }
            // Runs for every matching result, including codes not handled above, so the task card
            // follows the stored item whenever feature 115 is on.
            if (PbxFeatureOptions.isPbxFeature115()) {
                val voicemailItem =
                    CallHistoryManager.getInstance().getVoicemailItem(voicemail.id)
                updateTaskUi(voicemailItem?.getTranscriptTask())
            }

        }

        override fun onLanguageUpdated(
            _inVTResult: Int,
            _inUId: String?,
            _inSetLangCode: String?,
            _inIsSetDefault: Boolean,
            vtRet: Int
        ) {
            // Acts only when both result codes are 0, the panel is shown, and the id matches. It
            // stores the new language and reloads with reTranscribe set, which skips any cached
            // transcript and enters the waiting state.
            if (_inVTResult == 0 && isShown
                && _inUId == pbxCallHistory?.id && vtRet == 0
            ) {
                pbxCallHistory?.languageCode = _inSetLangCode
                this@PBXVoicemailContentView.loadTranscription(true)
            }
        }

        override fun onTranscriptTaskUpdated(
            _inVTResult: Int,
            _inUId: String?,
            _inTranscriptTask: PhoneProtos.CmmSIPCallTranscriptTaskProto?,
            _inTranscriptTaskType: Int
        ) {
            super.onTranscriptTaskUpdated(
                _inVTResult,
                _inUId,
                _inTranscriptTask,
                _inTranscriptTaskType
            )
            // Uses the task proto from the event directly rather than re-reading the stored item.
            if (isShown && _inUId == pbxCallHistory?.id) {
                updateTaskUi(_inTranscriptTask)
            }
        }

        override fun onVoicemailInfoUpdated(_inUpdateVoicemailInfo: PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto?) {
            super.onVoicemailInfoUpdated(_inUpdateVoicemailInfo)
            // The update must succeed (result 0), the panel must be visible, and the bound id must
            // be in updateDataList.
            if (_inUpdateVoicemailInfo != null && isShown
                && _inUpdateVoicemailInfo.result == 0
                && _inUpdateVoicemailInfo.updateDataList.contains(pbxCallHistory?.id)
            ) {
                pbxCallHistory?.let {
                    // Same decision as bindView: an encrypted item with crypto available and
                    // accessible counts as decryptable only while isUnresolved is true. In every
                    // other case canDecrypt stays true, so the alert icon is not shown.
                    var canDecrypt: Boolean = true
                    if (it.isEncrypted) {
                        val cryptoManager = CmmSIPKbVoicemailCryptoManager
                        if (cryptoManager.isCryptoAvailable() && cryptoManager.isAccessible(it.id)) {
                            canDecrypt = cryptoManager.isUnresolved(it.id)
                        }
                    }

                    // Each field present in the update is applied on its own, so
                    // bindVoicemailState can run twice for one event.
                    if (_inUpdateVoicemailInfo.hasIsUnread()) {
                        it.missedCall = _inUpdateVoicemailInfo.isUnread
                        bindVoicemailState(it, canDecrypt)
                    }

                    if (_inUpdateVoicemailInfo.hasIsFollowUp()) {
                        it.isFollowUp = _inUpdateVoicemailInfo.isFollowUp
                        bindVoicemailState(it, canDecrypt)
                    }

                    // A language change hides the current task card and starts a fresh
                    // transcription, because the old task belongs to the old text.
                    if (_inUpdateVoicemailInfo.hasUpdatedLanguage()) {
                        it.languageCode = _inUpdateVoicemailInfo.updatedLanguage
                        updateTaskUi(null)
                        loadTranscription(true)
                    }

                    // Builds a full task from a partial update. Fields present in the update win,
                    // and the rest come from the stored task, with defaults "", 0, 0 and
                    // autoDisplay true. For example, an update carrying only thumbs status 2, over
                    // a stored task "Call back" with status 1, gives task "Call back", thumbs 2
                    // and status 1.
                    if (_inUpdateVoicemailInfo.hasUpdatedTask() || _inUpdateVoicemailInfo.hasUpdatedThumbStatus()) {
                        val old = CallHistoryManager.getInstance()
                            .getVoicemailItem(pbxCallHistory?.id)
                            ?.getTranscriptTask()
                        val task =
                            PhoneProtos.CmmSIPCallTranscriptTaskProto.newBuilder()
                                .setTask(
                                    if (_inUpdateVoicemailInfo.hasUpdatedTask()) _inUpdateVoicemailInfo.updatedTask
                                    else old?.task ?: ""
                                )
                                .setThumbsStatus(
                                    if (_inUpdateVoicemailInfo.hasUpdatedThumbStatus()) _inUpdateVoicemailInfo.updatedThumbStatus
                                    else old?.thumbsStatus ?: 0
                                )
                                .setTaskStatus(
                                    old?.taskStatus ?: 0
                                )
                                .setAutoDisplay(
                                    old?.autoDisplay ?: true
                                )
                                .build()
                        updateTaskUi(task)
                    }


                }
            }
        }
    }

    /**
     * Reacts only to option lists that are neither null nor empty. Each group of bits is checked
     * separately, so one event can refresh both the task and the topics.
     */
    private var dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun OnPBXFeatureOptionsChanged(options: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            if (!options.isNullOrEmpty()) {
                if (PbxFeatureOptions.hasFeatureBit(options, 115)) {
                    // Feature 115 now on: a stored task with text is shown. Otherwise
                    // getRecordingFilePath is called for the bound id, and its return value is not
                    // used here.
                    if (PbxFeatureOptions.isPbxFeature115()) {
                        val item = CallHistoryManager.getInstance().getVoicemailItem(pbxCallHistory?.id)
                        val task = item?.getTranscriptTask()
                        if (task != null && !task.task.isNullOrEmpty()) {
                            updateTaskUi(task)
                        } else {
                            CallHistoryManager.getInstance()
                                .getRecordingFilePath(pbxCallHistory?.id, 0, false)
                        }
                    } else {
                        // Feature 115 now off: the task card is hidden through a null task.
                        updateTaskUi(null)
                    }
                }

                // A change to any of the three bits behind updateTopicsFlow's gate rebuilds the
                // topics, and that method re-checks all three.
                if (PbxFeatureOptions.hasFeatureBit(options, 18) ||
                    PbxFeatureOptions.hasFeatureBit(options, 129) ||
                    PbxFeatureOptions.hasFeatureBit(options, 130))
                {
                    updateTopicsFlow()
                }
            }
        }
    }

    /**
     * Registered in bindView and removed in onDismiss; both callbacks only shrink intentResults
     * and never add entries.
     */
    private val aiCompanionListener = object : ISIPAICompanionEventSinkUI.ListenerAdapter() {
        override fun onDeleteIntents(result: Int, deletedIntents: List<String>?, reqId: String?) {
            super.onDeleteIntents(result, deletedIntents, reqId)
            // Drops deleted intents from the held list without checking the voicemail id, because
            // an intent can be attached to any voicemail.
            if (isShown && result == 0 && deletedIntents != null) {
                val iterator = intentResults.iterator()
                while (iterator.hasNext()) {
                    if (deletedIntents.contains(iterator.next().id)) {
                        iterator.remove()
                    }
                }
                updateTopicsFlow()
            }
        }

        override fun onUpdateVoicemailIntentResult(
            result: Int,
            voicemailId: String?,
            intentIds: List<String>?,
            reqId: String?
        ) {
            super.onUpdateVoicemailIntentResult(result, voicemailId, intentIds, reqId)
            if (isShown && result == 0) {
                // Keeps only the intents the server lists for this voicemail. Ids in intentIds
                // that are not already held are not added, so the list can only shrink here.
                if (pbxCallHistory?.id == voicemailId && intentIds != null) {
                    val iterator = intentResults.iterator()
                    while (iterator.hasNext()) {
                        if (!intentIds.contains(iterator.next().id)) {
                            iterator.remove()
                        }
                    }
                    updateTopicsFlow()
                }
            }
        }
    }

    /**
     * Set as the helper's callback in initMediaHelper. The video player callback in
     * showVideoPlayer also calls onPlayStarted and onPause on it directly.
     */
    private val mediaListener = object : MediaCoverViewHelper.PlaybackCallback {
        override fun onProgress(currentPosition: Int) {
            updateProgress(currentPosition)
        }

        // Each failure first resets the toggle to the play state and the progress to zero, and
        // then the error value picks the message.
        override fun onRequestFailed(error: Int, errorCode: Int) {
            btnToggle.showPlayState()
            updateProgress(0)
            when (error) {
                201 -> ZmToast.show(
                    context.getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349),
                    1
                )
                // Goes through showToast, which subclasses can override, instead of ZmToast.
                219 -> showToast(
                    this@PBXVoicemailContentView.context.getString(R.string.zm_sip_voicemail_PII_failed_566183)
                )
                else -> {
                    // With no bound item, the generic path shows no toast and schedules no
                    // announcement.
                    if (pbxCallHistory == null) return
                    var voicemailDownloadFailedMessage =
                        context.getString(R.string.zm_sip_voice_mail_download_failed_27110)
                    // The code is appended only for server error codes.
                    if (SipCodeUtils.isServerErrorCode(error)) {
                        // For example, a server error with errorCode 42 gives the download-failed
                        // text formatted together with 42 through the error-code string.
                        voicemailDownloadFailedMessage =
                            context.getString(
                                R.string.zm_error_code_315867,
                                voicemailDownloadFailedMessage,
                                errorCode
                            )
                    }

                    ZmToast.show(voicemailDownloadFailedMessage, 1)
                    // After the toast, the panel asks for accessibility focus again in 5 s so a
                    // screen reader returns to it.
                    scheduleAnnouncement(5000L)
                }
            }
        }

        override fun onPause() {
            btnToggle.showPlayState()
        }

        override fun onStop() {
            btnToggle.showPlayState()
            updateProgress(0)
        }

        override fun onLoading() {
            btnToggle.showLoading()
        }

        override fun onPlayerError(errorCode: Int) {
            btnToggle.showPlayState()
            updateProgress(0)
            var playFailed = context.getString(R.string.zm_sip_audio_play_failed_315867)
            // An errorCode of -1 means there is no code to show, so only the plain message
            // appears.
            if (errorCode != -1) {
                playFailed =
                    context.getString(R.string.zm_error_code_315867, playFailed, errorCode)
            }
            ZmToast.show(playFailed, 1)
        }

        override fun onPlayStarted() {
            // onPlaybackStarted fires here only for items still marked missedCall.
            if (pbxCallHistory != null && pbxCallHistory!!.missedCall) {
                pbxCallHistory?.let { onPlaybackStarted(it) }
            }
            btnToggle.showPauseState()
        }
    }

    /**
     * Returns true only when the video fragment exists, has no error and is already prepared. An
     * unprepared player gets preparePlayer and a false result, so the caller's action is skipped
     * and must be repeated.
     */
    private fun ensureVideoReady(): Boolean {
        val fragment = getVideoPlayerFragment() ?: return false
        if (fragment.isPlayerError()) return false
        return if (fragment.isPlayerReady()) true else {
            fragment.preparePlayer()
            false
        }
    }

    /**
     * Plays the video only when the helper's item and the player are both ready, and returns
     * whether play was called.
     */
    private fun resumeVideo(video: MediaCoverViewHelper): Boolean {
        val fragment = getVideoPlayerFragment() ?: return false
        if (!video.isItemReady()) return false
        if (!ensureVideoReady()) return false
        fragment.play()
        return true
    }

    /**
     * Formats a play failure the same way as onPlayerError, appending the error code unless it is
     * -1.
     */
    private fun showPlayError(error: Int) {
        var playFailed = context.getString(R.string.zm_sip_audio_play_failed_315867)
        if (error != -1) {
            playFailed = context.getString(R.string.zm_error_code_315867, playFailed, error)
        }
        ZmToast.show(playFailed, 1)
    }

    private fun seekVideo(progress: Int) {
        getVideoPlayerFragment()?.seekTo(progress)
    }

    /**
     * Duration and position come from the video fragment in seconds, or 0 when no fragment is
     * attached. initMediaHelper passes them to the helper for video items.
     */
    private fun getDurationVideo(): Long {
        return getVideoPlayerFragment()?.getDurationSeconds() ?: 0L
    }

    /**
     * Returns the result of helper.play(); startPlayback treats true as playback having started.
     */
    private fun isTranscriptionReady(helper: MediaCoverViewHelper): Boolean {
        return helper.play()
    }

    private fun getProgressVideo(): Long {
        return getVideoPlayerFragment()?.getPositionSeconds() ?: 0L
    }

    /**
     * Inflates the layout during construction, so every lateinit view is assigned before any other
     * method can touch it.
     */
    init {
        bindViews()
    }

    /**
     * Null while the panel is hidden, even if an item is still bound.
     */
    val itemId: String?
        get() = if (isShown) pbxCallHistory?.id else null

    /**
     * Subclasses resize the panel. bindView passes EXPAND_PHASE_INITIALIZE at the end of each
     * path, and later content changes pass EXPAND_PHASE_CONTENT_CHANGED.
     */
    abstract fun setDynamicHeight(phase: ExpandPhase)

    /** Turn voicemail unread/follow-up state into icon. */
    private fun bindVoicemailState(item: PbxCallHistoryItem, canDecrypt: Boolean)  {
        // Only one icon is shown, chosen in priority order: the decrypt alert, unread plus
        // follow-up, follow-up, unread, then blocked (block status 2, 3 or 5). If none applies the
        // icon is INVISIBLE and keeps its space. For example, an unread item with follow-up
        // disabled and block status 3 shows the unread icon.
        val followUpValid = PBXFeatureUtils.isFollowUpEnabled() && item.isFollowUp()
        val hasUnread = item.missedCall
        val isBlocked = item.blockStatus == 2 || item.blockStatus == 3 || item.blockStatus == 5

        if (!canDecrypt) {
            imgVoicemailState.setImageResource(R.drawable.zm_icon_circle_alert)
            imgVoicemailState.setVisibility(View.VISIBLE)
        } else if (followUpValid && hasUnread) {
            imgVoicemailState.setImageResource(R.drawable.zm_ic_voicemail_unread_and_follow_up)
            imgVoicemailState.setVisibility(View.VISIBLE)
        } else if (followUpValid) {
            imgVoicemailState.setImageResource(R.drawable.zm_follow_up_voicemail)
            imgVoicemailState.setVisibility(View.VISIBLE)
        } else if (hasUnread) {
            imgVoicemailState.setVisibility(View.VISIBLE)
            imgVoicemailState.setImageResource(R.drawable.zm_unread_voicemail)
        } else if (isBlocked) {
            imgVoicemailState.setVisibility(View.VISIBLE)
            imgVoicemailState.setImageResource(R.drawable.zm_ic_blocked_call)
        } else {
            imgVoicemailState.setVisibility(View.INVISIBLE)
        }
    }

    fun refreshIfSameItem(item: PbxCallHistoryItem) {
        // Refreshes only the avatar and name, and only when the given item has the bound id.
        if (!StringUtils.isSameString(item.id, pbxCallHistory?.id)) return
        bindAvatarAndName(item)
    }


    fun scheduleAnnouncement(delay: Long) {
        // Schedules nothing unless spoken feedback is on; onDismiss cancels a pending
        // announcement.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
            uiHandler.postDelayed({ announceAccessibility(this) }, delay)
        }
    }

    private fun announceAccessibility(view: PBXVoicemailContentView) {
        // The delay can outlive the panel, so focus is sent only if the view is still shown.
        if (view.isShown) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Returns null when no helper exists, for example after onDismiss or for an encrypted item
     * that cannot be played.
     */
    fun pauseMedia(): Unit? = mediaHelper?.pause()

    /**
     * Event bus subscriber, registered in bindView and unregistered in onDismiss. It resets the
     * helper's volume only on Android R or later and while the panel is shown.
     */
    @Subscribe
    fun onVolumeKeyEvent(event: SharedAudioSubscriptionController) {
        Logger2.e(TAG, "[onVolumeKeyEvent]")
        if (!ZmOsUtils.isAtLeastR() || !isShown) return
        mediaHelper?.resetVolume()
    }

    fun stopMedia(): Unit? = mediaHelper?.handleStop()

    open fun showToast(toastContent: String?) {
        // Null or empty text is ignored; anything else goes to CmmSIPCallManager's toast.
        if (toastContent.isNullOrEmpty()) return
        CmmSIPCallManager.getInstance().showToast(toastContent)
    }

    /**
     * Serves as the helper's primary action for video. It does nothing until the fragment, the
     * helper item and the player are all ready, so the first tap on an unprepared player only
     * prepares it.
     */
    private fun togglePlayPause() {
        val fragment = getVideoPlayerFragment() ?: return
        val helper = mediaHelper ?: return
        if (!helper.isItemReady()) return
        if (!ensureVideoReady()) return
        if (fragment.isPlaying()) {
            fragment.pausePlayback()
        } else {
            fragment.play()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching always runs the full cleanup, including dismissing the video player fragment.
        onDismiss()
    }

    private fun bindViews() {
        // Inflates into this view with attachToParent set to true. Only the views given click
        // listeners below reach onClick; the seek bar's listener is set in bindView.
        val binding = ZmPbxVoicemailContentViewBinding.inflate(LayoutInflater.from(context), this, true)
        scrollView = binding.svVoicemailExpandScroll
        decryptPromptPanel = binding.decryptPromptPanel
        llRestrictIp = binding.llRestrictIp
        infoPanel = binding.infoPanel
        tvViewDevices = binding.tvViewDevices
        tvViewDevices.setOnClickListener(this)
        tvDecryptPrompt = binding.tvDecryptPrompt
        avatar = binding.avatarView
        presenceState = binding.imgPresence
        tvBuddyName = binding.tvBuddyName
        tvCallNo = binding.tvCallNo
        imgVoicemailState = binding.imgVoicemailState
        btnCallback = binding.btnCallback
        btnCallback.setOnClickListener(this)
        btnAudioShare = binding.btnAudioShare
        btnAudioShare.setOnClickListener(this)
        btnMore = binding.btnMore
        btnMore.setOnClickListener(this)

        videoPlayerViewContainer = binding.videoPlayerViewContainer
        seekBar = binding.seekBar
        tvProgressCurrent = binding.tvProgressCurrent
        tvProgressTotal = binding.tvProgressTotal
        btnToggle = binding.btnToggle
        btnToggle.setOnClickListener(this)
        btnDelete = binding.btnDelete
        btnDelete.setOnClickListener(this)
        tvSpeakerStatus = binding.tvSpeakerStatus
        tvSpeakerStatus.setOnClickListener(this)
        tvDate = binding.tvDate
        tvTo = binding.tvTo
        tvEncryption = binding.tvEncryption
        tvVerification = binding.tvVerification
        tvSharedBy = binding.tvSharedBy
        tvSharing = binding.tvSharing
        tvOtherInfo = binding.tvOtherInfo
        tvTranscription = binding.tvTranscription
        tvAsrEngine = binding.tvAsrEngine
        gpTo = binding.gpTo
        gpSharedBy = binding.gpSharedBy
        gpSharing = binding.gpSharing
        gpOtherInfo = binding.gpOtherInfo
        gpTranscription = binding.gpTranscription

        btnViewTask = binding.btnViewTask
        btnViewTask.setOnClickListener(this)
        clTask = binding.clTask
        btnCloseTask = binding.btnCloseTask
        btnCloseTask.setOnClickListener(this)
        btnEditTask = binding.btnEditTask
        btnEditTask.setOnClickListener(this)
        tvTaskContent = binding.tvTaskContent
        btnUpVote = binding.btnUpVote
        btnUpVote.setOnClickListener(this)
        btnDownVote = binding.btnDownVote
        btnDownVote.setOnClickListener(this)

        tvTopicsTag = binding.tvPriorityTopicsTag
        flowTopics = binding.flowTopics
        flowTopics.setOnClickListener(this)
    }

    /**
     * Bind the data to view.
     */
    open fun bindView(item: PbxCallHistoryItem, autoPlay: Boolean) {
        if (item.fromCallRecord) {
            // Call-record items are reported through throwIfDebug; if that returns, binding goes
            // on as usual.
            ThrowUtils.throwIfDebug(IllegalArgumentException("[PBXVoicemailListCoverView] bindView, must be voicemail item."))
        }
        // Stored first, because bindAvatarAndName, the listeners and the task helpers all read
        // pbxCallHistory.
        pbxCallHistory = item
        scrollView.scrollTo(0, 0)
        btnToggle.isEnabled = true
        // Audio sharing is disabled under IP restriction, and the button is hidden for items that
        // are not voicemail.
        btnAudioShare.isEnabled = !CmmSipApi.isIpRestricted()
        btnAudioShare.visibility = if (item.isVoicemail) View.VISIBLE else View.GONE
        btnDelete.visibility = if (item.isAllowDelete()) View.VISIBLE else View.INVISIBLE
        btnCallback.isEnabled = !item.isCallbackDisabled
        btnCallback.visibility = if (!PbxUtils.isCallBlocked()) View.VISIBLE else View.GONE
        bindAvatarAndName(item)
        // Starts from canCall and becomes false when crypto cannot open an encrypted item; it is
        // applied to the toggle further down.
        var isPlayable = item.canCall
        // Under IP restriction only the restriction panel shows. The method returns before the
        // media helper is created and before any listener is registered.
        if (CmmSipApi.isIpRestricted()) {
            decryptPromptPanel.visibility = View.GONE
            infoPanel.visibility = View.GONE
            llRestrictIp.visibility = View.VISIBLE
            imgVoicemailState.visibility = View.GONE
            setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
            return
        }
        llRestrictIp.visibility = View.GONE
        val isEncryptionReady: Boolean
        // Encrypted items have three outcomes. With feature 84 off, the no-device prompt shows and
        // the method returns. With crypto unavailable or inaccessible, the details show but no
        // media helper is created and the toggle is disabled. With crypto accessible, the item
        // continues only when isUnresolved is true.
        if (item.isEncrypted) {
            if (!PbxFeatureOptions.isPbxFeature84()) {
                infoPanel.visibility = View.GONE
                decryptPromptPanel.visibility = View.VISIBLE
                tvViewDevices.visibility = View.GONE
                tvDecryptPrompt.text =
                    resources.getString(R.string.zm_pbx_voicemail_no_device_unable_decrypt_prompt_386885)
                bindVoicemailState(item, false)
                setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
                return
            }
            val cryptoManager = CmmSIPKbVoicemailCryptoManager
            if (!cryptoManager.isCryptoAvailable() || !cryptoManager.isAccessible(item.id)) {
                isPlayable = false
                isEncryptionReady = false
            } else {
                // When isUnresolved is false, the decrypt prompt replaces the details. The devices
                // link appears only when isDenied reports devices with access.
                if (!cryptoManager.isUnresolved(item.id)) {
                    Logger2.e(TAG, "[bindView] cannot decrypt voicemail, show prompt.")
                    bindVoicemailState(item, false)
                    infoPanel.visibility = View.GONE
                    decryptPromptPanel.visibility = View.VISIBLE
                    if (cryptoManager.isDenied(item.id)) {
                        tvDecryptPrompt.text =
                            resources.getString(R.string.zm_pbx_voicemail_cannot_decrypt_prompt_386885)
                        tvViewDevices.visibility = View.VISIBLE
                    } else {
                        tvDecryptPrompt.text =
                            resources.getString(R.string.zm_pbx_voicemail_no_device_unable_decrypt_prompt_386885)
                        tvViewDevices.visibility = View.GONE
                    }
                    setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
                    return
                }
                isEncryptionReady = true
            }
        } else {
            isEncryptionReady = true
        }
        // Past the prompt branches the alert icon is never shown, even for an encrypted item whose
        // crypto is unavailable.
        bindVoicemailState(item, true)
        infoPanel.visibility = View.VISIBLE
        decryptPromptPanel.visibility = View.GONE
        // A helper exists only when the media can be decrypted; autoPlay is passed on as
        // playRequested.
        if (isEncryptionReady) {
            initMediaHelper(item)
            mediaHelper?.playRequested = autoPlay
        }
        btnViewTask.contentDescription = resources.getString(
            R.string.zm_accessibility_button_99142,
            resources.getString(R.string.zm_pbx_voicemail_task_view_task_tag_548782)
        )
        btnEditTask.contentDescription = resources.getString(
            R.string.zm_accessibility_button_99142,
            resources.getString(R.string.zm_pbx_voicemail_task_stub_edit_548782)
        )
        // With feature 115 on, no task text and transcription status 1 or 0, getRecordingFilePath
        // is called for the item; its return value is not used here.
        val voicemailItem = CallHistoryManager.getInstance().getVoicemailItem(item.id)
        if (PbxFeatureOptions.isPbxFeature115()) {
            val task = voicemailItem?.getTranscriptTask()?.task
            if (task.isNullOrEmpty() &&
                (voicemailItem?.getTranscriptionStatus() == 1 || voicemailItem?.getTranscriptionStatus() == 0)
            ) {
                CallHistoryManager.getInstance().getRecordingFilePath(item.id, 0, false)
            }
        }
        // The task UI gets the stored task only when feature 115 is on and the stored item exists;
        // otherwise it gets null.
        updateTaskUi(
            if (PbxFeatureOptions.isPbxFeature115() && voicemailItem != null) voicemailItem.getTranscriptTask()
            else null
        )
        // Replaces the held list with this item's intents. onDismiss also empties it.
        intentResults.clear()
        item.intentResults?.intentResultsList?.let { list ->
            for (intentResult in list) {
                intentResults.add(intentResult)
            }
        }
        // Rebuilt after the list is refilled, so tags from a previously bound item do not stay
        // visible.
        updateTopicsFlow()
        bindDetails(item)
        // Replaces the enabled state set at the start, which covered the early-return paths.
        btnToggle.isEnabled = isPlayable
        val soundItem = item.mediaFile
        // Shows the loading state while the media file is still downloading, and the play state
        // otherwise.
        if (soundItem != null && soundItem.isFileDownloading) {
            btnToggle.showLoading()
        } else {
            btnToggle.showPlayState()
        }
        // The listener is replaced on every bind. Progress changes go to the helper's seekTo, and
        // for video that reaches seekVideo through progressCallback.
        seekBar.setOnProgressChangedListener(object : ZMSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(mySeekBar: ZMSeekBar, progress: Int, progressFloat: Float) {
                mediaHelper?.seekTo(progress)
            }

            override fun onStartTrackingTouch(mySeekBar: ZMSeekBar, progress: Int, progressFloat: Float) {
            }

            override fun onStopTrackingTouch(mySeekBar: ZMSeekBar, progress: Int, progressFloat: Float) {
            }
        })
        val helper = mediaHelper
        // Video items host the player fragment in the container; audio items and items without a
        // helper hide it.
        if (helper != null && helper.isVideo()) {
            showVideoPlayer(item)
        } else {
            videoPlayerViewContainer.visibility = View.GONE
        }
        updateProgress(0)
        // The engine label stays hidden until a successful transcription sets it.
        tvAsrEngine.visibility = View.GONE
        // Encrypted items never load a transcription; the group is hidden and no timeout is armed.
        if (!item.isEncrypted) {
            gpTranscription.visibility = View.VISIBLE
            loadTranscription(false)
        } else {
            gpTranscription.visibility = View.GONE
        }
        setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
        // Listeners are registered only on this full path, and onDismiss is where they are
        // removed.
        CallHistoryManager.getInstance().addCallHistoryListener(transcriptionListener)
        EventBus.getInstance().register(this)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        CmmSIPAICompanionManager.instance.addEventSinkListener(aiCompanionListener)
    }

    /**
     * Initialize [MediaCoverViewHelper] and set the listeners.
     */
    private fun initMediaHelper(item: PbxCallHistoryItem) {
        // A new helper wraps the item on each call. The speaker status view follows the helper
        // through stateListener.
        val helper = MediaCoverViewHelper(item)
        mediaHelper = helper
        helper.callback = mediaListener
        helper.stateListener = { updateSpeakerStatus(it) }
        // For video, the helper's primary action, position, duration, seeking and stop all go to
        // the player fragment.
        if (helper.isVideo()) {
            helper.primaryActionCallback = { togglePlayPause() }
            helper.positionProvider = { getProgressVideo() }
            helper.durationProvider = { getDurationVideo() }
            helper.progressCallback = { seekVideo(it) }
            helper.stopCallback = { stopVideoPlayer() }
        }
    }

    private fun updateTopicsFlow() {
        // The topics show only when features 18, 129 and 130 are all on, getPbxPolicyLink returns
        // "en", and at least one intent is held; otherwise both views are hidden.
        if (!PbxFeatureOptions.isPbxFeature18() || !PbxFeatureOptions.isPbxFeature129() ||
            !PbxFeatureOptions.isPbxFeature130() ||
            CmmSipApi.getPbxPolicyLink() != "en" || intentResults.isEmpty()
        ) {
            tvTopicsTag.visibility = View.GONE
            flowTopics.visibility = View.GONE
            return
        }

        tvTopicsTag.visibility = VISIBLE
        flowTopics.visibility = VISIBLE

        // Sorted by ascending score and then reversed, so the highest score comes first. For
        // example, scores 0.2, 0.9 and 0.5 give 0.9, 0.5, 0.2, and equal scores end up in reverse
        // of their held order.
        val sorted = intentResults.sortedWith(compareBy { it.score }).reversed()

        flowTopics.removeAllViews()
        for (intentResult in sorted) {
            // The lookup can return null; the dialog below reads name, description and id
            // null-safely.
            val intent = CmmSIPAICompanionManager.instance.getVoicemailIntent(intentResult.id)
            flowTopics.addTopicView(intent, object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val curContext = context ?: return
                    if (curContext !is ZMActivity) {
                        return
                    }
                    // Three buttons: close, remove (which opens a confirmation dialog), and manage
                    // tags. Manage tags opens a dialog fragment on tablets and an activity-hosted
                    // fragment elsewhere.
                    DialogUtils2.alertDialogTriButtons(
                        curContext,
                        true,
                        intent?.name,
                        intent?.description,
                        R.string.zm_btn_close,
                        null,
                        R.string.zm_pbx_voicemail_prioritization_dialog_remove_button_612094,
                        { _, _ -> showRemoveTopicDialog(intent?.name, intent?.id) },
                        R.string.zm_pbx_voicemail_prioritization_dialog_manage_tags_612094,
                        { _, _ ->
                            if (ZmDeviceUtils.isTabletNew(curContext)) {
                                PBXVoicemailPrioritizationManageDialogFragment.show(curContext.supportFragmentManager)
                            } else {
                                PBXVoicemailPrioritizationManageFragment.showFromActivity(curContext)
                            }
                        }
                    )
                }

            })
        }

        // If the flow layout still has no child views after the loop, the tag and the flow are
        // hidden again.
        if (flowTopics.isEmpty()) {
            tvTopicsTag.visibility = View.GONE
            flowTopics.visibility = View.GONE
        }
    }

    /**
     * Needs a ZMActivity context and both the name and the id; it returns silently if any is
     * missing.
     */
    private fun showRemoveTopicDialog(topicName: String?, topicId: String?) {
        val curContext = context ?: return
        if (curContext !is ZMActivity) {
            return
        }
        topicName ?: return
        topicId ?: return
        DialogUtils2.alertDialogDualButtons(
            curContext, true,
            curContext.getString(R.string.zm_pbx_voicemail_prioritization_dialog_remove_title_612094),
            curContext.getString(R.string.zm_pbx_voicemail_prioritization_dialog_remove_desc_612094, topicName),
            R.string.zm_btn_remove,
            { _, _ -> removeTopic(topicId) },
            R.string.zm_btn_cancel, null
        )
    }

    private fun removeTopic(topicId: String) {
        // Sends every held id except the removed one. For example, held A, B and C with B removed
        // sends [A, C]. The held list is not changed here; onUpdateVoicemailIntentResult prunes it
        // when the server confirms.
        val newTopicIds = mutableListOf<String>()
        intentResults.forEach {
            if (it.id != topicId) {
                newTopicIds.add(it.id)
            }
        }
        CmmSIPAICompanionManager.instance.updateIntents(pbxCallHistory?.id, newTopicIds)
    }

    /**
     * Load the voicemail transcription view.
     */
    private fun loadTranscription(_inReTranscribe: Boolean) {
        // The loading text is set before the checks, so it stays visible when nothing is bound or
        // no stored item exists.
        tvTranscription.setText(R.string.zm_pbx_voicemail_transcription_loading_386885)
        val voicemail = pbxCallHistory ?: return
        val item = CallHistoryManager.getInstance().getVoicemailItem(voicemail.id) ?: return
        // A cached transcript is shown directly unless reTranscribe is set or the transcript is
        // empty.
        if (item.getTranscription().isNullOrEmpty() || _inReTranscribe) {
            val folderFilePath = voicemail.id
            // A null or empty id ends in the failure message without waiting.
            if (folderFilePath.isNullOrEmpty()) {
                updateTranscription(
                    false,
                    false,
                    resources.getString(R.string.zm_sip_transcribe_message_fail_148094),
                    item.getAsrEngineType(), false
                )
            } else {
                // Waiting arms the 15-second timeout without resizing the panel; 400 ms later
                // retryTranscription asks for the recording again.
                updateTranscription(
                    false,
                    true,
                    resources.getString(R.string.zm_sip_transcribe_processing_61402),
                    item.getAsrEngineType(), false
                )
                uiHandler.postDelayed(
                    { retryTranscription(item) }, 400L
                )
            }
        } else {
            updateTranscription(
                true, false, item.getTranscription(),
                item.getAsrEngineType(), false
            )
        }
    }

    private fun retryTranscription(item: CmmSIPVoiceMailItem) {
        // Only issues the isRecordingDownloaded request; the outcome comes back through
        // transcriptionListener.
        CallHistoryManager.getInstance().isRecordingDownloaded(item.getId())
    }

    private fun updateViewTaskButton(task: PhoneProtos.CmmSIPCallTranscriptTaskProto?) {
        val voicemail = pbxCallHistory ?: return
        val item = CallHistoryManager.getInstance().getVoicemailItem(voicemail.id) ?: return
        // The language is unsupported when its code is not "en" and multi-language tasks are off.
        val isLanguageUnsupported = voicemail.languageCode != "en" && !PBXFeatureUtils.isMultiLanguageTaskEnabled()

        // The button shows in full when feature 115 is on, a transcript exists with status 1 or 0,
        // and either the language is unsupported or the task status is not 1, 2 or 5; a null task
        // passes that last test. It looks active only for sharedType -1 with a supported language
        // and is grey otherwise, because onViewTaskClicked rejects those cases with a toast.
        if (PbxFeatureOptions.isPbxFeature115() && !item.getTranscription().isNullOrEmpty() &&
            (item.getTranscriptionStatus() == 1 || item.getTranscriptionStatus() == 0) &&
            (isLanguageUnsupported ||
                (task?.taskStatus != 1 &&
                    task?.taskStatus != 2 &&
                    task?.taskStatus != 5))
        ) {
            btnViewTask.visibility = VISIBLE
            val (iconRes, colorRes) =
                if (voicemail.sharedType == -1 && !isLanguageUnsupported) {
                    R.drawable.zm_ic_call_history_summary to R.color.zm_v2_txt_action
                } else {
                    R.drawable.zm_ic_call_history_summary_grey to R.color.zm_v2_txt_information
                }
            val color = ContextCompat.getColor(context, colorRes)
            btnViewTask.setTextColor(color)
            btnViewTask.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        } else {
            // Otherwise the button appears only as a way to reopen a stored task whose card was
            // hidden (autoDisplay false).
            btnViewTask.visibility =
                    if (task == null || task.autoDisplay) View.GONE
                    else VISIBLE
        }
    }

    private fun updateTranscription(
        _inIsSuccess: Boolean,
        _inIsWaiting: Boolean,
        _inTranscription: String?,
        _inASREngine: Int,
        tryExpand: Boolean = true
    ) {
        // A waiting state restarts the 15000 ms timeout handled by uiHandler. Any final state,
        // success or failure, removes a pending timeout, so a late expiry cannot replace the shown
        // text.
        uiHandler.removeMessages(2)
        if (_inIsWaiting) {
            uiHandler.sendEmptyMessageDelayed(2, 15000L)
        }
        // Only success shows the "powered by" label, and only when the engine name is non-empty;
        // waiting and failure texts hide the label and clear its text.
        if (_inIsSuccess) {
            tvTranscription.text = _inTranscription
            val name = PbxUtils.getAsrEngineName(_inASREngine)

            if (!StringUtils.isEmptyOrNull(name)) {
                tvAsrEngine.visibility = View.VISIBLE
                tvAsrEngine.text = context.getString(R.string.zm_powered_by_321270, name)
            } else {
                tvAsrEngine.visibility = View.GONE
                tvAsrEngine.text = null
            }
        } else {
            tvTranscription.text = _inTranscription
            tvAsrEngine.visibility = View.GONE
            tvAsrEngine.text = null
        }
        // loadTranscription passes false, while the listener and timeout paths use the default
        // true and resize the panel.
        if (tryExpand) {
            setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
        }
    }

    private fun bindAvatarAndName(item: PbxCallHistoryItem) {
        var buddy: ZmBuddyMetaInfo? = null
        // Looks up a contact by the peer number; an empty number skips the lookup and falls back
        // to the default avatar.
        if (!StringUtils.isEmptyOrNull(item.peerPhoneNumber)) {
            val searchPhoneNumberInfo =
                ZMPhoneSearchHelper.getInstance().searchMatchedItem(item.fromJid, item.peerPhoneNumber!!, false)
            if (searchPhoneNumberInfo != null) {
                buddy = searchPhoneNumberInfo.getBuddyMetaInfo()
            }
        }
        // Presence shows only for a matched contact, and it is refreshed right after the state is
        // set.
        if (buddy != null) {
            avatar.show(ChatAppHelper.getAvatarInfo(buddy))
            presenceState.visibility = View.VISIBLE
            presenceState.setState(buddy)
            presenceState.refresh()
        } else {
            avatar.show(AvatarView.AvatarInfo(0, true).setRes(R.drawable.zm_no_avatar, null))
            presenceState.visibility = View.GONE
        }

        //bind the name
        val threatText = getSpamLabel(item)
        // A threat or spam label replaces the display name when getSpamLabel returns one.
        if (!threatText.isNullOrEmpty()) {
            tvBuddyName.text = threatText
        } else {
            tvBuddyName.text = item.displayName
        }

        tvCallNo.text = item.displayPhoneNumber
        // The number is read digit by digit for accessibility, and the row hides when the display
        // number is empty.
        tvCallNo.contentDescription = SipTextUtils.spellDigitsList(item.peerPhoneNumber)
        tvCallNo.visibility = if (StringUtils.isEmptyOrNull(tvCallNo.text)) View.GONE else View.VISIBLE
    }

    private fun updateTaskUi(task: PhoneProtos.CmmSIPCallTranscriptTaskProto?) {
        // Both the button and the card are driven by the same task value. A null task always hides
        // the card, but the button can still show through updateViewTaskButton's first branch.
        updateViewTaskButton(task)
        updateTaskCard(task)
    }

    private fun updateTaskCard(task: PhoneProtos.CmmSIPCallTranscriptTaskProto?) {
        val voicemail = pbxCallHistory ?: return
        val voicemailItem = CallHistoryManager.getInstance().getVoicemailItem(voicemail.id) ?: return
        val isLanguageMatched = voicemail.languageCode == "en"

        // Statuses 0 and 1 show the task text, 2 the extracting message and 5 the no-task message.
        // Any other status, or a null task, gives "" and hides the card.
        val taskText: CharSequence? = when (task?.taskStatus) {
            0, 1 ->
                task?.task
            2 ->
                context.getString(R.string.zm_pbx_voicemail_task_dialog_extracting_548782)
            5 ->
                context.getString(R.string.zm_pbx_voicemail_task_no_task_exist_548782)
            else -> ""
        }

        // The card stays hidden unless feature 115 is on, the text and the transcript are
        // non-empty, the language is "en" or multi-language tasks are on, and the transcription
        // status is 1 or 0.
        if (!PbxFeatureOptions.isPbxFeature115() ||
            taskText.isNullOrEmpty() ||
            voicemailItem.getTranscription().isNullOrEmpty() ||
            (!isLanguageMatched && !PBXFeatureUtils.isMultiLanguageTaskEnabled()) ||
            (voicemailItem.getTranscriptionStatus() != 1 && voicemailItem.getTranscriptionStatus() != 0)
        ) {
            clTask.visibility = View.GONE
            return
        }

        tvTaskContent.text = taskText
        val v = tvTaskContent.context ?: return
        // Styles phone numbers inside the task text as links.
        UrlHookHelper.colorPhoneLinks(v, tvTaskContent, null, null)

        // Thumbs status 1 selects up and 2 selects down; any other value selects neither.
        btnUpVote.isSelected = task?.thumbsStatus == 1
        btnDownVote.isSelected = task?.thumbsStatus == 2

        // Only statuses 0 and 1 can be edited or rated; the extracting and no-task messages show
        // without actions.
        val isEditable = task?.taskStatus == 0 || task?.taskStatus == 1
        btnEditTask.visibility = if (isEditable) VISIBLE else View.GONE
        btnUpVote.visibility = if (isEditable) VISIBLE else View.GONE
        btnDownVote.visibility = if (isEditable) VISIBLE else View.GONE

        // The card is filled even when autoDisplay is off, but then it stays hidden; the view-task
        // button's reopen path shows the filled card without rebuilding it.
        clTask.visibility = if (task?.autoDisplay == true) VISIBLE else View.GONE
        setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
    }

    private fun vote(thumbsStatus: Int) {
        val item = CallHistoryManager.getInstance()
            .getVoicemailItem(pbxCallHistory?.id) ?: return
        // Tapping the vote that is already selected does nothing. Otherwise the selection flips
        // locally before the request is sent.
        if (thumbsStatus == 1) {
            if (btnUpVote.isSelected) return
            btnUpVote.isSelected = true
            btnDownVote.isSelected = false
        } else {
            if (btnDownVote.isSelected) return
            btnDownVote.isSelected = true
            btnUpVote.isSelected = false
        }
        // The request keeps the stored task text and status and carries only the new thumbs value;
        // autoDisplay is not set.
        val proto = PhoneProtos.CmmSIPCallTranscriptTaskProto.newBuilder()
            .setTask(item.getTranscriptTask()?.task)
            .setTaskStatus(item.getTranscriptTask()?.taskStatus ?: 0)
            .setThumbsStatus(thumbsStatus)
            .build()
        CallHistoryManager.getInstance().requestTranscriptTask(pbxCallHistory?.id, proto, 0, false)
    }

    private fun updateProgress(progress: Int) {
        // Without a helper, for example on an encrypted item that cannot be played, the labels and
        // the seek bar are left unchanged.
        val helper = mediaHelper ?: return
        val position = progress.toLong()
        tvProgressCurrent.text = DateTimeUtils.formatDuration(position)
        // Remaining time is duration minus position, prefixed with "-". For example, duration 90
        // at position 30 formats 60 and shows "-" before it.
        tvProgressTotal.text =
            "-" + DateTimeUtils.formatDuration(helper.getDuration() - position)
        tvProgressCurrent.contentDescription =
            SipTextUtils.getAccessibleText(tvProgressCurrent)
        tvProgressTotal.contentDescription =
            SipTextUtils.getAccessibleText(tvProgressTotal)
        // Set the seek bar progress.
        updateSeekBar(progress)
    }

    private fun updateSeekBar(progress: Int) {
        val item = pbxCallHistory
        val helper = mediaHelper
        // The seek bar is enabled when the helper is seekable or the item has a media file. The
        // max changes only when it differs from the current duration, to avoid resetting it on
        // every progress tick.
        if (item != null && helper != null) {
            val duration = helper.getDuration()
            seekBar.isEnabled = helper.isSeekable() || item.hasMediaFile()
            if (seekBar.max.toFloat() != duration.toFloat()) {
                seekBar.setmMax(duration.toFloat())
            }
        } else {
            seekBar.isEnabled = false
        }
        // Progress is applied even when the bar is disabled, so a reset to 0 always shows.
        seekBar.setProgress(progress.toFloat())
    }

    /**
     * Bind the voicemail info to details UI.
     */
    private fun bindDetails(item: PbxCallHistoryItem) {
        //created time
        tvDate.text = DateTimeUtils.formatDateAndClockTime(context, item.createTime * 1000)

        //to phone number
        val forwardTo = item.toNumber
        // The "to" row shows only for sharedType values other than -1 and 0, and only with a
        // non-empty toNumber.
        if (item.sharedType != -1 && item.sharedType != 0
            && !forwardTo.isNullOrEmpty()
        ) {
            tvTo.text = forwardTo
            gpTo.visibility = View.VISIBLE
        } else {
            gpTo.visibility = View.GONE
        }

        // Bind the encryption status to prompt.
        val currentContext = context
        // The support link is read for every item but used only for encrypted ones. With a
        // ZMActivity and a non-empty link, IMainService builds the link text; otherwise the prompt
        // gets link styling whose click does nothing.
        val link = CmmSipApi.getVoicemailTaskSupportPageLink()
        if (item.isEncrypted) {
            // encrypted
            val prompt = R.string.zm_pbx_voicemail_encryption_advanced_386885
            if (currentContext !is ZMActivity || link.isNullOrEmpty()) {
                tvEncryption.text = TextUtil.buildLinkText(
                    currentContext,
                    resources.getString(prompt),
                    this::onEmptyEvent, R.color.zm_v2_txt_secondary
                )
            } else {
                ServiceBridge.getInstance().getService(
                    IMainService::class.java)?.configUrl(
                    currentContext, tvEncryption, prompt, "", link,
                    R.color.zm_v2_txt_secondary
                )
            }
        } else {
            tvEncryption.text =
                resources.getString(R.string.zm_encrypt_data_voicemail_encryption_standard_506192)
        }

        // Bind verification status.
        if (VerifiedIconHelper.isVerifiable(item.peerPhoneNumber, item.attestLevel, item.spamCallType)) {
            // The label is chosen by VerifiedIconHelper from the peer number, attest level and
            // spam type.
            tvVerification.text =
                resources.getString(R.string.zm_pbx_voicemail_verified_number_386885)
        } else {
            tvVerification.text =
                resources.getString(R.string.zm_pbx_voicemail_unverified_number_386885)
        }

        // shared by
        if (item.callerName.isNullOrEmpty()) {
            gpSharedBy.visibility = View.GONE
        } else {
            tvSharedBy.text = item.callerName
            gpSharedBy.visibility = View.VISIBLE
        }

        // sharing
        val isEnableQueueNameUpdate = PBXFeatureUtils.isQueueNameUpdateEnabled()
        val mayCouldViewDetails = !isEnableQueueNameUpdate && !PbxUtils.isCallBlocked()
        // The sharing row stays hidden only when all of these hold: the item is voicemail, sharing
        // is neither blocked nor disabled, queue-name update is off, and calls are not blocked.
        // Any failed condition shows the sharing-disabled text.
        if (item.isVoicemail && !item.isSharingBlocked && mayCouldViewDetails
            && !item.isSharingDisabled()
        ) {
            gpSharing.visibility = View.GONE
        } else {
            gpSharing.visibility = View.VISIBLE
            tvSharing.text =
                resources.getString(R.string.zm_pbx_voicemail_sharing_disable_386885)
        }

        // Bind other infos text.
        if (!item.otherInfo.isNullOrEmpty()) {
            // otherInfo takes priority over the spam label, and the row hides when neither is
            // present.
            tvOtherInfo.text = item.otherInfo
            gpOtherInfo.visibility = View.VISIBLE
        } else {
            val spamText = getSpamLabel(item)
            if (!spamText.isNullOrEmpty()) {
                tvOtherInfo.text = spamText
                gpOtherInfo.visibility = View.VISIBLE
            } else {
                gpOtherInfo.visibility = View.GONE
            }
        }
    }

    /**
     * show voicemail player
     */
    private fun showVideoPlayer(item: PbxCallHistoryItem) {
        val curContext = context
        // The player fragment needs a ZMActivity's fragment manager; in any other context the
        // container stays as it was.
        if (curContext !is ZMActivity) {
            return
        }
        val soundItem = item.mediaFile
        SipVideomailPlayerFragment.showVideomailPlayer(
            curContext.supportFragmentManager,
            R.id.videoPlayerViewContainer,
            item.id, soundItem, item.isVoicemail,
            object : SipVideomailPlayerFragment.PlayerCallback {
                // A download request from the player shows the loading state on the toggle.
                override fun onDownloadRequested() {
                    btnToggle.showLoading()
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // Progress is synced from the helper on every play-state change.
                    updateProgress(
                        mediaHelper?.getPosition()?.toInt() ?: 0
                    )
                    // Play-state changes are sent on to the helper and to mediaListener, so the
                    // toggle icon follows the player. onPlaybackStarted runs for the item on each
                    // change to playing.
                    if (isPlaying) {
                        onPlaybackStarted(item)
                        mediaHelper?.onVideoPlay()
                        mediaListener.onPlayStarted()
                    } else {
                        mediaHelper?.onVideoPause()
                        mediaListener.onPause()
                    }
                    // When playback starts with spoken feedback on, focus moves to the toggle
                    // after 1000 ms.
                    if (AccessibilityUtils.isSpokenFeedbackEnabled(curContext) && isPlaying) {
                        AccessibilityUtils.sendAccessibilityFocusEvent(
                            btnToggle, 1000L
                        )
                    }
                }
            })
        videoPlayerViewContainer.visibility = View.VISIBLE
    }

    private fun getVideoPlayerFragment(): SipVideomailPlayerFragment? {
        // Returns null when the context is not a ZMActivity or no player fragment is attached.
        val activity = context as? ZMActivity ?: return null
        return SipVideomailPlayerFragment.findInstance(activity.supportFragmentManager)
    }

    private fun stopVideoPlayer() {
        // No-op when no player fragment exists.
        getVideoPlayerFragment()?.stopPlayback()
    }

    /**
     * Available to subclasses. It starts playback only with a media file and a ready helper item,
     * and calls onPlaybackStarted only when the video resume or the helper's play reports success.
     * A missing file, an unready helper item or no helper resets the toggle to the play state
     * instead.
     */
    protected fun startPlayback() {
        val item = pbxCallHistory
        val helper = mediaHelper
        if (item != null && helper != null) {
            if (item.hasMediaFile() && helper.isItemReady()) {
                if (helper.isVideo()) {
                    if (resumeVideo(helper)) {
                        onPlaybackStarted(item)
                    }
                } else if (isTranscriptionReady(helper)) {
                    onPlaybackStarted(item)
                }
            } else {
                btnToggle.showPlayState()
            }
            return
        }
        btnToggle.showPlayState()
    }

    override fun onClick(v: View) {
        val item = pbxCallHistory

        if (v === btnToggle) {
            mediaHelper?.let {
                // Marks playback as requested before the primary action, so the helper can play
                // once the media becomes available.
                it.playRequested = true
                it.onPrimaryAction()
            }
        } else if (v === btnAudioShare) {
            shareAudio()
        } else if (v === btnCallback) {
            // Media stops before the callback action is handed to the subclass.
            stopMedia()
            item?.let { onCallbackRequested(it) }
        } else if (v === btnDelete) {
            item?.let { onDeleteRequested(it) }
        } else if (v === tvSpeakerStatus) {
            mediaHelper?.toggleAudioRoute()
        } else if (v === tvViewDevices) {
            val curContext = context
            if (curContext !is ZMActivity) {
                return
            }
            // The devices link opens the encrypt-data confirmation through IMainService, and only
            // from a ZMActivity.
            ServiceBridge.getInstance().getService(IMainService::class.java)
                ?.showEncryptDataConfirmFragment(curContext, item?.callType)
        } else if (v === btnMore) {
            item?.let { onMoreRequested(it) }
        } else if (v === btnViewTask) {
            onViewTaskClicked()
        } else if (v === btnCloseTask) {
            hideTask()
        } else if (v === btnEditTask) {
            openTaskEditor()
        } else if (v === btnUpVote) {
            vote(1)
        } else if (v === btnDownVote) {
            vote(2)
        }

    }

    /**
     * Click handler for the encryption prompt when no support link can be used; it does nothing.
     */
    private fun onEmptyEvent(view: View, content: String, url: String) {}

    abstract fun onCallbackRequested(item: PbxCallHistoryItem)

    abstract fun onDeleteRequested(item: PbxCallHistoryItem)

    abstract fun onPlaybackStarted(item: PbxCallHistoryItem)

    private fun shareAudio() {
        val item = pbxCallHistory
        // Sharing needs a media file and a non-empty local file name. If a media file exists but
        // the name is empty, the method returns without a toast; with no media file it shows the
        // downloading warning.
        if (item != null && item.hasMediaFile()) {
            val soundItem = item.mediaFile
            if (soundItem != null) {
                val filePath = soundItem.getLocalFileName()
                if (!filePath.isNullOrEmpty()) {
                    ZmMimeTypeUtils.shareFile(context, File(filePath), true)
                }
            }
            return
        }
        ZmToast.show(R.string.zm_sip_audio_downloading_warn_61381, 0)
    }

    private fun updateSpeakerStatus(status: Int) {
        val v = tvSpeakerStatus
        // Status 0 and 1 both read "speaker" but differ in style and content description. Statuses
        // 2 and 3 show headphones and bluetooth. Any other value leaves the view as it was.
        when (status) {
            0 -> {
                // Default Speaker
                v.setText(R.string.zm_btn_speaker_61381)
                v.setTextColor(v.resources.getColor(R.color.zm_white, null))
                v.setBackgroundResource(R.drawable.zm_btn_add_buddy_invite)
                v.contentDescription = v.resources.getString(R.string.zm_mi_speaker_phone)
            }
            1 -> {
                // Ear Phone
                v.setText(R.string.zm_btn_speaker_61381)
                v.setTextColor(v.resources.getColor(R.color.zm_v2_txt_action, null))
                v.setBackgroundColor(v.resources.getColor(R.color.zm_transparent, null))
                v.contentDescription = v.resources.getString(R.string.zm_mi_ear_phone)
            }
            2 -> {
                // Wired Headset
                v.setText(R.string.zm_btn_headphones_61381)
                v.setTextColor(v.resources.getColor(R.color.zm_white, null))
                v.setBackgroundResource(R.drawable.zm_btn_add_buddy_invite)
                v.contentDescription = v.resources.getString(R.string.zm_btn_headphones_61381)
            }
            3 -> {
                // Bluetooth Headset
                v.setText(R.string.zm_btn_bluetooth_61381)
                v.setTextColor(v.resources.getColor(R.color.zm_white, null))
                v.setBackgroundResource(R.drawable.zm_btn_add_buddy_invite)
                v.contentDescription = v.resources.getString(R.string.zm_btn_bluetooth_61381)
            }
            else -> {}
        }
    }

    /**
     * Placeholder card shown while a task is being extracted, with no edit or vote actions, until
     * a task update replaces it through updateTaskUi.
     */
    private fun showTaskExtracting() {
        btnViewTask.visibility = View.GONE
        clTask.visibility = VISIBLE
        tvTaskContent.text =
            context.getString(R.string.zm_pbx_voicemail_task_dialog_extracting_548782)
        btnEditTask.visibility = View.GONE
        btnUpVote.visibility = View.GONE
        btnDownVote.visibility = View.GONE
    }

    private fun openTaskEditor() {
        // Opens the editor with the stored task; tablets host it in a container and other devices
        // open it from the activity.
        val voicemail = pbxCallHistory ?: return
        val item = CallHistoryManager.getInstance().getVoicemailItem(voicemail.id) ?: return
        val curContext = context
        if (curContext !is ZMActivity) {
            return
        }
        if (ZmDeviceUtils.isTabletNew(curContext)) {
            PBXVoicemailTaskFragment.showInContainer(
                curContext.supportFragmentManager,
                voicemail.id,
                item.getTranscriptTask()
            )
        } else {
            PBXVoicemailTaskFragment.show(
                curContext,
                voicemail.id,
                item.getTranscriptTask()
            )
        }
    }

    private fun hideTask() {
        val item = CallHistoryManager.getInstance()
            .getVoicemailItem(pbxCallHistory?.id) ?: return
        // Saves the hidden state on the stored item so later updates keep the card closed. The
        // view-task button gets the active style so the card can be reopened.
        item.setTaskAutoDisplay(false)
        btnViewTask.visibility = VISIBLE
        btnViewTask.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.zm_v2_txt_action
            )
        )
        btnViewTask.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.zm_ic_call_history_summary, 0, 0, 0
        )
        clTask.visibility = View.GONE
        setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
    }

    private fun onViewTaskClicked() {
        val activity = context
        if (activity !is ZMActivity) return
        val voicemail = pbxCallHistory ?: return
        val item = CallHistoryManager.getInstance().getVoicemailItem(voicemail.id) ?: return

        val task = item.getTranscriptTask()
        // If a stored task was hidden and the card still has text, the click only reopens the card
        // without a new request.
        if (task != null && !task.autoDisplay && !tvTaskContent.text.isNullOrEmpty()) {
            item.setTaskAutoDisplay(true)
            btnViewTask.visibility = View.GONE
            clTask.visibility = VISIBLE
            setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
            return
        }

        // Shared voicemails (sharedType other than -1) and unsupported languages get an error
        // toast. Otherwise the task is marked for display, the extracting placeholder shows, and
        // VoicemailTaskManager schedules a retry for the id.
        if (voicemail.sharedType != -1) {
            val error = activity.getString(R.string.zm_pbx_voicemail_task_view_error_shared_548782)
            ZmToast.show(error, 1)
        } else if ((voicemail.languageCode != "en" && !PBXFeatureUtils.isMultiLanguageTaskEnabled())) {
            val error = activity.getString(R.string.zm_pbx_voicemail_task_view_error_language_548782)
            ZmToast.show(error, 1)
        } else {
            item.setTaskAutoDisplay(true)
            showTaskExtracting()
            VoicemailTaskManager.scheduleRetry(
                voicemail.id
            )
        }
    }

    private fun getSpamLabel(item: PbxCallHistoryItem): String? {
        val spamType = item.spamCallType
        val isMaybeSpamForNumber = spamType == 3
        val isSpamForNumber = spamType == 2
        val blockType = item.blockStatus
        val isThreatBlocked = blockType == 5
        val isThreatForCallerDisplayName = blockType == 50

        // A dismissed spam mark gives null. Otherwise block status 5 or 50 gives the threat label
        // first, then spam type 2 gives spam and 3 gives maybe-spam. For example, block status 50
        // with spam type 2 shows the threat label.
        return if (!item.isSpamDismissed && (isThreatBlocked || isThreatForCallerDisplayName)) {
            resources.getString(R.string.zm_sip_history_threat_359118)
        } else if (!item.isSpamDismissed && (isSpamForNumber || isMaybeSpamForNumber)) {
            if (isSpamForNumber) {
                resources.getString(R.string.zm_sip_history_spam_183009)
            } else {
                resources.getString(R.string.zm_sip_history_maybe_spam_183009)
            }
        } else null
    }

    /**
     * Cancels every pending handler message and runnable: the transcription timeout, announcements
     * and retryTranscription. Subclasses can pass false to keep the video player fragment, and the
     * listeners and the helper are still released.
     */
    protected open fun onDismiss(dismissVideoPlayer: Boolean = true) {
        uiHandler.removeCallbacksAndMessages(null)
        retryCount = 0
        val activity = context
        if (dismissVideoPlayer && activity is ZMActivity) {
            SipVideomailPlayerFragment.dismissVideomailPlayer(activity.supportFragmentManager)
        }
        CallHistoryManager.getInstance().removeCallHistoryListener(transcriptionListener)
        EventBus.getInstance().unregister(this)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        CmmSIPAICompanionManager.instance.removeEventSinkListener(aiCompanionListener)

        mediaHelper?.release()
        mediaHelper = null
        // Cleared so a later bindView or callback does not act on intents from this item.
        intentResults.clear()
    }

    /**
     * Called with the bound item when the more button is tapped.
     */
    abstract fun onMoreRequested(item: PbxCallHistoryItem)
}
