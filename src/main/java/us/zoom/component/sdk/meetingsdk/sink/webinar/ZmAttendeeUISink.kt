/*
 * Receives Q&A callbacks as raw conference-instance bytes plus plain arguments. It turns the bytes
 * into a ConfInstInfo through the private decode helper, writes one info log line, and hands the
 * decoded value with the untouched arguments to the registered WebinarQaSink observers. Observer
 * handling comes from the SinkDispatcher that the object delegates ObservableSink to, so the
 * object keeps no state of its own beyond its log tag. Every entry point follows the same order:
 * decode, log, dispatch. A payload that decodes to null stops the call before anything is logged
 * or dispatched.
 */
package us.zoom.component.sdk.meetingsdk.sink.webinar

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.webinar.WebinarQaSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

/**
 * Sink-implementation for the attendee UI of a webinar.
 *
 * Decodes the conference instance info of each callback, logs it and forwards it to the observers.
 * Callbacks whose conference instance info cannot be decoded are dropped.
 *
 * **See also:**
 * - [WebinarQaSink]
 */
object ZmAttendeeUISink : ObservableSink<WebinarQaSink> by SinkDispatcher("AttendeeUISink") {
  /**
   * Tag for every Logger2.info call here. It is not the same string as the "AttendeeUISink" name
   * given to SinkDispatcher, so log filters must match the two separately.
   */
  private const val TAG = "ZmAttendeeUISink"

  /**
   * Single decode point shared by all entry points. Its nullable result is what lets each caller
   * bail out with an elvis return.
   */
  private fun decode(confInstInfoBytes: ByteArray): ConfInstInfo? = ProtoUtils.decodeConfInstInfo(confInstInfoBytes)

