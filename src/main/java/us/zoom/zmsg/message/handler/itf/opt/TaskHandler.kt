package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.MsgErrorCode

/**
 * The payload is MsgErrorCode, not a params object like the siblings.
 */
interface TaskHandler : MessageActionHandler<MsgErrorCode>
