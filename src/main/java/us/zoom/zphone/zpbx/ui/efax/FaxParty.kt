/*
 * Holds the read-only details of one party: number, name, jid, attest level, anonymity flag,
 * account and extension IDs, and fax number. All of these except the level and the flag may be
 * null.
 */
package us.zoom.zphone.zpbx.ui.efax

class FaxParty(
    val number: String?,
    val name: String?,
    val jid: String?,
    val attestLevel: Int,
    val isAnonymous: Boolean,
    val accountId: String?,
    val extensionId: String?,
    val faxNumber: String?
)