  fun NotifyConnectResult(confInstBytes: ByteArray, bConnectSuccess: Boolean) {
    // The elvis return runs before logging, so a payload that decodes to null leaves neither a log
    // line nor an observer call. Every method below repeats this guard.
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "NotifyConnectResult called, confInstInfo=${confInstInfo}, bConnectSuccess=${bConnectSuccess}")
    // dispatchToObservers comes from the delegated SinkDispatcher. bConnectSuccess is passed
    // through as given, with no branching here on success or failure.
    dispatchToObservers { it.onQaConnectionChanged(confInstInfo, bConnectSuccess) }
  }

  fun NotifyConnectStart(confInstBytes: ByteArray) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "NotifyConnectStart called, confInstInfo=${confInstInfo}")
    dispatchToObservers { it.onQaStarted(confInstInfo) }
  }

  /**
   * answerID and bSuccess are forwarded unchanged. The ID is not checked for emptiness, so
   * observers must cope with whatever string arrives.
   */
  fun OnAddAnswer(confInstBytes: ByteArray, answerID: String, bSuccess: Boolean) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnAddAnswer called, confInstInfo=${confInstInfo}, answerID=${answerID}, bSuccess=${bSuccess}")
    dispatchToObservers { it.onAnswerSubmitted(confInstInfo, answerID, bSuccess) }
  }

  fun OnAddQuestion(confInstBytes: ByteArray, questionID: String, bSuccess: Boolean) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnAddQuestion called, confInstInfo=${confInstInfo}, questionID=${questionID}, bSuccess=${bSuccess}")
    dispatchToObservers { it.onQuestionAnswered(confInstInfo, questionID, bSuccess) }
  }

  fun OnAnswerSenderNameChanged(confInstBytes: ByteArray, senderJID: String, questionID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnAnswerSenderNameChanged called, confInstInfo=${confInstInfo}, senderJID=${senderJID}, questionID=${questionID}")
    dispatchToObservers { it.onQuestionSent(confInstInfo, senderJID, questionID) }
  }

  /**
   * nodeID is a Long passed through as is. The boolean is logged and forwarded without being
   * inverted or combined with other state.
   */
  fun OnAttendeeAudioUnencryptedStatusChanged(confInstBytes: ByteArray, nodeID: Long, audioUnencrypted: Boolean) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnAttendeeAudioUnencryptedStatusChanged called, confInstInfo=${confInstInfo}, nodeID=${nodeID}, audioUnencrypted=${audioUnencrypted}")
    dispatchToObservers { it.onQaAudioUnencryptedChanged(confInstInfo, nodeID, audioUnencrypted) }
  }

  /**
   * qaBuddyListAction arrives as a raw Int and is forwarded without range checking or mapping to a
   * named value, so any value the caller sends reaches observers.
   */
  fun OnAttendeeUserListUpdated(confInstBytes: ByteArray, qaBuddyListAction: Int) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnAttendeeUserListUpdated called, confInstInfo=${confInstInfo}, qaBuddyListAction=${qaBuddyListAction}")
    dispatchToObservers { it.onQaBuddyListAction(confInstInfo, qaBuddyListAction) }
  }

  fun OnChattedAttendeeUpdated(confInstBytes: ByteArray, nodeID: Long) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnChattedAttendeeUpdated called, confInstInfo=${confInstInfo}, nodeID=${nodeID}")
    dispatchToObservers { it.onQaNodeAdded(confInstInfo, nodeID) }
  }

  fun OnQuestionMarkedAsAnswered(confInstBytes: ByteArray, questionID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnQuestionMarkedAsAnswered called, confInstInfo=${confInstInfo}, questionID=${questionID}")
    dispatchToObservers { it.onQuestionFlagged(confInstInfo, questionID) }
  }

  fun OnQuestionMarkedAsDismissed(confInstBytes: ByteArray, questionID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnQuestionMarkedAsDismissed called, confInstInfo=${confInstInfo}, questionID=${questionID}")
    dispatchToObservers { it.onQuestionReceived(confInstInfo, questionID) }
  }

  fun OnReceiveAnswer(confInstBytes: ByteArray, answerID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnReceiveAnswer called, confInstInfo=${confInstInfo}, answerID=${answerID}")
    dispatchToObservers { it.onAnswerDeleted(confInstInfo, answerID) }
  }

  fun OnReceiveQuestion(confInstBytes: ByteArray, questionID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnReceiveQuestion called, confInstInfo=${confInstInfo}, questionID=${questionID}")
    dispatchToObservers { it.onQuestionDismissed(confInstInfo, questionID) }
  }

  /**
   * Carries no argument besides the instance bytes, so observers learn only which conference the
   * event concerns.
   */
  fun OnRefreshQAUI(confInstBytes: ByteArray) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnRefreshQAUI called, confInstInfo=${confInstInfo}")
    dispatchToObservers { it.onQaStopped(confInstInfo) }
  }

  fun OnReopenQuestion(confInstBytes: ByteArray, questionID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnReopenQuestion called, confInstInfo=${confInstInfo}, questionID=${questionID}")
    dispatchToObservers { it.onQuestionClosed(confInstInfo, questionID) }
  }

  /**
   * orderChanged is forwarded verbatim. This method and OnUpvoteQuestion share the same parameter
   * shape but route to different observer callbacks, so their bodies must not be swapped when
   * editing.
   */
  fun OnRevokeUpvoteQuestion(confInstBytes: ByteArray, questionID: String, orderChanged: Boolean) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnRevokeUpvoteQuestion called, confInstInfo=${confInstInfo}, questionID=${questionID}, orderChanged=${orderChanged}")
    dispatchToObservers { it.onQuestionPinned(confInstInfo, questionID, orderChanged) }
  }

  fun OnUpvoteQuestion(confInstBytes: ByteArray, questionID: String, orderChanged: Boolean) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnUpvoteQuestion called, confInstInfo=${confInstInfo}, questionID=${questionID}, orderChanged=${orderChanged}")
    dispatchToObservers { it.onQuestionOrderChanged(confInstInfo, questionID, orderChanged) }
  }

  fun OnUserComposing(confInstBytes: ByteArray, questionID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnUserComposing called, confInstInfo=${confInstInfo}, questionID=${questionID}")
    dispatchToObservers { it.onQuestionUnliked(confInstInfo, questionID) }
  }

  /**
   * The answerIDs list is passed on as the same reference, with no copy made here. An empty list
   * is still dispatched.
   */
  fun OnUserDeleteAnswers(confInstBytes: ByteArray, operatorJID: String, answerIDs: List<String>) {
    val confInstInfo = decode(confInstBytes) ?: return
    // Only the list size is logged; for example, three IDs produce answerIDs.size=3. This keeps
    // the IDs themselves out of the log, unlike the single-ID methods.
    Logger2.info(TAG, "OnUserDeleteAnswers called, confInstInfo=${confInstInfo}, operatorJID=${operatorJID}, answerIDs.size=${answerIDs.size}")
    dispatchToObservers { it.onAnswersSubmitted(confInstInfo, operatorJID, answerIDs) }
  }

  /**
   * Mirrors OnUserDeleteAnswers for question IDs: same reference pass-through, an empty list still
   * reaches observers, and only questionIDs.size is logged.
   */
  fun OnUserDeleteQuestions(confInstBytes: ByteArray, operatorJID: String, questionIDs: List<String>) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnUserDeleteQuestions called, confInstInfo=${confInstInfo}, operatorJID=${operatorJID}, questionIDs.size=${questionIDs.size}")
    dispatchToObservers { it.onQuestionsReordered(confInstInfo, operatorJID, questionIDs) }
  }

  fun OnUserEndComposing(confInstBytes: ByteArray, questionID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnUserEndComposing called, confInstInfo=${confInstInfo}, questionID=${questionID}")
    dispatchToObservers { it.onQuestionLiked(confInstInfo, questionID) }
  }

  fun OnUserEndLiving(confInstBytes: ByteArray, questionID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnUserEndLiving called, confInstInfo=${confInstInfo}, questionID=${questionID}")
    dispatchToObservers { it.onQuestionDeleted(confInstInfo, questionID) }
  }

  /**
   * Unlike OnAttendeeUserListUpdated, this variant carries no action code and no node, only the
   * conference instance.
   */
  fun OnUserListUpdated(confInstBytes: ByteArray) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnUserListUpdated called, confInstInfo=${confInstInfo}")
    dispatchToObservers { it.onQaReset(confInstInfo) }
  }

  fun OnUserLivingReply(confInstBytes: ByteArray, questionID: String) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnUserLivingReply called, confInstInfo=${confInstInfo}, questionID=${questionID}")
    dispatchToObservers { it.onQuestionHidden(confInstInfo, questionID) }
  }

  /**
   * nodeID and bInCompanionMode go through unchanged. No check ties the node to the decoded
   * conference instance.
   */
  fun OnWebinarAttendeeCompanionModeChanged(confInstBytes: ByteArray, nodeID: Long, bInCompanionMode: Boolean) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnWebinarAttendeeCompanionModeChanged called, confInstInfo=${confInstInfo}, nodeID=${nodeID}, bInCompanionMode=${bInCompanionMode}")
    dispatchToObservers { it.onQaNodeCompanionMode(confInstInfo, nodeID, bInCompanionMode) }
  }

  fun OnWebinarAttendeeGuestStatusChanged(confInstBytes: ByteArray, nodeID: Long, isGuest: Boolean) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnWebinarAttendeeGuestStatusChanged called, confInstInfo=${confInstInfo}, nodeID=${nodeID}, isGuest=${isGuest}")
    dispatchToObservers { it.onQaGuestChanged(confInstInfo, nodeID, isGuest) }
  }

  /**
   * The lower-hand and raised-hand callbacks below take the same single nodeID and differ only in
   * the observer method they call.
   */
  fun OnWebinarAttendeeLowerHand(confInstBytes: ByteArray, nodeID: Long) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnWebinarAttendeeLowerHand called, confInstInfo=${confInstInfo}, nodeID=${nodeID}")
    dispatchToObservers { it.onQaNodeChanged(confInstInfo, nodeID) }
  }

  fun OnWebinarAttendeeRaisedHand(confInstBytes: ByteArray, nodeID: Long) {
    val confInstInfo = decode(confInstBytes) ?: return
    Logger2.info(TAG, "OnWebinarAttendeeRaisedHand called, confInstInfo=${confInstInfo}, nodeID=${nodeID}")
    dispatchToObservers { it.onQaNodeRemoved(confInstInfo, nodeID) }
  }

}
