package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.TemplateEditParams

/**
 * The payload is TemplateEditParams.
 */
interface TaskHandler : MessageActionHandler<TemplateEditParams>
