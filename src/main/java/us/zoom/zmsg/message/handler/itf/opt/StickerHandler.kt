package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.ReactionActionParams

/**
 * Takes ReactionActionParams, unlike the base handlers, which share MessageActionParams.
 */
interface StickerHandler : MessageActionHandler<ReactionActionParams>
