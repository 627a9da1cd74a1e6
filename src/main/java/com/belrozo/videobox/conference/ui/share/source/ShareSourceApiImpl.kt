/*
 * Adapts the share-source API to this meeting app by reading share state from the meeting SDK and
 * conference singletons and by pushing share events into the current activity's view models and
 * message handlers. Query methods turn an instance type into SDK instance info with
 * getConfInstInfo, ask the SDK or a helper, and log the result before returning it. UI-facing
 * methods read the host's activity and return without doing anything when it is null, except where
 * a step comes before that check. setShareEnabled and startShareWithDisplay both write the
 * shared-storage flag isProctoringEnterFullShareScreen. startShare and startShareWithDisplay
 * always reset the share view model before posting a SHARE_SOURCE_CHANGE command.
 */
package com.belrozo.videobox.conference.ui.share.source

import androidx.fragment.app.FragmentActivity

import com.belrozo.annotate.ZmAnnotationMgr
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.conference.helper.ConfLayoutHelper
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.model.message.ConfNativeMessage
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData
import com.belrozo.videobox.conference.model.message.ConfUICommand
import com.belrozo.videobox.conference.model.message.ConfUICmdData
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.state.ConfStateManager
import com.belrozo.videobox.conference.state.ConfUICommandDispatcher
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.ui.ZmConfPipActivity
import com.belrozo.videobox.conference.viewmodel.ShareConfPipViewModel
import com.belrozo.videobox.conference.viewmodel.ShareConfViewModel
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType
import com.belrozo.videobox.dialog.conf.ZmProctoringModeDialog
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils
import com.belrozo.videobox.utils.MeetingCommonUtils

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip.MeetingBasicTipData
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingActions
import us.zoom.component.sdk.meetingsdk.api.share.ShareSourceManager
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.data.ShareSource
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.telemetry.jni.entities.MediaStats
import us.zoom.videomeetings.R

/**
 * Gets its activity property from host through interface delegation, so every activity read in
 * this class is answered by host at the moment of the call.
 */
