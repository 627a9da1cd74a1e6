/*
 * Singleton that routes push-to-talk audio to the speaker, earpiece, wired headset or Bluetooth.
 * It records the current route and tells registered listeners when that route changes. Headset
 * events keep an insertion-ordered map of connected external devices. selectPreferredDevice
 * combines a manual preference, call-audio state, wired-headset state and that map to pick a type.
 * switchAudioSource then applies the type through PhoneStateManager's speaker flag or Bluetooth
 * SCO, updates currentAudioType and speakerMode, and notifies listeners. A manual switch stores
 * preferredAudioType, which outranks every automatic choice until resetAudioDevice or a headset
 * change sets it back to -1.
 */
package us.zoom.zphone.zpbx.ptt

import android.os.Handler
import android.os.Looper
import audioroute.device.HeadsetUtil
import us.zoom.core.data.ListenerRegistry
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.IAudioController
import us.zoom.zphone.server.PhoneStateManager

object PttAudioManager {

    const val TAG = "CmmPttAudioMgr"

    private const val BLUETOOTH_DEVICE = "BLUETOOTH"

    private const val WIRED_DEVICE = "WIRED"

    private const val SPEAKER_DEVICE = "SPEAKER"

    private const val EARPIECE_DEVICE = "EARPIECE"

    /**
     * Receives the route type (0 speaker, 1 earpiece, 2 wired, 3 Bluetooth) from notifyListeners,
     * which runs after switchAudioSource, after refreshAudioType and at the end of the rerouting
     * path in onHeadsetStatusChanged.
     */
    interface AudioSourceTypeListener : ZmMarker {
        fun onAudioSourceTypeChanged(curType: Int)
    }

    /**
     * Used only by resetAudioDevice to run its routing steps later on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 首选的音频设备
     * -1 为默认
     * 0 为扬声器
     * 1 为听筒
     * 2 为有线设备
     * 3 为蓝牙设备
     * 当用户手动切换音频设备时刷新
     */
    private var preferredAudioType: Int = -1

    /**
     * notifyListeners casts every entry to AudioSourceTypeListener, and addListener accepts only
     * that type.
     */
    private val audioSourceListeners = ListenerRegistry()

    /**
     * Last type applied or computed; it starts at 0, the speaker.
     */
    private var currentAudioType = 0

    /**
     * Evaluated once at construction, so it starts as true; switchAudioSource and refreshAudioType
     * keep it in step with currentAudioType afterwards.
     */
    private var speakerMode = currentAudioType == 0

    /**
     * Connected Device
     */
    private val connectedDevices = linkedMapOf<String, Int>()

    /**
     * Applies the automatically chosen route without storing it as a preference (isManual =
     * false).
     */
    private fun calculateDevice() {
        val preferDevice = selectPreferredDevice()
        Logger2.e(TAG, "calculateDevice selectPreferDevice:$preferDevice")
        switchAudioSource(targetAudioType = preferDevice, isManual = false, isNeedOpenBT = true)
    }

    /**
     * Stops SCO only when it is on, so leaving Bluetooth costs nothing if SCO is already off.
     */
    private fun stopBluetoothSco() {
        if(HeadsetUtil.getInstance().isBluetoothScoAudioOn()) {
            HeadsetUtil.getInstance().stopBluetoothSco()
        }
    }

    /**
     * linkedMapOf keeps insertion order, and a key is only inserted when it is absent, so the last
     * key is the most recently connected device still attached. Example: wired then Bluetooth
     * gives {WIRED=2, BLUETOOTH=3} and returns 3; after Bluetooth drops it returns 2; an empty map
     * returns null.
     */
    private fun getLastConnectedDevice(): Int? {
        var result: Int? = null
        val fromUserTypes = connectedDevices.keys
        val lastUserType = fromUserTypes.lastOrNull()
        if(lastUserType != null) {
            result = connectedDevices[lastUserType]
        }
        return result
    }

    /**
     * Each listener gets currentAudioType as read at the moment of notification.
     */
    private fun notifyListeners() {
        for (listener in audioSourceListeners.getAll()) {
            (listener as AudioSourceTypeListener).onAudioSourceTypeChanged(currentAudioType)
        }
    }

    /**
     * Checked top-down. A non-default preference always wins. With preference -1: call audio
     * active and no wired headset gives 3; wired headset and no call audio gives 2; both gives the
     * last connected device, or 3 if the map is empty; neither gives 0.
     */
    private fun selectPreferredDevice(): Int {
        return when {
            preferredAudioType != -1 -> preferredAudioType //首选音频设备优先级最高，不为-1即为手动触发
            PhoneStateManager.getInstance().isCallAudioActive && !HeadsetUtil.getInstance().isWiredHeadsetOn() -> {
                3 // 蓝牙设备
            }
            HeadsetUtil.getInstance().isWiredHeadsetOn() && !PhoneStateManager.getInstance().isCallAudioActive -> {
                2 // 有线耳机
            }
            PhoneStateManager.getInstance().isCallAudioActive && HeadsetUtil.getInstance().isWiredHeadsetOn() -> {
                getLastConnectedDevice() ?: 3 // 最后连接的设备，默认蓝牙设备
            }
            else -> {
                0 // 扬声器
            }
        }
    }

