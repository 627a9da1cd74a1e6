/*
 * Drives the local camera from meeting events. Conference status 7 starts an auto-start path that
 * checks camera permission; user codes 27 and 28 stop video or post a dialog event. A granted
 * result for this handler's own request code resumes the start. onStart subscribes to the SDK
 * meeting status observable and to the permission agent, and onStop removes both. Every start goes
 * through startVideoIfAllowed.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.PermissionResultListener
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.ZmMeetingPermissionApi
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.core.model.ConstantsHolder

internal class VideoBizHandler(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val sysPermAgent: ZmMeetingPermissionApi,
) : BizHandler, MeetingEventSink, PermissionResultListener {

    companion object {
        private const val logTag = "ZmVideoBizHandler"
        /**
         * Taken once from ConstantsHolder.nextCode() and shared by every instance. The result
         * callback matches on it to ignore results of other requests.
         */
        private val permissionRequestCode: Int = ConstantsHolder.nextCode()
    }

    /**
     * Video is started only when VideoUtils.stopMyVideo() returns false; a true return leaves
     * video untouched.
     */
    private fun startVideoIfAllowed() {
        if (!VideoUtils.stopMyVideo()) {
            VideoUtils.startOrStopMyVideo(true)
        }
    }

    private fun handleHostAskToUnmuteVideo() {
        ZMLog.i(logTag, "handleHostAskToUnmuteMyVideo called")
        eventBus.launchDialogEvent(
            mainScope,
            ZmMeetingDialogEvent.Dismiss(ZmMeetingDialogEvent.Action.SHOW)
        )
    }

    private fun handleHostMuteVideo() {
        ZMLog.i(logTag, "handleHostMuteMyVideo called")
        VideoUtils.startOrStopMyVideo(false)
    }

    private fun handleVideoAutoStart() {
        ZMLog.i(logTag, "handleVideoAutoStart called")
        // With permission the start happens at once. Without it, the agent is called with this
        // handler's request code, and any start is left to onRequestPermissionsResult if a result
        // with that code comes back.
        val hasPermission = MeetingPermUtils.hasCameraPermission(appContext)
        if (hasPermission) {
            startVideoIfAllowed()
        } else {
            ZMLog.i(logTag, "handleVideoAutoStart called, request permission")
            val result = sysPermAgent.isPermissionDenied(permissionRequestCode)
            // A false result is only logged: there is no retry, and video stays off.
            if (!result) {
                ZMLog.i(logTag, "handleVideoAutoStart failed, request permission failed")
            }
        }
    }

    override fun onStart() {
        sdk.getContainerApi().meetingStatusObservable.observe(this)
        // Lets permission results reach onRequestPermissionsResult. It must pair with
        // unregisterListener in onStop so results stop arriving after stop.
        sysPermAgent.registerListener(this)
    }

    override fun onStop() {
        sdk.getContainerApi().meetingStatusObservable.unobserve(this)
        sysPermAgent.unregisterListener(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Each permission index is checked, and getOrNull guards against a grant array shorter
        // than permissions. For example, two permissions both granted with the matching code call
        // startVideoIfAllowed twice.
        permissions.forEachIndexed { index, _ ->
            if (requestCode == permissionRequestCode) {
                val grant = grantResults.getOrNull(index)
                if (grant != null && grant == PackageManager.PERMISSION_GRANTED) {
                    startVideoIfAllowed()
                }
            }
        }
    }

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        // Only cmd 7 reacts; ret is not read.
        if (cmd == 7) {
            handleVideoAutoStart()
        }
    }

    override fun onUserListChanged(
        confInstInfo: ConfInstInfo,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {
        // Only userCMD is read: 27 stops video, 28 posts the dialog event, and any other code is
        // ignored.
        when (userCMD) {
            27 -> {
                handleHostMuteVideo()
            }

            28 -> {
                handleHostAskToUnmuteVideo()
            }
        }
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        // Same routing as onUserListChanged, so a code has the same effect by either path; userID
        // and isMyself are not checked.
        when (cmd) {
            27 -> {
                handleHostMuteVideo()
            }

            28 -> {
                handleHostAskToUnmuteVideo()
            }

        }
    }
}
