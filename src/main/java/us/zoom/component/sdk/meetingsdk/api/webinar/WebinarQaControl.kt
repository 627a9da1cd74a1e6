/*
 * Declares Q&A, chat, vote and attendee queries for a webinar, each taking a ConfInstInfo first.
 * Questions are enumerated by count, by index getters or as LongArray lists, all yielding Long
 * ids. Per-question checks and deletes take String ids instead, so callers move between the two
 * forms. Sending and replying return a String.
 */
package us.zoom.component.sdk.meetingsdk.api.webinar

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface WebinarQaControl {
    fun getQuestionCount(confInst: ConfInstInfo): Int
    /**
     * Takes a position rather than an id and yields the question id in its Long form.
     */
    fun getQuestionIdAt(confInst: ConfInstInfo, index: Int): Long
    /**
     * Both nUniqueID and the result are Long, so the compiler will not catch one passed where the
     * other belongs.
     */
    fun getQuestionIdByUniqueId(confInst: ConfInstInfo, nUniqueID: Long): Long
    fun replyToQuestion(confInst: ConfInstInfo, questionID: String, answerText: String, destJID: String): String
    fun sendQuestion(confInst: ConfInstInfo, question: String, destJID: String, bAnonymously: Boolean): String
    fun hasQuestion(confInst: ConfInstInfo, questionId: String): Boolean
    /**
     * Takes a whole list of String ids and gives back a single Boolean for the batch, not one
     * result per id.
     */
    fun deleteQuestions(confInst: ConfInstInfo, questionIds: List<String>): Boolean
    fun getAnswerIdAt(confInst: ConfInstInfo, index: Int): Long
    fun getQuestionTextByNodeId(confInst: ConfInstInfo, nodeId: Long): String
    fun isQaEnabled(confInst: ConfInstInfo): Boolean
    fun canAnswerQuestion(confInst: ConfInstInfo, questionId: String): Boolean
    /**
     * Like deleteQuestions, returns one Boolean for the whole list of answer ids.
     */
    fun deleteAnswers(confInst: ConfInstInfo, answerIds: List<String>): Boolean
    fun getVoteIdAt(confInst: ConfInstInfo, index: Int): Long
    fun getVoteIdByNodeId(confInst: ConfInstInfo, nodeId: Long): Long
    fun isVotingEnabled(confInst: ConfInstInfo): Boolean
    fun canDeleteMessage(confInst: ConfInstInfo, msgID: String): Boolean
    fun getMessageIdAt(confInst: ConfInstInfo, index: Int): Long
    fun getMessageIdByUniqueId(confInst: ConfInstInfo, nUniqueID: Long): Long
    fun isChatEnabled(confInst: ConfInstInfo): Boolean
    fun isQuestionAnswered(confInst: ConfInstInfo, questionId: String): Boolean
    fun getAnswerCount(confInst: ConfInstInfo): Int
    fun getRaiseHandIdAt(confInst: ConfInstInfo, index: Int): Long
    fun getNodeIdByUserId(confInst: ConfInstInfo, id: String): Long
    fun getAttendeeCount(confInst: ConfInstInfo): Int
    fun getAttendeeNodeIdAt(confInst: ConfInstInfo, index: Int): Long
    fun isAttendee(confInst: ConfInstInfo, jid: String): Boolean
    fun getPanelistCount(confInst: ConfInstInfo): Int
    fun isQuestionPinned(confInst: ConfInstInfo, questionId: String): Boolean
    fun hasQuestions(confInst: ConfInstInfo): Boolean
    fun markAnsweredQuestionsAsRead(confInst: ConfInstInfo): Boolean
    /**
     * The filter is a free String, so the matching rules rest entirely with the implementation.
     */
    fun getQuestionIdsByFilter(confInst: ConfInstInfo, filter: String): LongArray
    fun isAnonymousQaAllowed(confInst: ConfInstInfo): Boolean
    fun isQuestionHidden(confInst: ConfInstInfo, questionId: String): Boolean
    fun getQaTitle(confInst: ConfInstInfo): String
    fun isQuestionOpen(confInst: ConfInstInfo, questionId: String): Boolean
    fun isQuestionDismissed(confInst: ConfInstInfo, questionId: String): Boolean
    /**
     * Returns ids as a LongArray, while most per-question checks here take a String questionId.
     */
    fun getQuestionIds(confInst: ConfInstInfo): LongArray
    fun getUnansweredCount(confInst: ConfInstInfo): Int
    fun isJidModerator(confInst: ConfInstInfo, jid: String): Boolean
    fun getPendingCount(confInst: ConfInstInfo): Int
    fun getNodeIdByJid(confInst: ConfInstInfo, jid: String): Long
    fun hasPendingQuestions(confInst: ConfInstInfo): Boolean
    fun isQuestionPrivate(confInst: ConfInstInfo, questionId: String): Boolean
    fun getDismissedCount(confInst: ConfInstInfo): Int
    fun getNameByJid(confInst: ConfInstInfo, jid: String): String
    fun getSenderNodeIdById(confInst: ConfInstInfo, id: String): Long
    fun isMessageDeleted(confInst: ConfInstInfo, msgID: String): Boolean
    fun getRoleIdByJid(confInst: ConfInstInfo, jid: String): Long
    fun getNodeIdsByFilter(confInst: ConfInstInfo, filter: String): LongArray
    /**
     * Gives the attendee node id for a jid as a Long, beside the general getNodeIdByJid above.
     */
    fun getAttendeeNodeIdByJid(confInst: ConfInstInfo, jid: String): Long
}
