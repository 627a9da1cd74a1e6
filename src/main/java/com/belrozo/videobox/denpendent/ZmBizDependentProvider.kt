/*
 * Implements the imported dependent-API interfaces for the mainboard, audio, close caption and
 * share modules. Each implementation forwards calls to app-level singletons, factories, helpers or
 * UI. The provider creates each implementation lazily on the first getter call and then hands out
 * that same instance every time. The audio implementation holds most of the logic: it shows and
 * dismisses the held-audio tip, forwards audio events and mute state to AutoManager on newer OS
 * versions, and checks the Bluetooth permission.
 */
package com.belrozo.videobox.denpendent

import android.Manifest
import android.content.Context
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import audioroute.device.HeadsetUtil
import audioroute.helper.NewAudioRouteHelper
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.conference.helper.CaptionHelper
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo
import com.belrozo.videobox.dialog.ConfShowCallingMeDialog
import com.belrozo.videobox.mainboard.IMainBoard
import com.belrozo.videobox.mainboard.module.ZmMainBoardFactory
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.sdk.SDKDimensionMgr
import com.belrozo.videobox.util.PtIpcHelper
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew
import com.belrozo.zauto.AutoManager
import us.zoom.biz_wrraper.audio.dependentapi.AudioDependentApi
import us.zoom.biz_wrraper.closeCaption.dependentapi.MeetingCaptionDependency
import us.zoom.biz_wrraper.mainboard.MainboardModule
import us.zoom.biz_wrraper.mainboard.dependentapi.MainboardDependentApi
import us.zoom.biz_wrraper.share.dependentapi.ShareDependentApi
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.core.helper.Logger2
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

class ZmBizDependentProvider {

    companion object {

        const val TAG = "ZmBizDependentProvider"
    }

    /**
     * Kotlin's default lazy mode is synchronized, so only one instance is built even if several
     * threads reach the getter first.
     */
    private val _mainBoardDependentApi by lazy {
        MainBoardDependentImpl()
    }

    private val _audioDependentApi by lazy {
        AudioDependentImpl()
    }

    private val _closeCaptionDependentApi by lazy {
        CloseCaptionDependentImpl()
    }

    private val _mShareDependentApi by lazy {
        ShareDependentImpl()
    }

    /**
     * The first two getters return the concrete inner types, while the caption and share getters
     * expose only their interface types.
     */
    fun getMainBoardDependentApi() : MainBoardDependentImpl {
        return _mainBoardDependentApi
    }

    fun getAudioDependentApi() : AudioDependentImpl {
        return _audioDependentApi
    }

    fun getCloseCaptionDependentApi() : MeetingCaptionDependency {
        return _closeCaptionDependentApi
    }

    fun getShareDependentApi() : ShareDependentApi {
        return _mShareDependentApi
    }

    inner class MainBoardDependentImpl : MainboardDependentApi {
        override fun createMainBoard2(
            zmMainboardType: ZmMainboardType,
            mainBoard: IMainBoard
        ): MainboardModule {
            // Creation is left wholly to ZmMainBoardFactory; the given type selects what it
            // builds.
            return ZmMainBoardFactory.createMainBoard(zmMainboardType, mainBoard)
        }

        override fun releaseMainBoard() {
            VideoBoxApplication.getNonNullSelfInstance().notifyStabilityServiceCrashInfo()
        }

        /**
         * Passes the SDK app's auth result integer through unchanged.
         */
        override fun getState(): Int {
            return ZmPTApp.getInstance().sdkApp.sdkAuthResult
        }
    }

