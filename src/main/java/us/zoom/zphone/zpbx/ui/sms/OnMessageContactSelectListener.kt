/*
 * Receives a message contact together with its new selected state.
 */
package us.zoom.zphone.zpbx.ui.sms

interface OnMessageContactSelectListener {
    fun onContactSelected(messageContact: PBXMessageContact, isSelected: Boolean)
}
