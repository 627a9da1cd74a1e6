/*
 * Keeps the push-to-talk state for the whole process in one singleton: the channel list, the
 * joined channel, the mic and speech flags, the speaking timer, and the links to the PTT service,
 * audio, vibration, headset buttons and the web side. Requests such as start, join, get mic,
 * release mic and leave go to IPTTService and only record a pending event or JS call id on the
 * channel. The matching on...Result callbacks then move the state forward and chain the next step,
 * for example start, then join, then get mic. Calls, meetings, network loss and the background
 * heartbeat all lead to the stop check, while call end, foreground and line registration schedule
 * a restart of the previous channel. init must run before events can arrive, and unInit removes
 * the listeners and drops all posted main-thread work.
 */
package us.zoom.zphone.zpbx.ptt

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.media.session.MediaButtonReceiver
import audioroute.device.HeadsetUtil
import com.rennotia.blueparrottsdk.BPHeadset
import com.rennotia.blueparrottsdk.BPHeadsetListener
import com.rennotia.blueparrottsdk.BPSdk
import com.belrozo.videobox.ptapp.PhoneProtos
import org.json.JSONObject
import us.zoom.bridge.ServiceBridge
import us.zoom.core.data.ListenerList
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.core.interfaces.IListener
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.PBXFeatureUtils
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.SipRegResult
import us.zoom.zphone.server.CallStateMonitor
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.IAudioControllerEventSinkUI
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI

object CmmPttManager {
    const val TAG = "CmmPttManager"
    /**
     * Used both as the countdown tick interval and as the delay before the previous channel is
     * restarted.
     */
    const val CHANNEL_TICK_MS = 1000L
    /**
     * onTick divides the remaining milliseconds by 1000 with integer division, so a tick at 9800
     * ms gives 9 and triggers the warning vibration once.
     */
    const val COUNTDOWN_WARNING_SECONDS = 9L
    private const val MAX_RETRY_COUNT = 5
    /**
     * Added to the SDK's limit after it is converted to milliseconds. For example, 60 seconds
     * gives 60 * 1000 - 500 = 59500, the same as the default.
     */
    private const val SPEAKING_DURATION_OFFSET_MS = -500
    /**
     * In milliseconds. Used until a join succeeds, and whenever the service is missing or reports
     * a limit of zero or less.
     */
    private const val DEFAULT_MAX_SPEAKING_DURATION = 59500
    private const val SHORT_DELAY_MS = 500L
    private const val MEDIUM_DELAY_MS = 300L
    /**
     * Used by doStartChannel when any permission is still missing. tryToGetMic asks for the
     * microphone alone with its own code.
     */
    private const val REQUEST_PERMISSIONS_CODE = 88

    // Placeholder entry that does not count as a real channel
    private const val DEFAULT_CHANNEL_ID = "--123456--"
    /**
     * asyncTaskListener matches this id to tell channel listeners that load has refilled
     * channelMap.
     */
    private const val TASK_CHANNEL_INFO = 1
    private const val SDK_KEY = "YOUR_SDK_KEY"

    @JvmField
    var soundVolume = 1.0f

    /**
     * Read by the media key-up handler. While it is true, a key release only reports the press
     * type (short or long) and does not start or stop talking.
     */
    private var checkingTransmissionMode = false
    /**
     * Set by the press and release handlers and cleared by resetChannelState. It is kept apart
     * from transmissionPressed, and each has its own setter.
     */
    private var transmissionActive = false
    private var jabraHeadset: BPHeadset? = null
    private var mediaSessionCompat: MediaSessionCompat? = null
    /**
     * Set once an AUTO_JOIN start succeeds. From then on, checkAutoJoinChannel does nothing.
     */
    private var autoJoinEnabled = false
    /**
     * Follows the SIP line registration result. It becomes false on a failed or null result and on
     * unInit.
     */
    private var pttReady = false
    /**
     * Stored with pushToken by setPushInfo and sent to the service only when updatePTTPushInfo is
     * called.
     */
    private var pushDeviceType = 0L
    /**
     * True between onChannelTalkStart and onChannelTalkEnd. While it is true, the heartbeat is not
     * started, cached speech is not fetched on push, and a failed mic request does not report mic
     * unavailable.
     */
    private var otherSpeaking = false
    private var currentTalkBean: PttChannelSpeechBean? = null
    private var speechGranted = false
    /**
     * Set when a join succeeds and cleared when a leave succeeds. getCurrentChannelId prefers it
     * over asking the SDK.
     */
    private var cachedChannelId: String? = null
    /**
     * Changed only by the start and stop results. The stop check acts only while it is true.
     */
    private var channelStarted = false
    /**
     * The speech id granted in onGetMicResult. releaseCurrentMic sends it back, and
     * onReleaseMicResult sets it back to 0.
     */
    private var speechId: Long = 0
    private var currentChannel: PttChannel? = null
    private var vibrator: Vibrator? = null
    /**
     * True once the service accepts a getMic request, and false again after a failed result, a
     * successful release or a reset. It also makes startSpeakingRunnable refuse a second request.
     */
    private var micRequested = false
    /**
     * Whether the talk button is held right now. When the mic is granted after the button was let
     * go, onGetMicResult gives the mic back at once.
     */
    private var transmissionPressed = false
    /**
     * Keyed by channel id in insertion order. getChannelIndex and getChannelList depend on that
     * order, and load clears the map and refills it in the service's index order.
     */
    val channelMap = LinkedHashMap<String?, PttChannel>()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read only when a countdown timer is built, so a new value takes effect on the next press.
     */
    private var maxSpeakingDuration = DEFAULT_MAX_SPEAKING_DURATION
    /**
     * Collects media-button down and up events so that the key-up handler can tell a short press
     * from a long press and a finished press from a timed-out one.
     */
    private val keyPressTracker = PttKeyPressTracker()

    // Maps a sound play handle to the sound type that was played
    private val soundHandleTypes: HashMap<Int, Int> = HashMap()
    /**
     * Holds OnChannelUpdateListener instances, which the ...Impl methods cast and call.
     */
    private val listenerList = ListenerList()
    private val asyncTaskHelper = PbxAsyncTaskHelper()
    private val audioManagerLazy = lazy {
        ZmBaseApplication.getInstance()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Its callback runs the same stop check used for calls and meetings. It is started only in the
     * background while idle, and stopped when speech, a mic grant, a press or a return to the
     * foreground happens.
     */
    private val heartBeatDetector = PttChannelLiveDetector(15000L) {
        checkStopChannelBeforeCallAndMeetingOrInBackend()
    }
    /**
     * Does nothing while in the background. Since inBackground starts true, the run scheduled by
     * init has no effect until onAppInForeGround schedules another one.
     */
    private val restartPreChannelRunnable = Runnable {
        if (!inBackground) {
            checkAndRestartPreChannel()
        }
    }
    /**
     * A queue of pushed speech beans that wait to be fetched with getSpeech, one at a time.
     */
    private val speechCache = PttBackendHelper()
    private var inBackground = true
    private var pushToken = ""
    private val disconnectJabraRunnable = Runnable {
        disconnectJabraBtDevice()
    }

    /**
     * Button down and up on the BPHeadset are sent to the same press and release paths as the
     * other inputs, with no JS call id or channel id.
     */
    private val jabraHeadsetListener = object : BPHeadsetListener() {
        override fun onButtonDown(buttonId: Int) {
            super.onButtonDown(buttonId)
            Logger.info(TAG, "JabraHeadsetListener, onButtonDown, buttonId:$buttonId")
            doOnActionDown()
        }

        override fun onButtonUp(buttonId: Int) {
            super.onButtonUp(buttonId)
            Logger.info(TAG, "JabraHeadsetListener, onButtonUp, buttonId:$buttonId")
            doOnActionUp()
        }

        override fun onConnect() {
            super.onConnect()
            Logger.info(TAG, "JabraHeadsetListener, onConnect")
        }

        override fun onConnectFailure(code: Int) {
            super.onConnectFailure(code)
            Logger.info(TAG, "JabraHeadsetListener, onConnectFailure: code:$code")
        }

        override fun onConnectProgress(code: Int) {
            super.onConnectProgress(code)
            Logger.info(TAG, "JabraHeadsetListener, onConnectProgress: code:$code")
        }

        override fun onDisconnect() {
            super.onDisconnect()
            Logger.info(TAG, "JabraHeadsetListener, onDisconnect")
        }

        override fun onModeUpdate() {
            Logger.info(TAG, "JabraHeadsetListener, onModeUpdate, isInSdkMode:" + isSdkModeEnabled())
        }

        override fun onModeUpdateFailure(reasonCode: Int) {
            Logger.info(TAG, "onModeUpdateFailure, reasonCode:$reasonCode")
        }

        // SDK mode is enabled here only when a channel is current. enableBluetooth SDK mode after
        // a join needs valuesRead() first, so whichever of the two events comes last turns SDK
        // mode on.
        override fun onValuesRead() {
            super.onValuesRead()
            try {
                if (!isBluetoothHeadsetReady()) {
                    return
                }
                Logger.info(TAG, "JabraHeadsetListener, onValuesRead")
                val headset = getJabraHeadset()
                if (headset != null && currentChannel != null) {
                    headset.enableSDKMode()
                    Logger.info(TAG, "Jabra enableSDKMode")
                }
            } catch (e: Exception) {
                Logger.info(TAG, "Jabra enableSDKMode, error: $e")
            }
        }
    }

    private val headsetStatusListener = object : HeadsetUtil.IHeadsetConnectionListener {
        // On a Bluetooth connection, the headset SDK is set up again, and if a channel is joined
        // the headset is connected 300 ms later. The wired-headset testing notice is checked in
        // every case.
        override fun onHeadsetStatusChanged(wiredHeadsetConnected: Boolean, bluetoothHeadsetConnected: Boolean) {
            if (bluetoothHeadsetConnected) {
                initJabraSdk()
                if (getJoinedChannelIdFromSdk() != null) {
                    mainHandler.postDelayed({ connectJabraBtDevice() }, MEDIUM_DELAY_MS)
                }
            }
            onHeadsetConnectionChanged(wiredHeadsetConnected)
        }

        override fun onBluetoothScoAudioStatus(on: Boolean) {
        }
    }

    private val asyncTaskListener = object : PbxAsyncTaskHelper.TaskListener {
        // Only the channel-info task has an effect. Other task ids are just logged.
        override fun onTaskFinished(taskId: Int) {
            Logger.info(TAG, "onTaskFinished taskId:$taskId")
            if (taskId == TASK_CHANNEL_INFO) {
                onChannelInfoUpdateImpl()
            }
        }
    }

    /**
     * Both callbacks pass null ids, so doOnActionUp skips its channel check and tryToGetMic stores
     * no JS call id.
     */
    private val hardwareKeyListener = object : PttHardwareReceiver.KeyListener2 {
        override fun onKeyDown() {
            doOnActionDown(null, null)
        }

        override fun onKeyUp() {
            doOnActionUp(null, null)
        }
    }

    /**
     * The timer's length is taken from the maxSpeakingDuration value when the timer is built. It is
     * built again each time speaking starts, so changes to maxSpeakingDuration, such as the one in
     * onJoinChannelResult, apply to the next countdown.
     */
    private var speakingCountdownTimer: CountDownTimer = newSpeakingCountdownTimer()

    /**
     * When time runs out, the mic is released through stopSpeaking before listeners hear about the
     * timeout. The timer's length is fixed from maxSpeakingDuration when it is built.
     */
    private fun newSpeakingCountdownTimer(): CountDownTimer = object : CountDownTimer(maxSpeakingDuration.toLong(), CHANNEL_TICK_MS) {
        override fun onFinish() {
            stopSpeaking()
            notifySpeakingTimeout()
        }

        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            onCountdownTick(seconds)
            if (seconds == COUNTDOWN_WARNING_SECONDS) {
                vibrateOnCountdownWarning()
            }
        }
    }