class ShareSourceApiImpl(private val host: ActivityProvider) : ShareSourceApi,
    ActivityProvider by host {
    companion object {
        private const val TAG = "ShareSourceApiImpl"
    }

    /**
     * A custom getter with no backing field, so the source manager is fetched from the SDK
     * container again on every access rather than cached.
     */
    private val shareApi: ShareSourceManager
        get() = MeetingSDKMgr.getSdkContainer().share.getSourceManager()

    /**
     * Looks up the view model stored under ShareConfViewModel's class name, cast to
     * ShareConfPipViewModel, and calls onShareStatusChanged on it. Nothing happens when there is
     * no activity or no view model is stored under that key.
     */
    private fun resetShareViewModel() {
        activity?.let {
            (ConfViewModelMgr.getInstance()
                .getViewModelByKey(it, ShareConfViewModel::class.java.name) as ShareConfPipViewModel?)
                ?.onShareStatusChanged()
        }
    }

    override fun clearState()
    {
        Logger.e(TAG, "[stopSendingContent]")
        // Delegates to the share-out command use case to clear share-out.
        SharePresenterMgrFacade.di.commandUseCase.clearShareOut()
    }

    /**
     * Converts the instance type to instance info, asks the SDK share query for its spotlight
     * share, and returns that id.
     */
    override fun getActiveShareSourceId(instanceType: Int): Long =
        MeetingSDKMgr.getSdkContainer()
            .share.getQuery()
            .getSpotlightShare(getConfInstInfo(instanceType))
            .also {
                Logger.e(TAG, "[getSpotlightedShareSourceId] instanceType:$instanceType, result:$it")
            }

    /**
     * Asks the source manager for the sending user of the given source and widens the result to
     * Long.
     */
    override fun getShareSourceIdFor(instanceType: Int, shareSourceId: Long) =
        shareApi.getSendingUserId(getConfInstInfo(instanceType), shareSourceId).toLong()
            .also {
                Logger.e(TAG, "[getSendingUserId] instanceType:$instanceType, shareSourceId:$shareSourceId, result:$it")
            }

    override fun isAnnotationEnabled(): Boolean {
        // The result is the proctoring-mode-started flag of the multi-instance helper.
        val result = ZmConfMultiInstHelper.getInstance().isProctoringModeStarted
        Logger.e(TAG, "[isFullScreenModeStarted] result:$result")
        return result
    }

    /**
     * Returns the SDK query's isShareSessionCompleted answer for the instance.
     */
    override fun isSharing(instanceType: Int): Boolean =
        MeetingSDKMgr.getSdkContainer()
            .share.getQuery()
            .isShareSessionCompleted(getConfInstInfo(instanceType))
            .also {
                Logger.e(TAG, "[isShareSessionCompleted] instanceType:$instanceType, result:$it")
            }

    /**
     * Returns the source manager's isSpotlight answer for this source.
     */
    override fun isShareSourceSelected(instanceType: Int, shareSourceId: Long): Boolean =
        shareApi.isSpotlight(getConfInstInfo(instanceType), shareSourceId)
            .also {
                Logger.e(TAG, "[isSpotlight] instanceType:$instanceType, shareSourceId:$shareSourceId, result:$it")
            }

    /**
     * Uses the meeting actions getter rather than the share source manager; the answer is
     * isZmDocActiveSpotlighted for this source.
     */
    override fun isShareSourcePaused(instanceType: Int, shareSourceId: Long): Boolean =
        meetingShareApi.isZmDocActiveSpotlighted(getConfInstInfo(instanceType), shareSourceId)
            .also {
                Logger.e(
                    TAG,
                    "[isZmDocActiveSpotlighted] instanceType:$instanceType, shareSourceId:$shareSourceId, result:$it"
                )
            }

    /**
     * Returns the meeting actions' isSessionValid answer for this source.
     */
    override fun isShareSourceShared(instanceType: Int, shareSourceId: Long): Boolean =
        meetingShareApi.isSessionValid(
            getConfInstInfo(instanceType), shareSourceId
        )
            .also {
                Logger.e(
                    TAG,
                    "[isCloudWhiteboardActiveSpotlighted] instanceType:$instanceType, shareSourceId:$shareSourceId, result:$it"
                )
            }

    override fun isShareDisabledByInfoBarrier(): Boolean =
        ConfInstMgr.getInstance().getConfStatusObj2()?.isShareDisabledByInfoBarrier ?: false

    /**
     * The also block runs on the nullable value before the elvis operator, so with no default
     * context the log prints null while the method returns false.
     */
    override fun isAutoSwitchToNewestShareEnabled(): Boolean =
        ConfInstMgr.getInstance().defaultConfContext?.isAutoSwitchToNewestShareEnabled.also {
            Logger.e(TAG, "[isAutoSwitchToNewestShareEnabled] result:$it")
        } ?: false


    override fun isAnyShareActive() =
        SharePresenterMgrFacade.di.commandUseCase.isSharingOut().also {
            Logger.e(TAG, "[isScreenSharing] result:$it")
        }

    /**
     * Two different instance sources meet here: the self node id comes from the current conference
     * instance's type, while the instance info comes from pollController's instance type. The
     * result is whether that source is in remote-controlling status for that node.
     */
    override fun isShareSourceActive(shareSourceId: Long): Boolean =
        MeetingCommonUtils.getSelfNodeId2(
            ConfInstMgr.getInstance().currentConfInst.getConfinstType()
        )
            .let {
                shareApi.isShareSourceInRemoteControllingStatus(
                    getConfInstInfo(ShareBaseSingleton.di.pollController.getConfInstType()),
                    shareSourceId,
                    it
                )
            }.also {
                Logger.e(
                    TAG,
                    "[isShareSourceInRemoteControllingStatus] shareSourceId:$shareSourceId, result:$it"
                )
            }

    override fun isPaused(): Boolean =
        activity is ZmConfPipActivity

    override fun isRemoteControlled() =
        ImmersiveModeHelper.isImmersiveAvailable().also {
            Logger.e(TAG, "[isImmersiveEnabled] result:$it")
        }

    override fun isSharingInBackground(): Boolean =
        ZmAnnotationMgr.getInstance()?.annoDataMgr?.isEditMode.also {
            Logger.e(TAG, "[isInAnnotationMode] result:$it")
        } ?: false

    override fun isSharingScreen(): Boolean =
        MeetingCommonUtils.canShowProductionStudioViewer2().also {
            Logger.e(TAG, "[canShowProductionStudioViewer] result:$it")
        }

    override fun onShareEnded() {
        activity?.let {
            // The proctoring dialog is shown only when an activity exists and proctoring mode has
            // started.
            it.takeIf { ZmConfMultiInstHelper.getInstance().isProctoringModeStarted }?.let {
                ZmProctoringModeDialog.show(it.supportFragmentManager, true)
            }
        }
    }

    override fun onSharerScreensParamUpdated(confInstType: Int, shareSourceId: Long) {
        activity?.let {
            // Wraps the instance type and source id in a ShareSource and posts it to the
            // SHARER_SCREENSPARAM_UPDATED live data of the base view model.
            ConfViewModelMgr.getInstance().getViewModel<ZmBaseConfViewModel>(it)
                ?.getMutableLiveData(ZmShareLiveDataType.SHARER_SCREENSPARAM_UPDATED)
                ?.setValue(ShareSource.FACTORY.create(confInstType, shareSourceId))
        }
    }

    override fun pauseShare() {
        Logger.e(TAG, "[showTipForShareDisabledByBarrier]")
        // Returning here skips both the string lookup and the tip, because the localized message
        // needs a context.
        val context = activity ?: return
        context.getString(R.string.zm_unable_to_share_in_meeting_msg_93170).let {
            // Sends a show-meeting-tip UI command with TIP_UNABLE_TO_SHARE and the localized text,
            // addressed to the current conference instance type.
            ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                ConfUICommand<MeetingBasicTipData>(
                    ConfUICmdData(
                        ConfInstMgr.getInstance().currentConfInstType,
                        ZmConfUICmdType.ON_SHOW_MEETING_TIP
                    ),
                    MeetingBasicTipData(
                        MeetingTipsID.TIP_UNABLE_TO_SHARE,
                        it
                    )
                ))
        }
    }

    override fun resume() {
        Logger.e(TAG, "[returnToConfByIntegrationActivity]")
        val activity = activity ?: return
        // Hands the activity to the layout helper to return to the conference.
        ConfLayoutHelper.returnToConfByIntegrationActivity(activity)
    }

    override fun resumeShare() {
        Logger.e(TAG, "[refreshMultiShareLabel]")
        (activity as? ZmConfActivity)?.meetingStatusContainer?.refreshMultiShareLabel()
    }

    override fun setShareEnabled(isOn: Boolean) {
        Logger.e(TAG, "[onPrescribedShareSourceInProctoringModeChanged]")
        // The flag is stored before the native message is sent, so it already holds isOn while
        // that message is handled.
        ConfMultiInstStorageManager.instance().getSharedStorage().isProctoringEnterFullShareScreen =
            isOn
        // Carries isOn as the payload of a proctoring share-status message for the helper's
        // current instance type.
        ConfNativeMessage(
            ConfNativeMessageData(
                ZmConfMultiInstHelper.getInstance().currentSetting.geCurrentConfInstType(),
                ZmConfNativeMsgType.ON_PROCTORING_MODE_SHARE_STATUS_CHANGED
            ), isOn
        ).also {
            ConfStateManager.getInstance().onConfNativeMsg(it)
        }
    }

    override fun reset() {
        resetShareViewModel()
    }

    override fun setSessionType(sessionType: Int) {
        resetShareViewModel()
        // The mapped session type is put into the packetLoss field of the MediaStats sent with the
        // interaction data. For example, session type 25 goes out as 26.
        TelemetryHelper.getInstance().sendMeetingInteractWithShareData(429, 74, 114, 168, 1, MediaStats().apply { packetLoss = sessionType.toNativeSessionType() })
    }

    override fun setAnnotationSupported(supportAnnotation: Boolean) {
        activity?.let {
            // Uses the single live-data store of the base view model, not its ordinary live-data
            // map, to post the annotation-support flag.
            ConfViewModelMgr.getInstance().getViewModel<ZmBaseConfViewModel>(it)?.getSingleLiveDataStore()
                ?.getSingleMutableLiveData(ZmAnnotationLiveDataType.SHARE_ANNOTATION_SUPPORT_CHANGED)
                ?.setValue(supportAnnotation)
        }
    }

    override fun shouldBlockWebWb(): Boolean =
        CommonMeetingWebWbUtils.shouldBlockWebWb().also {
            Logger.e(TAG, "[shouldBlockWebWb] result:$it")
        }

    override fun setNormalShareType(normalShareType: ShareSourceData.NormalShare?) {
        // A null share type ends the call without doing anything.
        normalShareType ?: return
        // Looks up the presenter in the share's own instance. A missing user still reaches the let
        // below, so the log shows null.
        ZmVideoMultiInstHelper.getConfInst(normalShareType.instanceType).getUserById(normalShareType.presenterId)
            ?.screenName.let {
                Logger.e(TAG, "[showNewNoramalShareTip] screenName:$it")
                // A null or blank screen name shows no tip, and the tip is shown only on a
                // ZmConfActivity.
                it?.takeIf { !it.isBlank() }?.let {
                    (activity as? ZmConfActivity)?.meetingStatusContainer?.showShareSourceTip(it)
                }
            }
    }

    override fun stopShare(confInstType: Int) {
        // Goes through the UI command dispatcher, not the message handler, with a
        // share-setting-type-changed message for the given instance and no payload.
        ConfUICommandDispatcher.getInstance().dispatchNativeMessage(
            ConfNativeMessage(
                ConfNativeMessageData(
                    confInstType,
                    ZmConfNativeMsgType.ON_SHARE_SETTING_TYPE_CHANGED
                ), null
            )
        )
    }

    override fun stopSharing(shareSourceId: Long) {
        // Runs before the activity check, so share-status listeners are notified even when there
        // is no activity.
        CommonMeetingWebWbUtils.onShareStatusChanged()
        val activity =
            activity ?: return

        val viewModel =
            ConfViewModelMgr.getInstance().getViewModel<ZmBaseConfViewModel>(activity)
        val sSession =
            viewModel?.getSingleLiveDataStore()
        val liveData =
            sSession?.getSingleMutableLiveData(ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO)
        // Posts the source id to START_VIEW_PURE_COMPUTER_AUDIO, then runs the foreground status
        // update with the same activity.
        liveData?.setValue(shareSourceId)
        CommonMeetingWebWbUtils.onShareStatusChangedInForeground(activity)
        return
    }

    override fun stopShareSourceById(shareSourceId: Long) {
        // Notifies share status before the activity check, like stopSharing.
        CommonMeetingWebWbUtils.onShareStatusChanged()
        val activity =
            activity ?: return

        val viewModel =
            ConfViewModelMgr.getInstance().getViewModel<ZmBaseConfViewModel>(activity)
        val sSession =
            viewModel?.getSingleLiveDataStore()
        val liveData =
            sSession?.getSingleMutableLiveData(ZmShareLiveDataType.STOP_VIEW_PURE_COMPUTER_AUDIO)
        // Posts the source id to STOP_VIEW_PURE_COMPUTER_AUDIO; unlike stopSharing, no foreground
        // update follows.
        liveData?.setValue(shareSourceId)
        return
    }

    override fun stopShareSource(confInstType: Int, shareSourceId: Long) {
        val activity =
            activity ?: return
        val viewModel =
            ConfViewModelMgr.getInstance().getViewModel<ZmBaseConfViewModel>(activity)
        val sSession = viewModel
        // Sets DIM_SHARE_VIDEO to true on the base view model; the source id and instance type are
        // not part of the value.
        sSession?.getMutableLiveData(
            ZmConfLiveDataType.DIM_SHARE_VIDEO
        )?.setValue(true)
        return
    }

    private fun postShareSourceChange(
        confInstType: Int,
        shareSourceId: Long
    ) {
        // The command is addressed to pollController's instance type, while the ShareSource
        // payload carries the caller's confInstType and source id.
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
            ConfUICommand<ShareSource>(
                ConfUICmdData(
                    ShareBaseSingleton.di.pollController.getConfInstType(),
                    ZmConfUICmdType.SHARE_SOURCE_CHANGE
                ), ShareSource.FACTORY.create(confInstType, shareSourceId)
            ))
    }

    override fun startShare(confInstType: Int, shareSourceId: Long) {
        // The view model is reset before the change is posted, so it has already been notified
        // when the command is handled.
        resetShareViewModel()
        postShareSourceChange(confInstType, shareSourceId)
    }

    override fun startShareWithDisplay(
        confInstType: Int, shareSourceId: Long, isDisplayShareSource: Boolean
    ) {
        // Sharing a display source clears the proctoring full-share-screen flag before the reset
        // and the change post.
        if (isDisplayShareSource) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().isProctoringEnterFullShareScreen =
                false
        }
        resetShareViewModel()
        postShareSourceChange(confInstType, shareSourceId)
    }

    override fun stopShareSourceWithDisplay(
        confInstType: Int,
        shareSourceId: Long,
        isDisplayShareSource: Boolean
    ) {
        // Only a display source with an activity present asks the share view model to recover the
        // instant annotation.
        activity?.takeIf { isDisplayShareSource }?.let {
            (ConfViewModelMgr.getInstance()
                .getViewModelByKey(it, ShareConfViewModel::class.java.name) as ShareConfPipViewModel?)?.recoverAnnoInstantIfNeed()
        }
    }

    // Maps a share session type to the value reported to telemetry.
    private fun Int.toNativeSessionType(): Int {
        // Most listed values map to themselves. 4 through 8 each shift up by one (4 gives 5, 8
        // gives 9), 25 and 26 swap, and every unlisted value such as 9, 17 or 0 gives 1.
        return when (this) {
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 8
            8 -> 9
            10 -> 10
            11 -> 11
            12 -> 12
            13 -> 13
            14 -> 14
            15 -> 15
            16 -> 16
            18 -> 18
            20 -> 20
            21 -> 21
            22 -> 22
            23 -> 23
            24 -> 24
            25 -> 26
            26 -> 25
            27 -> 27
            else -> 1
        }
    }

    /**
     * Another custom getter, so the meeting actions are fetched from the SDK container again on
     * each use.
     */
    private val meetingShareApi: MeetingActions
        get() = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
}
