/*
 * Gates and triggers meeting actions through the SDK container's meeting module and fetches a
 * conference instance on every call. Methods differ in which instance they use:
 * newConfInstInfo(9), the pending instance or the current one. The start, stop and clear methods
 * each send runCommand with a fixed code to the pending instance. isCameraActiveState looks only
 * at the network type.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.libtools.utils.NetworkUtils

object MeetingActionUtils {

    fun onInit() {

    }

    /**
     * Both conditions must hold for the same new instance: isScreenSharing true and isCancelled
     * false. The early return means isCancelled is only asked when the first check passes.
     */
    fun canUseMeetingFeature(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9)
        if (!MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
                .isScreenSharing(currentConfInstInfo)
        ) {
            return false
        }
        return !MeetingSDKMgr.getSdkContainer().meeting
            .getMeetingActions().isCancelled(currentConfInstInfo)
    }

    /**
     * Only network types 2 and 3 from NetworkUtils give true; every other value gives false.
     */
    fun isCameraActiveState(): Boolean {
        val networkType = NetworkUtils.getNetworkType(MeetingSDKMgr.appContext)
        if (networkType == 2) {
            return true
        } else if (networkType == 3) {
            return true
        }
        return false
    }

    /**
     * Makes the same isCancelled query as canUseMeetingFeature, but without the screen-sharing
     * gate.
     */
    fun isInMeetingLobby(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .newConfInstInfo(9)
        return MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
            .isCancelled(currentConfInstInfo)
    }

    fun isFullyJoined(): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        val infoQuery = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        return infoQuery.isCloudOn(confInstInfo)
    }

    /**
     * Whether the user of the current meeting instance is signed in to the app.
     */
    fun isPTLogin(): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isSignedIn(confInstInfo)
    }

    /**
     * Codes 83, 65 and 0 are passed unchanged to runCommand on the pending instance. The Boolean
     * that runCommand returns is ignored by all three methods.
     */
    fun sendStartAction() {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        val actionsB = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        actionsB.runCommand(confInstInfo, 83)
    }

    fun sendStopAction() {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        val actionsB = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        actionsB.runCommand(confInstInfo, 65)
    }

    fun clearAction() {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        val actionsB = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        actionsB.runCommand(confInstInfo, 0)
    }
}
