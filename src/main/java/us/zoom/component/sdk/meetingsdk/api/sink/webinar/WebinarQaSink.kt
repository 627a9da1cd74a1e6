/*
 * Question-and-answer events for webinars, each scoped to a ConfInstInfo. Unlike the other sinks
 * here, none of the 27 methods has a default body, so every implementer must override all of them
 * to compile. Questions and answers are identified by String IDs and participants by Long node
 * IDs. Batch operations pass a List of IDs together with the operator's JID.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.webinar

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface WebinarQaSink {
    fun onQaStarted(confInstInfo: ConfInstInfo)
    /**
     * qaBuddyListAction is an Int code whose values this interface does not define.
     */
    fun onQaBuddyListAction(confInstInfo: ConfInstInfo, qaBuddyListAction: Int)
    fun onQaNodeChanged(confInstInfo: ConfInstInfo, nodeID: Long)
    fun onQaNodeCompanionMode(confInstInfo: ConfInstInfo, nodeID: Long, bInCompanionMode: Boolean)
    fun onQuestionReceived(confInstInfo: ConfInstInfo, questionID: String)
    fun onQuestionSent(confInstInfo: ConfInstInfo, senderJID: String, questionID: String)
    fun onQuestionsReordered(confInstInfo: ConfInstInfo, operatorJID: String, questionIDs: List<String>)
    fun onQuestionOrderChanged(confInstInfo: ConfInstInfo, questionID: String, orderChanged: Boolean)
    fun onQaConnectionChanged(confInstInfo: ConfInstInfo, bConnectSuccess: Boolean)
    fun onQaStopped(confInstInfo: ConfInstInfo)
    fun onQaNodeRemoved(confInstInfo: ConfInstInfo, nodeID: Long)
    fun onQaGuestChanged(confInstInfo: ConfInstInfo, nodeID: Long, isGuest: Boolean)
    fun onQuestionDeleted(confInstInfo: ConfInstInfo, questionID: String)
    /**
     * Batch counterpart to onAnswerSubmitted: several answer IDs and the operator JID arrive
     * together, with no per-item success flag.
     */
    fun onAnswersSubmitted(confInstInfo: ConfInstInfo, operatorJID: String, answerIDs: List<String>)
    /**
     * The bSuccess flag lets the same callback report either a successful or a failed outcome, as
     * in onAnswerSubmitted.
     */
    fun onQuestionAnswered(confInstInfo: ConfInstInfo, questionID: String, bSuccess: Boolean)
    fun onQaReset(confInstInfo: ConfInstInfo)
    fun onQaNodeAdded(confInstInfo: ConfInstInfo, nodeID: Long)
    fun onQaAudioUnencryptedChanged(confInstInfo: ConfInstInfo, nodeID: Long, audioUnencrypted: Boolean)
    fun onQuestionHidden(confInstInfo: ConfInstInfo, questionID: String)
    fun onAnswerSubmitted(confInstInfo: ConfInstInfo, answerID: String, bSuccess: Boolean)
    fun onQuestionDismissed(confInstInfo: ConfInstInfo, questionID: String)
    fun onQuestionPinned(confInstInfo: ConfInstInfo, questionID: String, orderChanged: Boolean)
    fun onQuestionClosed(confInstInfo: ConfInstInfo, questionID: String)
    fun onAnswerDeleted(confInstInfo: ConfInstInfo, answerID: String)
    fun onQuestionLiked(confInstInfo: ConfInstInfo, questionID: String)
    fun onQuestionUnliked(confInstInfo: ConfInstInfo, questionID: String)
    fun onQuestionFlagged(confInstInfo: ConfInstInfo, questionID: String)
}
