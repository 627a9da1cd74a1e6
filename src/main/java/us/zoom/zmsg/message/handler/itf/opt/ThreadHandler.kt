package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.ThreadParams

/**
 * Takes ThreadParams, unlike the base handlers, which share MessageActionParams.
 */
interface ThreadHandler : MessageActionHandler<ThreadParams>
