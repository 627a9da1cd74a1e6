/*
 * Builds the text for the disclaimer dialog from a list of advisory messages.
 * AdvisoryMessageUtils.getMessageType reduces the list to one message type, and that type selects
 * the agree and check strings from DisclaimerUiDataSource; the title and description do not depend
 * on the messages.
 */
package us.zoom.meeting.advisory.repository

import us.zoom.core.helper.Logger2
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.data.message.AdvisoryMessageUtils
import us.zoom.meeting.advisory.datasource.DisclaimerUiDataSource
import us.zoom.meeting.advisory.state.DisclaimerDialogUiState

class AdvisoryMessageDialogUiRepository(disclaimerUiDataSource: DisclaimerUiDataSource) {

    private val dataSource = disclaimerUiDataSource

    companion object {

        private const val TAG = "AdvisoryMessageDialogUiRepository"
    }

    fun hasDisclaimer(): Boolean {
        return dataSource.hasDisclaimer()
    }

    fun getDisclaimerContent(msgList: List<AdvisoryMessage>): Pair<String, String> {
        val msgType = AdvisoryMessageUtils.getMessageType(msgList)
        // A null string from the data source becomes empty, so the pair never holds null: first is
        // the agree text, second is the check text.
        val agreeContent = dataSource.getAgreeContent(msgType) ?: ""
        val checkContent = dataSource.getCheckContent(msgType) ?: ""
        val result = Pair<String, String>(agreeContent, checkContent)
        Logger2.e(TAG, "[getDisclaimerContent] result:$result")
        return result
    }

    fun fetchDisclaimerDialogUi(msgList: List<AdvisoryMessage>): DisclaimerDialogUiState {
        Logger2.e(TAG, "[fetchDisclaimerDialogUi] msgList:$msgList")
        val msgType = AdvisoryMessageUtils.getMessageType(msgList)
        // Uses the same lookups as getDisclaimerContent, and also stores the message list itself,
        // so the dialog state carries the messages it describes.
        return DisclaimerDialogUiState(
            msgList,
            dataSource.getAgreeContent(msgType) ?: "",
            dataSource.getCheckContent(msgType) ?: "",
            dataSource.getDisclaimerTitle(),
            dataSource.getDisclaimerDescription()
        )
    }
}
