/*
 * Wraps the meeting SDK's config API for conference permission checks and responses to requests.
 * Every call fetches the SDK container from MeetingSDKMgr again, and there is no state between
 * calls. isOptionAllowedFor and sendRequestResponse take an explicit ConfInstInfo. The other four
 * methods look up the current conference instance at call time and pass it along. Results are
 * returned from the config API as they are.
 */
package us.zoom.aicplus.conf.utils

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

object AicPlusConfSdkHelper {

    // Checks against the current conference instance.
    fun isOptionAllowed(options: Int, action: Int): Boolean =
        isOptionAllowedFor(MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo(), options, action)

    /**
     * Takes no option or action, unlike isOptionAllowed; it asks only about the current instance
     * as a whole.
     */
    fun isCurrentConfActionAllowed(): Boolean =
        MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()
            .isConfActionAllowed(MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo())

    /**
     * Use this form to check an instance other than the current one.
     */
    fun isOptionAllowedFor(confInstInfo: ConfInstInfo, options: Int, action: Int): Boolean =
        MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()
            .isOptionAllowed(confInstInfo, options, action)

    // Responds within the current conference instance.
    fun respondToRequest(reqId: String, userId: Long, action: Int, agree: Boolean): Boolean =
        sendRequestResponse(MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo(), reqId, userId, action, agree)


    fun sendRequestResponse(confInstInfo: ConfInstInfo, reqId: String, userId: Long, action: Int, agree: Boolean): Boolean =
        MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()
            .sendRequestResponse(confInstInfo, reqId, userId, action, agree)

    fun isConfPermitted(): Boolean =
        MeetingSDKMgr.getSdkContainer().meeting.getConfigApi().isConfPermitted(
            MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        )
}
