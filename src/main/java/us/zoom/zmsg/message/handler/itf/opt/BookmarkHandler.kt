package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.AicPanelData

/**
 * Takes AicPanelData, unlike the base handlers, which share MessageActionParams.
 */
interface BookmarkHandler : MessageActionHandler<AicPanelData>
