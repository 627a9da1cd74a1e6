/*
 * Carries the same three strings as FaxRecipient plus an integer error code.
 */
package us.zoom.zphone.zpbx.ui.efax

class FaxSendError(val toNumber: String, val toName: String, val toJid: String, val errorCode: Int) {
}