    /**
     * Posted 100 ms after tryToGetMic. If a mic request is already pending, it drops the waiting
     * JS call id and reports the mic as unavailable instead of asking again.
     */
    private val startSpeakingRunnable = Runnable {
        if (!micRequested) {
            speakingCountdownTimer.cancel()
            // A new timer is built here so that a limit changed since the last press is used.
            speakingCountdownTimer = newSpeakingCountdownTimer()
            speakingCountdownTimer.start()
            notifySpeakingStarted()
            getMicForJoinedChannel()
        } else {
            clearGetMicJsCallId()
            notifyMicUnavailable()
        }
    }

    private val callServiceListener = object : ICallServiceListenerUI.EmptyCallServiceListener() {
        // When a call ends, the restart of the previous channel is scheduled. When a new call is
        // created, a started channel is stopped.
        override fun OnCallTerminate(callId: String, reason: Int) {
            super.OnCallTerminate(callId, reason)
            scheduleRestartPreChannel()
        }

        override fun OnNewCallGenerated(callId: String, type: Int) {
            super.OnNewCallGenerated(callId, type)
            checkStopChannelBeforeCallAndMeetingOrInBackend()
        }
    }

    private val moduleBaseListener = object : IModuleBaseListenerUI.IModuleBaseListenerAdapter() {
    }

    private val pbxModuleListener = object : IPBXModuleListenerUI.IPBXModuleListenerAdapter() {
        // When the status changes to 1, a channel sync is requested with lazy mode off, a 1000
        // delay argument and invoke reason 1.
        override fun onZpnsLoginStatusChanged(pre: Int, now: Int) {
            super.onZpnsLoginStatusChanged(pre, now)
            if (now == 1) {
                syncPTTChannel(false, 1000, 1)
            }
        }
    }

