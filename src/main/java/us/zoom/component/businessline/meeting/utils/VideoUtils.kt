/*
 * Thin helpers over the SDK video control for the local camera and video state. Most calls fetch a
 * ConfInstInfo and forward it to getVideoControl. They add only input checks, logging and, when a
 * start fails, a dialog event sent through ZmMeetingManager.
 */
package us.zoom.component.businessline.meeting.utils

import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.util.ZMPolicyDataHelper
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.business.dialog.params.StartVideoFailedParam
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.core.helper.Logger2

object VideoUtils {

    private const val TAG = "ZmVideoUtils"

    /**
     * An empty id gives false. When boolean policy 452 is set, the answer is policy 199's result,
     * and the camera itself is not checked.
     */
    fun isFrontCameraId(cameraID: String): Boolean {
        if (cameraID.isEmpty()) {
            return false
        }
        val isMirroringPolicyDisabled = ZMPolicyDataHelper.getInstance()
            .queryBooleanPolicy(452)
            .result
        if (isMirroringPolicyDisabled) {
            return ZMPolicyDataHelper.getInstance()
                .queryBooleanPolicy(199)
                .result
        }

        return ZMCameraMgr.isFrontCamera(cameraID)
    }

    fun canStartVideo(confInstInfo: ConfInstInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().video.getVideoControl().canStartVideo(confInstInfo)
    }

    /**
     * A null user gives null without calling the SDK.
     */
    fun getVideoStatus(userInfo: UserInfo?): ConfAppProtos.CmmVideoStatus? {
        if (userInfo == null) {
            return null
        }
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().getVideoStatus(userInfo)
    }

    /**
     * Builds a new ConfInstInfo with newConfInstInfo(9) and returns isVideoVisible for it; it
     * makes no other call.
     */
    fun stopMyVideo(): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9)
        return MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .isVideoVisible(confInstInfo)
    }

    /**
     * Returns the pair (ret, reason). On start, a false isRendererShown reads getSessionCount as
     * the reason and, unless showDialogWhenStartFailed is false, posts a StartVideoFailedParam
     * dialog event; a true result refreshes the camera device. On stop, reason stays 0.
     */
    fun startOrStopMyVideo(start: Boolean, showDialogWhenStartFailed: Boolean = true): Pair<Boolean, Int> {
        Logger2.info(TAG, "startOrStopMyVideo called, start=$start")
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getRoomConfInstInfo()
        val videoControl = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
        var ret = false
        var reason = 0
        if (start) {
            ret = videoControl.isRendererShown(confInstInfo, 0L)
            if (!ret) {
                reason = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().getSessionCount(confInstInfo)
                if (showDialogWhenStartFailed) {
                    ZmMeetingManager.getEventApi().launchDialogEvent(
                        ZmMeetingManager.getCoroutineScope(),
                        ZmMeetingDialogEvent
                            .SurveyParamEvent(
                                ZmMeetingDialogEvent.Action.SHOW,
                                StartVideoFailedParam(reason)
                            )
                    )
                }
            } else {
                CameraUtils.refreshCameraDevice()
            }
        } else {
            ret = videoControl.isRendererVisible(confInstInfo, 0)
        }
        Logger2.info(TAG, "startOrStopMyVideo end, ret=$ret, reason=$reason")
        return Pair(ret, reason)
    }

    fun isVideoRunning(confInstInfo: ConfInstInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .isVideoOpen(confInstInfo)
    }

    /**
     * Blank ids are ignored. updateFrontCameraPolicy runs before setMirrorEffect, and its return
     * value is passed as the third argument.
     */
    fun selectCamera(cameraId: String) {
        if (cameraId.isBlank()) {
            return
        }
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getRoomConfInstInfo()
        MeetingSDKMgr.getSdkContainer().video.getVideoControl().setMirrorEffect(
                confInstInfo,
                cameraId,
                CameraUtils.updateFrontCameraPolicy(cameraId)
            )
    }

    fun isUserVideoOn(confInstInfo: ConfInstInfo, userId: Long): Boolean {
        return MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .isUserOn(confInstInfo, userId)
    }

    /**
     * Makes the same call as canStartVideo.
     */
    fun isVideoAllowed(confInstInfo: ConfInstInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .canStartVideo(confInstInfo)
    }

    fun onVideoStateChanged(renderInfo: Long, forceReloadData: Boolean) {
    }
}
