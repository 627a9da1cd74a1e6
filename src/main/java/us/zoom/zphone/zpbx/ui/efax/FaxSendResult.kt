/*
 * Carries the outcome of sending a fax: its state and error code, the draft, the history items
 * produced, and the failed recipients. The last three may be null.
 */
package us.zoom.zphone.zpbx.ui.efax

class FaxSendResult(
    private val state: Int,
    private val errorCode: Int,
    private val draft: FaxSession?,
    private val historyItems: List<FaxHistoryItem>?,
    private val failedRecipients: List<FaxSendError>?,
) {

    fun getHistoryItems(): List<FaxHistoryItem>? = historyItems

    fun getErrorCode(): Int = errorCode

    fun getFailedRecipients(): List<FaxSendError>? = failedRecipients

    fun getDraft(): FaxSession? = draft

    fun getState(): Int = state
}
