/*
 * Drives a voice-sample recording session for a settings screen and reports its progress through
 * two LiveData streams. startRecording routes audio to a wired headset, Bluetooth or the speaker,
 * stores the current time as a start marker, starts the helper's recording and requests audio
 * focus. A stop or a cancel replaces that marker with one of the negative codes from the companion
 * object. Once the view model observes a lifecycle, onCreate subscribes to audio-setting, call,
 * conference and audio-focus events, each of which can cancel a running recording, and onDestroy
 * unsubscribes them and turns the speakerphone off. toggleRecording reads the marker's sign to
 * choose between starting and stopping, because a start is always a positive timestamp and every
 * end state is negative.
 */
package com.belrozo.videobox.viewmodel

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import audioroute.device.HeadsetUtil
import com.belrozo.videobox.ConfProcessListener
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.repository.other.Event2
import us.zoom.common.setting.audio.AudioSettingCallback
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.common.setting.audio.AudioSettingObserver
import us.zoom.core.helper.Logger2
import us.zoom.zphone.AudioFocusManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.ICallServiceListenerUI

class SettingPAIRecordViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "SettingPAIRecordViewModel"

        /**
         * These are end codes written into recordStartTime in place of a start timestamp, so
         * observers can tell why the session ended; any value that is not positive makes
         * toggleRecording start a new recording.
         */
        const val STOP_BY_USER: Long = -1L          // 手动停止
        const val TIMEOUT_STOP: Long = -2L
        const val RECORDING_FAILED: Long = -3L      // 录制失败
        const val NEW_CALL_STARTED: Long = -4L      // 有新的call进入：取消录制
        const val CONF_STARTED: Long = -5L          // 有Conf接入
        const val AUDIO_FOCUS_LOST: Long = -6L      // 失去了音频焦点
        const val SPEAKER_EMB_CHANGED: Long = -7L   // 声纹开关被关闭了

        /**
         * These are the values posted through recordError. SUCCESS_STATUS comes only from
         * onManualSpkEmbStatusChanged(true), and every other post is ERROR_STATUS.
         */
        const val SUCCESS_STATUS: Int = 1
        const val ERROR_STATUS: Int = -1

        const val DEFAULT_TIMEOUT_SECONDS: Int = 60
    }

    /**
     * 录制结果：1 成功；-1 失败
     */
    private var recordError = MutableLiveData<Event2<Int>>()
    /**
     * It holds the start time in milliseconds while recording is running, a negative end code
     * afterwards, and null before the first start.
     */
    private var recordStartTime = MutableLiveData<Event2<Long>>()

    /**
     * When the isolation setting is switched off, the recording is cancelled with
     * SPEAKER_EMB_CHANGED; switching it on does nothing. The manual speaker-embedding result is
     * forwarded to recordError.
     */
    private val audioSettingCallback = object : AudioSettingObserver {
        override fun onPersonalizedAudioIsolationEnableChanged(currentEnable: Boolean) {
            if (!currentEnable) {
                // 声纹录制过程中被关闭，则取消
                cancelRecording(SPEAKER_EMB_CHANGED)
            }
        }

        override fun onManualSpkEmbStatusChanged(success: Boolean) {
            Logger2.e(TAG, "[OnManualSpkEmbStatusChanged]," + success)
            recordError.value = Event2(if (success) SUCCESS_STATUS else ERROR_STATUS)
        }
    }

    /**
     * Any newly generated call cancels the recording with NEW_CALL_STARTED, whatever the call
     * type.
     */
    private val callServiceListener = object : ICallServiceListenerUI.EmptyCallServiceListener() {
        override fun OnNewCallGenerated(callId: String, type: Int) {
            super.OnNewCallGenerated(callId, type)
            cancelRecording(NEW_CALL_STARTED)
        }
    }

    /**
     * Only a loss of focus cancels the recording, with AUDIO_FOCUS_LOST; gaining focus is just
     * logged.
     */
    private val audioFocusListener = object : AudioFocusManager.FocusListener {
        override fun onFocusStateChanged(gain: Boolean) {
            Logger2.e(TAG, "[onAudioFocusChange]gain:" + gain)
            if (!gain) {
                // 失去焦点应该取消
                cancelRecording(AUDIO_FOCUS_LOST)
            }
        }
    }

    /**
     * A conference starting cancels the recording with CONF_STARTED, and a conference stopping is
     * ignored.
     */
    private val confProcessListener = object : ConfProcessListener {
        override fun onConfProcessStarted() {
            // 进入会议录制被取消
            cancelRecording(CONF_STARTED)
        }

        override fun onConfProcessStopped() {
        }
    }

    init {
        init()
    }

    private fun init() {
    }

    fun getRecordErrorLiveData(): LiveData<Event2<Int>> {
        return recordError
    }

    fun getRecordStartTimeLiveData(): LiveData<Event2<Long>> {
        return recordStartTime
    }

    /**
     * The result is true when the SIP manager has any call or the application reports that its
     * conference process is running.
     */
    fun isCallOrConfRunning(): Boolean {
        return (CmmSIPCallManager.getInstance().hasAnyCall()
                || VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning)
    }

    /**
     * The four listener objects registered here are the same instances that onDestroy removes, so
     * the two callbacks must stay paired.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AudioSettingCallback.getInstance().observe(audioSettingCallback)
        ICallServiceListenerUI.instance.addListener(callServiceListener)
        VideoBoxApplication.getNonNullSelfInstance().addConfProcessListener(confProcessListener)
        AudioFocusManager.getInstance().addListener(audioFocusListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The speakerphone is turned off before the listeners are dropped, which restores
        // MODE_NORMAL even if the user never stopped the recording.
        setSpeakerphoneEnabled(false)
        AudioSettingCallback.getInstance().unObserve(audioSettingCallback)
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
        VideoBoxApplication.getNonNullSelfInstance().removeConfProcessListener(confProcessListener)
        AudioFocusManager.getInstance().removeListener(audioFocusListener)
    }

    /**
     * 停止录制并更新录制状态
     */
    private fun finishRecording(recordStatus: Long) {
        // The end code is written first so observers see the session end before the stop result. A
        // false result from stopRecord posts ERROR_STATUS. Focus is then released and normal audio
        // mode is restored.
        Logger2.e(TAG, "stopRecording, $recordStatus")
        recordStartTime.value = Event2(recordStatus)
        val stopSuccess = AudioSettingHelper.getInstance().stopRecord()
        if (stopSuccess) {
            handleRecordingFailed()
        } else {
            recordError.value = Event2(ERROR_STATUS)
        }
        AudioFocusManager.getInstance().abandonFocus()
        setSpeakerphoneEnabled(false)
    }

    /**
     * 正在录制时停止录制，否则开始录制
     */
    fun toggleRecording() {
        // After startRecording the value is a positive millisecond timestamp, so the session stops
        // with TIMEOUT_STOP. Before the first start the value is null, and after any stop it is a
        // code such as -1, so in both cases a new recording starts.
        val curTime: Long? = recordStartTime.value?.content
        if (curTime != null && curTime > 0L) {
            onRecordingTimeout()
        } else {
            startRecording()
        }
    }

    /**
     * 手动停止录制
     */
    fun onRecordingStopped() {
        finishRecording(STOP_BY_USER)
    }

    private fun onRecordingTimeout() {
        finishRecording(TIMEOUT_STOP)
    }

    private fun setSpeakerphoneEnabled(isOn: Boolean) {
        val audioManager =
            VideoBoxApplication.getNonNullAppContext()
                .getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.apply {
            // The speaker state is read before it is changed. Bluetooth SCO is stopped when the
            // speaker is off and a Bluetooth SCO or A2DP route is active. The speaker is switched
            // only when its state differs from the request, and the mode becomes
            // MODE_IN_COMMUNICATION for on or MODE_NORMAL for off.
            if (!isSpeakerphoneOn && (isBluetoothScoOn || isBluetoothA2dpOn)) {
                HeadsetUtil.getInstance().stopBluetoothSco()
            }
            if (this.isSpeakerphoneOn != isOn) {
                this.isSpeakerphoneOn = isOn
            }
            mode = if (isOn) {
                AudioManager.MODE_IN_COMMUNICATION
            } else {
                AudioManager.MODE_NORMAL
            }
        }
    }

    private fun routeAudioToDevice() {
        val audioManager =
            VideoBoxApplication.getNonNullAppContext()
                .getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.apply {
            // 设备类型：2 有线耳机，3 蓝牙，0 扬声器
            val type = when {
                isWiredHeadsetOn -> 2
                isBluetoothScoOn || isBluetoothA2dpOn -> 3
                else -> {
                    setSpeakerphoneEnabled(true)
                    0
                }
            }
            if (type == 3) {
                HeadsetUtil.getInstance().startBluetoothSco()
            }

            val playbackDeviceList = AudioSettingHelper.getInstance()
                .getDeviceSelection(VideoBoxApplication.getNonNullAppContext(), type)
            // The list is used only when it has at least three entries. Its third entry becomes
            // the device GUID for both the settings helper and the SIP layer; a shorter list
            // leaves both unset.
            if (playbackDeviceList.size >= 3) {
                AudioSettingHelper.getInstance().setAndroidPseDeviceGuid(playbackDeviceList[2])
                CmmSipApi.setAudioAndroidGuid(playbackDeviceList[2])
            }
        }
    }

    private fun handleRecordingFailed() {
        recordStartTime.value = Event2(RECORDING_FAILED)
        // RECORDING_FAILED is always written here, but ERROR_STATUS is posted only when the helper
        // reports that recording is unavailable.
        if (!AudioSettingHelper.getInstance().isRecordAvailable()) {
            recordError.value = Event2(ERROR_STATUS)
        }
    }

    /**
     * Unlike finishRecording, this ignores the stopRecord result, posts nothing to recordError,
     * and leaves the speakerphone and audio mode as they are.
     */
    private fun cancelRecording(recordStatus: Long) {
        Logger2.e(TAG, "cancelRecording, $recordStatus")
        recordStartTime.value = Event2(recordStatus)

        AudioSettingHelper.getInstance().stopRecord()
        AudioFocusManager.getInstance().abandonFocus()
    }

    fun startRecording() {
        Logger2.e(TAG, "startRecording")
        // Routing happens before recording starts so the chosen device is in place first. The
        // timestamp is stored before startRecord, whose result is ignored, so toggleRecording
        // treats the session as running regardless of whether it started. Focus is requested last,
        // and a later loss of focus cancels through audioFocusListener.
        routeAudioToDevice()
        recordStartTime.value = Event2(System.currentTimeMillis())

        AudioSettingHelper.getInstance()
            .startRecord(VideoBoxApplication.getNonNullInstance())
        AudioFocusManager.getInstance().requestFocus(0)
    }
}