    inner class AudioDependentImpl : AudioDependentApi {
        override fun onAudioEventWithCode(toast: String?, code: Int) {
            ZmToast.show(toast, code)
        }

        override fun resetAudio() {
            PTAppDelegation.getInstance().updateCarConnectState()
        }

        override fun startAudio() {
            ZmToast.show(
                R.string.zm_msg_audio_stopped_by_call_offhook,
                1
            )
        }

        override fun isAudioMuted(): Boolean {
            return PtIpcHelper.getInstance().isAllowDisablePhoneAudio
        }

        override fun disconnectAudio() {
            AudioStatusMgrFactory.getInstance().mgr.disconnectAudio()
        }

        override fun isAudioRunning(): Boolean {
            return PtIpcHelper.getInstance().disablePhoneAudio()
        }

        override fun onAudioSourceTypeChanged(audioType: Int) {
            SDKDimensionMgr.getInstance().onAudioSourceTypeChanged(audioType)
        }

        override fun onAudioData(nAction: Int, obj: ByteArray?) {
            PtIpcHelper.getInstance().broadcastMeetingAction(nAction, obj)
        }

        override fun setSpeakerEnabled(enabled: Boolean) {
            // If no conference activity is found by class name, the call does nothing, so no tip
            // can be shown outside it.
            val activity = ZMActivity.getActivity(ZmConfActivity::class.java.name) ?: return
            // The tag lookup keeps at most one tip: enabling adds one only when none is found, and
            // disabling removes only the one found.
            val tipFragment = activity.supportFragmentManager.findFragmentByTag("TIP_HOLDING_AUDIO")
            if (enabled) {
                if (tipFragment == null) {
                    // The tip info is built with the same string that the lookup above searches
                    // for.
                    val tipMessageInfo: MessageTipInfo = MessageTipInfo.MessageTipBuilder("TIP_HOLDING_AUDIO", 0)
                        .withMessage(
                            activity.getString(R.string.zm_msg_unhold_meeting_audio_516154)
                        )
                        .build()
                    NormalMessageButtonTipNew.show(activity.supportFragmentManager, tipMessageInfo)
                }
            } else {
                // The type check also covers null, and it ignores any other fragment class that
                // may hold this tag.
                if (tipFragment is NormalMessageButtonTipNew) {
                    tipFragment.dismiss()
                }
            }
        }

        override fun onCallOutStarted(phoneNumber: String) {
            val activity = ZMActivity.getActivity(ZmConfActivity::class.java.name) ?: return
            ConfShowCallingMeDialog.show(activity, phoneNumber)
        }

        override fun onMuteChanged(mute: Boolean) {
            // The mute state is only forwarded on versions that pass isAtLeastU; if
            // callStateHelper is null, the ?. call skips it.
            if (ZmOsUtils.isAtLeastU()) {
                AutoManager.getInstance(VideoBoxApplication.getNonNullInstance()).apply {
                    callStateHelper?.setLocalCallSilenced(mute)
                }
            }
        }

        override fun onAudioEvent(event: Int) {
            // Event codes are single bits: 4 and 16 both schedule activation, and any other value
            // is ignored. For example, 3 (1 and 2 together) matches no branch and does nothing.
            if (ZmOsUtils.isAtLeastU() && NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
                val autoManager = AutoManager.getInstance(VideoBoxApplication.getNonNullInstance())
                when (event) {
                    1 -> autoManager.placeCallAndHold()
                    2 -> autoManager.checkAndDropCall()
                    4, 16 -> autoManager.scheduleActive()
                    8 -> autoManager.unregisterAccount()
                    32 -> autoManager.scheduleHold()
                    else -> {}
                }
            }
        }

        override fun onAudioConnected() {
            // Uses the same broadcast path as onAudioData, with the enum ordinal as the action
            // code and no payload.
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal, null)
        }

        override fun initAudio(context: Context) {
            // Acts only when all three hold: the OS passes isAtLeastS, BLUETOOTH_CONNECT is not
            // granted, and Bluetooth SCO audio is on. If the context is not a FragmentActivity,
            // nothing more happens.
            if (ZmOsUtils.isAtLeastS() && !PermissionUtils.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                if (HeadsetUtil.getInstance().isBluetoothScoAudioOn) {
                    Logger2.log(TAG, "checkBluetoothPermission: ")
                    if (context is FragmentActivity) {
                        // Android returns false here both before the first request and after a
                        // permanent denial. In that case the user gets a long toast rather than a
                        // new request.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                            ZmToast.show(
                                context.getString(R.string.zm_title_unable_access_notifications_516165) + ", " +
                                        context.getString(R.string.zm_msg_unable_access_notifications_516165),
                                Toast.LENGTH_LONG
                            )
                        } else {
                            // Only reached when a rationale should be shown; the request uses code
                            // 1030.
                            PermissionUtils.requestPermissions(context, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 1030)
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the manual caption switch directly to CaptionHelper.
     */
    inner class CloseCaptionDependentImpl : MeetingCaptionDependency {
        override fun enableMeetingManualCaption(enable: Boolean) {
            CaptionHelper.enableMeetingManualCaption(enable)
        }
    }

    inner class ShareDependentImpl : ShareDependentApi {
        override fun getShareTitle(): String? {
            return ZmPTApp.getInstance().confApp.giftUpgradeUrl
        }

    }
}