    /**
     * When speakerMode is on, switchAudioDevice(false) picks Bluetooth, then wired, then earpiece;
     * otherwise it picks the speaker. Both paths use the default isManual = true, so the result
     * becomes preferredAudioType.
     */
    fun toggleAudioSource() {
        switchAudioDevice(!speakerMode)
    }

    /**
     * apply returns the controller, so the elvis branch runs only when getInstance() is null, and
     * the result is then false. On success the route is recomputed.
     */
    fun enableAllAudioDevices(): Boolean {
        var isSuccess = false
        IAudioController.getInstance()?.apply {
            isSuccess = operateSipPhoneAudioDevice(4)
            if (isSuccess) {
                calculateDevice()
            }
            Logger2.e(TAG, "enablePttAudioDeviceAll,isSuccess:$isSuccess")
        } ?: run {
            return isSuccess
        }
        return isSuccess
    }

    /**
     * Same flow as enableAllAudioDevices with a different controller argument; the route is
     * recomputed only on success.
     */
    fun enableSpeakerAudio(): Boolean {
        var isSuccess = false
        IAudioController.getInstance()?.apply {

            isSuccess = operateSipPhoneAudioDevice(3)
            if (isSuccess) {
                calculateDevice()
            }
            Logger2.e(TAG, "enablePttAudioSpeaker,isSuccess:$isSuccess")
        } ?: run {
            return isSuccess
        }
        return isSuccess
    }

    fun getCurrentAudioType() = currentAudioType

    fun getPreferredAudioType() = preferredAudioType

    fun isSpeakerMode() = speakerMode

    /**
     * Runs only when the SDK reports no joined channel. It attempts auto-join, then asks to stop
     * audio; stopAllPttAudio skips the controller while a call exists.
     */
    fun initPttAudio() {
        if (CmmPttManager.getJoinedChannelFromSdk() == null) {
            CmmPttManager.checkAutoJoinChannel()
            stopAllPttAudio()
        }
    }

    /**
     * Recomputes the type and notifies listeners without touching the speaker flag or SCO, unlike
     * switchAudioSource.
     */
    fun refreshAudioType() {
        currentAudioType = selectPreferredDevice()
        speakerMode = currentAudioType == 0
        notifyListeners()
    }

    /**
     * The map is cleared at once, but the earpiece switch, the SCO stop and the preference reset
     * run later on the main looper. Until then preferredAudioType keeps its old value. The switch
     * passes isManual = false so the earpiece does not become the preference.
     */
    fun resetAudioDevice() {
        Logger2.e(TAG, "resetAudioDevice")
        val sipAudioMgr = PhoneStateManager.getInstance()
        connectedDevices.clear()

        mainHandler.post {
            switchAudioSource(1, isManual = false)
            val isBTStarted = sipAudioMgr.isBluetoothStarted()
            Logger2.e(TAG, "resetAudioDevice, isBTStarted:%b", isBTStarted)
            if (isBTStarted) {
                HeadsetUtil.getInstance().stopBluetoothSco()
            }
            preferredAudioType = -1
        }
    }

    /**
     * Acts only when there is no SIP call and no current call id. Otherwise it returns false
     * without calling the controller. It also returns false when the controller is missing.
     */
    fun stopAllPttAudio(): Boolean {
        var isSuccess = false
        val isCallExists = CmmSIPCallManager.getInstance().hasAnyCall()
        val isCompliantUser = !StringUtils.isEmptyOrNull(CmmSipApi.getCurrentCallId())
        Logger2.e(TAG,"stopPttAudioDeviceAll,isCallExists:$isCallExists,isCompliantUser:$isCompliantUser ")
        if (!isCallExists && !isCompliantUser) {
            IAudioController.getInstance()?.apply {
                isSuccess = operateSipPhoneAudioDevice(5)
                Logger2.e(TAG, "stopPttAudioDeviceAll,isSuccess:$isSuccess")
            } ?: run {
                return false
            }
        }
        return isSuccess
    }

    /**
     * Bluetooth readiness is checked before the wired headset, so Bluetooth wins when both are
     * present.
     */
    private fun switchAudioDevice(on: Boolean) {
        if (on) {
            switchAudioSource(0)
        } else {
            when {
                CmmPttManager.isBluetoothHeadsetReady() -> {
                    switchAudioSource(3)
                }
                HeadsetUtil.getInstance().isWiredHeadsetOn() -> {
                    switchAudioSource(2)
                }
                else -> {
                    switchAudioSource(1)
                }
            }
        }
    }

