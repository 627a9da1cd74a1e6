/*
 * Gathers share-related queries and actions behind one object, using the meeting SDK container's
 * meeting, share and user modules plus the share-out and share-source facades. Most methods take a
 * ConfInstInfo and forward it to a single SDK call. The no-argument ones use either the pending
 * instance cached in defaultConfInstInfo or the room instance fetched on each call. Byte arrays
 * from the SDK are decoded into ConfAppProtos messages; a parse failure is logged and becomes
 * null. Frame sending is allowed only when the controller reports the pending instance as Ready.
 */
package us.zoom.component.businessline.meeting.utils

import android.graphics.Bitmap
import com.belrozo.videobox.confapp.ConfAppProtos
import java.nio.ByteBuffer
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.data.ShareSourceData

object ZmShareUtils {

    private const val TAG: String = "ZmShareUtils"

    // Resolved once, on first use
    private val defaultConfInstInfo by lazy(LazyThreadSafetyMode.NONE) {
        MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
    }

    private fun getMeetingCore() = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()

    private fun getMeetingControl() = MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()

    private fun getMeetingStatus() = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()

    private fun getCurrentMeetingInfo() = MeetingSDKMgr.getSdkContainer().meeting.getRoomConfInstInfo()

    private fun getShareControl() = MeetingSDKMgr.getSdkContainer().share.getController()

    /**
     * Returns the same controller call as getShareControl, so both getters reach one object.
     */
    private fun getShareManager() = MeetingSDKMgr.getSdkContainer().share.getController()

    private fun getShareSettings() = MeetingSDKMgr.getSdkContainer().share.getQuery()

    private fun getShareRender() = MeetingSDKMgr.getSdkContainer().share.getViewer()

    private fun getShareSource() = MeetingSDKMgr.getSdkContainer().share.getSourceManager()

    private fun getShareOutUseCase() = SharePresenterMgrFacade.di.commandUseCase

    private fun getShareSourceUseCase() = ShareSourceMgr.getDi().shareSourceUseCase()

    private fun getUserManager() = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()

    /**
     * Reads the meeting snapshot for the room instance and decodes it as a proctoring context. A
     * null or empty snapshot returns null before parsing, so the public callers fall back to their
     * defaults.
     */
    private fun getProctoringModeContext(): ConfAppProtos.CmmProctoringModeContext? {
        val data = getMeetingStatus().getMeetingSnapshot(getCurrentMeetingInfo())
        if (data == null || data.isEmpty()) {
            Logger2.info(TAG, "[getProctoringModeContext] data is null or empty")
            return null
        }
        // Catches any exception, not only InvalidProtocolBufferException, and turns it into null.
        val value = try {
            ConfAppProtos.CmmProctoringModeContext.parseFrom(data)
        } catch (e: Exception) {
            Logger2.error(TAG, "[getProctoringModeContext] e:$e")
            null
        }
        Logger2.debug(TAG, "[getProctoringModeContext] result:$value")
        return value
    }

    /**
     * Counts sources on the cached pending instance; getShareSourceNum does the same for an
     * instance the caller passes in.
     */
    fun getShareSourceCount(): Int {
        return MeetingSDKMgr.getSdkContainer().share.getSourceManager().getShareSourceCount(defaultConfInstInfo)
    }

    /**
     * Returns the spotlight share value that the share query reports for info.
     */
    fun getShareSourceId(info: ConfInstInfo): Long {
        return getShareSettings().getSpotlightShare(info)
    }

    fun getShareSourceData(): ShareSourceData.NormalShare? {
        return getShareSourceUseCase().getNormalShareSource()
    }

