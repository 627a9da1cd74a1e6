package us.zoom.meeting.advisory.datasource

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.meeting.advisory.data.AdvisoryMessageContentType
import us.zoom.meeting.advisory.state.DisclaimerDialogUiState

/**
 * The disclaimer texts, agreement states and agree/disagree actions behind the advisory repositories.
 */
interface DisclaimerUiDataSource {
    fun bindActivity(fragmentActivity: FragmentActivity)
    fun hasDisclaimer(): Boolean
    fun getAgreeContent(msgType: AdvisoryMessageContentType?): String?
    fun getCheckContent(msgType: AdvisoryMessageContentType?): String?
    fun getDisclaimerTitle(): String
    fun getDisclaimerDescription(): String
    fun isNotShowAgainChecked(): Boolean
    fun renderUiState(uiState: DisclaimerDialogUiState, fragment: Fragment)

    fun isConsentAgreed(): Boolean
    fun isRecordingAgreed(): Boolean
    fun isLiveStreamAgreed(): Boolean
    fun isClosedCaptionAgreed(): Boolean
    fun isAiSummaryAgreed(): Boolean
    fun isDisclaimerAgreed(disclaimer: ConfAppProtos.CmmDisclaimerInfo): Boolean

    fun agreeAiConsent()
    fun agreeAiCompanion()
    fun agreeAiSummary()
    fun agreeAchiveMeeting()
    fun agreeClosedCaption()
    fun agreeLiveStream()
    fun agreeMeetingRecorded()
    fun agreeRealTimeMediaStream(disclaimerId: String)
    fun disagreeAiCompanion()
    fun disagreeAiSummary()
    fun disagreeAchiveMeeting()
    fun disagreeClosedCaption()
    fun disagreeLiveStream()
    fun disagreeMeetingRecorded()
    fun disagreeRealTimeMediaStream(disclaimerId: String)
    fun updateRecordConfirmed()
    fun updateRecordDisagreed()
    fun leaveMeeting()
}
