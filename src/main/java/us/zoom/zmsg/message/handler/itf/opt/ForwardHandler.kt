/*
 * Marker type for forward handlers taking MessageActionParams, adding no members.
 */
package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.MessageActionParams

interface ForwardHandler : MessageActionHandler<MessageActionParams>
