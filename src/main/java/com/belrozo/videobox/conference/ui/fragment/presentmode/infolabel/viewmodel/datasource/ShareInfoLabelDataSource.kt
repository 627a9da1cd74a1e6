/*
 * Answers the share info label's questions about the current normal share: who presents it, which
 * text to show, whether it is paused or receiving, and whether its render is ready. The text
 * methods resolve the presenter's screen name from the share's conference instance and format it
 * into a string resource. State checks pass the share's instance info and shareSourceId to the
 * meeting SDK's share source manager or render control. The frame checks read a host that must
 * first be set through bindRemoteControlHost.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.meeting.remotecontrol.host.RemoteControlHost
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.uicommon.datasource.BaseLifecycleDataSource
import us.zoom.videomeetings.R

class ShareInfoLabelDataSource(
    fragmentActivity: FragmentActivity
) : BaseLifecycleDataSource<FragmentActivity>(fragmentActivity) {

    /**
     * Null until bindRemoteControlHost is called. Frame and readiness checks return false while it is
     * null.
     */
    private var renderInfo: RemoteControlHost? = null

    /**
     * Replaces the host read by isFirstFrameReceived and isAttachedShareUnitReady. Passing null
     * makes both return false again.
     */
    fun bindRemoteControlHost(host: RemoteControlHost?) {
        renderInfo = host
    }

    /**
     * Looks up presenterId in the user list of the conference instance selected by instanceType. A
     * null share or an unfound user yields null.
     */
    fun getUserScreenName(shareSource: ShareSourceData.NormalShare?): String? {
        if (shareSource == null) return null
        return ZmVideoMultiInstHelper.getConfInst(shareSource.instanceType).userList
            .getUserById(shareSource.presenterId)?.screenName
    }

    /**
     * Returns copy() of the normal share source from the share source use case. The apply call is
     * not null-safe, so a null result is logged too.
     */
    fun getCurrentNormalShareUser(): ShareSourceData.NormalShare? =
        ShareSourceMgr.getDi().shareSourceUseCase().getNormalShareSource()?.copy().apply {
            Logger2.info(TAG, "[getCurrentNormalShareUser] result:$this")
        }

    /**
     * The paused and sharing variants follow the same steps. A null or blank screen name returns
     * null before any formatting, and a null context also yields null through the safe call.
     */
    fun getWaitingInfoContent(shareSource: ShareSourceData.NormalShare): String? {
        val screenName = getUserScreenName(shareSource)
        if (screenName.isNullOrBlank()) {
            Logger2.warn(TAG, "[getWaitingInfoContent] screen name is null or blank")
            return null
        }
        return context?.getString(R.string.zm_msg_waiting_share, screenName).apply {
            Logger2.info(TAG, "[getWaitingInfoContent] result:$this")
        }
    }

    /**
     * A null share counts as not paused. Otherwise the SDK decides from the instance info and
     * shareSourceId.
     */
    fun isPausedShare(shareSource: ShareSourceData.NormalShare?): Boolean {
        if (shareSource == null) {
            Logger2.debug(TAG, "[isPausedShare] share source is null")
            return false
        }
        return MeetingSDKMgr.getSdkContainer().share.getSourceManager().isShareSourcePaused(
            getConfInstInfo(shareSource.instanceType),
            shareSource.shareSourceId
        ).apply {
            Logger2.debug(TAG, "[isPausedShare] result:$this")
        }
    }

    /**
     * Same lookup as isPausedShare, but it asks whether share content is being received. A null
     * share yields false.
     */
    fun isReceivingShare(shareSource: ShareSourceData.NormalShare?): Boolean {
        if (shareSource == null) {
            Logger2.debug(TAG, "[isReceivingShare] share source is null")
            return false
        }
        return MeetingSDKMgr.getSdkContainer().share.getSourceManager().isShareContentReceiving(
            getConfInstInfo(shareSource.instanceType),
            shareSource.shareSourceId
        ).apply {
            Logger2.debug(TAG, "[isReceivingShare] result:$this")
        }
    }

    fun getPausedInfoContent(shareSource: ShareSourceData.NormalShare): String? {
        val screenName = getUserScreenName(shareSource)
        if (screenName.isNullOrBlank()) {
            Logger2.warn(TAG, "[getPausedInfoContent] screen name is null or blank")
            return null
        }
        return context?.getString(R.string.zm_msg_pause_share_866192, screenName).apply {
            Logger2.info(TAG, "[getPausedInfoContent] result:$this")
        }
    }

    /**
     * Returns false when no meeting service is registered, or when the main conference view model
     * for this data source's owner is in edit. Otherwise it returns true.
     */
    fun canShowShareUserInfoLabel(): Boolean {
        val meetingServiceProvider = ServiceBridge.getInstance()
            .getService(IZmMeetingService::class.java)
        if (meetingServiceProvider == null) {
            Logger2.debug(TAG, "[canShowShareUserInfoLabel] meetingServiceProvider is null")
            return false
        }
        if (meetingServiceProvider.isInEdit(
                meetingServiceProvider.getMainConfViewModel(getOwner())
            )
        ) {
            Logger2.debug(TAG, "[canShowShareUserInfoLabel] is in edit")
            return false
        }
        Logger2.info(TAG, "[canShowShareUserInfoLabel] can show share user label")
        return true
    }

    fun getShareUserInfoContent(shareSource: ShareSourceData.NormalShare): String? {
        val screenName = getUserScreenName(shareSource)
        if (screenName.isNullOrBlank()) {
            Logger2.warn(TAG, "[getShareUserInfoContent] screen name is null or blank")
            return null
        }
        return context?.getString(R.string.zm_msg_sharing, screenName).apply {
            Logger2.info(TAG, "[getShareUserInfoContent] result:$this")
        }
    }

    /**
     * Checks in order that a host is bound, its render info id is non-zero and a current normal
     * share exists. Only then does it ask render control whether the first frame arrived for that
     * id in the share's instance.
     */
    fun isFirstFrameReceived(): Boolean {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null and
        // keeps one value for the whole call.
        val renderInfo = renderInfo
        if (renderInfo == null) {
            Logger2.warn(TAG, "[isFirstFrameReceived] render info is null")
            return false
        }
        val renderInfoId = renderInfo.getRenderInfo()
        if (renderInfoId == 0L) {
            Logger2.warn(TAG, "[isFirstFrameReceived] render info is 0")
            return false
        }
        val normalShareUser = getCurrentNormalShareUser()
        if (normalShareUser == null) {
            Logger2.warn(TAG, "[isFirstFrameReceived] no as share source")
            return false
        }
        val shareInstanceType = normalShareUser.instanceType
        return MeetingSDKMgr.getSdkContainer().render.getRenderControl().isFirstFrameReceived(
            getConfInstInfo(shareInstanceType), renderInfoId
        ).apply {
            Logger2.info(TAG, "[isFirstFrameReceived] result:$this, renderInfo:$renderInfoId, instanceType:$shareInstanceType")
        }
    }

    /**
     * Treats any non-zero render info id from the bound host as ready. Unlike
     * isFirstFrameReceived, it needs no current share.
     */
    fun isAttachedShareUnitReady(): Boolean {
        val renderInfo = renderInfo
        if (renderInfo == null) {
            Logger2.warn(TAG, "[isAttachedShareUnitReady] render info is null")
            return false
        }
        val result = renderInfo.getRenderInfo() != 0L
        Logger2.info(TAG, "[isAttachedShareUnitReady] result:$result")
        return result
    }

    companion object {
        private const val TAG = "ShareInfoLabelDataSource"
    }
}
