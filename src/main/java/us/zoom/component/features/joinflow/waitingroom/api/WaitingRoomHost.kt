/*
 * Declares what the waiting-room code needs from its host: JBH, tablet and issue-report flags;
 * meeting, splash and AV preview data; names and formatted text; and actions such as leaving,
 * opening chat and hiding the waiting room.
 */
package us.zoom.component.features.joinflow.waitingroom.api

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.ptapp.MeetingInfoProtos

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions

interface WaitingRoomHost {

    fun isJBH(): Boolean

    fun isTabletUiMode(): Boolean

    fun isReportIssueEnabled(): Boolean

    fun enterPipMode(activity: FragmentActivity)

    fun onClickChat(activity: FragmentActivity, chatCount: Long)

    fun onClickReportIssue(activity: FragmentActivity, isJBH: Boolean)

    /**
     * The activity is nullable, so leaving can be requested without one.
     */
    fun leaveMeeting(activity: FragmentActivity?)

    fun initializePlayer()

    fun requestToDownloadWaitingRoomVideo()

    fun getUnreadChatMessage(): Long

    fun hideWaitingRoom()

    /**
     * May return null, while getMeetingTime and getWaitingMessage take a non-null proto, so check
     * this result before passing it on.
     */
    fun getMeetingItemProtoData(): MeetingInfoProtos.MeetingInfoProto?

    fun getAVPreviewStatus(isJBH: Boolean): ConfAppProtos.AVPreviewStatus?

    fun getAvPreviewDataSource(): AVPreviewOptions

    fun getWaitingRoomSplashData(): ConfAppProtos.CmmWaitingRoomSplashData?

    fun getMeetingTime(meetingInfo: MeetingInfoProtos.MeetingInfoProto): String

    fun getWaitingMessage(meetingInfo: MeetingInfoProtos.MeetingInfoProto, isJBH: Boolean): String

    fun getScreenName(userId: Long): String

    fun showSignBtn(): Boolean

    fun checkAudioType()

    fun notifyPTStartLogin(reason: String?)

}
