/*
 * Adapts webinar Q&A events from the meeting SDK container into calls on the app's Q&A UI object.
 * The singleton attaches itself as a WebinarQaSink to the container's webinar observable in
 * register() and detaches in unregister(), so events are forwarded only between those two calls.
 * Each callback reads the conference instance type from its ConfInstInfo and asks getQAUIImpl for
 * a target. It then passes its IDs and flags to one method of that target, and when no target
 * comes back the safe call drops the event.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.confapp.qa.ZmAbsQAUI
import com.belrozo.videobox.confapp.qa.ZoomQAUI
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.webinar.WebinarQaSink

object QaCallbackCompat : WebinarQaSink {

    /**
     * Call this before Q&A events are expected, and pair it with unregister so the singleton stops
     * being an observer of the webinar observable.
     */
    fun register() {
        MeetingSDKMgr.getContainerApi().webinarObservable.observe(this)
    }

    /**
     * Detaches from the same observable that register used, so later webinar events are no longer
     * routed through these overrides.
     */
    fun unregister() {
        MeetingSDKMgr.getContainerApi().webinarObservable.unobserve(this)
    }

    /**
     * The answer ID and success flag are passed on unchanged, and for any confInstType other than
     * 1 the whole call is skipped.
     */
    override fun onAnswerSubmitted(confInstInfo: ConfInstInfo, answerID: String, bSuccess: Boolean) {
        getQAUIImpl(confInstInfo.confInstType)?.onAddAnswer(answerID, bSuccess)
    }

    override fun onQuestionDismissed(confInstInfo: ConfInstInfo, questionID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onReceiveQuestion(questionID)
    }

    override fun onQuestionClosed(confInstInfo: ConfInstInfo, questionID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onReopenQuestion(questionID)
    }

    override fun onAnswerDeleted(confInstInfo: ConfInstInfo, answerID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onReceiveAnswer(answerID)
    }

    override fun onQuestionLiked(confInstInfo: ConfInstInfo, questionID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onUserEndComposing(questionID)
    }

    override fun onQuestionUnliked(confInstInfo: ConfInstInfo, questionID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onUserComposing(questionID)
    }

    override fun onQuestionFlagged(confInstInfo: ConfInstInfo, questionID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onQuestionMarkedAsAnswered(questionID)
    }

    /**
     * Events without IDs, such as start, stop and reset, still go through the same type check
     * before reaching the UI.
     */
    override fun onQaStarted(confInstInfo: ConfInstInfo) {
        getQAUIImpl(confInstInfo.confInstType)?.notifyConnectStart()
    }

    override fun onQaStopped(confInstInfo: ConfInstInfo) {
        getQAUIImpl(confInstInfo.confInstType)?.onRefreshQAUI()
    }

    override fun onQuestionHidden(confInstInfo: ConfInstInfo, questionID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onUserLivingReply(questionID)
    }

    override fun onQuestionPinned(confInstInfo: ConfInstInfo, questionID: String, orderChanged: Boolean) {
        getQAUIImpl(confInstInfo.confInstType)?.onRevokeUpvoteQuestion(questionID, orderChanged)
    }

    override fun onQaConnectionChanged(confInstInfo: ConfInstInfo, bConnectSuccess: Boolean) {
        getQAUIImpl(confInstInfo.confInstType)?.notifyConnectResult(bConnectSuccess)
    }

    override fun onQuestionAnswered(confInstInfo: ConfInstInfo, questionID: String, bSuccess: Boolean) {
        getQAUIImpl(confInstInfo.confInstType)?.onAddQuestion(questionID, bSuccess)
    }

    override fun onQaReset(confInstInfo: ConfInstInfo) {
        getQAUIImpl(confInstInfo.confInstType)?.onUserListUpdated()
    }

    /**
     * The qaBuddyListAction value is not passed on, so the UI call receives no arguments and
     * learns only that the list changed.
     */
    override fun onQaBuddyListAction(confInstInfo: ConfInstInfo, qaBuddyListAction: Int) {
        getQAUIImpl(confInstInfo.confInstType)?.onAttendeeUserListUpdated()
    }

    override fun onQuestionDeleted(confInstInfo: ConfInstInfo, questionID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onUserEndLiving(questionID)
    }

    /**
     * The node ID and the unencrypted-audio flag are forwarded as a pair, in the same order they
     * arrive.
     */
    override fun onQaAudioUnencryptedChanged(confInstInfo: ConfInstInfo, nodeID: Long, audioUnencrypted: Boolean) {
        getQAUIImpl(confInstInfo.confInstType)?.onAttendeeAudioUnencryptedStatusChanged(nodeID, audioUnencrypted)
    }

    override fun onQaNodeChanged(confInstInfo: ConfInstInfo, nodeID: Long) {
        getQAUIImpl(confInstInfo.confInstType)?.onWebinarAttendeeLowerHand(nodeID)
    }

    override fun onQaNodeRemoved(confInstInfo: ConfInstInfo, nodeID: Long) {
        getQAUIImpl(confInstInfo.confInstType)?.onWebinarAttendeeRaisedHand(nodeID)
    }

    override fun onQaNodeAdded(confInstInfo: ConfInstInfo, nodeID: Long) {
        getQAUIImpl(confInstInfo.confInstType)?.onChattedAttendeeUpdated(nodeID)
    }

    override fun onQaNodeCompanionMode(confInstInfo: ConfInstInfo, nodeID: Long, bInCompanionMode: Boolean) {
        getQAUIImpl(confInstInfo.confInstType)?.onWebinarAttendeeCompanionModeChanged(nodeID, bInCompanionMode)
    }

    override fun onQaGuestChanged(confInstInfo: ConfInstInfo, nodeID: Long, isGuest: Boolean) {
        getQAUIImpl(confInstInfo.confInstType)?.onWebinarAttendeeGuestStatusChanged(nodeID, isGuest)
    }

    /**
     * Both the sender JID and the question ID are forwarded, sender first.
     */
    override fun onQuestionSent(confInstInfo: ConfInstInfo, senderJID: String, questionID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onAnswerSenderNameChanged(senderJID, questionID)
    }

    /**
     * operatorJID is not forwarded, and the whole answer ID list goes to the UI in one call rather
     * than one call per ID.
     */
    override fun onAnswersSubmitted(confInstInfo: ConfInstInfo, operatorJID: String, answerIDs: List<String>) {
        getQAUIImpl(confInstInfo.confInstType)?.onUserDeleteAnswers(answerIDs)
    }

    override fun onQuestionReceived(confInstInfo: ConfInstInfo, questionID: String) {
        getQAUIImpl(confInstInfo.confInstType)?.onQuestionMarkedAsDismissed(questionID)
    }

    override fun onQuestionOrderChanged(confInstInfo: ConfInstInfo, questionID: String, orderChanged: Boolean) {
        getQAUIImpl(confInstInfo.confInstType)?.onUpvoteQuestion(questionID, orderChanged)
    }

    /**
     * As with answers, operatorJID is dropped and the question ID list is handed over in a single
     * call.
     */
    override fun onQuestionsReordered(confInstInfo: ConfInstInfo, operatorJID: String, questionIDs: List<String>) {
        getQAUIImpl(confInstInfo.confInstType)?.onUserDeleteQuestions(questionIDs)
    }

    // only conf instance type 1 is served by the QA UI
    private fun getQAUIImpl(confInstType: Int): ZmAbsQAUI? {
        // For example, a ConfInstInfo with confInstType 1 yields ZoomQAUI.getInstance(), while 2
        // or 4 yields null, so every caller's ?. call does nothing.
        return if (confInstType == 1) {
            ZoomQAUI.getInstance()
        } else null
    }
}
