/*
 * Holds one draft or scheduled message as a value. Every field but sessionId and threadId has a
 * default, so callers pass only what they know, and data-class equality compares all fields,
 * scheduledTime included.
 */
package us.zoom.zmsg.msgapp.model

import com.belrozo.videobox.ptapp.ZMsgProtos

/** A draft or scheduled message as listed by the drafts screens. */
data class ChatMessage(
    val sessionId: String,
    val threadId: String?,
    val draftId: String? = null,
    val threadServerTime: Long = 0,
    val content: String? = null,
    val fontStyle: ZMsgProtos.FontStyle? = null,
    val time: Long = 0,
    val lastEditTime: Long = 0,
    val syncStatus: Int = 0,
    val syncErrorCode: Int = 0,
    val isUploading: Boolean = false,
    val fileCount: Int = 0,
    val imageCount: Int = 0,
    val messageId: String? = null,
    val isValid: Boolean = true,
    private val scheduledTime: Long = 0,
) {
    /**
     * scheduledTime is private, so this getter is its only reader; 0 means none was set.
     */
    fun getScheduledTime(): Long = scheduledTime
}
