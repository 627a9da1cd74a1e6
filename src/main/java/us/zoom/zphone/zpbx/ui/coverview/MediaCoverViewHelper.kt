/*
 * Plays one call-history item's recording or voicemail for a cover view and routes its audio among
 * speaker, earpiece, wired headset and Bluetooth. Items that are not offline and not ready play
 * through a private MediaPlayer once their file is on disk; offline items play through the shared
 * SipAudioPlayerManager from a URL. Construction creates the local player when needed, registers
 * four listeners and applies a starting route, and release() undoes each of these. Download and
 * URL events from the history managers lead back into play(), playRemote() or an error, and the
 * resulting states reach the single PlaybackCallback. Optional lambda fields, when set, replace
 * the built-in duration, position, seek, stop and primary-action handling.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message

import audioroute.device.HeadsetUtil

import com.belrozo.videobox.ptapp.PhoneProtos

import java.io.IOException

import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.AudioFocusManager
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI
import us.zoom.zphone.server.PhoneStateManager
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.SipAudioPlayerManager
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.history.CmmRecordingServiceSinkUI
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem

/**
 * The item is fixed for the helper's lifetime; every listener below filters incoming events
 * against its ids.
 */
class MediaCoverViewHelper(private val item: PbxCallHistoryItem) {
    /**
     * Filled lazily by getAudioManager() and reused afterwards.
     */
    private var audioManager: AudioManager? = null
    /**
     * Route codes as the code assigns them: 0 speakerphone on, 1 speaker off with no headset while
     * the phone is enabled, 2 wired headset, 3 Bluetooth SCO. Changed only through
     * setAudioRoute().
     */
    var routeMode = 0
        private set
    /**
     * play() starts the local player only while this is true; pause() and onVideoPause() clear it,
     * and toggleOnlinePlayback() stops instead of fetching when it is false.
     */
    var playRequested = false
    /**
     * When set, seekTo() passes the position here and does no seeking itself.
     */
    var progressCallback: ((Int) -> Unit)? = null
    var primaryActionCallback: (() -> Unit)? = null
    /**
     * The two providers, when set, answer getDuration() and getPosition() in place of the player
     * state.
     */
    var durationProvider: (() -> Long)? = null
    var positionProvider: (() -> Long)? = null
    /**
     * When set, handleStop() calls only this and skips releasing or resetting any player.
     */
    var stopCallback: (() -> Unit)? = null
    /**
     * True from a successful prepare() until releasePlayer() stops the player; duration, position
     * and isPlaying reads on the local player are guarded by it.
     */
    private var prepared = false
    private var mediaPlayer: MediaPlayer? = null

