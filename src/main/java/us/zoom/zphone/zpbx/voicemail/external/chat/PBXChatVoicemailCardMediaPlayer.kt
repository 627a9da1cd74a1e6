/*
 * Plays voicemail audio for chat voicemail cards, either from a downloaded local file through one
 * MediaPlayer or from a redirect URL through the shared SipAudioPlayerManager. play and
 * togglePlayback pick the path from canDownload, then start a download or URL request when needed
 * and wait for the matching repository callback before playback begins. The ids localPlayingId and
 * onlinePlayingId, the pending currentRequest and mediaStatus make up the shared state that every
 * callback reads. Each state change goes to the per-voicemail PlaybackListener and to an integer
 * StateFlow. Starting playback sets the audio route and watches headset and proximity changes;
 * pausing or stopping removes those watchers. registerListeners must run before playback, and
 * release ends the object's use.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventCallback
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import audioroute.device.HeadsetUtil
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI
import us.zoom.zphone.utils.SipCodeUtils
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean
import us.zoom.zphone.zpbx.SipAudioPlayerManager
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.AudioFocusManager

/**
 * Tracks one voicemail at a time. tryLocalPlay and tryOnlinePlay both call stopMedia before they
 * set a new playing id.
 */
class PBXChatVoicemailCardMediaPlayer(
    private val context: Context,
    private val voicemailManager: PBXChatVoicemailManager,
) {

    // 媒体状态
    enum class MediaStatus {
        /**
         * These values reach the state flow as integers: PLAYING is 0, PAUSE 1, STOP 2 and LOADING
         * 3, matching the emitMediaState calls below.
         */
        PLAYING,   // 正在播放
        PAUSE,     // 播放暂停
        LOADING,   // 加载中
        STOP       // 停止
    }

    // 播放器回调接口
    interface PlaybackListener {
        fun onPlayStart()                // 播放开始
        /**
         * The position is in whole seconds: both local and online progress divide milliseconds by
         * 1000.
         */
        fun onProgress(currentPosition: Int)  // 进度回调
        fun onLoading()                  // 加载中
        fun onPause()                    // 播放暂停
        fun onStop()                     // 停止
    }

    // 播放请求
    private class PlayRequest(
        val item: PbxCallHistoryItem,
        val downloadRequestId: String?,  // 下载请求ID（本地播放时）
        val urlRequestId: String?,       // URL请求ID（在线播放时）
    )

    /**
     * After a new play starts, only one of localPlayingId and onlinePlayingId is set, because
     * stopPlayback clears both before either path assigns its own.
     */
    private var localPlayingId: String? = null    // 正在播放的本地语音ID
    private var onlinePlayingId: String? = null   // 正在播放的在线语音ID
    /**
     * Links asynchronous download and URL callbacks to the latest play. play, pausePlayback and
     * stopPlayback set it to null, so late results for an older request are dropped.
     */
    private var currentRequest: PlayRequest? = null
    /**
     * Separates a paused local file, which can resume without preparing again, from one that was
     * never started or has finished.
     */
    private var localPaused = false               // 本地是否暂停
    /**
     * Set to 3 for bluetooth, 2 for a wired headset, 1 for the earpiece when the proximity sensor
     * reads near, and 0 for the speaker.
     */
    private var audioOutputMode = 0
    /**
     * Starts at 2, the STOP value, so collectors see a stopped player before any playback.
     */
    private val mutableMediaStateFlow = MutableStateFlow(2)
    private val mediaStateFlow: StateFlow<Int> = mutableMediaStateFlow
    private var mediaStatus = MediaStatus.STOP
    /**
     * One player is reused for every local voicemail: playLocalItem resets it before each new
     * file, and release() frees it for good.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * Keyed by voicemail id, so only the card whose id is passed to a notify method gets the
     * callback; adding again for the same id replaces the earlier listener.
     */
    private val listeners = HashMap<String, PlaybackListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    // 进度更新Runnable
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            // The loop ends on its own once stopPlayback clears localPlayingId. For example, a
            // position of 4500 ms is reported as 4.
            if (!localPlayingId.isNullOrEmpty()) {
                notifyProgress(localPlayingId, mediaPlayer.currentPosition / 1000)
                mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    // SIP 呼叫仓库事件监听
    private val sipCallRepositoryListener: ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter =
        object : ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
            // Download percent is not forwarded; a matching download request only puts the card
            // into the loading state again.
            override fun onAudioFileDownloadProgress(reqId: String?, audioFileId: String?, ownerType: Int, percent: Int) {
                super.onAudioFileDownloadProgress(reqId, audioFileId, ownerType, percent)
                val request = currentRequest ?: return
                if (request.downloadRequestId != reqId) return
                notifyLoading(request.item.id)
            }

            override fun onMediaFileDownloadFinished(
                reqId: String?,
                proto: PhoneProtos.CmmSIPMediaFileItemProto?,
                result: Int,
                errorCode: Int,
            ) {
                super.onMediaFileDownloadFinished(reqId, proto, result, errorCode)
                if (proto == null) {
                    Logger2.error(TAG, "[OnMediaFileDownloadFinished] proto is null!")
                    return
                }
                // 找到对应的voicemail item
                val cachedViews: MutableCollection<PBXChatVoicemailCardView> =
                    voicemailManager.getDisplayedCardViews().values
                // The finished file is found by media file id among the cards now displayed, so a
                // download for a card that is off screen updates nothing and plays nothing.
                val vmItem = cachedViews
                    .mapNotNull { it.getItem() }
                    .firstOrNull { it.mediaFile?.id == proto.getId() } ?: return
                // Copies the proto into the bean first, so playLocalItem can read the new local
                // file name.
                vmItem.mediaFile?.fromProto(proto)
                val request = currentRequest ?: return
                // Matched by voicemail id rather than request id, so a download that was already
                // running before this play (downloadRequestId null) can still start playback.
                if (StringUtils.isSameString(request.item.id, vmItem.id)) {
                    when (result) {
                        // Result 0 plays the file straight away; each other result shows a message
                        // and stops the card.
                        0 -> playLocalItem(vmItem)
                        201 -> {
                            ZmToast.show(context.getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349), 1)
                            stopPlayback(vmItem.id)
                        }
                        219 -> {
                            PrismAlertDialogBuilder(context)
                                .setMessage(R.string.zm_sip_voicemail_PII_failed_566183)
                                .setPositiveButton(R.string.zm_lbl_confirm, listener = null)
                                .show()
                            stopPlayback(vmItem.id)
                        }
                        else -> {
                            var errMsg = context.getString(R.string.zm_sip_voice_mail_download_failed_27110)
                            // Only server error codes add errorCode to the toast text; other
                            // failures show the plain download failure message.
                            if (SipCodeUtils.isServerErrorCode(result)) {
                                errMsg = context.getString(R.string.zm_error_code_315867, errMsg, errorCode)
                            }
                            ZmToast.show(errMsg, 1)
                            stopPlayback(vmItem.id)
                        }
                    }
                } else {
                    Logger2.info(
                        TAG,
                        "[OnMediaFileDownloadFinished] not match request item, downloadID: %s, targetID: %s",
                        request.item.id,
                        vmItem.id
                    )
                }
            }

            override fun onRequestPlayVoicemailUrlResult(
                voicemailId: String?,
                redirectPlayUri: String?,
                result: Int,
                reqId: String?,
            ) {
                super.onRequestPlayVoicemailUrlResult(voicemailId, redirectPlayUri, result, reqId)
                val request = currentRequest ?: return
                // Both the request id and the voicemail id must match the pending request, so a
                // result from an earlier tap is ignored.
                if (request.urlRequestId != reqId) return
                if (voicemailId != request.item.id) return

                when (result) {
                    219 -> {
                        PrismAlertDialogBuilder(context)
                            .setMessage(R.string.zm_sip_voicemail_PII_failed_566183)
                            .setPositiveButton(R.string.zm_lbl_confirm, listener = null)
                            .show()
                        stopPlayback(request.item.id)
                    }
                    else -> {
                        // A missing redirect URI ends playback without showing any message.
                        if (redirectPlayUri.isNullOrEmpty()) {
                            stopPlayback(request.item.id)
                        } else {
                            playRedirect(redirectPlayUri, request.item)
                        }
                    }
                }
            }
        }

    // 在线播放监听
    private val audioFilePlayerListener: ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListenerAdapter =
        object : ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListenerAdapter() {
            override fun onPlayProgress(currentPosition: Int) {
                super.onPlayProgress(currentPosition)
                // The online position is divided by 1000 to give seconds and goes to whichever
                // card holds onlinePlayingId.
                notifyProgress(onlinePlayingId, currentPosition / 1000)
            }

            override fun onPlayStatusChanged(status: Int, errorCode: Int) {
                super.onPlayStatusChanged(status, errorCode)
                // Player status 2 shows loading, 3 starts, 4 pauses, and 5 to 7 are failures; any
                // other status is ignored.
                when (status) {
                    2 -> notifyLoading(onlinePlayingId)
                    3 -> startPlayback(onlinePlayingId)
                    4 -> pausePlayback(onlinePlayingId)
                    5, 6, 7 -> {
                        var errMsg = context.getString(R.string.zm_sip_audio_play_failed_315867)
                        // An errorCode of -1 leaves the code out of the message.
                        if (errorCode != -1) {
                            errMsg = context.getString(R.string.zm_error_code_315867, errMsg, errorCode)
                        }
                        ZmToast.show(errMsg, 1)
                        stopPlayback(onlinePlayingId)
                    }
                    else -> {}
                }
            }

            override fun onPlayCompleted() {
                super.onPlayCompleted()
                stopPlayback(onlinePlayingId)
            }
        }


    private fun getPlaybackManager(): SipAudioPlayerManager = SipAudioPlayerManager.getInstance()

    // 获取 CoroutineScope
    private fun getScope(): CoroutineScope = voicemailManager.getCoroutineScope()

    private fun getAudioManager(): AudioManager? {
        val application = ZmBaseApplication.getInstance()
        // Returns null when the application instance is missing or the service is not an
        // AudioManager, and callers then skip routing.
        return application?.getSystemService("audio") as? AudioManager
    }

    /** 生成请求ID */
    private fun generateRequestId(): String = UUID.randomUUID().toString()


    /** 获取媒体状态 Flow */
    fun getMediaStatusFlow(): StateFlow<Int> = mediaStateFlow

    /** 获取当前媒体状态 */
    fun getMediaStatus(item: PbxCallHistoryItem?): MediaStatus {
        if (item == null) {
            Logger2.error(TAG, "[getMediaStatus] item is null.")
            return MediaStatus.STOP
        }
        // Only the voicemail that is now tracked reports the shared status; every other item reads
        // as STOP.
        return if (item.id == localPlayingId || item.id == onlinePlayingId) mediaStatus else MediaStatus.STOP
    }

    /** 是否正在播放 */
    val isMediaPlaying: Boolean
        get() {
            if (mediaPlayer.isPlaying) return true
            // 检查在线播放
            return getPlaybackManager().isRepeating
        }

    /** 获取播放位置 */
    fun getPlaybackPosition(voicemailId: String?): Int {
        if (voicemailId.isNullOrEmpty()) return 0
        // 检查本地播放
        if (localPlayingId == voicemailId && (mediaPlayer.isPlaying || localPaused)) {
            return mediaPlayer.currentPosition / 1000
        }
        // 检查在线播放
        if (onlinePlayingId == voicemailId && (getPlaybackManager().isRepeating
                || getPlaybackManager().isPaused)
        ) {
            return getPlaybackManager().currentPosition
        }
        return 0
    }

    fun isVoicemailPlaying(voicemailId: String?): Boolean {
        if (voicemailId.isNullOrEmpty()) return false
        // 检查本地播放
        if (localPlayingId == voicemailId) {
            // A paused or still loading voicemail returns false here even though it is still
            // tracked.
            return mediaPlayer.isPlaying
        }
        // 检查在线播放
        if (onlinePlayingId == voicemailId) {
            return getPlaybackManager().isRepeating
        }
        return false
    }

    /** 播放指定语音 */
    fun play(item: PbxCallHistoryItem?) {
        if (item == null) {
            Logger2.error(TAG, "[play] voicemail item is null.")
            return
        }

        // 清除暂停状态和当前请求
        localPaused = false
        // Clearing the request first means a download or URL result still pending for an earlier
        // tap no longer matches.
        currentRequest = null
        // canDownload chooses the local download path or the streaming URL path.
        if (item.canDownload()) {
            tryLocalPlay(item)
        } else {
            tryOnlinePlay(item)
        }
    }

    /** 切换播放/暂停 */
    fun togglePlayback(item: PbxCallHistoryItem?) {
        if (item == null) {
            Logger2.error(TAG, "[toggle] voicemail item is null.")
            return
        }

        // 如果已经在播放同一条语音
        if (localPlayingId == item.id || onlinePlayingId == item.id) {
            if (item.canDownload()) {
                // 本地播放：播放/暂停切换
                if (localPlayingId == item.id) {
                    if (mediaPlayer.isPlaying) {
                        pauseLocalMedia()
                    } else if (localPaused) {
                        startLocalPlayback()
                    } else {
                        play(item)
                    }
                    return
                }
                // 当前语音不是本地播放中的语音，重新开始播放
                play(item)
            } else {
                // 在线播放：播放/暂停切换
                if (onlinePlayingId == item.id) {
                    // An online item that is not playing is resumed, which only works when the
                    // manager reports paused.
                    if (getPlaybackManager().isRepeating) {
                        pauseOnlineMedia()
                    } else {
                        resumeOnlinePlayback()
                    }
                    return
                }
                // 当前语音不是在线播放中的语音，重新开始播放
                play(item)
            }
            return
        }

        // 其他情况直接播放
        play(item)
    }

    /** 暂停本地和在线播放 */
    fun pauseMedia() {
        // Each helper returns at once when its id is null, so calling both is harmless.
        pauseLocalMedia()
        pauseOnlineMedia()
    }

    /** 停止本地和在线播放 */
    fun stopMedia() {
        stopLocalMedia()
        stopOnlineMedia()
    }

    private fun pauseLocalMedia() {
        val localId = localPlayingId ?: return
        Logger2.info(TAG, "[pauseLocalMedia], localPlayingId: %s", localId)
        // pausePlayback runs even when nothing is playing, for example during loading. That clears
        // currentRequest, so a later download or URL result for this tap is ignored.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            localPaused = true
        }
        pausePlayback(localPlayingId)
        mainHandler.removeCallbacks(progressRunnable)
    }

    private fun pauseOnlineMedia() {
        val onlineId = onlinePlayingId ?: return
        Logger2.info(TAG, "[pauseOnlineMedia], onlinePlayingId: %s", onlineId)
        if (getPlaybackManager().isRepeating) {
            getPlaybackManager().pause()
        }
        pausePlayback(onlinePlayingId)
    }

    private fun stopLocalMedia() {
        val localId = localPlayingId ?: return
        Logger2.info(TAG, "[stopLocalMedia], localPlayingId: %s", localId)
        if (mediaPlayer.isPlaying) {
            // stop() leaves the player needing reset and prepare; playLocalItem always does both
            // before the next start.
            mediaPlayer.stop()
            mainHandler.removeCallbacks(progressRunnable)
        }
        stopPlayback(localPlayingId)
    }

    private fun stopOnlineMedia() {
        val onlineId = onlinePlayingId ?: return
        Logger2.info(TAG, "[stopOnlineMedia], onlinePlayingId: %s", onlineId)
        // The shared manager is stopped only while it is playing or paused, so it is not stopped
        // in its idle state.
        if (getPlaybackManager().isRepeating || getPlaybackManager().isPaused) {
            getPlaybackManager().stop()
        }
        stopPlayback(onlinePlayingId)
    }

    /** 开始本地播放并启动进度更新 */
    private fun startLocalPlayback() {
        // Must follow a successful prepare in playLocalItem, or come after a pause.
        mediaPlayer.start()
        localPaused = false
        val localId = localPlayingId
        if (localId != null) {
            startPlayback(localId)
            // Removing before posting keeps a single progress loop running, even on resume.
            mainHandler.removeCallbacks(progressRunnable)
            mainHandler.post(progressRunnable)
        }
        // On completion the player seeks back to 0 and clears localPaused, so the next toggle
        // calls play again instead of resuming.
        mediaPlayer.setOnCompletionListener {
            stopPlayback(localPlayingId)
            mainHandler.removeCallbacks(progressRunnable)
            mediaPlayer.seekTo(0)
            localPaused = false
        }
    }

    /** 仅在在线播放处于暂停且恢复成功时通知开始播放 */
    private fun resumeOnlinePlayback() {
        // startPlayback is notified only when the manager reports that the resume succeeded;
        // otherwise state is left unchanged.
        if (getPlaybackManager().isPaused && getPlaybackManager().resume()) {
            startPlayback(onlinePlayingId)
        }
    }

    private fun tryLocalPlay(item: PbxCallHistoryItem) {
        Logger2.info(TAG, "[tryLocalPlay] voicemail id: %s", item.id)
        // Stopping first ends any other voicemail and clears both ids before the new local id is
        // set.
        stopMedia()
        localPlayingId = item.id
        // When the file is not downloaded yet, playback continues later from
        // onMediaFileDownloadFinished.
        if (checkLocalMediaFile(item)) {
            playLocalItem(item)
        }
    }

    private fun tryOnlinePlay(item: PbxCallHistoryItem) {
        Logger2.info(TAG, "[tryOnlinePlay] voicemail id: %s", item.id)
        stopMedia()
        // The URL comes back in onRequestPlayVoicemailUrlResult, matched against this returned
        // request id.
        val reqId = CallHistoryManager.getInstance().requestPlayVoicemailUrl(item.id)
        if (!reqId.isNullOrEmpty()) {
            onlinePlayingId = item.id
            currentRequest = PlayRequest(item, null, reqId)
            notifyLoading(onlinePlayingId)
        } else {
            // When the request fails no id is set and no listener is told; the card stays stopped
            // after stopMedia.
            Logger2.error(TAG, "[tryOnlinePlay] error when requestPlayVoicemailURL.")
        }
    }

    private fun playLocalItem(item: PbxCallHistoryItem) {
        val localFileName = item.mediaFile?.localFileName
        if (localFileName.isNullOrEmpty()) {
            Logger2.error(TAG, "[playLocalItem] file name is null, voicemail id: " + item.id)
            return
        }
        try {
            // reset is required before setDataSource on a reused player. prepare is synchronous
            // and throws on a bad file, which the catch turns into a stop.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(localFileName)
            mediaPlayer.prepare()
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[playLocalItem] prepare failed, voicemail id: " + item.id)
            stopPlayback(item.id)
            return
        }
        startLocalPlayback()
    }

    private fun playRedirect(uri: String, item: PbxCallHistoryItem) {
        // A null display name is passed as an empty title.
        getPlaybackManager().playFileWithTitle(uri, item.displayName ?: "", "")
    }

    /** 本地文件已下载时返回 true，否则开始或等待下载 */
    private fun checkLocalMediaFile(item: PbxCallHistoryItem): Boolean {
        // An item without a media file bean returns false with no download and no notification,
        // while localPlayingId stays set.
        val mediaFile: CmmSIPMediaFileItemBean = item.mediaFile ?: return false
        if (mediaFile.isFileDownloading) {
            notifyLoading(item.id)
            // A download already in progress is joined rather than started again. The request has
            // no download id, so the finish callback matches it by item id.
            currentRequest = PlayRequest(item, null, null)
            return false
        }
        if (!item.hasMediaFile()) {
            // A random UUID is the request id, so the progress callbacks for this download can be
            // matched.
            val reqId = generateRequestId()
            if (CallHistoryManager.getInstance().requestDownloadMediaFile(mediaFile.id, 1, reqId)) {
                currentRequest = PlayRequest(item, reqId, null)
                // Marked as downloading at once, so a second tap goes into the joining branch
                // above instead of requesting again.
                mediaFile.isFileDownloading = true
                notifyLoading(item.id)
            } else {
                Logger2.error(TAG, "[checkLocalMediaFile] error when requestDownloadMediaFile.")
            }
            return false
        }
        return true
    }

    /** 添加监听 */
    fun addListener(voicemailId: String?, listener: PlaybackListener) {
        if (voicemailId.isNullOrEmpty()) {
            Logger2.error(TAG, "[addListener] voicemail id is null.")
            return
        }
        // There is one listener per voicemail id; a second card with the same id replaces the
        // first.
        listeners[voicemailId] = listener
    }

    /** 移除监听 */
    fun removeListener(voicemailId: String?) {
        if (voicemailId.isNullOrEmpty()) {
            Logger2.error(TAG, "[removeListener] voicemail id is null.")
            return
        }
        listeners.remove(voicemailId)
    }

    /** 释放所有资源 */
    fun release() {
        // Repository and player callbacks are removed first, so none arrive while the player is
        // torn down.
        CallHistoryManager.getInstance()
            .removeCallHistoryListener(sipCallRepositoryListener)
        SipAudioPlayerManager.getInstance()
            .removeListener(audioFilePlayerListener)

        mainHandler.removeCallbacks(progressRunnable)
        // The MediaPlayer cannot be used after this, so the object must not play again.
        mediaPlayer.release()
        getPlaybackManager().stop()
        releaseAudioRouting()
        releaseAudioSource()
    }


    /** 初始化监听器 */
    fun registerListeners() {
        // Without this call no download, URL or online player events arrive, and only an already
        // downloaded file can play.
        CallHistoryManager.getInstance()
            .addCallHistoryListener(sipCallRepositoryListener)
        SipAudioPlayerManager.getInstance()
            .addListener(audioFilePlayerListener)

    }

    private fun startPlayback(voicemailId: String?) {
        // Routing and the sensor and headset watchers are set up again on every start, including
        // each resume after a pause.
        startAudioSession()


        listeners[voicemailId]?.onPlayStart()
        mediaStatus = MediaStatus.PLAYING
        emitMediaState(0)
    }

    private fun stopPlayback(voicemailId: String?) {
        // Pause and stop only remove the headset and proximity watchers; the speaker route,
        // bluetooth link and audio focus are reset only in release().
        releaseAudioSource()

        listeners[voicemailId]?.onStop()
        mediaStatus = MediaStatus.STOP
        emitMediaState(2)
        // All tracking is cleared, so getMediaStatus reports STOP for every item and toggling
        // starts a new play.
        localPlayingId = null
        onlinePlayingId = null
        currentRequest = null
    }

    private fun pausePlayback(voicemailId: String?) {
        releaseAudioSource()

        listeners[voicemailId]?.onPause()
        mediaStatus = MediaStatus.PAUSE
        emitMediaState(1)
        // The playing ids are kept so togglePlayback can resume the same voicemail; only the
        // pending request is dropped.
        currentRequest = null
    }

    private fun notifyLoading(voicemailId: String?) {
        listeners[voicemailId]?.onLoading()
        mediaStatus = MediaStatus.LOADING
        emitMediaState(3)
    }

    private fun notifyProgress(voicemailId: String?, currentPosition: Int) {
        listeners[voicemailId]?.onProgress(currentPosition)
    }

    private fun emitMediaState(status: Int) {
        // Emission runs on the manager's scope. A StateFlow skips a value equal to the current
        // one, so emitting 1 twice in a row reaches collectors once.
        getScope().launch {
            mutableMediaStateFlow.emit(status)
        }
    }

    companion object {
        private const val TAG = "PBXChatVoicemailMediaPlayer"
        /**
         * Local progress is polled every 300 ms while a local file plays.
         */
        private const val PROGRESS_INTERVAL_MS = 300L
    }

    /**
     * Lazy and kept, so the same instance that was registered can later be unregistered.
     */
    private val sensorListener: SensorProximityListener by lazy {
        SensorProximityListener()
    }
    private val headsetListener: HeadsetConnectionListener by lazy {
        HeadsetConnectionListener()
    }

    private fun hasHeadsetConnected(): Boolean =
        HeadsetUtil.getInstance().isWiredHeadsetOn() || HeadsetUtil.getInstance().isBluetoothHeadsetConnected()

    private fun applyAudioRouting() {
        val audioManager = getAudioManager() ?: return
        // Bluetooth is checked before wired: bluetooth turns off the speaker and starts SCO (mode
        // 3), wired only turns off the speaker (mode 2), and with neither the speaker is used and
        // SCO stops (mode 0).
        if (HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
            routeToEarpiece(audioManager)
            audioManager.startBluetoothSco()
            audioOutputMode = 3
        } else if (HeadsetUtil.getInstance().isWiredHeadsetOn()) {
            routeToEarpiece(audioManager)
            audioOutputMode = 2
        } else {
            routeToSpeaker(audioManager)
            audioManager.stopBluetoothSco()
            audioOutputMode = 0
        }

        AudioFocusManager.getInstance().requestFocus(3)
    }

    private fun routeToEarpiece(audioManager: AudioManager) {
        audioManager.isSpeakerphoneOn = false
    }

    private fun routeToSpeaker(audioManager: AudioManager) {
        // The microphone is unmuted when a wired headset is on, before the speaker is turned on.
        if (HeadsetUtil.getInstance().isWiredHeadsetOn()) {
            audioManager.isMicrophoneMute = false
        }
        audioManager.isSpeakerphoneOn = true
    }

    private fun applyEarSpeaker(isNear: Boolean) {
        val audioManager = getAudioManager() ?: return
        // Near means the phone is at the ear, so audio moves to the earpiece (mode 1); far goes
        // back to the speaker (mode 0).
        if (isNear) {
            routeToEarpiece(audioManager)
            audioOutputMode = 1
        } else {
            routeToSpeaker(audioManager)
            audioOutputMode = 0
        }
    }

    private fun releaseAudioRouting() {
        getAudioManager()?.stopBluetoothSco()
        // Audio focus is kept while any SIP call exists; the bluetooth link is stopped either way.
        if (!CmmSIPCallManager.getInstance().hasAnyCall()) {
            AudioFocusManager.getInstance().abandonFocus()
        }
    }

    private fun releaseAudioSource() {
        // Both watchers are removed on each pause and stop; unregistering a sensor that was never
        // registered is caught and logged.
        HeadsetUtil.getInstance().removeListener(headsetListener)
        try {
            val sensorManager =
                context.getSystemService("sensor") as? SensorManager
            sensorManager?.unregisterListener(sensorListener)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[releaseAudioSource] stopMonitorProximity failed")
        }
    }

    fun setAudioOutputMode(mode: Int) {
        // Allows the output mode to be set from outside as well as by the routing code. The
        // headset listener reads it to decide whether a disconnect needs handling.
        audioOutputMode = mode
    }

    private fun registerSensor() {
        HeadsetUtil.getInstance().addListener(headsetListener)
        try {
            val sensorManager =
                context.getSystemService("sensor") as? SensorManager ?: return
            val proximitySensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_PROXIMITY
            ) ?: return
            sensorManager.registerListener(
                sensorListener,
                proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[initAudioSource] startMonitorProximity failed")
        }
    }

    fun getAudioOutputMode(): Int = audioOutputMode

    private inner class SensorProximityListener : SensorEventCallback() {
        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null) return
            val sensor = event.sensor
            if (sensor == null || sensor.type != Sensor.TYPE_PROXIMITY) return
            // While any headset is connected the proximity sensor does not change routing.
            if (hasHeadsetConnected()) return

            val distance = event.values.getOrNull(0) ?: return
            Logger2.info(
                TAG,
                "[onSensorChanged], distance=%.2f, maxRange=%.2f",
                distance,
                event.sensor.maximumRange
            )

            // With a maximum range above 3, a distance of 3.0 or less counts as near; otherwise
            // near means below the maximum. For example, range 5 and distance 0 gives near, while
            // range 1 and distance 1 gives far.
            if (event.sensor.maximumRange.toInt() > 3) {
                applyEarSpeaker(distance <= 3.0f)
            } else {
                applyEarSpeaker(distance < event.sensor.maximumRange)
            }
        }
    }

    private fun startAudioSession() {
        applyAudioRouting()
        registerSensor()
    }


    /** 耳机连接状态监听 */
    private inner class HeadsetConnectionListener : HeadsetUtil.HeadsetStatusListener {
        override fun onHeadsetStatusChanged(wiredPlugged: Boolean, bluetoothConnected: Boolean) {
            val audioManager = getAudioManager() ?: return
            // When both headsets are gone, action is taken only if the output was on a headset
            // (mode 2 or 3). Then playback pauses, SCO stops and the speaker is used again.
            if (!wiredPlugged && !bluetoothConnected) {
                if (getAudioOutputMode() != 3 && getAudioOutputMode() != 2) {
                    return
                }
                if (isMediaPlaying) {
                    pauseMedia()
                }
                audioManager.stopBluetoothSco()
                routeToSpeaker(audioManager)
                setAudioOutputMode(0)
                return
            }

            // A connected headset turns off the speaker. Bluetooth wins over wired; switching from
            // bluetooth to wired stops SCO.
            routeToEarpiece(audioManager)
            val newMode = if (bluetoothConnected) {
                audioManager.startBluetoothSco()
                3
            } else {
                if (getAudioOutputMode() == 3) {
                    audioManager.stopBluetoothSco()
                }
                2
            }
            setAudioOutputMode(newMode)
        }

        /**
         * SCO link status changes are not used.
         */
        override fun onBluetoothScoAudioStatus(connected: Boolean) {}
    }
}
