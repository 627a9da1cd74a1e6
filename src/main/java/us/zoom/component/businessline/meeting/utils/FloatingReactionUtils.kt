/*
 * Looks up reaction ids by unicode string in two read-only maps, one primary and one alternate. A
 * string with no entry, including null, returns null.
 */
package us.zoom.component.businessline.meeting.utils

object FloatingReactionUtils {

    private const val TAG: String = "ZmFloatingReactionUtils"
    private val reactionIdByUnicode: Map<String, Int> = mapOf()
    private val reactionAltIdByUnicode: Map<String, Int> = mapOf()

    fun getReactionIdOfUnicode(unicode: String?): Int? {
        return reactionIdByUnicode[unicode]
    }

    fun getAltReactionId(unicode: String?): Int? {
        return reactionAltIdByUnicode[unicode]
    }

    fun isReactionSupported(): Boolean {
        return false
    }

}