    private val meetingIntegrationListener = object : IMeetingIntegrationServiceListenerUI.IMeetingIntegrationServiceListenerAdapter() {
        override fun onMeetingAudioSessionStatus(isOn: Boolean) {
            super.onMeetingAudioSessionStatus(isOn)
            if (isOn) {
                Logger.info(TAG, "OnMeetingAudioSessionStatus is on,stop channel")
                checkStopChannelBeforeCallAndMeetingOrInBackend()
            }
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        // Only feature bit 124 matters. Action 0 leaves the current channel, clears the talk
        // state, drops currentChannel and releases the SDK side. Action 1 reloads the channel
        // list.
        override fun OnPBXFeatureOptionsChanged(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            if (changedBits != null && changedBits.isNotEmpty() &&
                PbxFeatureOptions.hasFeatureBit(changedBits, 124)
            ) {
                val bit = PbxFeatureOptions.findFeatureBit(changedBits, 124)
                if (bit != null && bit.action == 0) {
                    Logger.info(TAG, "OnPBXFeatureOptionsChanged, ENABLE_PTT close")
                    val channelId = getCurrentChannelId()
                    if (channelId != null && !StringUtils.isEmptyOrNull(channelId)) {
                        leaveChannel(channelId, true)
                    }
                    releaseCurrentChannel()
                    currentChannel = null
                    releaseFromSdk()
                } else if (bit != null && bit.action == 1) {
                    load()
                    Logger.info(TAG, "OnPBXFeatureOptionsChanged, ENABLE_PTT open")
                }
            }
        }
    }

    private val sipLineListener = object : ISIPLineMgrEventSinkUI.SimpleListener() {
        // A successful registration schedules the restart of the previous channel. pttReady
        // follows the result, and a null result counts as not registered.
        override fun onRegisterResult(lineId: String, regResult: SipRegResult?) {
            Logger.info(TAG, "OnRegisterResult, line_id:$lineId, isRegistered:${regResult?.isRegistered}")
            if (regResult != null && regResult.isRegistered) {
                scheduleRestartPreChannel()
            }
            pttReady = regResult?.isRegistered ?: false
        }
    }

    private val audioControllerListener = object : IAudioControllerEventSinkUI.IAudioControllerEventSinkAdapter() {
        // Type 47 is the type playPressSound passes, so the press sound's result vibrates for 300
        // ms and notifies listeners even when res is false.
        override fun onSoundPlayResult(type: Int, handle: Int, res: Boolean) {
            super.onSoundPlayResult(type, handle, res)
            Logger.info(TAG, "OnSoundPlayResult:type:$type,handle:$handle,res:$res")
            if (type == 47) {
                vibrate(300L)
                notifyPressSoundPlayed()
            }
            if (res) {
                soundHandleTypes[handle] = type
            }
        }

        // Type 48 is the release sound's type. When it ends, PTT audio is stopped, and 200 ms
        // later SCO is started again if HeadsetUtil still reports SCO audio on. The handle entry
        // is removed for any type.
        override fun onSoundPlayEnd(handle: Int) {
            super.onSoundPlayEnd(handle)
            Logger.info(TAG, "OnSoundPlayEnd,handle:$handle")
            val type = soundHandleTypes[handle]
            if (type != null && type == 48) {
                PttAudioManager.stopAllPttAudio()
                mainHandler.postDelayed({
                    if (HeadsetUtil.getInstance().isBluetoothScoAudioOn()) {
                        HeadsetUtil.getInstance().startBluetoothSco()
                    }
                }, 200L)
            }
            soundHandleTypes.remove(handle)
        }
    }

    private val callStateListener = object : CallStateMonitor.SimpleListener() {
        override fun onCallsEnded() {
            scheduleRestartPreChannel()
        }

        override fun onCallStarted() {
            checkStopChannelBeforeCallAndMeetingOrInBackend()
        }
    }

    /**
     * Clears the reference only after release() returns, so a failed release keeps the session for
     * a later attempt.
     */
    private fun releaseMediaSession() {
        try {
            val sessionCompat = mediaSessionCompat
            if (sessionCompat != null) {
                sessionCompat.release()
                mediaSessionCompat = null
            }
        } catch (e: Exception) {
            Logger.info(TAG, "mMediaSessionCompat, release error:$e")
        }
    }

    private fun removePttNotification() {
        Logger.info(TAG, "[removePttNotification]")
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        mainService?.removePttNotification()
    }

    private fun playPressSound() {
        CmmSIPCallManager.getInstance().playAudioFile("ptt_press.pcm", 47, 2, soundVolume)
    }

    private fun playReleaseSound() {
        CmmSIPCallManager.getInstance().playAudioFile("ptt_release.pcm", 48, 2, soundVolume)
    }

    /**
     * The SDK value is in seconds. For example, 30 gives 30 * 1000 - 500 = 29500 ms, and 0, a
     * negative value or a missing service falls back to 59500.
     */
    private fun getMaxSpeakingDurationFromSdk(): Int {
        val service = getIPTTService()
        if (service != null) {
            val seconds = service.getMaxSpeakingDuration()
            if (seconds != null) {
                val duration = seconds.toInt()
                if (duration <= 0) {
                    return DEFAULT_MAX_SPEAKING_DURATION
                }
                val res = duration * 1000 + SPEAKING_DURATION_OFFSET_MS
                Logger.info(TAG, "[getMaxSpeakingDuration from sdk] :res:$res")
                return res
            }
        }
        return DEFAULT_MAX_SPEAKING_DURATION
    }

    /**
     * micRequested records whether the service accepted the request, and is false when nothing is
     * joined. Audio devices are switched on through a post to the main looper only on success.
     */
    private fun getMicForJoinedChannel(): Boolean {
        val joinedChannelId = getJoinedChannelIdFromSdk()
        micRequested = if (joinedChannelId != null) getMic(joinedChannelId) else false
        if (micRequested) {
            mainHandler.post { PttAudioManager.enableAllAudioDevices() }
        }
        return micRequested
    }

    private fun unregisterPttReceivers() {
        // The hardware receiver is unregistered only if registerPttReceivers registered it.
        val context = ZmBaseApplication.getInstance() ?: return
        CmmPttReceiver.unregisterReceiver(context)
        if (PttHardwareReceiver.isRegistered) {
            PttHardwareReceiver.unregister(context)
        }
    }

    /**
     * Runs on init and on each Bluetooth connection. Each call fetches the headset object again
     * and adds the listener to it. Failures are logged and leave the previous object in place.
     */
    private fun initJabraSdk() {
        try {
            BPSdk.setRemoteLogging(false)
            Logger.info(TAG, "Jabra initJabraSDK")
            if (ZmBaseApplication.getInstance() != null) {
                jabraHeadset = BPSdk.getBPHeadset(ZmBaseApplication.getInstance())
            }
            jabraHeadset?.addListener(jabraHeadsetListener)
        } catch (e: Exception) {
            Logger.error(TAG, "Jabra initJabraSDK, error: $e")
        }
    }

    private fun initMediaSessionCompat() {
        // Returns early when a session exists, so the session and its callback are built only once
        // until releaseMediaSession.
        if (mediaSessionCompat != null) {
            return
        }
        try {
            val context = ZmBaseApplication.getInstance() ?: return
            mediaSessionCompat = MediaSessionCompat(
                context,
                TAG,
                ComponentName(context, MediaButtonReceiver::class.java),
                null
            ).also {
                it.setCallback(object : MediaSessionCompat.Callback() {
                    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                        // Key events with no KeyEvent extra go to the default handling.
                        // ACTION_DOWN goes to the key-down handler, and every other action goes to
                        // the key-up handler. The event counts as handled.
                        val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                            ?: return super.onMediaButtonEvent(mediaButtonEvent)
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            onMediaButtonKeyDown(event.keyCode, event)
                        } else {
                            onMediaButtonKeyUp(event.keyCode, event)
                        }
                        return true
                    }
                })
            }
            mediaSessionCompat?.setFlags(3)
            // The first time per saved preference, speaker audio is turned on before the session
            // becomes active. 500 ms later PTT audio is stopped unless someone is speaking or the
            // mic is held, and then the session is activated.
            if (!PreferenceUtil.readBooleanValue("ptt_media_session_init", false)) {
                PttAudioManager.enableSpeakerAudio()
                mainHandler.postDelayed(
                    {
                        if (!otherSpeaking && !speechGranted) {
                            PttAudioManager.stopAllPttAudio()
                        }
                        mediaSessionCompat?.setActive(true)
                        Logger.info(TAG, "initMediaSessionCompat, setActive after enableSpeaker")
                    },
                    SHORT_DELAY_MS
                )
                PreferenceUtil.saveBooleanValue("ptt_media_session_init", true)
            } else {
                mediaSessionCompat?.setActive(true)
                Logger.info(TAG, "initMediaSessionCompat, setActive")
            }
        } catch (e: Exception) {
            Logger.info(TAG, "MediaSessionCompat,exception:$e")
        }
    }

    private fun isGetSpeechInForeGround(): Boolean {
        // True only in the foreground while another member is speaking and the current channel's
        // status is 2, the value this method treats as started. isCallAvailable and
        // checkIfNeedCacheSpeech both use it.
        val currentChannelId = getCurrentChannelId()
        val channelStatus = if (currentChannelId != null) getChannelStatus(currentChannelId) else 0
        val isStarted = channelStatus == 2
        Logger.info(
            TAG,
            "isGetSpeechInForeGround, isInBackend:$inBackground,isOtherSpeaking:$otherSpeaking,status:$channelStatus"
        )
        return !inBackground && otherSpeaking && isStarted
    }

    private fun isJoinChannelInBackend(): Boolean {
        // True in the background when the current channel's status is 4, the value treated as
        // joined.
        val currentChannelId = getCurrentChannelId()
        val isInJoinedStatus = currentChannelId != null && getChannelStatus(currentChannelId) == 4
        Logger.info(TAG, "isJoinChannelInBackend, isInBackend:$inBackground,isInJoinedStatus:$isInJoinedStatus")
        return inBackground && isInJoinedStatus
    }

    private fun disableJabraSdkMode() {
        if (!isBluetoothHeadsetReady()) {
            return
        }
        try {
            jabraHeadset?.disableSDKMode()
            // The disconnect is posted 300 ms after SDK mode is turned off, instead of running at
            // once.
            mainHandler.postDelayed(disconnectJabraRunnable, MEDIUM_DELAY_MS)
            Logger.info(TAG, "Jabra disableSDKMode ")
        } catch (e: Exception) {
            Logger.error(TAG, "Jabra disableSDKMode error:$e")
        }
    }

    /**
     * Clears every talk flag and the channel's own state. It also runs when the id is null, so the
     * flags are reset even with no channel to reset.
     */
    private fun resetChannelState(channelId: String?) {
        otherSpeaking = false
        channelMap[channelId]?.reset()
        transmissionActive = false
        currentTalkBean = null
        speechGranted = false
        micRequested = false
        setTransmissionPressed(false)
        checkingTransmissionMode = false
    }

    private fun clearGetMicJsCallId() {
        val joinedChannelId = getJoinedChannelIdFromSdk()
        if (joinedChannelId != null) {
            channelMap[joinedChannelId]?.getMicJsCallId = null
        }
    }

    /**
     * A new map holding the same PttChannel objects, so changes to a channel are seen in both maps
     * while adding or removing keys is not.
     */
    internal fun getChannelMapCopy(): LinkedHashMap<String?, PttChannel> {
        val map = LinkedHashMap<String?, PttChannel>()
        for (entry in channelMap.entries) {
            map[entry.key] = entry.value
        }
        return map
    }

    private fun notifySpeakingStarted() {
        PttEventNotifier.notifySpeakingStarted()
    }

    /**
     * Removes any pending run first, so several triggers within one second lead to a single run
     * 1000 ms after the last trigger.
     */
    private fun scheduleRestartPreChannel() {
        mainHandler.removeCallbacks(restartPreChannelRunnable)
        mainHandler.postDelayed(restartPreChannelRunnable, CHANNEL_TICK_MS)
    }

    private fun notifyGetMicFailed() {
        PttEventNotifier.notifyGetMicFailed()
    }

    private fun notifyMicUnavailable() {
        PttEventNotifier.notifyMicUnavailable()
    }

    private fun enableJabraSdkMode() {
        if (!isBluetoothHeadsetReady()) {
            return
        }
        try {
            val headset = jabraHeadset
            // Skipped until the headset has read its values. onValuesRead then turns SDK mode on
            // itself.
            if (headset != null && headset.valuesRead()) {
                headset.enableSDKMode()
                Logger.info(TAG, "Jabra enableSDKMode")
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Jabra enableSDKMode,error: $e")
        }
    }

    private fun notifyPressSoundPlayed() {
        PttEventNotifier.notifyPressSoundPlayed()
    }

    // Returns the only auto-join channel, or null if a channel is joined or there is none or more than one
    private fun findAutoJoinChannel(): PttChannel? {
        if (getJoinedChannelFromSdk() != null) {
            return null
        }
        var autoJoinChannel: PttChannel? = null
        for (entry in channelMap.entries) {
            val value = entry.value
            if (value.isAutoJoin()) {
                if (autoJoinChannel == null) {
                    autoJoinChannel = value
                } else {
                    return null
                }
            }
        }
        return autoJoinChannel
    }

    private fun notifyMicReleased() {
        PttEventNotifier.notifyMicReleased()
    }

    internal fun getChannelCount(): Int {
        // Returns -1 when there is no service, which makes load's loop run zero times after the
        // map is cleared.
        return getIPTTService()?.getChannelCount() ?: -1
    }

    private fun notifySpeakingTimeout() {
        PttEventNotifier.notifySpeakingTimeout()
    }

    private fun notifyActionDown() {
        PttEventNotifier.notifyActionDown()
    }

    private fun notifyActionUp() {
        PttEventNotifier.notifyActionUp()
    }

    internal fun getIPTTService(): IPTTService? {
        // The service comes from the cloud PBX module on each call. Every caller treats a null
        // result as failure or as an empty value.
        val module = CmmSIPModuleManager.getInstance().cloudPbxModule
        if (module == null) {
            Logger.info(TAG, "getIPTTService, api null")
            return null
        }
        return module.getIPTTService()
    }

    private fun registerPttReceivers() {
        val context = ZmBaseApplication.getInstance() ?: return
        CmmPttReceiver.registerReceiver(context)
        // The hardware key receiver is used only when the feature check allows it, and it is
        // registered at most once.
        if (PBXFeatureUtils.isPttHardwareKeySupported()) {
            if (!PttHardwareReceiver.isRegistered) {
                PttHardwareReceiver.register(context, hardwareKeyListener)
            }
        }
    }

    fun getJoinedChannelFromSdk(): PttChannel? {
        val service = getIPTTService() ?: return null
        val proto = service.getJoinedChannel() ?: return null
        // Builds a new PttChannel from the proto on each call, so it is not the object stored in
        // channelMap.
        return proto.toPttChannel()
    }

    fun getJoinedChannelIdFromSdk(): String? {
        val channel = getJoinedChannelFromSdk()
        val channelId = channel?.getChannelId()
        Logger.info(TAG, "getJoinedChannelIdFromSdk:$channelId")
        return channelId
    }

    fun uninitPttService() {
        val module = CmmSIPModuleManager.getInstance().cloudPbxModule ?: return
        uninitPttService(module)
    }

    fun getJoinedChannelStatus(): Int {
        // 0 is returned both when no channel is joined and when getChannelStatus has no service.
        val joinedChannelId = getJoinedChannelIdFromSdk() ?: return 0
        return getChannelStatus(joinedChannelId)
    }

    fun getAudioManager(): AudioManager {
        return audioManagerLazy.value
    }

    fun releaseCurrentChannel() {
        // Prefers the SDK's joined id and falls back to getCurrentChannelId when the SDK reports
        // none.
        val joinedChannelId = getJoinedChannelIdFromSdk()
        if (StringUtils.isEmptyOrNull(joinedChannelId)) {
            release(getCurrentChannelId())
        } else {
            release(joinedChannelId)
        }
    }

    fun isAutoJoinEnabled(): Boolean {
        return autoJoinEnabled
    }

    fun resetKeyPressTracker() {
        keyPressTracker.reset()
    }

    fun isPttReady(): Boolean {
        return pttReady
    }

    fun initPttService() {
        getIPTTService()?.init()
    }

    /** The PTT service is started again, e.g. after the user signed in again. */
    fun resetPttService() {
        uninitPttService()
        initPttService()
    }

    /** The talk state of the last session (others speaking, button pressed, mode check) is cleared. */
    fun resetStaticFlags() {
        otherSpeaking = false
        transmissionPressed = false
        checkingTransmissionMode = false
    }

    fun getJabraHeadset(): BPHeadset? {
        return jabraHeadset
    }

    fun updatePTTPushInfo() {
        // Sends the token and device type last stored by setPushInfo.
        val builder = PhoneProtos.PTTPushInfoProto.newBuilder()
        builder.setToken(pushToken)
        builder.setDeviceType(pushDeviceType)
        val info = builder.build()
        setPTTPushInfo(info)
    }

    fun getMediaSessionCompat(): MediaSessionCompat? {
        return mediaSessionCompat
    }

    fun getMaxSpeakingDuration(): Int {
        return maxSpeakingDuration
    }

    fun stopJoinedChannel(): Boolean {
        // Returns false when nothing is joined. Otherwise it returns whether the service accepted
        // the stop.
        val channel = getJoinedChannelFromSdk() ?: return false
        return stopChannel(channel.getChannelId())
    }

    fun unInit() {
        // Listeners are removed before any state is released, so teardown is not fed new events.
        // Clearing all handler messages at the end also drops any pending restart, start-speaking
        // or headset disconnect.
        SipLineManager.getInstance().removeListener(sipLineListener)
        IModuleBaseListenerUI.instance.removeListener(moduleBaseListener)
        IPBXModuleListenerUI.getInstance().removeListener(pbxModuleListener)
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        IMeetingIntegrationServiceListenerUI.getInstance().removeListener(meetingIntegrationListener)
        CallStateMonitor.instance.removeListener(callStateListener)
        IAudioControllerEventSinkUI.instance.removeListener(audioControllerListener)
        HeadsetUtil.getInstance().removeListener(headsetStatusListener)
        asyncTaskHelper.listener = null
        asyncTaskHelper.cancel()
        jabraHeadset = null
        currentChannel = null
        pttReady = false
        releaseCurrentChannel()
        releaseFromSdk()
        uninitPttService()
        unregisterPttReceivers()
        releaseMediaSession()
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun getCurrentTalkBean(): PttChannelSpeechBean? {
        return currentTalkBean
    }

    fun vibrateOnCountdownWarning() {
        vibrate(500L)
    }

    fun init() {
        // The restart scheduled here runs only after the app is marked as in the foreground,
        // because inBackground starts true.
        SipLineManager.getInstance().addListener(sipLineListener)
        IModuleBaseListenerUI.instance.addListener(moduleBaseListener)
        IPBXModuleListenerUI.getInstance().addListener(pbxModuleListener)
        ICallServiceListenerUI.instance.addListener(callServiceListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        IMeetingIntegrationServiceListenerUI.getInstance().addListener(meetingIntegrationListener)
        IAudioControllerEventSinkUI.instance.addListener(audioControllerListener)
        CallStateMonitor.instance.addListener(callStateListener)
        asyncTaskHelper.listener = asyncTaskListener
        HeadsetUtil.getInstance().addListener(headsetStatusListener)
        scheduleRestartPreChannel()
        initJabraSdk()
    }

    fun hasJoinedChannel(): Boolean {
        // True when currentChannel is set, or when the SDK reports a non-empty joined id even
        // though currentChannel is null.
        return currentChannel != null || !StringUtils.isEmptyOrNull(getJoinedChannelIdFromSdk())
    }

    fun isChannelStarted(): Boolean {
        return channelStarted
    }

    fun isTransmissionActive(): Boolean {
        return transmissionActive
    }

    /** Set by the mic view when it resets its speaker state (the member its piece calls). */
    fun setTransmissionActive(active: Boolean) {
        transmissionActive = active
    }

    fun isOnlyDefaultChannel(): Boolean {
        // Traced: an empty map gives true, a map with only DEFAULT_CHANNEL_ID gives true, one real
        // channel gives false, and any two entries give false.
        if (channelMap.size > 1) {
            return false
        }
        if (channelMap.size == 1) {
            return channelMap[DEFAULT_CHANNEL_ID] != null
        }
        return true
    }

    fun isTransmissionPressed(): Boolean {
        return transmissionPressed
    }

    fun isInBackground(): Boolean {
        return inBackground
    }

    fun isCheckingTransmissionMode(): Boolean {
        return checkingTransmissionMode
    }

    fun isBluetoothHeadsetReady(): Boolean {
        // Both conditions come from HeadsetUtil. Every headset call in this object checks this
        // first, except initJabraSdk.
        return HeadsetUtil.getInstance().isBluetoothHeadsetOn() && HeadsetUtil.getInstance().isBluetoothDeviceSupported()
    }

    fun isSdkModeEnabled(): Boolean {
        val headset = jabraHeadset
        return headset != null && headset.sdkModeEnabled()
    }

    fun addChannelUpdateListener(listener: OnChannelUpdateListener?) {
        // Removes an equal listener that is already registered before adding this one, so a
        // listener is held at most once.
        listener ?: return
        for (registered in listenerList.getAll()) {
            if (registered == listener) {
                removeChannelUpdateListener(listener)
            }
        }
        listenerList.add(listener)
    }

    /** The mic is held or being requested, so the channel must not change now. */
    fun isBusy(): Boolean {
        return speechGranted || micRequested
    }

    fun isOtherSpeaking(): Boolean {
        return otherSpeaking
    }

    fun isMicRequested(): Boolean {
        return micRequested
    }

    fun isSpeechGranted(): Boolean {
        return speechGranted
    }

    fun load() {
        // Runs through asyncTaskHelper. It clears channelMap and refills it from the service by
        // index, skipping indexes with no proto. When the task finishes, asyncTaskListener
        // notifies the channel listeners.
        asyncTaskHelper.execute(taskId = TASK_CHANNEL_INFO, task = {
            val service = getIPTTService()
            val count = getChannelCount()
            clearChannels()
            for (index in 0 until count) {
                val proto = service?.getChannelByIndex(index) ?: continue
                addChannel(proto.toPttChannel())
            }
        })
    }

    fun onAPPInBackGround() {
        inBackground = true
        Logger.info(TAG, "onAPPInBackGround")
        val channelStatus = getJoinedChannelStatus()
        // The heartbeat is started only when no one is speaking, the button is not held, and the
        // SDK reports a joined channel with a nonzero status.
        if (!otherSpeaking && !transmissionPressed && channelStatus != 0) {
            heartBeatDetector.start()
        }
    }

    fun setCachedChannelId(channelId: String?) {
        cachedChannelId = channelId
    }

    fun onAppInForeGround() {
        Logger.info(TAG, "onAppInForeGround")
        inBackground = false
        // Stops the heartbeat and schedules a restart of the previous channel, which now runs
        // because inBackground is false.
        heartBeatDetector.stop()
        scheduleRestartPreChannel()
    }

    fun startChannel(channelId: String): Boolean {
        // Goes through the same checks as startChannelWithJsCall, but with no JS call id to
        // answer.
        return doStartChannel(channelId, PttStartChannelEvent.JOIN_CHANNEL, null)
    }

    fun onChannelInfoUpdateImpl() {
        Logger.info(TAG, "onChannelInfoUpdateImpl")
        // Called when the load task finishes. Each listener is cast to OnChannelUpdateListener.
        for (listener in listenerList.getAll()) {
            (listener as OnChannelUpdateListener).onChannelInfoUpdated()
        }
    }

    fun stopChannel(channelId: String): Boolean {
        // Audio is stopped only if the service accepts the stop. The channel state is cleared
        // later, in onStopChannelResult.
        val isSuccess = getIPTTService()?.stopChannel(channelId) ?: false
        Logger.info(TAG, "stopChannel, channelId=$channelId, isSuccess=$isSuccess")
        if (isSuccess) {
            PttAudioManager.stopAllPttAudio()
        }
        return isSuccess
    }

    fun onChannelUpdated() {
        // Reloads the list and sets up PTT audio again. If the SDK no longer knows the current
        // channel, that channel is left and the notification removed.
        Logger.info(TAG, "onChannelUpdated")
        load()
        PttAudioManager.initPttAudio()
        if (getCurrentChannelId() != null) {
            if (getChannelByIdFromSdk(getCurrentChannelId()!!) == null) {
                leaveChannel(getCurrentChannelId()!!, true)
            }
        }
    }

    fun onConfProcessStarted() {
        Logger.info(TAG, "onConfProcessStarted")
        checkStopChannelBeforeCallAndMeetingOrInBackend()
    }

    fun stopSpeaking(jsCallId: String? = null) {
        // Releases the mic only after it was granted. A request that is still pending is not
        // cancelled, but clearing transmissionPressed makes a later grant be released at once in
        // onGetMicResult. Removing the runnable stops a press from starting within its 100 ms
        // delay.
        if (speechGranted) {
            releaseCurrentMic(jsCallId)
        }
        speakingCountdownTimer.cancel()
        mainHandler.removeCallbacks(startSpeakingRunnable)
        setTransmissionPressed(false)
    }

    fun onConfProcessStopped() {
        Logger.info(TAG, "onConfProcessStopped")
        scheduleRestartPreChannel()
    }

    fun removeChannelUpdateListener(listener: OnChannelUpdateListener?) {
        listener ?: return
        listenerList.remove(listener)
    }

    fun disconnectJabraBtDevice() {
        if (!isBluetoothHeadsetReady()) {
            return
        }
        try {
            val headset = jabraHeadset
            if (headset != null) {
                headset.disconnect()
                Logger.info(TAG, "Jabra disconnnectJabraBTdevice")
            }
        } catch (e: Exception) {
            Logger.error(TAG, "disconnnectJabraBTdevice, error : $e")
        }
    }

    fun getChannelList(): List<PttChannel> {
        // Returns a new list in insertion order. Changes to the list do not affect channelMap.
        val list = ArrayList<PttChannel>()
        for (entry in channelMap.entries) {
            list.add(entry.value)
        }
        return list
    }

    fun getCurrentChannelId(): String? {
        // Prefers the id cached by the last successful join, and asks the SDK only when nothing is
        // cached.
        return cachedChannelId ?: getJoinedChannelIdFromSdk()
    }

    fun getCurrentChannel(): PttChannel? {
        return currentChannel
    }

    fun releaseFromSdk() {
        val service = getIPTTService() ?: return
        service.release()
        Logger.info(TAG, "releaseFromSdk")
    }

    private fun reJoinChannelAndTalk(channelId: String) {
        // If pushed speech is waiting, it is fetched instead of joining. Otherwise the join is
        // tagged GET_MIC, so the join result asks for the mic.
        if (speechCache.hasSpeechBeans()) {
            getCachedSpeech(channelId)
        } else {
            joinChannel(channelId, PttJoinChannelEvent.GET_MIC)
        }
    }

    private fun checkStopChannelBeforeCallAndMeetingOrInBackend() {
        // Does nothing unless a start has succeeded and no stop has succeeded since. The mic is
        // released before the stop so that the speech is not left open.
        Logger.info(TAG, "[checkStopChannelBeforeCallAndMeetingOrInBackend] start")
        if (channelStarted) {
            if (speechGranted || micRequested) {
                stopSpeaking()
            }
            stopJoinedChannel()
            Logger.info(TAG, "[checkStopChannelBeforeCallAndMeetingOrInBackend] end")
        }
    }

    fun clearChannels() {
        channelMap.clear()
    }

    fun setCurrentTalkBean(bean: PttChannelSpeechBean?) {
        currentTalkBean = bean
    }

    fun setAutoJoinEnabled(enabled: Boolean) {
        autoJoinEnabled = enabled
    }

    fun setOtherSpeaking(speaking: Boolean) {
        otherSpeaking = speaking
    }

    fun releaseCurrentMic(jsCallId: String? = null): Boolean {
        // Uses the speechId from the last grant on the SDK's joined channel, or on the current
        // channel if none is joined. It returns false when neither exists.
        val joinedChannelId = getJoinedChannelIdFromSdk()
        if (joinedChannelId != null) {
            return releaseMic(joinedChannelId, speechId, jsCallId)
        }
        val currentChannelId = getCurrentChannelId()
        if (currentChannelId != null) {
            return releaseMic(currentChannelId, speechId, jsCallId)
        }
        return false
    }

    fun release(channelId: String?) {
        // Stops audio and resets the audio device, and then clears the talk flags and the
        // channel's state.
        Logger.info(TAG, "release, channelId:$channelId")
        PttAudioManager.stopAllPttAudio()
        PttAudioManager.resetAudioDevice()
        resetChannelState(channelId)
    }

    private fun triggerEventToWeb(status: Int, channelId: String?) {
        // Skipped when the id is empty. Callers pass 4 after a join, 0 after a stop, and, through
        // the bean overload, 5 and 4 when another member starts or stops speaking.
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        try {
            val service = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java)
            service?.sendEventToWeb(1, channelId, status, System.currentTimeMillis(), "", "")
        } catch (e: Exception) {
            Logger.info(TAG, "triggerEventToWeb, error :$e")
        }
    }

    fun onJoinChannelResult(res: Int, channelId: String?) {
        // Ignored when the id is empty. On success the channel becomes current and cached, the
        // speaking limit is read again, and headset SDK mode and the media session are set up. On
        // failure the channel is marked not joined and stopped.
        Logger.info(TAG, "onJoinChannelResult\uff0cres=$res, channelId=$channelId")
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        if (res == 0) {
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.showPTTNotificationInFrontService()
            cachedChannelId = channelId!!
            currentChannel = getChannelById(channelId)
            channelMap[channelId]?.setJoined(true)
            maxSpeakingDuration = getMaxSpeakingDurationFromSdk()
            PttAudioManager.refreshAudioType()
            // A join tagged GET_MIC comes from a press that had to restart the channel. The mic is
            // requested now so that the same press goes on to talk.
            if (channelMap[channelId]?.getJoinEvent() == PttJoinChannelEvent.GET_MIC) {
                tryToGetMic()
                notifyActionDown()
            }
            // A successful join drops any pushed speech that is still waiting.
            if (speechCache.hasSpeechBeans()) {
                speechCache.clearSpeechBeans()
            }
            triggerEventToWeb(4, channelId)
            enableJabraSdkMode()
            initMediaSessionCompat()
            Logger.info(TAG, "onJoinChannelResult success,channelId=$channelId,maxSpeakTime:$maxSpeakingDuration")
        } else {
            channelMap[channelId]?.setJoined(false)
            Logger.info(TAG, "onJoinChannelResult failed, res=$res, channelId=$channelId")
            if (channelId != null) {
                stopChannel(channelId)
            }
        }
        // Runs after both branches, so the web caller that asked for the start gets the join
        // result, success or failure.
        checkSendJoinedResultToWeb(res, channelId)
    }

    fun setTransmissionPressed(state: Boolean) {
        transmissionPressed = state
    }

    fun setCheckingTransmissionMode(checking: Boolean) {
        checkingTransmissionMode = checking
    }

    fun onStopChannelResult(res: Int, channelId: String?) {
        // On success, the channel is marked stopped, the heartbeat is stopped and the talk state
        // is released. On failure, channelStarted stays true, so the stop check will try again.
        Logger.info(TAG, "onStopChannelResult\uff0cres=$res, channelId=$channelId")
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        if (res == 0) {
            channelStarted = false
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.showOrUpdatePttNotification()
            triggerEventToWeb(0, channelId)
            heartBeatDetector.stop()
            release(channelId)
        } else {
            channelStarted = true
        }
        checkSendStoppedResToWeb(res, channelId)
    }

    fun getCachedSpeech(channelId: String) {
        // Takes one bean from the queue. The next bean is fetched only after the next talk end or
        // a failed speech fetch.
        val bean = speechCache.pollSpeechBean() ?: return
        getSpeech(channelId, bean.speechId)
    }

    private fun checkSendStoppedResToWeb(res: Int, channelId: String?) {
        // leaveChannel stores the leave JS call id, and the reply is sent here when the stop
        // result arrives. The chain is: leave success, then stopChannel, then this result. The id
        // is cleared before sending, so the reply is sent once.
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        val jsCallId = channelMap[channelId]?.leaveJsCallId
        if (StringUtils.isEmptyOrNull(jsCallId)) {
            return
        }
        channelMap[channelId]?.leaveJsCallId = null
        try {
            JSONObject()
            val service = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java)
            service?.sendResultToWeb(jsCallId, channelId, "", res)
        } catch (e: Exception) {
            Logger.info(TAG, "checkSendStoppedResToWeb, error :$e")
        }
    }

    fun onLeaveChannelResult(res: Int, channelId: String?) {
        // On success the channel is stopped, so onStopChannelResult follows and answers any
        // pending leave call. The cached and current channel are dropped, and the receivers and
        // headset SDK mode are turned off.
        Logger.info(TAG, "onLeaveChannelResult\uff0cres=$res, channelId=$channelId")
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        if (res == 0) {
            Logger.info(TAG, "onLeaveChannelResult success")
            stopChannel(channelId!!)
            cachedChannelId = null
            currentChannel = null
            channelMap[channelId]?.setJoined(false)
            PttAudioManager.stopAllPttAudio()
            unregisterPttReceivers()
            disableJabraSdkMode()
        } else {
            Logger.info(TAG, "onLeaveChannelResult failed")
        }
    }

    fun onStartChannelResult(res: Int, channelId: String?) {
        // On success, the next step depends on the event doStartChannel stored. JOIN_CHANNEL and
        // AUTO_JOIN join, the get-mic event rejoins and talks, GET_SPEECH fetches cached speech,
        // and LEAVE_CHANNEL leaves. Any other event only starts.
        Logger.info(TAG, "onStartChannelResult\uff0cres=$res, channelId=$channelId")
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        if (res == 0) {
            channelStarted = true
            channelMap[channelId]?.setStarted(true)
            registerPttReceivers()
            when (channelMap[channelId]?.getStartEvent()) {
                PttStartChannelEvent.JOIN_CHANNEL, PttStartChannelEvent.AUTO_JOIN -> joinChannel(channelId!!)
                PttStartChannelEvent.JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED -> reJoinChannelAndTalk(channelId!!)
                PttStartChannelEvent.GET_SPEECH -> getCachedSpeech(channelId!!)
                PttStartChannelEvent.LEAVE_CHANNEL -> leaveChannel(channelId!!, true)
                else -> {}
            }
            PttAudioManager.refreshAudioType()
            connectJabraBtDevice()
        } else {
            // A failed start clears the talk state and updates the notification, so no later step
            // runs.
            channelStarted = false
            channelMap[channelId]?.setStarted(false)
            release(channelId)
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.showOrUpdatePttNotification()
        }
    }

    private fun clearReleaseMicJsCallId() {
        val joinedChannelId = getJoinedChannelIdFromSdk()
        if (joinedChannelId != null) {
            channelMap[joinedChannelId]?.releaseMicJsCallId = null
        }
    }

    fun vibrate(isWave: Boolean) {
        // Fixed 500 ms. When isWave is true the fixed waveform is used, and the duration is
        // ignored.
        vibrate(500L, isWave)
    }

    fun checkAutoJoinChannel() {
        // Once an AUTO_JOIN start has succeeded, this does nothing until setAutoJoinEnabled(false)
        // is called.
        if (autoJoinEnabled) {
            return
        }
        val channel = findAutoJoinChannel() ?: return
        checkAndRestartPreChannel(PttStartChannelEvent.AUTO_JOIN, channel.getChannelId())
    }

    private fun checkAndRejoinPreChannel() {
        // Joins again only when the channel's status is 2, the value treated as started. It is
        // used after another member's speech ends in the foreground.
        val joinedChannelId = getJoinedChannelIdFromSdk() ?: return
        if (getChannelStatus(joinedChannelId) == 2) {
            Logger.info(TAG, "checkAndRejoinPreChannel")
            joinChannel(joinedChannelId)
        }
    }

    private fun notifyCurrentTransmissionMode() {
        // A short press reports 1 and a long press reports 0 to the channel listeners.
        onTransmissionModeNotifyImpl(if (!keyPressTracker.isLongPress()) 1 else 0)
    }

    private fun connectJabraBtDevice() {
        if (!isBluetoothHeadsetReady()) {
            return
        }
        try {
            val headset = jabraHeadset
            // Connects only when the headset is not already connected, using the argument 0.
            if (headset != null && !headset.connected()) {
                headset.connect(0)
                Logger.info(TAG, "Jabra connnectJabraBTdevice")
            }
        } catch (e: Exception) {
            Logger.error(TAG, "connnectJabraBTdevice, error : $e")
        }
    }

    /**
     * The heartbeat timeout path: stops a started channel, releasing the mic first.
     */
    fun checkHeartBeat() {
        checkStopChannelBeforeCallAndMeetingOrInBackend()
    }

    /**
     * True while this device holds the mic or another member is speaking in the channel.
     */
    fun checkSpeakingState(): Boolean {
        return speechGranted || otherSpeaking
    }

    fun showCallInProgressDialog(): Boolean {
        // Returns true whenever a call blocks PTT, even when there is no front activity to show
        // the dialog on. doStartChannel then gives up either way.
        if (!isCallAvailable()) {
            val frontActivity = ZMActivity.getFrontActivity()
            if (frontActivity != null) {
                val builder = AlertDialog.Builder(frontActivity)
                builder.setTitle(frontActivity.getString(R.string.zm_ptt_channel_start_error_during_call_title_570522))
                builder.setPositiveButton(R.string.zm_lobby_result_ok_335919) { _, _ -> }
                builder.setMessage(
                    frontActivity.getString(R.string.zm_ptt_channel_start_error_during_call_content_570522)
                )
                val dialog: Dialog = builder.create()
                dialog.show()
            }
            return true
        }
        return false
    }

    fun setJabraHeadset(headset: BPHeadset?) {
        jabraHeadset = headset
    }

    private fun triggerEventToWeb(status: Int, bean: PttChannelSpeechBean?) {
        // Also sends the speaker's user id and name. A null bean sends nothing.
        if (bean == null) {
            return
        }
        try {
            val service = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java)
            if (service != null) {
                val channelId = bean.channelId
                val currentTimeMillis = System.currentTimeMillis()
                val userId = bean.userBean?.getUserId()
                service.sendEventToWeb(1, channelId, status, currentTimeMillis, userId, bean.userBean?.getUserName())
            }
        } catch (e: Exception) {
            Logger.info(TAG, "triggerEventToWeb, error :$e")
        }
    }

    fun getMic(channelId: String): Boolean {
        // If the service refuses or is missing, the waiting JS call id is dropped, because no
        // result callback will answer it.
        val res = getIPTTService()?.getMic(channelId) ?: false
        if (!res) {
            channelMap[channelId]?.getMicJsCallId = null
        }
        Logger.info(TAG, "getMic, res=$res,channelId=$channelId")
        return res
    }

    private fun checkSendJoinedResultToWeb(res: Int, channelId: String?) {
        // Only the web call that started the channel gets this. Result 1 and result 2 carry a
        // localized title as the error, and any other result carries an empty message.
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        val jsCallId = channelMap[channelId]?.startJsCallId
        if (StringUtils.isEmptyOrNull(jsCallId)) {
            return
        }
        channelMap[channelId]?.startJsCallId = null
        val errorMessage: String? = when (res) {
            1 -> ZmBaseApplication.getInstance()
                ?.getString(R.string.zm_ptt_channel_start_error_during_call_title_570522)
            2 -> ZmBaseApplication.getInstance()?.getString(R.string.zm_ptt_join_channel_full_error_title_745941)
            else -> ""
        }
        try {
            val service = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java)
            service?.sendResultToWeb(jsCallId, channelId, errorMessage, res)
        } catch (e: Exception) {
            Logger.info(TAG, "checkSendJoinedResultToWeb, error :$e")
        }
    }

    private fun isCallAvailable(): Boolean {
        // True only when there is no active call, no running meeting process, no current call id,
        // no phone call, and no incoming speech in the foreground. Any one of them blocks the
        // start and restart paths.
        if (!CmmSIPCallManager.getInstance().hasActiveCall2()) {
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            if ((mainService == null || !mainService.isConfProcessRunning()) &&
                StringUtils.isEmptyOrNull(CmmSIPCallManager.getInstance().getCurrentCallId()) &&
                !CmmSIPCallManager.isPhoneCallActive() && !isGetSpeechInForeGround()
            ) {
                return true
            }
        }
        return false
    }

    fun onChannelTalkStart(bean: PttChannelSpeechBean?) {
        // The talk flag is set even for a null bean, and speaker audio and the heartbeat stop
        // still happen. The channel update and notification need the bean.
        Logger.info(TAG, "onChannelTalkStart,bean = $bean")
        otherSpeaking = true
        if (bean != null) {
            currentTalkBean = bean
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.showOrUpdatePttNotification()
            channelMap[bean.channelId]?.setOtherSpeaking(true)
        }
        PttAudioManager.enableSpeakerAudio()
        triggerEventToWeb(5, bean)
        heartBeatDetector.stop()
    }

    fun removePttEventListener(l: PttEventNotifier.Listener) {
        PttEventNotifier.removeListener(l)
    }

    fun removePttServiceListener(l: IPTTServiceEventSinkUI.IP2TServiceEventSink) {
        IPTTServiceEventSinkUI.getInstance().removeListener(l)
    }

    internal fun addChannel(bean: PttChannel) {
        channelMap[bean.getChannelId()] = bean
    }

    fun checkAndCacheWireHeadSetInfo() {
        // Adds the product name of each input device of type 22, 3 or 4 to the saved set, without
        // removing older names. canShowHeadsetTestingFlow reads this set.
        val devices = getAudioManager().getDevices(1)
        val productNames: MutableSet<String> =
            PreferenceUtil.readSetValues("ptt_headset_product_name", null) ?: HashSet()
        for (info in devices) {
            if (info.type == 22 || info.type == 3 || info.type == 4) {
                val id = info.id
                val productName = info.productName
                productNames.add(productName.toString())
                Logger.info(TAG, "checkAndCacheWireHeadSetInfo id:$id,productName:$productName")
            }
        }
        PreferenceUtil.saveSetValues("ptt_headset_product_name", productNames)
    }

    private fun onHeadsetConnectionChanged(wiredHeadsetConnected: Boolean) {
        // Nothing is shown while the app is in front. In the background, the testing notice
        // appears for a wired headset only when the flow is allowed.
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if (mainService != null && mainService.isAppInFront()) {
            return
        }
        if (wiredHeadsetConnected && canShowHeadsetTestingFlow() && mainService != null) {
            mainService.showPttHeadSetTestingFlowNotification()
        }
    }

    fun getChannelIndex(id: String?): Int {
        // Returns the position in insertion order. For example, the second entry gives 1. An empty
        // or unknown id gives -1.
        if (StringUtils.isEmptyOrNull(id)) {
            return -1
        }
        var index = 0
        for (entry in channelMap.entries) {
            if (entry.value.getChannelId() == id) {
                return index
            }
            index++
        }
        return -1
    }

    fun getChannelByIdFromSdk(id: String): PttChannel? {
        val service = getIPTTService() ?: return null
        val proto = service.getChannelByID(id) ?: return null
        return proto.toPttChannel()
    }

    fun onMediaButtonKeyUp(keyCode: Int, event: KeyEvent) {
        // Acts only while a PBX call is active and a channel is joined. The tracker decides
        // whether the release counts as a press, a release, both or neither.
        if (CmmSIPCallManager.getInstance().isPbxCallActive() && hasJoinedChannel()) {
            Logger.info(TAG, "media button onKeyUp, keycode:$keyCode")
            // Media play/pause, play and pause keys
            if ((keyCode == 85 || keyCode == 126 || keyCode == 127) && event.action == 1) {
                if (!keyPressTracker.isFinished()) {
                    keyPressTracker.onKeyUp()
                }
                if (checkingTransmissionMode) {
                    Logger.info(TAG, "onKeyUp,checkCurrentTransmissionMode,down,up is:$keyPressTracker")
                    notifyCurrentTransmissionMode()
                    return
                }
                if (!keyPressTracker.isFinished() && !keyPressTracker.isTimeout()) {
                    if (keyPressTracker.shouldActionDown()) {
                        hardwareKeyListener.onKeyDown()
                        Logger.info(TAG, "onKeyUp,do onActionDown,down,up is:$keyPressTracker")
                    }
                    if (keyPressTracker.shouldActionUp()) {
                        hardwareKeyListener.onKeyUp()
                        Logger.info(TAG, "onKeyUp,do onActionUp, down,up is:$keyPressTracker")
                    }
                }
            }
        }
    }

    fun tryToGetMic(jsCallId: String? = null, channelId: String? = null) {
        // With RECORD_AUDIO granted, the JS call id is stored under the given channel and the
        // speaking step is posted after 100 ms. Without it, the front activity is asked for the
        // permission and the press gets no mic.
        val context = ZmBaseApplication.getInstance()
        if (context != null && context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
            if (!StringUtils.isEmptyOrNull(jsCallId)) {
                channelMap[channelId]?.getMicJsCallId = jsCallId
            }
            mainHandler.postDelayed(startSpeakingRunnable, 100L)
            return
        }
        val frontActivity = ZMActivity.getFrontActivity()
        if (frontActivity != null && frontActivity.isActive) {
            frontActivity.zm_requestPermissions(ZmPermissionUIUtils.getRecordAudioPermissions(frontActivity), 76)
        }
        Logger.info(TAG, "tryToGetMic, no RECORD_AUDIO permission")
    }

    fun onChannelTalkEnd(bean: PttChannelSpeechBean?) {
        // After the speech ends, the next queued speech is fetched first. If none is queued, the
        // heartbeat starts in the background or the channel is joined again in the foreground. A
        // null bean skips all three.
        Logger.info(TAG, "onChannelTalkEnd,bean = $bean")
        otherSpeaking = false
        currentTalkBean = null
        if (bean != null) {
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.showOrUpdatePttNotification()
            channelMap[bean.channelId]?.setOtherSpeaking(false)
        }
        PttAudioManager.stopAllPttAudio()
        if (bean != null) {
            if (speechCache.hasSpeechBeans()) {
                getCachedSpeech(bean.channelId)
            } else if (inBackground) {
                heartBeatDetector.start()
            } else {
                checkAndRejoinPreChannel()
            }
        }
        triggerEventToWeb(4, bean)
    }

    fun onGetMicResult(res: Int, channelId: String?, speechId: Long) {
        // On success the speech id is stored and the mic is marked held. If the button was already
        // released, the mic is given back at once. On failure the talk is stopped, with a wave
        // vibration. The web result is sent after both branches.
        Logger.info(TAG, "onGetMicResult, res=%d, channelId=%s", res, channelId)
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        if (res == 0) {
            this.speechId = speechId
            speechGranted = true
            channelMap[channelId]?.hasMic = true
            if (!transmissionPressed) {
                // The button was released before the mic was granted
                releaseMic(channelId!!, speechId)
            } else {
                playPressSound()
                val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
                mainService?.showOrUpdatePttNotification()
            }
            heartBeatDetector.stop()
        } else {
            micRequested = false
            if (!otherSpeaking) {
                notifyMicUnavailable()
            }
            stopSpeaking()
            notifyGetMicFailed()
            vibrate(true)
        }
        checkSendRequestMicResultToWeb(res, channelId)
    }

    fun getChannelStatus(channelId: String): Int {
        // 0 is returned when there is no service, which the restart path treats the same as a
        // stopped channel.
        return getIPTTService()?.getChannelStatus(channelId) ?: 0
    }

    fun getActiveMemberCount(channelId: String?): Int {
        // Returns 0 for an empty id or for a channel not in the map.
        if (StringUtils.isEmptyOrNull(channelId)) {
            return 0
        }
        return channelMap[channelId]?.getActiveCount() ?: 0
    }

    fun canShowHeadsetTestingFlow(): Boolean {
        // hasTestBefore is overwritten for each matching device, so only the last one counts. For
        // example, with a known device followed by an unknown one, the flow can be shown.
        val devices = getAudioManager().getDevices(1)
        val productNames = PreferenceUtil.readSetValues("ptt_headset_product_name", null)
        var hasTestBefore = false
        for (info in devices) {
            if (info.type == 22 || info.type == 3 || info.type == 4) {
                hasTestBefore = productNames?.contains<CharSequence>(info.productName) ?: false
                Logger.info(
                    TAG,
                    "canShowHeadsetTestingFlow productName:" + info.productName + ",hasTestBefore:" + hasTestBefore
                )
            }
        }
        return hasJoinedChannel() && !hasTestBefore
    }

    fun onReleaseMicResult(res: Int, channelId: String?, speechId: Long) {
        // Only a successful result clears the mic state. A failed result leaves speechGranted and
        // micRequested as they were.
        Logger.info(TAG, "onReleaseMicResult, res=%d, channelId=%s", res, channelId)
        if (res == 0) {
            this.speechId = 0L
            speechGranted = false
            channelMap[channelId]?.hasMic = false
            micRequested = false
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.showOrUpdatePttNotification()
            notifyMicReleased()
            if (inBackground && !otherSpeaking) {
                heartBeatDetector.start()
            }
        }
    }

    private fun onChannelMembersUpdatedImpl(channelId: String, activeMemberCount: Int) {
        Logger.info(TAG, "onChannelMembersUpdatedImpl,channelId:$channelId,activeCount:$activeMemberCount")
        for (listener in listenerList.getAll()) {
            (listener as OnChannelUpdateListener).onChannelMembersUpdated(channelId, activeMemberCount)
        }
    }

    private fun onTransmissionModeNotifyImpl(mode: Int) {
        Logger.info(TAG, "onTransmissionModeNotifyImpl,mode:$mode")
        for (listener in listenerList.getAll()) {
            (listener as OnChannelUpdateListener).onTransmissionModeNotify(mode)
        }
    }

    private fun checkSendRequestMicResultToWeb(res: Int?, channelId: String?) {
        // Answers the JS call stored by tryToGetMic once, clearing it before sending. A null
        // result is sent as 0.
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        val jsCallId = channelMap[channelId]?.getMicJsCallId
        if (StringUtils.isEmptyOrNull(jsCallId)) {
            return
        }
        channelMap[channelId]?.getMicJsCallId = null
        try {
            val service = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java)
            service?.sendResultToWeb(jsCallId, channelId, "", res ?: 0)
        } catch (e: Exception) {
            Logger.info(TAG, "checkSendRequestMicResultToWeb, error :$e")
        }
    }

    fun getChannelById(id: String): PttChannel? {
        // Prefers the stored channel object and asks the SDK only for ids that are not in the map.
        return channelMap[id] ?: getChannelByIdFromSdk(id)
    }

    fun leaveJoinedChannel(needRemoveNotification: Boolean): Boolean {
        // Returns false when the SDK reports no joined channel.
        val joinedChannelId = getJoinedChannelIdFromSdk() ?: return false
        return leaveChannel(joinedChannelId, needRemoveNotification)
    }

    fun doOnActionUp(jsCallId: String? = null, channelId: String? = null): Boolean {
        // A channel id from the caller must match the SDK's joined channel. A null id, or no
        // joined channel, skips the check. The flags are cleared before stopSpeaking releases the
        // mic.
        if (!StringUtils.isEmptyOrNull(channelId)) {
            val joinedChannelId = getJoinedChannelIdFromSdk()
            if (joinedChannelId != null && !StringUtils.isSameString(channelId, joinedChannelId)) {
                Logger.info(TAG, "doOnActionUp, channelId from web do not equal to sdk")
                return false
            }
        }
        transmissionActive = false
        setTransmissionPressed(false)
        stopSpeaking(jsCallId)
        notifyActionUp()
        return true
    }

    fun startChannelWithJsCall(channelId: String, jsCallId: String? = null): Boolean {
        return doStartChannel(channelId, PttStartChannelEvent.JOIN_CHANNEL, jsCallId)
    }

    private fun checkSendReleaseMicResultToWeb(channelId: String?) {
        // The JS call id is cleared before the reply is sent, so it is answered once. The result
        // is always sent as 0.
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        val jsCallId = channelMap[channelId]?.releaseMicJsCallId
        if (StringUtils.isEmptyOrNull(jsCallId)) {
            return
        }
        channelMap[channelId]?.releaseMicJsCallId = null
        try {
            val service = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java)
            service?.sendResultToWeb(jsCallId, channelId, "", 0)
        } catch (e: Exception) {
            Logger.info(TAG, "checkSendReleaseMicResultToWeb, error :$e")
        }
    }

    fun onGetSpeechResult(res: Int, channelId: String?, speechId: Long) {
        // On failure, the next queued speech is tried, so one bad fetch does not stall the queue.
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        if (res == 0) {
            Logger.info(TAG, "onGetSpeechResult success,channelId:$channelId,speechId:$speechId")
        } else {
            Logger.info(TAG, "onGetSpeechResult failed, channelId:$channelId,speechId:$speechId")
            getCachedSpeech(channelId!!)
        }
    }

    fun checkIfNeedCacheSpeech(bean: PttChannelSpeechBean): Boolean {
        // Kotlin's && binds tighter than ||. Speech is cached when it is in the background, not
        // already at the head of the cache, and not in the background-joined state. Speech that
        // arrives in the foreground while another member speaks on a started channel is cached in
        // every case.
        val isInCache = speechCache.isHeadSpeechId(bean.speechId)
        val joinInBackend = isJoinChannelInBackend()
        val speechInForeground = isGetSpeechInForeGround()
        Logger.info(
            TAG,
            "checkIfNeedCacheSpeech, isInBackend :$inBackground, isInCache:$isInCache,isOtherSpeaking:$otherSpeaking" +
                ",isJoinChannelInBackend():$joinInBackend"
        )
        return inBackground && !isInCache && !joinInBackend || speechInForeground
    }

    fun uninitPttService(moduleApi: IPBXModule) {
        moduleApi.getIPTTService()?.uninit()
    }

    fun getChannelByIndex(index: Int): PttChannel? {
        val service = getIPTTService() ?: return null
        val proto = service.getChannelByIndex(index) ?: return null
        return proto.toPttChannel()
    }

    private fun setPTTPushInfo(info: PhoneProtos.PTTPushInfoProto) {
        val service = getIPTTService() ?: return
        Logger.info(TAG, "setPTTPushInfo, deviceType:" + info.deviceType)
        service.pushPttInfo(info)
    }

    fun joinChannel(channelId: String, type: PttJoinChannelEvent = PttJoinChannelEvent.DEFAULT): Boolean {
        // The join event is stored only when the service accepts the request, so
        // onJoinChannelResult reads the event of the last accepted join.
        val res = getIPTTService()?.joinChannel(channelId) ?: false
        if (res) {
            channelMap[channelId]?.setJoinEvent(type)
        }
        Logger.info(TAG, "joinChannel, res=$res,channelId=$channelId, joinedType:$type")
        return res
    }

    fun leaveChannel(channelId: String, needRemoveNotification: Boolean): Boolean {
        // The overload that takes the channel id and the notification flag. It passes no JS call
        // id.
        return leaveChannel(channelId, null, needRemoveNotification)
    }

    fun leaveChannel(channelId: String, jsCallId: String? = null, needRemoveNotification: Boolean = true): Boolean {
        return leaveChannel(LeaveChannelParam(channelId, jsCallId, needRemoveNotification))
    }

    private fun leaveChannel(param: LeaveChannelParam): Boolean {
        // Without a network it returns false at once. If the status is neither 2 nor 4, it
        // restarts the previous channel with LEAVE_CHANNEL so that the start result performs the
        // leave.
        if (!NetworkUtils.isNetworkAvailable(ZmBaseApplication.getInstance())) {
            return false
        }
        val service = getIPTTService()
        val status = getChannelStatus(param.channelId)
        if (status != 2 && status != 4) {
            Logger.info(
                TAG,
                "leaveChannel failed, " + param.channelId + " is not started or joined, try to restart call"
            )
            checkAndRestartPreChannel(PttStartChannelEvent.LEAVE_CHANNEL)
            return false
        }
        // Any held or pending mic is released before leaving.
        if (speechGranted || micRequested) {
            stopSpeaking()
        }
        val res = service?.leaveChannel(param.channelId) ?: false
        if (res) {
            Logger.info(TAG, "leaveChannel, leave param:$param")
            channelMap[param.channelId]?.leaveJsCallId = param.jsCallId
            if (param.needRemoveNotification) {
                removePttNotification()
            }
        }
        Logger.info(TAG, "leaveChannel, res=$res,channelId=" + param.channelId)
        return res
    }

    fun releaseMic(channelId: String, speechId: Long, jsCallId: String? = null): Boolean {
        // On success, the web result is sent at once for currentChannel's id instead of waiting
        // for onReleaseMicResult. The release sound plays and the key tracker is reset.
        val res = getIPTTService()?.releaseMic(channelId, speechId) ?: false
        if (res) {
            channelMap[channelId]?.releaseMicJsCallId = jsCallId
        }
        Logger.info(TAG, "releaseMic, res=$res,channelId=$channelId, speechId = $speechId")
        if (res) {
            playReleaseSound()
            checkSendReleaseMicResultToWeb(currentChannel?.getChannelId())
            keyPressTracker.reset()
        }
        return res
    }

    private fun getSpeech(channelId: String, speechId: Long): Boolean {
        val res = getIPTTService()?.getSpeech(channelId, speechId) ?: false
        Logger.info(TAG, "getSpeech, res=$res,channelId=$channelId, speechId = $speechId")
        return res
    }

    private fun doStartChannel(
        channelId: String,
        type: PttStartChannelEvent = PttStartChannelEvent.JOIN_CHANNEL,
        jsCallId: String? = null
    ): Boolean {
        // Checks run in order: a call in progress, then the network, then missing permissions.
        // Each check ends the start with false. The start event and JS call id are stored only
        // when the service accepts, and the start result reads them.
        if (showCallInProgressDialog()) {
            return false
        }
        val context = ZmBaseApplication.getInstance()
        if (!NetworkUtils.isNetworkAvailable(ZmBaseApplication.getInstance())) {
            if (context != null) {
                CmmSIPCallManager.getInstance().showErrorDialog(
                    context.getString(R.string.zm_title_error),
                    context.getString(R.string.zm_sip_error_network_unavailable_99728)
                )
            }
            return false
        }
        val frontActivity = ZMActivity.getFrontActivity()
        if (frontActivity != null) {
            val permissions = ZmPermissionUIUtils.getPermissionsToRequest(frontActivity)
            if (permissions.isNotEmpty()) {
                frontActivity.zm_requestPermissions(permissions, REQUEST_PERMISSIONS_CODE)
                return false
            }
        }
        val isSuccess = getIPTTService()?.startChannel(channelId) ?: false
        if (isSuccess) {
            channelMap[channelId]?.startJsCallId = jsCallId
            channelMap[channelId]?.setStartEvent(type)
            if (type == PttStartChannelEvent.AUTO_JOIN) {
                autoJoinEnabled = true
            }
        }
        Logger.info(
            TAG,
            "startChannel, channelId=$channelId, isSuccess=$isSuccess, startType:$type, jsCallId:$jsCallId"
        )
        return isSuccess
    }

    fun addPttEventListener(l: PttEventNotifier.Listener) {
        PttEventNotifier.addListener(l)
    }

    fun addPttServiceListener(l: IPTTServiceEventSinkUI.IP2TServiceEventSink) {
        IPTTServiceEventSinkUI.getInstance().addListener(l)
    }

    fun syncPTTChannel(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Int {
        // Returns 14 when there is no service. Otherwise it returns the service's own result.
        val service = getIPTTService() ?: return 14
        Logger.info(TAG, "[syncPTTChannel]")
        return service.syncPTTChannel(lazyMode, delayMillis, invokeReason)
    }

    fun checkAndRestartPreChannel(type: PttStartChannelEvent = PttStartChannelEvent.JOIN_CHANNEL) {
        // Uses the SDK's joined channel as the one to restart.
        checkAndRestartPreChannel(type, null)
    }

    private fun checkAndRestartPreChannel(type: PttStartChannelEvent, channelId: String?) {
        // Does nothing while a call blocks PTT. With status 0, a new start is made with the event.
        // With status 2, only the get-mic event and JOIN_CHANNEL act. Status 2 with any other
        // event, and all other statuses, are left alone.
        if (!isCallAvailable()) {
            return
        }
        Logger.info(TAG, "[CheckAndRestartPreChannel] start, channelId:$channelId")
        val preChannelId = channelId ?: getJoinedChannelIdFromSdk() ?: return
        val status = getChannelStatus(preChannelId)
        if (status == 0) {
            doStartChannel(preChannelId, type)
            Logger.info(TAG, " start channel [CheckAndRestartPreChannel] end")
        } else if (status == 2 && type == PttStartChannelEvent.JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED) {
            reJoinChannelAndTalk(preChannelId)
            Logger.info(TAG, "reJoinChannelAndTalk [CheckAndRestartPreChannel] end")
        } else if (status == 2 && type == PttStartChannelEvent.JOIN_CHANNEL) {
            joinChannel(preChannelId)
            Logger.info(TAG, "rejoin channel [CheckAndRestartPreChannel] end")
        }
    }

    fun setPushInfo(deviceType: Long, token: String) {
        // Only stores the values. updatePTTPushInfo sends them.
        pushDeviceType = deviceType
        pushToken = token
    }

    fun vibrate(duration: Long, isWave: Boolean = false) {
        // Vibrates only when the main service allows it. The vibrator is looked up once and
        // cached. From API 31 it comes from VibratorManager, and from API 29 VibrationEffect is
        // used with the default amplitude. The wave pattern has no delay, then 150 ms on, 50 ms
        // off and 150 ms on, and does not repeat.
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if (mainService != null && mainService.isVibrateEnabled()) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 31) {
                if (vibrator == null) {
                    val vibratorManager =
                        ZmBaseApplication.getInstance()?.getSystemService("vibrator_manager") as VibratorManager
                    vibrator = vibratorManager.defaultVibrator
                }
                val currentVibrator = vibrator ?: return
                if (!currentVibrator.hasVibrator()) {
                    return
                }
                val effect = if (isWave) {
                    VibrationEffect.createWaveform(longArrayOf(0L, 150L, 50L, 150L), -1)
                } else {
                    VibrationEffect.createOneShot(duration, -1)
                }
                vibrator!!.vibrate(effect)
                Logger.info(TAG, "micPhone vibrate")
            } else {
                if (vibrator == null) {
                    vibrator = ZmBaseApplication.getInstance()?.getSystemService("vibrator") as Vibrator
                }
                val currentVibrator = vibrator ?: return
                if (!currentVibrator.hasVibrator()) {
                    return
                }
                if (sdkInt >= 29) {
                    val effect = if (isWave) {
                        VibrationEffect.createWaveform(longArrayOf(0L, 150L, 50L, 150L), -1)
                    } else {
                        VibrationEffect.createOneShot(duration, -1)
                    }
                    vibrator!!.vibrate(effect)
                } else if (isWave) {
                    vibrator!!.vibrate(longArrayOf(0L, 150L, 50L, 150L), -1)
                } else {
                    vibrator!!.vibrate(duration)
                }
                Logger.info(TAG, "micPhone vibrate")
            }
        }
    }

    private fun onCountdownTick(seconds: Long) {
        // Forwards the whole seconds left to the event notifier on each tick.
        PttEventNotifier.notifyCountdownTick(seconds)
    }

    fun onMediaButtonKeyDown(keyCode: Int, event: KeyEvent) {
        // Only records the press in the tracker. The key-up handler decides whether it starts
        // talking.
        if (CmmSIPCallManager.getInstance().isPbxCallActive() && hasJoinedChannel()) {
            Logger.info(TAG, "media button onKeyDown, keycode:$keyCode")
            // Media play/pause, play and pause keys
            if ((keyCode == 85 || keyCode == 126 || keyCode == 127) && event.action == 0) {
                keyPressTracker.onKeyDown()
            }
        }
    }

    fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int) {
        // Ignored unless the channel's status is 4 and the channel is in the map. A count of 0 is
        // stored and reported as 1, while 3 stays 3.
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        if (getChannelStatus(channelId!!) != 4) {
            return
        }
        val channel = channelMap[channelId]
        if (channel != null) {
            var count = activeMemberCount
            if (count == 0) {
                count++
            }
            channel.setActiveCount(count)
            onChannelMembersUpdatedImpl(channelId, count)
        }
    }

    fun doOnActionDown(jsCallId: String? = null, channelId: String? = null) {
        // Does nothing when no channel is joined. In the background with status not 4, it marks
        // the press and restarts the channel with the get-mic event, which chains through start,
        // rejoin and join to tryToGetMic. In the foreground with status not 4, it does nothing.
        val joinedChannelId = getJoinedChannelIdFromSdk()
        if (joinedChannelId != null) {
            heartBeatDetector.stop()
            val status = getChannelStatus(joinedChannelId)
            Logger.info(TAG, "doOnActionDown, isInBackend:$inBackground, status:$status")
            if (inBackground && status != 4) {
                transmissionActive = true
                setTransmissionPressed(true)
                checkAndRestartPreChannel(PttStartChannelEvent.JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED)
            } else if (status == 4) {
                transmissionActive = true
                setTransmissionPressed(true)
                tryToGetMic(jsCallId, channelId)
                notifyActionDown()
            }
        }
    }

    fun cacheSpeech(bean: PttChannelSpeechBean) {
        speechCache.cacheSpeechBean(bean)
    }

    fun onPushNotify(userId: String, userName: String, speechId: Long, groupId: String) {
        // Runs on the main looper. The user id is also passed as the third PttUser argument. If
        // the speech is cached in the background and the channel's status is not 2, the channel is
        // restarted so the start result fetches it. Otherwise it is fetched now unless someone is
        // speaking.
        mainHandler.post {
            val speaker = PttUser(userId, userName, userId)
            val bean = PttChannelSpeechBean(speechId, groupId, speaker)
            if (checkIfNeedCacheSpeech(bean)) {
                cacheSpeech(bean)
                val status = getChannelStatus(bean.channelId)
                if (inBackground && status != 2) {
                    checkAndRestartPreChannel(PttStartChannelEvent.GET_SPEECH)
                } else if (!otherSpeaking) {
                    getCachedSpeech(bean.channelId)
                }
            }
            Logger.info(
                TAG,
                "onPushNotify, user_id:$userId,userName:$userName,speechId:$speechId,group_id:$groupId"
            )
        }
    }

    fun onNetworkState(curConnection: Boolean, lastConnection: Boolean) {
        // Losing the connection stops a started channel. Getting it back does nothing here.
        Logger.info(TAG, "onNetworkState,curConnection:$curConnection, lastConnection:$lastConnection")
        if (!curConnection) {
            checkStopChannelBeforeCallAndMeetingOrInBackend()
        }
    }

    /**
     * Callbacks that the ...Impl methods send to each registered listener.
     */
    interface OnChannelUpdateListener : IListener {
        fun onChannelInfoUpdated()

        fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int)

        fun onTransmissionModeNotify(mode: Int)
    }

    /**
     * Empty bodies, so that subclasses override only the callbacks they need.
     */
    open class SimpleOnChannelUpdateListener : OnChannelUpdateListener {
        override fun onChannelInfoUpdated() {
        }

        override fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int) {
        }

        override fun onTransmissionModeNotify(mode: Int) {
        }
    }
}
