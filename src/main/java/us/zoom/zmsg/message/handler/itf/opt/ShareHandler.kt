package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.TemplateJumpParams

/**
 * Takes TemplateJumpParams, unlike the base handlers, which share MessageActionParams.
 */
interface ShareHandler : MessageActionHandler<TemplateJumpParams>
