/*
 * Keeps the audio-profile settings screen state and publishes it as Event2-wrapped LiveData: the
 * selected profile with a focus flag, whether the profile entry is visible, whether audio setup is
 * enabled, and two option flags. The init block computes the first state through updateAudioState.
 * While the owning lifecycle is between onCreate and onDestroy, call, conference-process and
 * audio-setting listeners recompute that state. selectAudioProfile writes the choice to
 * AudioSettingHelper and CmmSipApi before publishing it. Every update uses MutableLiveData.value,
 * which LiveData allows only on the main thread.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belrozo.videobox.ConfProcessListener
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.repository.other.Event2
import com.belrozo.videobox.util.ConfIPCHelper

import us.zoom.bridge.ServiceBridge
import us.zoom.common.setting.audio.AudioSettingCallback
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.common.setting.audio.AudioSettingObserver
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.sign.SignLoginApp
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.ICallServiceListenerUI

class SettingAudioViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "SettingAudioViewModel"
    }

    /**
     * 当前选中的配置文件及是否需要获取焦点
     */
    val audioProfileLiveDataGetter: LiveData<Event2<Pair<Int, Boolean>>>
        get() = _audioProfileLiveData

    /**
     * The pair holds the profile number and whether the view should take focus; the code only uses
     * profiles 1, 2 and 4.
     */
    private val _audioProfileLiveData = MutableLiveData<Event2<Pair<Int, Boolean>>>()

    /**
     * 是否显示"惠听音画"配置文件
     */
    val audioVisibleLiveDataGetter: LiveData<Event2<Boolean>>
        get() = _audioVisibleLiveData

    private val _audioVisibleLiveData = MutableLiveData<Event2<Boolean>>()

    /**
     * 是否支持音频录制
     */
    val audioEnabledLiveDataGetter: LiveData<Event2<Boolean>>
        get() = _audioEnabledLiveData

    private val _audioEnabledLiveData = MutableLiveData<Event2<Boolean>>()

    val firstOptionLiveDataGetter: LiveData<Event2<Boolean>>
        get() = _firstOptionLiveData

    /**
     * Nothing in this class sets either option flag to true; they are only set to false in the
     * clinical-note branch of updateAudioState.
     */
    private val _firstOptionLiveData = MutableLiveData<Event2<Boolean>>()

    val secondOptionLiveDataGetter: LiveData<Event2<Boolean>>
        get() = _secondOptionLiveData

    private val _secondOptionLiveData = MutableLiveData<Event2<Boolean>>()

    /**
     * 是否允许音频录制
     *
     * @return Boolean
     */
    private val isAudioAvailable: Boolean
        get() = if (AudioSettingHelper.getInstance().isVoicePrintDataExist(true)) {
            // Stored voice-print data makes audio available whatever else is running. Without it,
            // audio is available only when there is no call, conference process, F2F meeting or
            // clinical-note meeting. For example, no voice print plus one SIP call gives false.
            true
        } else !isInCallOrMeeting && !isClinicalNoteActive

    /**
     * 是否有 F2F 会议或临床笔记会议正在进行
     *
     * @return  Boolean
     */
    private val isClinicalNoteActive: Boolean
        get() {
            // Either source on its own is enough to count as active.
            return ConfIPCHelper.getInstance().hasF2FMeeting()
                    || ZmPTApp.getInstance().commonApp.isClinicalNoteMeetingInProgress
        }

    /**
     * Cached lazily and shared by isWebSignedIn and isSignedIn; if the sign service is absent it
     * stays null and the lookup is retried on each access.
     */
    private var loginApp: SignLoginApp? = null

    /**
     * Web 是否已登录
     *
     * @return Boolean
     */
    private val isWebSignedIn: Boolean
        get() {
            if (loginApp == null) {
                loginApp = ServiceBridge.getInstance()
                    .getService(IZmSignService::class.java)
                    ?.loginApp
            }
            // Falls back to false when the sign service or its login app cannot be obtained.
            return loginApp?.isWebSignedOn ?: false
        }

    /**
     * 是否处于会议或电话中
     *
     * @return Boolean
     */
    val isInCallOrMeeting: Boolean
        get() {
            // True during any SIP call or while the conference process is running.
            return (CmmSIPCallManager.getInstance().hasAnyCall()
                    || VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning)
        }

    /**
     * 是否设置了音频录制
     *
     * @return Boolean
     */
    val isAudioSettingEnabled: Boolean
        get() = AudioSettingHelper.getInstance().isVoicePrintDataExist(true)

    /**
     * Only call creation and termination are overridden; both recompute availability, since a call
     * changes isInCallOrMeeting.
     */
    private val callStateListener = object : ICallServiceListenerUI.EmptyCallServiceListener() {
        override fun OnCallTerminate(callId: String, reason: Int) {
            super.OnCallTerminate(callId, reason)
            setAudioEnabled(isAudioAvailable)
        }

        override fun OnNewCallGenerated(callId: String, direction: Int) {
            super.OnNewCallGenerated(callId, direction)
            setAudioEnabled(isAudioAvailable)
        }
    }


    /**
     * A conference process starting or stopping changes isInCallOrMeeting, so availability is
     * republished each time.
     */
    private val confProcessListener: ConfProcessListener = object : ConfProcessListener {
        override fun onConfProcessStarted() {
            setAudioEnabled(isAudioAvailable)
        }

        override fun onConfProcessStopped() {
            setAudioEnabled(isAudioAvailable)
        }
    }

    private val audioSettingObserver: AudioSettingObserver =
        object : AudioSettingObserver {
            // The visibility set here comes straight from the callback flag, but the refresh that
            // follows recomputes it from the helper, sign-in and device checks, so the last value
            // published is the refreshed one.
            override fun onPersonalizedAudioIsolationEnableChanged(curren_enable: Boolean) {
                setAudioVisible(curren_enable)
                refreshProfile(profileNeedFocus = true)
            }

            // Left as a no-op; the embedding status does not affect any published state here.
            override fun onManualSpkEmbStatusChanged(success: Boolean) {}
        }

    init {
        Logger2.e(TAG, "init")
        // Runs before any listener is registered, so the first state is published without focus.
        updateAudioState(profileNeedFocus = false)
    }


    override fun onCleared() {
        super.onCleared()
        Logger2.e(TAG, "onCleared")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger2.e(TAG, "onCreate")
        // These registrations hold references to this view model; onDestroy removes the same three
        // instances.
        ICallServiceListenerUI.instance.addListener(callStateListener)
        VideoBoxApplication.getNonNullSelfInstance().addConfProcessListener(confProcessListener)
        AudioSettingCallback.getInstance().observe(audioSettingObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger2.e(TAG, "onDestroy")
        ICallServiceListenerUI.instance.removeListener(callStateListener)
        VideoBoxApplication.getNonNullSelfInstance().removeConfProcessListener(confProcessListener)
        AudioSettingCallback.getInstance().unObserve(audioSettingObserver)
    }

    fun setAudioVisible(visible: Boolean) {
        _audioVisibleLiveData.value = Event2(visible)
    }

    /***
     * 刷新界面
     */
    fun refreshProfile(profileNeedFocus: Boolean = false) {
        updateAudioState(profileNeedFocus)
    }

    fun postAudioProfile(audioProfile: Int, profileNeedFocus: Boolean = false) {
        // Only publishes the value and does not touch AudioSettingHelper; selectAudioProfile is
        // the path that applies a profile.
        _audioProfileLiveData.value = Event2(Pair(audioProfile, profileNeedFocus))
    }

    /**
     * 选择已添加的配置文件
     */
    fun selectAudioProfile(audioProfile: Int, profileNeedFocus: Boolean = false) {
        Logger2.e(
            TAG,
            "selectAudioProfile, $audioProfile,$profileNeedFocus"
        )
        // Profiles 1 and 2 turn off personalized voice isolation on the SIP side and profile 4
        // turns it on. Any other number changes no setting but is still published below.
        when (audioProfile) {
            1 -> {
                AudioSettingHelper.getInstance().setAudioProfile1()
                CmmSipApi.setPersonalizedVoiceIsolation(false)
            }
            2 -> {
                AudioSettingHelper.getInstance().setAudioProfile2()
                CmmSipApi.setPersonalizedVoiceIsolation(false)
            }
            4 -> {
                AudioSettingHelper.getInstance().setAudioProfile4()
                CmmSipApi.setPersonalizedVoiceIsolation(true)
            }
        }
        postAudioProfile(audioProfile, profileNeedFocus)
        // Availability is republished after every selection so the screen matches the new profile.
        setAudioEnabled(isAudioAvailable)
    }

    /**
     * 根据当前状态刷新配置文件、可用状态与可见性
     */
    private fun updateAudioState(profileNeedFocus: Boolean) {
        // Profile 1 is the fallback used when a clinical note is active, when no profile is
        // stored, or when the stored one is unsupported.
        var profile = 1
        // While a clinical note is active, profile 1 is only displayed, not applied, and both
        // options and audio are disabled.
        if (isClinicalNoteActive) {
            postAudioProfile(profile, profileNeedFocus)
            _firstOptionLiveData.value = Event2(false)
            _secondOptionLiveData.value = Event2(false)
            _audioEnabledLiveData.value = Event2(false)
        } else {
            val audioProfileResult = AudioSettingHelper.getInstance().audioProfile
            if (null != audioProfileResult) {
                profile = audioProfileResult.profile
                when (profile) {
                    // Supported stored values are only republished. Any other value, such as 3,
                    // goes through selectAudioProfile(1), which applies profile 1 and publishes
                    // it.
                    4, 2, 1 -> postAudioProfile(
                        profile,
                        profileNeedFocus
                    )
                    else -> selectAudioProfile(
                        1,
                        profileNeedFocus
                    )
                }
            } else {
                selectAudioProfile(1, profileNeedFocus)
            }
        }
        // This step can only disable audio. In the branch that merely republishes a stored
        // profile, nothing here sets enabled to true.
        if (!isAudioAvailable) {
            _audioEnabledLiveData.value = Event2(false)
        }
        // Visibility needs isolation enabled, a web sign-in, and a device that is neither a tablet
        // nor a TV; any one failing hides it.
        setAudioVisible(
            AudioSettingHelper.getInstance().isPersonalizedAudioIsolationEnabled
                    && isWebSignedIn && !ZmDeviceUtils.isTabletNew()
                    && !ZmDeviceUtils.isTV(VideoBoxApplication.getNonNullInstance())
        )
    }

    /***
     * 删除声纹信息，成功后切换到配置文件 1
     * @return 是否已删除声纹信息
     */
    fun tryJoinComputerAudio(): Boolean {
        // On successful local deletion, the profile falls back to 1 with focus and the SIP-side
        // signature is deleted as well. On failure nothing changes and false is returned.
        val isVoicePrintDataDeleted =
            AudioSettingHelper.getInstance().deletePersonalizedAudioSignature()
        if (isVoicePrintDataDeleted) {
            selectAudioProfile(1, true)
            CmmSipApi.deletePersonalizedAudioSignature()
        }
        return isVoicePrintDataDeleted
    }

    /**
     * The default argument is evaluated at call time, so it reflects the current call and meeting
     * state.
     */
    fun setAudioEnabled(audioEnabled: Boolean = isAudioAvailable) {
        _audioEnabledLiveData.value = Event2(audioEnabled)
    }

    fun selectZPhoneAudio() {
        // Applies profile 4, which enables SIP voice isolation, and asks the view to focus it.
        selectAudioProfile(4, true)
    }

    /**
     * 是否支持"惠听音画"配置文件
     *
     * @return Boolean
     */
    val isAudioProfileSupported: Boolean
        get() {
            // Requires Android O or later, a phone-type device rather than a tablet or TV, and
            // hardware that reports PSE support.
            return ZmOsUtils.isAtLeastO() && !ZmDeviceUtils.isTabletNew()
                    && !ZmDeviceUtils.isTV(VideoBoxApplication.getNonNullInstance())
                    && AudioSettingHelper.getInstance().isCurrentHardwareSupportPse
        }

    val isSignedIn: Boolean
        get() {
            if (loginApp == null) {
                loginApp = ServiceBridge.getInstance()
                    .getService(IZmSignService::class.java)
                    ?.loginApp
            }
            // Uses the same cached loginApp as isWebSignedIn, but checks the general sign-in
            // rather than the web sign-on.
            return loginApp?.isSignedIn() ?: false
        }

    val isNotSignedIn: Boolean
        get() = !isSignedIn

}
