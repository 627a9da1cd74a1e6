package us.zoom.zmsg.view.mm.message.messageHeader.dataHelp

import us.zoom.zmsg.view.mm.MessageItem

/**
 * help to handle message header binding
 */
interface MessageHeaderDataHelper {

    /**
     * bind data to message header view
     */
    fun bindData(data: MessageItem)

    /**
     * hide some views when Only Show Message is on
     */
    fun applyOnlyShowMessage(isOnlyShowMessage: Boolean)
}
