/*
 * Holds three read-only, non-null strings: a number, a name and a jid.
 */
package us.zoom.zphone.zpbx.ui.efax

class FaxRecipient(val toNumber: String, val toName: String, val toJid: String) {
}
