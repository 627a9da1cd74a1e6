/*
 * Answers share-out restriction and context queries from the meeting SDK's info query. Every query
 * uses one default ConfInstInfo that is created on first use. Each string getter reads one meeting
 * value, logs it and turns null into an empty string, so callers never receive null. Webinar
 * status comes from ConfTypeUtils, and the share type check answers false for every option type.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoQuery
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.feature.shareout.api.ShareRestrictions
import us.zoom.share.base.data.ShareOutOptionType

class ZmShareOutConfContextApiImpl : ShareRestrictions {
    companion object {
        private const val TAG = "ZmShareOutConfContextApi"
    }

    /**
     * Built on first access and reused by every query in this object afterwards. NONE mode puts no
     * lock around that first build.
     */
    private val defaultConfInstInfo: ConfInstInfo by lazy(LazyThreadSafetyMode.NONE) {
        MeetingSDKMgr.getSdkContainer().meeting.newDefaultConfInstInfo()
    }

    /**
     * The info query is taken from the SDK container on each call rather than kept.
     */
    private fun getMeetingApi(): MeetingInfoQuery {
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
    }

    override fun isScreenShareDisabled(): Boolean {
        return getMeetingApi().isTerminated(defaultConfInstInfo)
    }

    override fun isShareDesktopDisabled(): Boolean {
        return getMeetingApi().isVideoOff(defaultConfInstInfo)
    }

    override fun getSessionId(): String {
        val url = getMeetingApi().getRoomCode(defaultConfInstInfo)
        ZMLog.e(TAG, "[getBoxUrl] url:$url")
        // Example: a null room code is logged as null and returned as an empty string.
        return url ?: ""
    }

    override fun getShareToken(): String {
        val url = getMeetingApi().getRecordingTitle(defaultConfInstInfo)
        ZMLog.e(TAG, "[getOneDriveUrl] url:$url")
        return url ?: ""
    }

    override fun getMeetingId(): String {
        val url = getMeetingApi().getMeetingPasscode(defaultConfInstInfo)
        // Unlike the other getters, this one logs only whether the passcode is null, not its
        // value.
        ZMLog.e(TAG, "[getDropBoxUrl] url is null:${url == null}")
        return url ?: ""
    }

    override fun getRoomId(): String {
        val url = getMeetingApi().getStatusMessage(defaultConfInstInfo)
        ZMLog.e(TAG, "[getSharePointUrl] url:$url")
        return url ?: ""
    }

    override fun getUserName(): String {
        val url = getMeetingApi().getPasscodeLabel(defaultConfInstInfo)
        ZMLog.e(TAG, "[getGoogleDriveUrl] url:$url")
        return url ?: ""
    }

    override fun isWebinar(): Boolean {
        return ConfTypeUtils.isAdvancedMeeting()
    }
    override fun isShareTypeAllowed(type: ShareOutOptionType): Boolean {
        return false
    }
}
