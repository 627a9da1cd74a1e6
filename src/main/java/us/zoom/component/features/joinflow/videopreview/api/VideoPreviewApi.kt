/*
 * Declares what the video preview page needs from the meeting side. This covers meeting and user
 * data, preview status, virtual background download state and legal URLs. It also covers actions
 * such as dismissing, leaving the meeting, starting login and joining.
 */
package us.zoom.component.features.joinflow.videopreview.api

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmUserNameTag
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions

interface VideoPreviewApi {

    fun dismiss(host : PageHost)

    fun requestLeaveMeeting(activity: FragmentActivity?)

    fun getMeetingItemProtoData() : MeetingInfoProtos.MeetingInfoProto?

    fun getUserNameTag() : CmmUserNameTag?

    fun checkAudioType()

    fun getLaunchReason() : Int

    fun isAlwaysShowPreview() : Boolean

    fun getDisplayedName() : String

    fun needPromptInputScreenName() : Boolean

    fun isLoginUser() : Boolean

    fun showVBDownloadPanel() : Boolean

    fun getDownloadVBDesc() : String

    fun getNeedDownloadVBItemStatus() : Int

    fun getAVPreviewStatus() : ConfAppProtos.AVPreviewStatus?

    fun refreshMyVideoBackground(renderInfo: Long)

    fun setInterceptVB(intercept : Boolean)

    fun getPrivacyPolicyUrl() : String

    fun getTermsofServiceUrl() : String

    /**
     * Returns the same options type that the call-out API supplies for audio/video preview.
     */
    fun getAvPreviewDataSource() : AVPreviewOptions

    fun notifyPTStartLogin(reason : String)

    /**
     * Receives the user's final preview choices when they join: always-show, screen name, and
     * whether video and audio are on.
     */
    fun joinMeetingClick(
        isAlwaysShow : Boolean,
        screenName : String,
        isVideoOn : Boolean,
        isAudioOn : Boolean
    )

}
