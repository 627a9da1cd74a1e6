/*
 * Carries the result of one message send, and create() builds one with only a session id and state
 * 8.
 */
package us.zoom.zmsg.message.send.model

data class MsgResponse(
    val sessionId: String?,
    val msgId: String? = null,
    val state: Int,
    val threadId: String? = null,
    val xmppStateCode: Int = 0,
    val subCode: Int = 0,
) {
    /**
     * These body properties are not constructor parameters, so the data-class equals, hashCode,
     * toString and copy ignore them.
     */
    var pending = false
    var progress = 0
    var timestamp: Long = 0

    companion object {
        @JvmOverloads
        fun create(sessionId: String = "") = MsgResponse(sessionId, state = 8)
    }
}
