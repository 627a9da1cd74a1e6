/*
 * Immutable user record holding id, name and jid, with alias getters over those three values.
 * Equality and hashing cover all three fields. PttChannel's equals, hashCode and isSameInfo rely
 * on this through list comparison.
 */
package us.zoom.zphone.zpbx.ptt

class PttUser(
    private val userId: String,
    private val userName: String,
    private val jid: String
) {

    fun getUserId() = userId
    fun getUserName() = userName
    fun getJidAddress() = jid

    /**
     * Aliases of getUserId, getJidAddress and getUserName.
     */
    fun getUid(): String = userId
    fun getJid(): String = jid
    fun getDisplayName(): String = userName

    // ---- copy ----
    fun copy(
        userId: String = this.userId,
        userName: String = this.userName,
        jid: String = this.jid
    ) = PttUser(userId, userName, jid)

    // ---- equals ----
    override fun equals(other: Any?): Boolean {
        // Uses an is-check, and two users are equal only when id, name and jid all match.
        if (this === other) return true
        if (other !is PttUser) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (jid != other.jid) return false

        return true
    }

    // ---- hashCode ----
    override fun hashCode(): Int {
        // Combines the same three fields that equals compares.
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + jid.hashCode()
        return result
    }

    // ---- toString ----
    override fun toString(): String {
        return "IPTTUserBean(id=$userId, name=$userName, jid=$jid)"
    }
}
