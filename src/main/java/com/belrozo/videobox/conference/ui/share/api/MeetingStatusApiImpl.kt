/*
 * Answers the share component's questions about meeting state by delegating each one to an
 * existing conference helper, manager or SDK call, and keeps no state. Most methods are single
 * lookups. syncDirectShareClientStatus and isDirectShareClient combine the BO, GR and view-only
 * checks, while setShareFlag and attachFragmentActivity trigger UI work instead of returning a
 * value.
 */
package com.belrozo.videobox.conference.ui.share.api

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.meeting.ConfParams
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.conference.helper.BoStatusHelper
import com.belrozo.videobox.conference.helper.ConfHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.helper.ConfLayoutHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper
import com.belrozo.videobox.conference.viewmodel.ShareConfPipViewModel
import com.belrozo.videobox.conference.viewmodel.ShareConfViewModel
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.biz_wrraper.share.utils.ShareUtils
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.libtools.ZmBaseApplication
import us.zoom.share.base.api.ShareStateApi
import us.zoom.uicommon.activity.ZMActivity

/**
 *
 * 会议状态，主要与会议流程相关的状态查询等
 */
class MeetingStatusApiImpl : ShareStateApi {
    companion object {
        private const val TAG = "MeetingStatusApiImpl"
    }

    override fun isShareAllowed(): Boolean {
        // Builds ConfParams from the default conf context's app params. When that context is null,
        // null is passed to ConfParams.
        return ShareUtils.isShareAllowed(ConfParams(ConfInstMgr.getInstance().defaultConfContext?.appContextParams))
    }

    /**
     * The BO check runs first, then the green-room check. Only when neither applies, as in a
     * normal meeting or webinar, is true stored in confStatusHelper; otherwise false is stored.
     */
    override fun syncDirectShareClientStatus() {
        var isDirectShareClient = false
        if (ConfHelper.isJoiningOrInNewBOSession()) {
            Logger2.a(TAG, "[syncDirectShareClientStatus] isJoiningOrInNewBOSession")
        } else if (GRMgr.getInstance().isJoiningOrInGreenRoom) {
            Logger2.a(TAG, "[syncDirectShareClientStatus] isJoiningOrInGreenRoom")
        } else {
            Logger2.a(TAG, "[syncDirectShareClientStatus] normal webinar or normal meeting")
            isDirectShareClient = true
        }

        ConfInstMgr.getInstance().confStatusHelper.setDirectShareClient(isDirectShareClient)
    }

    override fun isDirectShareClient(): Boolean {
        // Checks run in order and the first match decides. A view-only meeting gives false. With
        // neither new BO nor GR enabled, the context flag is returned directly. Otherwise the
        // result is false unless the present room UI is shown, in which case it is the context
        // flag.
        if (ZmConfMultiInstHelper.getInstance().sceneSetting.isViewOnlyMeeting) {
            Logger2.a(TAG, "[isDirectShareClient] false, view only meeting ")
            return false
        }
        if (!ConfHelper2.isNewBOEnabled() && !GRMgr.getInstance().isGREnable) {
            Logger2.a(TAG, "[isDirectShareClient] false, normal webinar or normal meeting ")
            return isDirectShareClientInConfContext()
        }
        if (!ConfInstMgr.getInstance().confStatusHelper.isShowPresentRoomUI()) {
            Logger2.a(TAG, "[isDirectShareClient] false, isShowPresentRoomUI")
            return false
        }
        return isDirectShareClientInConfContext()
    }


    override fun isDirectShareClientInConfContext(): Boolean {
        // False when the default instance has no conf context.
        return ConfInstMgr.getInstance().defaultConfInst.confContext?.isDirectShareClient ?: false
    }


    override fun isPresenterMode(): Boolean {
        return GRMgr.getInstance().isInGR
    }

    override fun isAnnotationEnabled(): Boolean {
        return ImmersiveModeHelper.isImmersiveModeActive()
    }

    override fun isFullScreenModeStarted(): Boolean {
        return ZmConfMultiInstHelper.getInstance().isProctoringModeStarted
    }

    override fun isMultiShareEnabled(): Boolean {
        return ConfHelper.isMultiShareEnabled()
    }

    override fun getBacksplashPath(): String {
        return AttendeeVideoUtil.getBacksplashPath()
    }

    override fun isShareLocked(): Boolean {
        return ConfHelper2.isShareLocked()
    }

    override fun getConfInstType(): Int {
        // Falls back to instance type 1 when there is no current conf instance info.
        // ShareNativeApiImpl.getShareSourceCount treats the same value as the default meeting
        // instance.
        return MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()?.confInstType ?: 1
    }

    override fun isPTLogin(): Boolean {
        return MeetingCommonUtils.isPtLoggedIn()
    }

    override fun isFullScreenModeEnterFullShareScreen(): Boolean {
        return ConfMultiInstStorageManager.instance().getSharedStorage().isProctoringEnterFullShareScreen
    }

    override fun isShareRecording(): Boolean {
        return ConfHelper.isShareRecording()
    }

    override fun getSharePermission(): Int {
        return ZmConfMultiInstHelper.getInstance().proctoringModeSharePermission
    }

    override fun isShareMuted(): Boolean {
        return SharePresenterMgrFacade.di.commandUseCase.isScreenCaptureActive()
    }

    override fun isShareRestricted(): Boolean {
        return ConfHelper2.isShareRestricted()
    }

    override fun isShareAudioOn(): Boolean {
        return ConfInstMgr.getInstance().confStatusHelper.isShareAudioOn()
    }

    override fun isSmallMeeting(): Boolean {
        return ConfInstMgr.getInstance().isInAnyConf()
    }

    override fun isShareVideoOn(): Boolean {
        return BoStatusHelper.isInPBOMeeting()
    }

    override fun setShareFlag(flag: Int) {
        // Needs a foreground activity. Without one, only a log is written and flag is dropped.
        // With one, the return is prepared on that activity before returnToConf runs with the
        // application instance.
        val frontActivity = ZMActivity.getFrontActivity()
        if (frontActivity == null) {
            Logger2.f(TAG, "[returnToConf] frontActivity is null")
        } else {
            ConfLayoutHelper.prepareReturnToConf(frontActivity)
            ConfLayoutHelper.returnToConf(ZmBaseApplication.getInstance(), flag)
        }
    }

    override fun attachFragmentActivity(fragmentActivity: FragmentActivity) {
        // Finds the conf view model for the activity, then the model registered under
        // ShareConfViewModel's class name, and syncs its share status. A missing view model or
        // model ends the chain without effect, but the model found must be a ShareConfPipViewModel
        // or the cast throws.
        ConfViewModelMgr.getInstance().getViewModel<ZmBaseConfViewModel>(fragmentActivity)?.let { confLayoutViewModel ->
            confLayoutViewModel.getModel<BaseConfModel>(ShareConfViewModel::class.java.name) as ShareConfPipViewModel?
        }?.syncShareStatus()
    }
}
