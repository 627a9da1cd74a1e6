/*
 * Answers share-control queries for the share-out feature by reading meeting and user state
 * through helper utilities and the meeting SDK container. The class keeps no state; each query
 * reads current values when it is called. A private host-or-cohost check decides whether the
 * proctoring setting can block sharing. Camera selection and reset pass through to VideoUtils and
 * ShareReturnHelper after a log line.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import android.content.Context
import android.os.Bundle
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper
import us.zoom.component.businessline.meeting.utils.ShareReturnHelper
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.feature.shareout.api.ShareControlApi
import us.zoom.feature.shareout.data.ToolbarVisibilityRequest

internal class ZmShareOutMeetingStatusApiImpl : ShareControlApi {
    companion object {
        private const val TAG = "ZmShareOutMeetingStatusApi"
    }

    override fun canShare(): Boolean {
        return false
    }

    override fun isShareEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isShareBlocked(): Boolean {
        // The host-or-cohost check runs first, so when it is true the proctoring setting is never
        // read. Example: a user for whom both helper checks are false and proctoring is enabled
        // gets true.
        return if (isHostOrCoHost()) {
            ZMLog.e(TAG, "[isInFullScreenModeAsParticipant] result:false, is host or cohost")
            false
        } else {
            val result = ZmShareUtils.isProctoringEnabled()
            ZMLog.e(TAG, "[isInFullScreenModeAsParticipant] result:$result")
            result
        }
    }

    override fun isViewOnlyMeeting(): Boolean {
        return ConfTypeUtils.isHostNotJoined()
    }

    private fun isHostOrCoHost(): Boolean {
        // Either helper returning true makes the result true; the second check is not evaluated
        // when the first is true.
        return MeetingUserStatusHelper.isSelfHostAccount() || MeetingUserStatusHelper.isSelfInMeeting()
    }

    override fun isShareActive(): Boolean {
        // The current instance is read on each call, so the answer follows whichever instance the
        // SDK reports as current at that moment.
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().share.getStatus().isShareActive(confInstInfo)
    }

    override fun isFocusModeOn(): Boolean {
        val result = MeetingActionUtils.isInMeetingLobby()
        ZMLog.e(TAG, "[isFocusModeOn] result:$result")
        return result
    }

    override fun isPreviewing(): Boolean {
        return false
    }

    override fun handleTouchMove(context: Context, touchY: Float, lastTouchY: Float): Boolean {
        return false
    }

    override fun isConfServiceAlive(): Boolean {
        return true
    }

    override fun getShareDeviceId(isShareCamera: Boolean): String {
        return ""
    }

    override fun setDefaultDeviceForCameraPreview(cameraId: String) {
        ZMLog.e(TAG, "[setDefaultDeviceForCameraPreview] cameraId:$cameraId")
        // The camera id is passed to VideoUtils unchanged; no check on it happens here.
        VideoUtils.selectCamera(cameraId)
    }

    override fun startShareRequest(context: Context, request: ToolbarVisibilityRequest) {
    }

    override fun startShare(context: Context, bundle: Bundle) {
    }

    override fun stopShare() {
        TODO("Not yet implemented")
    }

    override fun reset() {
        ZMLog.e(TAG, "[returnToConfByIntegrationActivity]")
        ShareReturnHelper.returnToConfByIntegrationActivity()
    }
}
