/*
 * Serializable holder of an int event code and a byte payload, compared and hashed by payload
 * contents.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionPtCommonEventParam(val event: Int, val content: ByteArray) : Serializable {

    /**
     * The data class default would compare the array by reference, so equal bytes would not match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionPtCommonEventParam) return false

        if (event != other.event) return false
        if (!content.contentEquals(other.content)) return false

        return true
    }

    override fun hashCode(): Int {
        return event * 31 + content.contentHashCode()
    }
}