    /**
     * The setter immediately reports the current route to a newly attached listener, so it never
     * waits for the next route change to learn the state.
     */
    var stateListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            value?.invoke(routeMode)
        }

    var callback: PlaybackCallback? = null

    /**
     * Runs on the main looper. Message 1 is the progress poll, which re-posts itself every 200 ms
     * until removed; MSG_STATUS_REFRESH runs a delayed route toggle.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Dropping pending ticks before re-posting keeps a single polling chain even
                    // if startProgressUpdates() posted one meanwhile.
                    removeMessages(1)
                    notifyProgress(getPosition().toInt())
                    sendEmptyMessageDelayed(1, 200)
                }

                MSG_STATUS_REFRESH -> {
                    toggleAudioRoute()
                }
            }
        }
    }

    /**
     * Receives voicemail and recording events from CallHistoryManager; each handler ignores events
     * that do not name this item.
     */
    private val voicemailListener = object : ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        override fun onAudioFileDownloadProgress(
            requestId: String?,
            audioFileId: String?,
            isOfflineItem: Int,
            percent: Int,
        ) {
            super.onAudioFileDownloadProgress(requestId, audioFileId, isOfflineItem, percent)
            if (item.mediaFile?.id == audioFileId) {
                notifyLoading()
            }
        }

        override fun onAudioFileDownloadFinished(
            reqId: String?,
            fileInfo: PhoneProtos.CmmSIPMediaFileItemProto?,
            result: Int,
            errCode: Int,
        ) {
            super.onAudioFileDownloadFinished(reqId, fileInfo, result, errCode)
            if (fileInfo != null && StringUtils.isSameString(item.mediaFile?.id, fileInfo.id)) {
                // The item's file metadata is refreshed first so that play() loads the newly
                // downloaded local file name.
                item.mediaFile?.fromProto(fileInfo)

                // A result of 0 counts as success; play() can still decline and report stop if no
                // player exists or playRequested is false.
                if (result == 0) {
                    play()
                } else {
                    notifyError(result, errCode)
                }
            }
        }

        override fun onRequestDoneForPlayVoicemailURL(
            reqId: String?,
            redirectPlayUri: String?,
            result: Int,
            requestId: String?,
        ) {
            super.onRequestDoneForPlayVoicemailURL(reqId, redirectPlayUri, result, requestId)
            Logger2.info(
                TAG,
                "[OnRequestDoneForPlayVoicemailURL] result: %d",
                result
            )
            // Voicemail URL replies are matched against the item id, not the recording id.
            if (reqId != item.id) {
                return
            }
            if (result == 0) {
                // A successful reply without a URI is reported as a stop, not as an error.
                if (redirectPlayUri.isNullOrEmpty()) {
                    Logger2.error(
                        TAG,
                        "[OnRequestDoneForPlayVoicemailURL] redirectPlayUri is null."
                    )
                    notifyStopped()
                } else {
                    playRemote(redirectPlayUri)
                }
            } else {
                notifyError(result, -1)
            }
        }

        override fun onRequestDoneForPlayRecordingURL(reqId: String?, redirectPlayUri: String?, result: Int) {
            super.onRequestDoneForPlayRecordingURL(reqId, redirectPlayUri, result)
            Logger2.info(
                TAG,
                "[OnRequestDoneForPlayRecordingURL] result: %d",
                result
            )
            // Replies with an empty id are ignored entirely; others must match the item's
            // recording id.
            if (!(reqId.isNullOrEmpty())) {
                if (reqId != item.recordingId) {
                    return
                }
                if (result == 0) {
                    // Both a URI and a recording item are required before remote playback starts.
                    if (redirectPlayUri.isNullOrEmpty() || (item.recordingItem == null)) {
                        Logger2.error(
                            TAG,
                            "[OnRequestDoneForPlayRecordingURL] redirectPlayUri is null."
                        )
                        notifyStopped()
                    } else {
                        playRemote(redirectPlayUri)
                    }
                } else {
                    notifyError(result, -1)
                }
            }
        }
    }

    /**
     * Mirrors the voicemail listener for events from CmmPBXCallHistoryNewManager.
     */
    private val recordingListener = object : CmmRecordingServiceSinkUI.EmptyListener() {
        override fun onMediaFileDownloadFinished(
            result: Int,
            errCode: Int,
            audioFileId: String?,
        ) {
            Logger2.info(
                TAG,
                "[OnMediaFileDownloadFinished]. result: %d",
                result
            )
            if (StringUtils.isSameString(item.mediaFile?.id, audioFileId)) {
                // Metadata is re-read from the manager by file id, since this event carries only
                // the id.
                val fileProto = CmmPBXCallHistoryNewManager.getInstance().getRecordingItem(audioFileId)
                fileProto?.let { item.mediaFile?.fromProto(it) }

                // Recreates the local player when an earlier release left it null and the item
                // still qualifies for one.
                ensurePlayer()

                if (result == 0) {
                    play()
                } else {
                    notifyError(result, errCode)
                }
            }
        }

        override fun onMediaFileDownloadProgress(audioFileId: String?, percent: Int) {
            if (item.mediaFile?.id == audioFileId) {
                notifyLoading()
            }
        }

        override fun onRequestDoneForPlayRecordingURL(
            recordingId: String?,
            redirectPlayUri: String?,
            result: Int,
        ) {
            Logger2.info(
                TAG,
                "[OnRequestDoneForPlayRecordingURL] result: %d",
                result
            )
            // Same id and result handling as the recording-URL reply in the voicemail listener.
            if (!(recordingId.isNullOrEmpty())) {
                if (recordingId != item.recordingId) return
                if (result == 0) {
                    if (redirectPlayUri.isNullOrEmpty() || (item.recordingItem == null)) {
                        Logger2.error(
                            TAG,
                            "[OnRequestDoneForPlayRecordingURL] redirectPlayUri is null."
                        )
                        notifyStopped()
                    } else {
                        playRemote(redirectPlayUri)
                    }
                } else {
                    notifyError(result, -1)
                }
            }
        }
    }

    /**
     * Events from the shared player carry no item id, so they are forwarded to the callback
     * without filtering.
     */
    private val playerListener = object : ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListenerAdapter() {
        override fun onPlayProgress(positionMs: Int) {
            super.onPlayProgress(positionMs)
            // Converts milliseconds to whole seconds for the callback, e.g. 65400 becomes 65.
            notifyProgress(positionMs / 1000)
        }

        override fun onPlayStatusChanged(playStatus: Int, errCode: Int) {
            super.onPlayStatusChanged(playStatus, errCode)
            // Status 2 maps to loading, 3 to started, 4 to paused and 5 to 7 to a player error;
            // any other status is ignored.
            when (playStatus) {
                2 -> notifyLoading()
                3 -> notifyStarted()
                4 -> notifyPaused()
                5, 6, 7 -> {
                    Logger2.error(
                        TAG,
                        "[OnPlayStatus] online play failed, error code: %d",
                        errCode
                    )
                    notifyPlayerError(errCode)
                }
            }
        }

        override fun onPlayCompleted() {
            super.onPlayCompleted()
            notifyStopped()
        }
    }

    private val headsetListener = object : HeadsetUtil.HeadsetStatusListener {
        override fun onHeadsetStatusChanged(
            isWiredHeadsetOn: Boolean,
            isBluetoothHeadsetOn: Boolean,
        ) {
            // Starts as the wired-headset route and becomes 3 when Bluetooth is on, since
            // Bluetooth takes precedence.
            var i = 2

            // Example: plugging a wired headset while on route 3 turns the speaker off, stops SCO
            // and sets route 2; connecting Bluetooth starts SCO and sets route 3.
            if (isBluetoothHeadsetOn || isWiredHeadsetOn) {
                disableSpeakerphone()
                if (isBluetoothHeadsetOn) {
                    getAudioManager()?.startBluetoothSco()
                    i = 3
                } else if (routeMode == 3) {
                    getAudioManager()?.stopBluetoothSco()
                }
                setAudioRoute(i)
            } else if (routeMode == 3 || routeMode == 2) {
                if (isAnyPlaying()) {
                    pause()
                }
                getAudioManager()?.stopBluetoothSco()
                enableSpeakerphone()
                setAudioRoute(0)
            }
        }

        override fun onBluetoothScoAudioStatus(isConnected: Boolean) {
        }
    }

    /**
     * The local player is created only for items that are neither ready nor offline; listeners are
     * registered and the initial route applied for every item.
     */
    init {
        if (!isItemReady() && !isOfflineItem()) {
            createPlayer()
        }
        registerListeners()
        applyInitialRoute()
    }

    /**
     * Route priority: Bluetooth, then wired, then earpiece if the speaker is already off and the
     * phone is enabled, else the speaker. Without an AudioManager it returns before setting a
     * route or requesting focus.
     */
    private fun applyInitialRoute() {
        val am = getAudioManager() ?: return
        val route = when {
            HeadsetUtil.getInstance().isBluetoothHeadsetOn() -> {
                disableSpeakerphone()
                am.startBluetoothSco()
                3
            }
            HeadsetUtil.getInstance().isWiredHeadsetOn() -> {
                disableSpeakerphone()
                2
            }
            !am.isSpeakerphoneOn && PhoneStateManager.getInstance().isPhoneEnabled -> {
                disableSpeakerphone()
                1
            }
            else -> {
                enableSpeakerphone()
                am.stopBluetoothSco()
                0
            }
        }
        setAudioRoute(route)
        AudioFocusManager.getInstance().requestFocus(AudioManager.STREAM_MUSIC)
    }

    private fun createPlayer() {
        val player = MediaPlayer()
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .build()
        )
        // Rewinding on completion makes the next start() play from the beginning.
        player.setOnCompletionListener {
            notifyStopped()
            player.seekTo(0)
        }
        // Returning false makes MediaPlayer also call the completion listener after this, so an
        // error is followed by a stop notification.
        player.setOnErrorListener { mp, what, extra ->
            Logger2.error(
                TAG,
                "mediaPlayer error, code: %d$what"
            )
            notifyPlayerError(-1)
            false
        }
        mediaPlayer = player
        // The file is loaded right away only if it already exists; otherwise play() tries again
        // after a download.
        item.mediaFile?.let { mediaFile ->
            if (mediaFile.isFileExist) {
                loadFile(mediaFile.localFileName)
            }
        }
    }

    private fun getPlayerManager(): SipAudioPlayerManager =
        SipAudioPlayerManager.getInstance()

    /**
     * Offline items are the ones played through the shared player manager instead of the local
     * player.
     */
    fun isOfflineItem(): Boolean =
        !item.isOnline

    fun isItemReady(): Boolean =
        item.isReady()

    private fun registerListeners() {
        HeadsetUtil.getInstance().addListener(headsetListener)
        CallHistoryManager.getInstance().addCallHistoryListener(voicemailListener)
        SipAudioPlayerManager.getInstance().addListener(playerListener)
        CmmPBXCallHistoryNewManager.getInstance().addRecordingListener(recordingListener)
    }

    /**
     * Once prepared, further calls do nothing. On IOException prepared stays false, so a following
     * play() reports stopped.
     */
    private fun loadFile(fileName: String?) {
        try {
            mediaPlayer?.let {
                if (!prepared) {
                    it.setDataSource(fileName)
                    it.prepare()
                    prepared = true
                }
            }
        } catch (e: IOException) {
            Logger2.error(TAG, "e = $e")
        }
    }

    /**
     * For offline items it acts only while the manager reports isRepeating(). onPause is sent and
     * playRequested cleared even when nothing was playing.
     */
    fun pause() {
        if (isOfflineItem()) {
            if (getPlayerManager().isRepeating()) {
                getPlayerManager().isEnded()
            }
        } else {
            if (isLocalPlaying()) {
                mediaPlayer?.pause()
            }
        }
        callback?.onPause()
        playRequested = false
    }

    /**
     * Returns true only after starting the local player; every false path sends onStop. Example:
     * after pause() cleared playRequested, a download-finished event lands here and reports stop
     * instead of starting.
     */
    fun play(): Boolean {
        val player = mediaPlayer ?: run {
            notifyStopped()
            return false
        }
        if (!prepared) {
            loadLocalFile()
        }
        return if (prepared && playRequested) {
            player.start()
            startProgressUpdates()
            notifyStarted()
            true
        } else {
            notifyStopped()
            false
        }
    }

    /**
     * Does nothing if a player exists or the item does not qualify for local playback.
     */
    fun ensurePlayer() {
        if (mediaPlayer == null && !isItemReady() && !isOfflineItem()) {
            createPlayer()
        }
    }

    private fun loadLocalFile() {
        val mediaFile = item.mediaFile ?: return
        loadFile(mediaFile.localFileName)
    }

    /**
     * handleStop() runs first so a stopCallback sees the player still alive. Later calls find the
     * player null and the listeners already removed.
     */
    fun release() {
        handleStop()
        releasePlayer()
        unregisterListeners()
        stopAudioRouting()
        stopProgressUpdates()
    }

    /**
     * Audio focus is kept while any SIP call exists and abandoned only otherwise.
     */
    private fun stopAudioRouting() {
        val am = getAudioManager() ?: return
        am.stopBluetoothSco()
        if (!CmmSIPCallManager.getInstance().hasAnyCall()) {
            AudioFocusManager.getInstance().abandonFocus()
        }
    }

    fun startProgressUpdates() {
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun stopProgressUpdates() {
        handler.removeMessages(1)
    }

    /**
     * Without a stopCallback, local items lose their player entirely, so later playback depends on
     * ensurePlayer() recreating it.
     */
    fun handleStop() {
        stopCallback?.invoke() ?: run {
            if (!isOfflineItem()) {
                releasePlayer()
            } else {
                getPlayerManager().apply {
                    isCompleted()
                    isPrepared()
                }
            }
        }
    }

    private fun releasePlayer() {
        // stop() is called only on a prepared player; release() runs whenever a player exists, and
        // nulling it makes later calls no-ops.
        if (prepared) {
            mediaPlayer?.stop()
            prepared = false
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun unregisterListeners() {
        HeadsetUtil.getInstance().removeListener(headsetListener)
        CallHistoryManager.getInstance().removeCallHistoryListener(voicemailListener)
        getPlayerManager().removeListener(playerListener)
        CmmPBXCallHistoryNewManager.getInstance().removeRecordingListener(recordingListener)
    }

    /**
     * A primaryActionCallback, when set, takes the action over completely.
     */
    fun onPrimaryAction() {
        primaryActionCallback?.invoke() ?: run {
            if (isOfflineItem()) {
                toggleOnlinePlayback()
            } else {
                handlePlayPress()
            }
        }
    }

    /**
     * Playing pauses; otherwise play() is tried only when the file is already on disk, and a
     * missing file has already triggered a request and onLoading.
     */
    private fun handlePlayPress() {
        when {
            isLocalPlaying() -> pause()
            requestItemDownload() -> play()
        }
    }

    /** The item's media file is a videomail, played by the video player instead of this helper. */
    fun isVideo(): Boolean =
        item.mediaFile?.mediaFileFormat == MEDIA_FILE_FORMAT_VIDEO

    /** Seeking works once a player holds the media: the prepared local player, or the device player for offline items. */
    fun isSeekable(): Boolean =
        if (isOfflineItem()) getPlayerManager().getDuration() > 0 else prepared

    /** The video player started: progress is polled as for audio playback. */
    fun onVideoPlay() {
        playRequested = true
        startProgressUpdates()
    }

    /** The video player paused: progress polling stops until it plays again. */
    fun onVideoPause() {
        playRequested = false
        stopProgressUpdates()
    }

    /**
     * Requires prepared before asking isPlaying, so an unprepared or released player counts as not
     * playing.
     */
    private fun isLocalPlaying(): Boolean =
        prepared && mediaPlayer?.isPlaying == true

    /**
     * Covers both players, so the headset listener can pause whichever one is active.
     */
    private fun isAnyPlaying(): Boolean =
        (prepared && mediaPlayer?.isPlaying == true) || getPlayerManager().isRepeating()

    /**
     * Returns true only when the media file is available locally. A null media file returns false
     * without any callback.
     */
    private fun requestItemDownload(): Boolean {
        val mediaFile = item.mediaFile ?: return false
        if (mediaFile.isFileDownloading()) {
            callback?.onLoading()
            return false
        }
        // Marking the file as downloading makes a second press return early with onLoading instead
        // of requesting again.
        if (!item.hasMediaFile()) {
            when {
                item.fromCallRecord && PbxFeatureOptions.isPbxFeature168() ->
                    CmmPBXCallHistoryNewManager.getInstance().deleteRecording(mediaFile.id)
                else ->
                    CallHistoryManager.getInstance().requestCallRecordingSync(mediaFile.id, if (!item.fromCallRecord) 1 else 0)
            }
            mediaFile.setFileDownloading(true)
            callback?.onLoading()
            return false
        }
        return true
    }

    /**
     * Repeating or paused manager states are toggled directly; otherwise, with playRequested set,
     * a URL is requested.
     */
    private fun toggleOnlinePlayback() {
        val playerMgr = getPlayerManager()
        when {
            playerMgr.isRepeating() -> {
                playerMgr.isEnded()
                notifyPaused()
            }
            playerMgr.isPaused() -> {
                playerMgr.isError()
                notifyStarted()
            }
            !playRequested -> {
                notifyStopped()
            }
            else -> {
                // A true result only shows loading; nothing here starts playback, which follows
                // only if a matching URL reply reaches a listener above.
                val playSuccess = when {
                    item.recordingItem == null -> {
                        val path = CallHistoryManager.getInstance().getCallRecordingPath(item.id)
                        (!path.isNullOrEmpty()).also {
                            if (it) {
                                notifyLoading()
                            }
                        }
                    }
                    PbxFeatureOptions.isPbxFeature168() ->
                        CmmPBXCallHistoryNewManager.getInstance().hasRecording(item.recordingItem?.id).also {
                            if (it) {
                                notifyLoading()
                            }
                        }
                    else ->
                        CallHistoryManager.getInstance().canDownloadVoicemail(item.recordingItem?.id).also {
                            if (it) {
                                notifyLoading()
                            }
                        }
                }
                // A failed request is logged with the item id and reported as a stop.
                if (!playSuccess) {
                    Logger2.error(
                        TAG,
                        "[toggleOnlineItem] request url failed, id: " + item.id
                    )
                    notifyStopped()
                    return
                }
            }
        }
    }

    /**
     * Debounces route toggles: calls 200 ms apart reset the 500 ms delay, so a burst produces one
     * toggle 500 ms after the last call.
     */
    fun scheduleStatusRefresh() {
        handler.removeMessages(MSG_STATUS_REFRESH)
        handler.sendEmptyMessageDelayed(MSG_STATUS_REFRESH, 500L)
    }

    // Switches between the speaker and the best available non-speaker route
    fun toggleAudioRoute() {
        val am = getAudioManager() ?: return
        // From the speaker it picks Bluetooth, then wired, then earpiece; with none available the
        // route stays 0. From any other route it returns to the speaker.
        if (routeMode == 0) {
            if (HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
                disableSpeakerphone()
                am.startBluetoothSco()
                setAudioRoute(3)
            } else if (HeadsetUtil.getInstance().isWiredHeadsetOn()) {
                disableSpeakerphone()
                setAudioRoute(2)
            } else if (PhoneStateManager.getInstance().isPhoneEnabled) {
                disableSpeakerphone()
                setAudioRoute(1)
            }
        } else {
            am.stopBluetoothSco()
            enableSpeakerphone()
            setAudioRoute(0)
        }
    }

    // Re-applies the current voice call volume and shows the volume UI
    fun resetVolume() {
        getAudioManager()?.let { am ->
            am.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                am.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
                AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            )
        }
    }

    /**
     * Local durations are converted from milliseconds to seconds, e.g. 90500 becomes 90. A value
     * of 0 or less falls back to the file's stored duration.
     */
    fun getDuration(): Long {
        durationProvider?.let { provider ->
            return provider()
        }

        var duration = if (isOfflineItem()) {
            getPlayerManager().getDuration()
        } else {
            if (prepared) {
                (mediaPlayer?.duration ?: 0) / 1000L
            } else {
                0L
            }
        }
        if (duration <= 0) {
            item.mediaFile?.let { duration = it.fileDuration }
        }
        return duration
    }

    /**
     * Local positions are in seconds, using the same division as getDuration(); the offline value
     * comes unchanged from the manager.
     */
    fun getPosition(): Long {
        positionProvider?.let { provider ->
            return provider()
        }

        return if (isOfflineItem()) {
            getPlayerManager().getCurrentPosition().toLong()
        } else {
            if (mediaPlayer != null && prepared) {
                (mediaPlayer?.currentPosition ?: 0) / 1000L
            } else {
                0L
            }
        }
    }

    private fun getAudioManager(): AudioManager? {
        if (audioManager == null) {
            audioManager = ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        return audioManager
    }

    /**
     * The position is in seconds for local items; offline items pass it to playById().
     */
    fun seekTo(position: Int) {
        progressCallback?.invoke(position) ?: run {
            if (isOfflineItem()) {
                getPlayerManager().playById(position)
            } else {
                seekLocal(position)
            }
        }
    }

    /**
     * Example: seeking to 30 asks for 30000 ms, then reports the player's actual position divided
     * by 1000.
     */
    private fun seekLocal(position: Int) {
        mediaPlayer?.let { player ->
            player.seekTo(position * 1000)
            notifyProgress(player.currentPosition / 1000)
        }
    }

    /**
     * The only writer of routeMode; the listener hears each assignment even if the value is
     * unchanged.
     */
    fun setAudioRoute(audioRouteMode: Int) {
        routeMode = audioRouteMode
        stateListener?.invoke(audioRouteMode)
    }

    private fun notifyLoading() {
        callback?.onLoading()
    }

    /**
     * Paused and stopped states halt the progress poll; started does not begin it, which play()
     * does itself.
     */
    private fun notifyPaused() {
        stopProgressUpdates()
        callback?.onPause()
    }

    private fun notifyProgress(progress: Int) {
        callback?.onProgress(progress)
    }

    private fun notifyStarted() {
        callback?.onPlayStarted()
    }

    private fun notifyStopped() {
        stopProgressUpdates()
        callback?.onStop()
    }

    /**
     * Player errors and request failures reach separate callback methods, so the UI can tell them
     * apart.
     */
    private fun notifyPlayerError(code: Int) {
        callback?.onPlayerError(code)
    }

    private fun notifyError(result: Int, errCode: Int) {
        callback?.onRequestFailed(result, errCode)
    }

    /**
     * The microphone is unmuted only when a wired headset is present, before turning the speaker
     * on.
     */
    private fun enableSpeakerphone() {
        getAudioManager()?.let {
            if (HeadsetUtil.getInstance().isWiredHeadsetOn()) {
                it.setMicrophoneMute(false)
            }
            it.setSpeakerphoneOn(true)
        }
    }

    private fun disableSpeakerphone() {
        getAudioManager()?.setSpeakerphoneOn(false)
    }

    /**
     * The item's call type serves as the title, or an empty string when it is null.
     */
    private fun playRemote(uri: String) {
        getPlayerManager().playFileWithTitle(uri, item.callType ?: "", "")
    }

    /**
     * The single receiver of playback state; onProgress gets whole seconds from the local player
     * and the shared player's events.
     */
    interface PlaybackCallback {
        fun onLoading()
        fun onPlayerError(errorCode: Int)
        fun onRequestFailed(result: Int, errorCode: Int)
        fun onPlayStarted()
        fun onProgress(progress: Int)
        fun onPause()
        fun onStop()
    }

    companion object {
        private const val TAG = "PBXMediaCoverViewHelper"
        /**
         * Distinct from the progress message code 1, so removing one never cancels the other.
         */
        private const val MSG_STATUS_REFRESH = 999

        /** Media file format of a videomail. */
        private const val MEDIA_FILE_FORMAT_VIDEO = 2
    }
}
