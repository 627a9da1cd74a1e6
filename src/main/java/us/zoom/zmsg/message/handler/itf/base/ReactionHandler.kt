/*
 * Marker type for reaction handlers taking MessageActionParams, adding no members.
 */
package us.zoom.zmsg.message.handler.itf.base

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.MessageActionParams

interface ReactionHandler : MessageActionHandler<MessageActionParams>