    /**
     * 切换音频通道
     * @param targetAudioType 目标音频设备类型
     * @param isManual Boolean 为 true 时将目标类型记为首选值 preferredAudioType
     */
    fun switchAudioSource(targetAudioType: Int, isManual: Boolean = true, isNeedOpenBT: Boolean = false) {
        Logger2.e(TAG, "switchAudioSource targetAudioType:$targetAudioType,isManual:$isManual,isNeedOpenBT:$isNeedOpenBT")
        // Types 0–2 stop SCO first so Bluetooth releases the audio. Type 3 only starts SCO and
        // leaves the speaker flag as it was. Any other value touches no hardware but is still
        // recorded below.
        when (targetAudioType) {
            0 -> { // 扬声器
                stopBluetoothSco()
                PhoneStateManager.getInstance().isSpeakerOn = true
            }
            1 -> { // 听筒
                stopBluetoothSco()
                PhoneStateManager.getInstance().isSpeakerOn = false
            }
            2 -> { // 有线耳机
                stopBluetoothSco()
                PhoneStateManager.getInstance().isSpeakerOn = false
            }
            3 -> { // 蓝牙设备
                HeadsetUtil.getInstance().startBluetoothSco()
            }
        }
        // State and listeners are updated unconditionally; no result from the hardware calls is
        // checked.
        currentAudioType = targetAudioType
        if (isManual) {
            preferredAudioType = targetAudioType
        }
        speakerMode = targetAudioType == 0
        notifyListeners()
    }

    fun removeListener(listener: AudioSourceTypeListener?) {
        audioSourceListeners.remove(listener)
    }

    /**
     * First syncs the map. A device is added on connect only if absent, which keeps its original
     * order, and removed on disconnect.
     */
    fun onHeadsetStatusChanged(wiredHeadsetConnected: Boolean, bluetoothHeadsetConnected: Boolean) {

        Logger2.e(TAG, "onHeadsetStatusChanged, wiredHeadsetConnected: $wiredHeadsetConnected,bluetoothHeadsetConnected:$bluetoothHeadsetConnected")
        if (wiredHeadsetConnected && !connectedDevices.containsKey(WIRED_DEVICE)) {
            connectedDevices[WIRED_DEVICE] = 2
        }
        if (bluetoothHeadsetConnected && !connectedDevices.containsKey(BLUETOOTH_DEVICE)) {
            connectedDevices[BLUETOOTH_DEVICE] = 3
        }
        if (!wiredHeadsetConnected && connectedDevices.containsKey(WIRED_DEVICE)) {
            connectedDevices.remove(WIRED_DEVICE)
        }

        if (!bluetoothHeadsetConnected && connectedDevices.containsKey(BLUETOOTH_DEVICE)) {
            connectedDevices.remove(BLUETOOTH_DEVICE)
        }

        // Rerouting happens only with PTT enabled, a started channel and a true
        // checkSpeakingState. Short-circuiting means checkSpeakingState is not called when the
        // channel is not started.
        if (CmmSIPCallManager.getInstance().isPttEnabled) {
            if (CmmPttManager.isChannelStarted() && CmmPttManager.checkSpeakingState()) {
                // external device connected and ptt is running
                val lastConnectedDevice = getLastConnectedDevice()
                // A connected Bluetooth or wired device wins and clears the manual preference. The
                // two checks are exclusive because the value is a single type.
                if (lastConnectedDevice != null && lastConnectedDevice == 3) {
                    preferredAudioType = -1
                    switchAudioSource(3, isManual = false)
                }
                if (lastConnectedDevice != null && lastConnectedDevice == 2) {
                    preferredAudioType = -1
                    switchAudioSource(2, isManual = false)
                }
                // With no external device left, a manual speaker or earpiece choice is reapplied;
                // otherwise the route falls back to the speaker. Example: Bluetooth unplugged with
                // preference 1 switches back to the earpiece.
                if (lastConnectedDevice == null) {
                    if (preferredAudioType != 3 && preferredAudioType != 2 && preferredAudioType != -1) {
                        // keep the audio device the user switched to manually
                        switchAudioSource(preferredAudioType, isManual = false)
                    } else {
                        // external device plugged out and ptt is running
                        preferredAudioType = -1
                        switchAudioSource(0, isManual = false)
                    }
                }
                // switchAudioSource has already notified, so listeners get a second callback on
                // this path.
                notifyListeners()
            }
        }
    }

    /**
     * Only rechecks speaking state, and only with PTT enabled and a started channel.
     */
    fun onBluetoothScoChanged(on: Boolean) {
        if (CmmSIPCallManager.getInstance().isPttEnabled) {
            if (CmmPttManager.isChannelStarted()) {
                CmmPttManager.checkSpeakingState()
            }
        }
    }

    /**
     * Removes an already registered instance first, so a listener added twice is held once. The
     * match is by identity (===), so a distinct but equal object is added alongside.
     */
    fun addListener(listener: AudioSourceTypeListener) {
        val clone = audioSourceListeners.getAll()
        for (l in clone) {
            if (l === listener) {
                removeListener(listener)
            }
        }
        audioSourceListeners.add(listener)
    }

}
