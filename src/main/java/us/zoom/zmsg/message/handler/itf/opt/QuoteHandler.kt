package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.AddonActionData

/**
 * Takes AddonActionData, unlike the base handlers, which share MessageActionParams.
 */
interface QuoteHandler : MessageActionHandler<AddonActionData>
