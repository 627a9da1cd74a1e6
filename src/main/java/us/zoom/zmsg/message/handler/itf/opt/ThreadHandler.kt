package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.LinkPreviewData

/**
 * Takes LinkPreviewData, unlike the base handlers, which share MessageActionParams.
 */
interface ThreadHandler : MessageActionHandler<LinkPreviewData>
