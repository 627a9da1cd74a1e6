/*
 * Implements ShareScreenApi by routing share queries and frame data to ZmShareUtils and the
 * meeting SDK container. Methods that take an instance type turn it into a ConfInstInfo with
 * getConfInstInfo before each call. The frame, thumbnail, readiness and video-background methods
 * use the SDK's current instance instead. Permission checks and requests go through
 * ZmMeetingManager's permission API with codes from SharePermission. Many members return fixed
 * values or have empty bodies, so callers get false, 0, null or no effect from them.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import android.graphics.Bitmap
import android.net.Uri
import android.widget.FrameLayout
import com.belrozo.cmmlib.AppUtil
import java.nio.ByteBuffer
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.feature.scene.shareout.data.SharePermission
import us.zoom.component.businessline.meeting.feature.scene.shareout.data.isKnownPermission
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.feature.shareout.api.ShareScreenApi
import us.zoom.feature.shareout.data.ShareOutContentInfo

internal class ZmShareOutShareStatusApiImpl : ShareScreenApi {
    companion object {
        private const val TAG = "ZmShareOutShareStatusApiImpl"
    }

    override fun isSharing(): Boolean {
        return false
    }

    override fun isPaused(): Boolean {
        return false
    }

    override fun isShareLocked(): Boolean {
        return ZmShareUtils.isMeetingShareLocked()
    }

    override fun isScreenShareRunning(): Boolean {
        return false
    }

    override fun isShareDisabledByExternalLimit(): Boolean {
        return ZmShareUtils.isShareLocked()
    }

    override fun isShareDisabledByInfoBarrier(): Boolean {
        return ZmShareUtils.isShareRestricted()
    }

    override fun isShareReady(): Boolean {
        return false
    }

    override fun isShareVisible(): Boolean {
        return false
    }

    override fun isShareActiveForUi(): Boolean {
        ZMLog.e(TAG, "[requireDrawOverlaysPermission]")
        // Asks the permission API for the overlay permission; true means the request was started.
        return ZmMeetingManager.getPermissionApi().checkPermission(SharePermission.SystemAlertWindow.code)
    }

    override fun onShareStopped() {
    }

    override fun handleRequest(requestCode: Int): Boolean {
        // isKnownPermission is an Int extension imported from the SharePermission data package.
        // Its result is logged and returned unchanged.
        val result = requestCode.isKnownPermission()
        ZMLog.e(
            TAG,
            "[isShareOutRelativeRequestCode] requestCode:${requestCode}, result:$result"
        )
        return result
    }

    override fun setInstanceEnabled(confInstType: Int, enable: Boolean) {
        // The instance type becomes a ConfInstInfo first; the enable flag is passed as given.
        ZmShareUtils.setShareEnabled(getConfInstInfo(confInstType), enable)
    }

    override fun saveToFile(path: String) {
        // The path goes to AppUtil.delShareTmp. This method writes nothing itself.
        AppUtil.delShareTmp(path)
    }

    override fun isShareReadyForUi(): Boolean {
        // Both the share controller and the current instance are taken from the SDK container at
        // call time.
        return MeetingSDKMgr.getSdkContainer().share.getController().isShareReady(MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo())
    }

    override fun isShareAllowed(
        confInstType: Int,
        isCameraShare: Boolean,
        isWbShare: Boolean
    ): Boolean {
        return ZmShareUtils.isShareModeAllowed(
            getConfInstInfo(confInstType),
            isCameraShare,
            isWbShare
        )
    }

    override fun isLockedShare(): Boolean {
        return false
    }

    override fun loadPreviewUrl(previewUrl: String) {
    }

    override fun getShareSource(): Int {
        return 0
    }

    override fun startRender(
        confInstanceType: Int,
        clearRender: Boolean,
        renderInfo: Long,
        shareSourceId: Long,
        myId: Long
    ): Boolean {
        // The source is granted first, with false as its last argument. The render info is checked
        // before any write, so the returned value is computed before setShareRenderInfo runs.
        // Example: with clearRender false, the method only grants and checks, and render info is
        // not written.
        val confInstInfo = getConfInstInfo(confInstanceType)
        val shareUtils = ZmShareUtils
        shareUtils.grantShareSource(confInstInfo, shareSourceId, myId, false)
        val shouldShowShareAudio = shareUtils.isRenderInfoEnabled(confInstInfo, renderInfo)
        if (clearRender) {
            shareUtils.setShareRenderInfo(confInstInfo, renderInfo)
        }
        return shouldShowShareAudio
    }

    override fun showShareInfo(info: ShareOutContentInfo) {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // Only NoneContentInfo turns the video background on; any other ShareOutContentInfo
        // subtype turns it off.
        val isShowVideoBg = info is ShareOutContentInfo.NoneContentInfo
        MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .setShowVideoBackground(confInstInfo, isShowVideoBg)
    }

    override fun pushFrame(
        width: Int,
        height: Int,
        stride: Int,
        rect_x: Int,
        rect_y: Int,
        rect_width: Int,
        rect_height: Int,
        pixels: ByteBuffer
    ): Boolean {
        // Frame geometry and the pixel buffer go to ZmShareUtils unchanged, for the current
        // instance. The Boolean from sendSharePixels is the result.
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return ZmShareUtils.sendSharePixels(
            confInstInfo,
            width,
            height,
            stride,
            rect_x,
            rect_y,
            rect_width,
            rect_height,
            pixels
        )
    }

    override fun setThumbnail(bitmap: Bitmap): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // The bitmap is sent for the current instance, and the send result is returned as is.
        return ZmShareUtils.sendShareBitmap(confInstInfo, bitmap)
    }

    override fun resetInst(confInstType: Int) {
        // Share info is stopped for the instance built from confInstType.
        ZmShareUtils.stopShareInfo(getConfInstInfo(confInstType))
    }

    override fun pauseShare() {
    }

    override fun resetShare() {
    }

    override fun onSharePaused() {
    }

    override fun isSharingPaused(): Boolean {
        return ZmShareUtils.isSharingAsPresenter()
    }

    override fun onResume() {
    }

    override fun isConfInstSupported(confInstType: Int): Boolean {
        return ZmShareUtils.isShareSessionActive(getConfInstInfo(confInstType))
    }

    override fun notifyInstChanged(confInstType: Int) {
        ZmShareUtils.updateShareUsers(getConfInstInfo(confInstType))
    }

    override fun getSharedUri(): Uri? {
        return null
    }

    override fun hasShareSession(): Boolean {
        return false
    }

    override fun getShareCount(confInstanceType: Int): Int {
        // The Int from getShareSourceRole is returned as is; no range check happens here.
        return ZmShareUtils.getShareSourceRole(getConfInstInfo(confInstanceType))
    }

    override fun isShareVisibleToUser(): Boolean {
        return false
    }

    override fun transformPreview(bitmap: Bitmap, previewW: Int, previewH: Int): Bitmap? {
        return null
    }

    override fun isInstVisible(confInstType: Int): Boolean {
        return ZmShareUtils.isShareStarted(getConfInstInfo(confInstType))
    }

    override fun isInstShareEnabled(confInstType: Int): Boolean {
        return ZmShareUtils.isShareRecordable(getConfInstInfo(confInstType))
    }

    override fun isInstAllowed(confInstanceType: Int): Boolean {
        return ZmShareUtils.isShareSubscribedView(getConfInstInfo(confInstanceType))
    }

    override fun clearShare() {
    }

    override fun onDestroy() {
        // The proctoring state is read first and passed as the second argument of the request, so
        // the request varies with it. The request result is only logged, not returned.
        val isFullScreenMode = ZmShareUtils.isProctoringEnabled()
        val result = ZmMeetingManager.getPermissionApi()
            .requestSingleAppShare(SharePermission.ScreenSharePermission.code, isFullScreenMode)
        ZMLog.e(TAG, "[requestScreenSharePermission] result:$result")
    }

    override fun canShareForInst(confInstType: Int): Boolean {
        return ZmShareUtils.isShareStartable(getConfInstInfo(confInstType))
    }

    override fun isInstActive(confInstanceType: Int): Boolean {
        return ZmShareUtils.isShareLockedForInfo(getConfInstInfo(confInstanceType))
    }

    override fun getWebinarMaxShareCount(): Int {
        // This method builds a new default ConfInstInfo on every call rather than using the
        // current or a given instance.
        return MeetingSDKMgr.getSdkContainer().meeting.getConfigApi().getWebinarMaxShareCount(MeetingSDKMgr.getSdkContainer().meeting.newDefaultConfInstInfo())
    }

    override fun isShareBlockedForInst(confInstanceType: Int): Boolean {
        return ZmShareUtils.isSharePaused(getConfInstInfo(confInstanceType))
    }

    override fun canShareScreenForSDK(): Boolean {
        return false
    }

    override fun isSDKCustomizeUIMode(): Boolean {
        return false
    }

    override fun onStopShareZapp(webViewContainer: FrameLayout) {
    }

    override fun stopPresentToRoom(showPresentToRoomCancelStatus: Boolean) {
    }
}
