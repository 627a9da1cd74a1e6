package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.ImageTemplateParams

/**
 * Takes ImageTemplateParams, unlike the base handlers, which share MessageActionParams.
 */
interface EventHandler : MessageActionHandler<ImageTemplateParams>