    fun getSharerScreensParam(info: ConfInstInfo, shareSourceId: Long): ConfAppProtos.TScreensParam? {
        // A null byte result passes through as null without parsing; only a protobuf parse error
        // is caught.
        return MeetingSDKMgr.getSdkContainer().share.getSourceManager().getSharerScreensParam(info, shareSourceId)?.let {
            try {
                ConfAppProtos.TScreensParam.parseFrom(it)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, "[getSharerScreensParam] error:$e")
                null
            }
        }
    }

    fun isShareSourceSubscribed(info: ConfInstInfo, shareSourceId: Long): Boolean {
        return getShareSource().isShareSourceActive(info, shareSourceId)
    }

    fun isShareSourceHidden(info: ConfInstInfo, shareSourceId: Long): Boolean {
        return getShareSource().isValidShareSourceId(info, shareSourceId)
    }

    fun isShareSourceAllowed(info: ConfInstInfo, shareSourceId: Long): Boolean {
        return getShareSource().isSpotlight(info, shareSourceId)
    }

    fun isRenderInfoEnabled(info: ConfInstInfo, renderInfo: Long): Boolean {
        // Returns the result of the viewer's startShareView call for renderInfo.
        return getShareRender().startShareView(info, renderInfo)
    }

    fun isAutoSubscribable(info: ConfInstInfo): Boolean {
        return getShareSettings().isShareSessionCompleted(info)
    }

    fun isMeetingShareAllowed(): Boolean {
        return getMeetingCore().isVideoOff(defaultConfInstInfo)
    }

    fun isInfoShareable(info: ConfInstInfo): Boolean {
        return getShareManager().isSendingShare(info)
    }

    fun isMeetingShareRunning(): Boolean {
        return getMeetingStatus().isSharingAudio(defaultConfInstInfo)
    }

    /**
     * Gives 0 when no proctoring context can be read. Each call fetches and parses the snapshot
     * again.
     */
    fun getProctoringSharePermission(): Int {
        return getProctoringModeContext()?.sharePermission ?: 0
    }

    /**
     * Gives false when no proctoring context can be read.
     */
    fun isProctoringEnabled(): Boolean {
        return getProctoringModeContext()?.enabled ?: false
    }

    fun isSharingAsPresenter(): Boolean {
        // True only when the pending instance's source count is exactly 3; any other count,
        // including a higher one, gives false.
        return getShareSourceCount() == 3
    }

    fun isShareStarted(info: ConfInstInfo): Boolean {
        return getShareManager().isVisible(info)
    }

    /**
     * Checks the remote-control status of the source on the room instance for the local user. When
     * there is no self user info, user id 0 is passed.
     */
    fun startShareSource(shareSourceId: Long): Boolean {
        return getShareSource().isShareSourceInRemoteControllingStatus(getCurrentMeetingInfo(), shareSourceId, MeetingUserStatusHelper.getSelfUserInfo()?.userID ?: 0)
    }

    fun isSharePaused(info: ConfInstInfo): Boolean {
        return getShareControl().isSharePaused(info)
    }

    fun isMeetingShareMuted(): Boolean {
        return getMeetingCore().isTerminated(defaultConfInstInfo)
    }

    fun stopShareInfo(info: ConfInstInfo) {
        // Calls updateInst on the controller with false for the given instance.
        getShareManager().updateInst(info, false)
    }

    fun isMeetingShareOn(): Boolean {
        return getMeetingCore().isAutoSaveChat(defaultConfInstInfo)
    }

    fun isShareOutActive(): Boolean {
        // Reads capture state from the share-out facade's command use case, which is also what
        // stopShareOut clears through.
        return getShareOutUseCase().isScreenCaptureActive()
    }

    /**
     * Asks the share-out host's screen api; false while no host api is attached.
     */
    fun isScreenShareRunning(): Boolean {
        return SharePresenterMgrFacade.api?.getScreenApi()?.isScreenShareRunning() ?: false
    }

    fun getShareDuration(info: ConfInstInfo): Long {
        return getShareManager().getShareId(info)
    }

    fun getShareStatus(userInfo: UserInfo?): com.belrozo.videobox.confapp.ConfAppProtos.CmmShareStatus? {
        // A null user returns null without reaching the user accessor.
        return if (userInfo != null) getUserManager().getShareStatus(userInfo) else null
    }

    fun isSharing(): Boolean {
        // False when there is no self user or the accessor returns no share status.
        return getShareStatus(MeetingUserStatusHelper.getSelfUserInfo())?.isSharing ?: false
    }

    fun getShareSourceNum(info: ConfInstInfo): Int {
        return MeetingSDKMgr.getSdkContainer().share.getSourceManager().getShareSourceCount(info)
    }

    fun getShareSourceState(info: ConfInstInfo, shareSourceId: Long): Int {
        return getShareSource().getSendingUserId(info, shareSourceId)
    }

    fun getShareSourceType(info: ConfInstInfo, shareSourceId: Long): Int {
        return MeetingSDKMgr.getSdkContainer().share.getSourceManager().getShareSourceType(info, shareSourceId)
    }

    fun getPresenterLayout(info: ConfInstInfo, shareSourceId: Long): ConfAppProtos.PresentLayoutProto? {
        // Null bytes skip parsing; a protobuf parse error is logged and gives null.
        return getShareSource().getPresenterLayout(info, shareSourceId)?.let {
            try {
                ConfAppProtos.PresentLayoutProto.parseFrom(it)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, "[getPresenterLayout] error:${e}")
                null
            }
        }
    }

    fun isShareLocalAllowed(): Boolean {
        return getMeetingCore().isAudioRouted(defaultConfInstInfo)
    }

    fun isShareViewable(info: ConfInstInfo): Boolean {
        return getShareControl().isShareViewable(info)
    }

    fun isShareRecordable(info: ConfInstInfo): Boolean {
        return getShareManager().isShareEnabled(info)
    }

    fun isShareSessionActive(info: ConfInstInfo): Boolean {
        return getShareManager().isConfInstSupported(info)
    }

    fun setShareRenderInfo(info: ConfInstInfo, renderInfo: Long): Boolean {
        // Returns the viewer's clearRender result for renderInfo.
        return getShareRender().clearRender(info, renderInfo)
    }

    fun updateShareUsers(InstInfo: ConfInstInfo) {
        // Copies the ids of every user in the UI manager's list, in list order, into a primitive
        // array, then passes them with the instance to notifyInstChanged.
        val userList = MeetingSDKMgr.getSdkContainer().uiManagement.getUiManager().getAllUsers()
        val userIds = LongArray(userList.size) { i ->
            userList[i].userID
        }
        getShareManager().notifyInstChanged(InstInfo, userIds)
    }

    fun getShareSourceUserId(info: ConfInstInfo, shareSourceId: Long): Long {
        return getShareSource().getShareSourceOwner(info, shareSourceId)
    }

    fun getSortedShareSourceBriefInfo(info: ConfInstInfo): ConfAppProtos.ShareSourceBriefInfoList? {
        // Decodes the sorted auto-subscribable brief info list. Null bytes or a protobuf parse
        // error give null.
        return MeetingSDKMgr.getSdkContainer().share.getQuery().getSortedAutoSubscribableShareSourceBriefInfo(info)?.let {
            try {
                ConfAppProtos.ShareSourceBriefInfoList.parseFrom(it)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, "[getSortedAutoSubscribableShareSourceBriefInfo] error:$e")
                null
            }
        }
    }

    fun getShareSourceRole(info: ConfInstInfo): Int {
        // Gives the same value as getShareSourceNum for the same instance, since both reach the
        // source manager's getShareSourceCount.
        return getShareSource().getShareSourceCount(info)
    }

    fun setShareSourceOwner(info: ConfInstInfo, shareSourceId: Long, targetUserId: Long): Boolean {
        // Returns the source manager's isPresenting answer for the source and targetUserId;
        // assignment goes through grantShareSource.
        return getShareSource().isPresenting(info, shareSourceId, targetUserId)
    }

    fun setPresenterWallpaper(wallpaperId: String): Boolean {
        return getMeetingStatus().setWallpaper(defaultConfInstInfo, wallpaperId)
    }

    fun grantShareSource(info: ConfInstInfo, shareSourceId: Long, assignUserId: Long, grab: Boolean): Boolean {
        // grab is passed through unchanged to assignShareSourceOwner.
        return getShareSource().assignShareSourceOwner(info, shareSourceId, assignUserId, grab)
    }

    fun isShareLockedForInfo(info: ConfInstInfo): Boolean {
        return getShareManager().isActive(info)
    }

    /**
     * This query and the next two use the room instance, fetched on each call, instead of the
     * cached pending instance.
     */
    fun isShareLocked(): Boolean {
        return getMeetingStatus().isFeatureOn(getCurrentMeetingInfo())
    }

    fun isMeetingShareLocked(): Boolean {
        return getMeetingCore().isScreenShareLocked(getCurrentMeetingInfo())
    }

    fun isShareRestricted(): Boolean {
        return getMeetingCore().isReactionEnabled(getCurrentMeetingInfo())
    }

    /**
     * Reads the share option for the cached pending instance from the config api.
     */
    fun getShareOption(): Int {
        return getMeetingControl().getShareOption(defaultConfInstInfo)
    }

    fun isShareBlocked(): Boolean {
        return getMeetingStatus().isLayoutVisible(defaultConfInstInfo)
    }

    fun isShareStartable(info: ConfInstInfo): Boolean {
        return getShareManager().canShare(info)
    }

    fun setShareDisabled(info: ConfInstInfo, disable: Boolean): Boolean {
        return getShareControl().setShareDisabled(info, disable)
    }

    fun isShareModeAllowed(info: ConfInstInfo, isCameraShare: Boolean, isWbShare: Boolean): Boolean {
        return getShareControl().isShareAllowed(info, isCameraShare, isWbShare)
    }

    fun setShareEnabled(info: ConfInstInfo, enable: Boolean) {
        getShareControl().setShareEnabled(info, enable)
    }

    fun isShareSubscribedView(info: ConfInstInfo): Boolean {
        return getShareControl().isShareSubscribedView(info)
    }

    fun setRenderListen(info: ConfInstInfo, shareSourceId: Long, listen: Boolean): Boolean {
        return getShareRender().listenShareSource(info, shareSourceId, listen)
    }

    fun getPresenterLayoutWallpaper(wallpaperId: String): ConfAppProtos.PresenterLayoutWallpaperProto? {
        // An empty byte array is handled like null and skipped before parsing. Any exception while
        // parsing is logged as a warning and gives null.
        return getMeetingStatus().getWallpaperBytes(defaultConfInstInfo, wallpaperId)?.takeIf { it.isNotEmpty() }?.let {
            try {
                ConfAppProtos.PresenterLayoutWallpaperProto.parseFrom(it)
            } catch (e: Exception) {
                Logger2.warn(TAG, "[getPresenterLayoutWallpaper] e:$e")
                null
            }
        }
    }

    /**
     * The Ready check uses the cached pending instance, not info. When that check fails, false is
     * returned and sendShareFrame is not called. Width, height, stride and the rect values are
     * passed on unchanged.
     */
    fun sendSharePixels(info: ConfInstInfo, width: Int, height: Int, stride: Int, rect_x: Int, rect_y: Int, rect_width: Int, rect_height: Int, pixels: ByteBuffer): Boolean {
        // Frames are only sent while the meeting is ready
        return getShareControl().takeIf { ZmMeetingManager.getControllerApi().resolveState(defaultConfInstInfo) == IZmMeetingState.Ready }
            ?.sendShareFrame(info, width, height, stride, rect_x, rect_y, rect_width, rect_height, pixels) ?: false
    }

    /**
     * Uses the same Ready check on the pending instance as sendSharePixels. It returns false
     * without calling sendShareBitmap when that instance is not Ready.
     */
    fun sendShareBitmap(info: ConfInstInfo, bitMap: Bitmap): Boolean {
        // Frames are only sent while the meeting is ready
        return getShareControl().takeIf { ZmMeetingManager.getControllerApi().resolveState(defaultConfInstInfo) == IZmMeetingState.Ready }
            ?.sendShareBitmap(info, bitMap) ?: false
    }

    fun stopShareOut() {
        // Clears share-out through the same command use case that isShareOutActive queries.
        return getShareOutUseCase().clearShareOut()
    }
}
