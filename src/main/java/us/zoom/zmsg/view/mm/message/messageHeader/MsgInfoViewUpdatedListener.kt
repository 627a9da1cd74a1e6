package us.zoom.zmsg.view.mm.message.messageHeader

import us.zoom.zmsg.view.mm.MessageItem

/** Told when a message header's info line or its accessibility text changes. */
interface MsgInfoViewUpdatedListener {
    fun onAccessibilityTextUpdated(messageBody: CharSequence?, hasTranslation: Boolean)

    fun onMsgInfoTextUpdated(isEditedLabelGone: Boolean, messageType: Int, infoText: String)

    fun onMsgInfoViewUpdated(data: MessageItem)
}
