/*
 * Bundles the inputs of an invite-buddies query into one serializable value. It overrides equality
 * and hashing so that two instances with the same scalar fields and the same array elements count
 * as equal.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class QueryInviteBuddiesParam (
    val inviteType : Int,
    val meetingNum : Long,
    val meetingId : String,
    val invitationMsgTemplate : String,
    val buddyJids : Array<String>,
    val emails : Array<String>,
): Serializable {

    // Arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryInviteBuddiesParam) return false

        if (inviteType != other.inviteType) return false
        if (meetingNum != other.meetingNum) return false
        if (meetingId != other.meetingId) return false
        if (invitationMsgTemplate != other.invitationMsgTemplate) return false
        // Order matters here: the same JIDs in a different order make the objects unequal.
        if (!buddyJids.contentEquals(other.buddyJids)) return false
        if (!emails.contentEquals(other.emails)) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from inviteType and folds in each later field with the multiplier 31, in the same
        // field order as equals, so equal objects get equal hashes.
        var result = inviteType
        result = 31 * result + meetingNum.hashCode()
        result = 31 * result + meetingId.hashCode()
        result = 31 * result + invitationMsgTemplate.hashCode()
        result = 31 * result + buddyJids.contentHashCode()
        result = 31 * result + emails.contentHashCode()
        return result
    }
}
