/*
 * Turns the user's choices in the disclaimer UI into calls on DisclaimerUiDataSource and builds
 * the state that UI renders. Each agree or disagree method logs and forwards to the data source.
 * Real-time media stream choices are keyed by the disclaimer id taken from the CmmDisclaimerInfo.
 * bindActivity binds the data source to an activity, while the don't-show-again flag is saved
 * directly on the default conference instance.
 */
package us.zoom.meeting.advisory.repository

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.core.helper.Logger2
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.data.message.AdvisoryMessageUtils
import us.zoom.meeting.advisory.datasource.DisclaimerUiDataSource
import us.zoom.meeting.advisory.dialog.DisclaimerDialog
import us.zoom.meeting.advisory.state.DisclaimerDialogUiState
import us.zoom.meeting.advisory.state.DisclaimerUiState

class DisclaimerUiRepository(
    disclaimerUiDataSource: DisclaimerUiDataSource
) {

    private val dataSource = disclaimerUiDataSource

    companion object {

        private const val TAG = "DisclaimerUiRepository"
    }

    fun bindActivity(fragmentActivity: FragmentActivity) {
        dataSource.bindActivity(fragmentActivity)
    }

    fun disagreeRealTimeMediaStream(disclaimerInfo: ConfAppProtos.CmmDisclaimerInfo) {
        Logger2.e(TAG,"[disagreeRealTimeMediaStream]")
        dataSource.disagreeRealTimeMediaStream(disclaimerInfo.disclaimerId)
    }

    /**
     * Goes through agreeAi, so agreeing to the AI companion also records consent and AI summary
     * agreement. agreeAiSummary does the same, so either call marks all three as agreed.
     */
    fun agreeAiCompanion() {
        Logger2.e(TAG,"[agreeAiCompanion]")
        agreeAi()
    }

    fun agreeAiSummary() {
        Logger2.e(TAG,"[agreeAiSummary]")
        agreeAi()
    }

    private fun agreeAi() {
        Logger2.e(TAG,"[agreeAi]")
        dataSource.agreeAiConsent()
        dataSource.agreeAiCompanion()
        dataSource.agreeAiSummary()
    }

    fun agreeAchiveMeeting() {
        Logger2.e(TAG,"[agreeAchiveMeeting]")
        dataSource.agreeAchiveMeeting()
    }

    fun agreeClosedCaption() {
        Logger2.e(TAG,"[agreeClosedCaption]")
        dataSource.agreeClosedCaption()
    }

    fun agreeLiveStream() {
        Logger2.e(TAG,"[agreeLiveStream]")
        dataSource.agreeLiveStream()
    }

    fun agreeRealTimeMediaStream(disclaimerInfo: ConfAppProtos.CmmDisclaimerInfo) {
        Logger2.e(TAG,"[agreeRealTimeMediaStream]")
        dataSource.agreeRealTimeMediaStream(disclaimerInfo.disclaimerId)
    }

    /**
     * Makes two separate writes on the data source: it records agreement, then marks the recording
     * as confirmed.
     */
    fun confirmMeetingRecorded() {
        Logger2.e(TAG,"[confirmMeetingRecorded]")
        dataSource.agreeMeetingRecorded()
        dataSource.updateRecordConfirmed()
    }

    fun disagreeAchiveMeeting() {
        Logger2.e(TAG,"[disagreeAchiveMeeting]")
        dataSource.disagreeAchiveMeeting()
    }

    /**
     * Unlike the agree side, disagreeing with AI companion or AI summary touches only that one
     * feature and leaves consent as it was.
     */
    fun disagreeAiCompanion() {
        Logger2.e(TAG,"[disagreeAiCompanion]")
        dataSource.disagreeAiCompanion()
    }

    fun disagreeAiSummary() {
        Logger2.e(TAG,"[disagreeAiSummary]")
        dataSource.disagreeAiSummary()
    }

    fun disagreeClosedCaption() {
        Logger2.e(TAG,"[disagreeClosedCaption]")
        dataSource.disagreeClosedCaption()
    }

    fun disagreeLiveStream() {
        Logger2.e(TAG,"[disagreeLiveStream]")
        dataSource.disagreeLiveStream()
    }

    /**
     * Mirrors confirmMeetingRecorded: the disagreement is stored first, then the recording is
     * marked as disagreed.
     */
    fun disagreeMeetingRecorded() {
        Logger2.e(TAG,"[disagreeMeetingRecorded]")
        dataSource.disagreeMeetingRecorded()
        dataSource.updateRecordDisagreed()
    }

    /**
     * Lighter than DisclaimerDialogUiState: it has no check text or message list, but adds the
     * current not-show-again choice from the data source. Missing agree text becomes empty.
     */
    fun getUiState(msgList: List<AdvisoryMessage>): DisclaimerUiState {
        val msgType = AdvisoryMessageUtils.getMessageType(msgList)
        return DisclaimerUiState(
            dataSource.getAgreeContent(msgType) ?: "",
            dataSource.getDisclaimerTitle(),
            dataSource.getDisclaimerDescription(),
            dataSource.isNotShowAgainChecked(),
        )
    }

    fun leaveMeeting() {
        Logger2.e(TAG,"[leaveMeeting]")
        dataSource.leaveMeeting()
    }

    /**
     * featureType and value are passed unchanged to the default conference instance, without going
     * through the data source.
     */
    fun setDontShowDisclaimerConfig(featureType: Int, value: Boolean) {
        ConfInstMgr.getInstance().defaultConfInst.saveDontShowDisClaimerConfig(featureType, value)
    }

    /**
     * notShowAgainChecked is passed as is, null included. The dialog is shown in the fragment's
     * child fragment manager, so it is owned by that fragment rather than by the activity.
     */
    fun showDisclaimerDialog(attachedFragment: Fragment, notShowAgainChecked: Boolean?) {
        DisclaimerDialog.show(attachedFragment.childFragmentManager, notShowAgainChecked)
    }

    /**
     * 更新Dialog的状态
     */
    fun renderUiState(uiState: DisclaimerDialogUiState, fragment: Fragment) {
        dataSource.renderUiState(uiState, fragment)
    }
}
