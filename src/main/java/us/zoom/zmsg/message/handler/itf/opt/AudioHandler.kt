package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.OpenAppActionData

/**
 * Takes OpenAppActionData, unlike the base handlers, which share MessageActionParams.
 */
interface AudioHandler : MessageActionHandler<OpenAppActionData>
