/*
 * Handler for MessageActionParams that also receives onShow and onHide notifications, both without
 * arguments.
 */
package us.zoom.zmsg.message.handler.itf.base

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.MessageActionParams

interface SelectionHandler : MessageActionHandler<MessageActionParams> {
    
    fun onShow()
    
    fun onHide()
}
