package us.zoom.zphone.zpsi.server

/**
 * Name and jid are write-only here, while gsid is read-only and nullable.
 */
interface BaseListener {
    /**
     * Sets the name for this dialog
     */
    fun setName(name: String?)

    /**
     * Returns the gsid of this dialog
     */
    val gsid: String?

    /**
     * Sets the jid for this dialog
     */
    fun setJid(jid: String?)
}
