/*
 * Pairs a file with the message that carries it, which may be absent, so a card can be bound.
 */
package us.zoom.zmsg.view.mm.message.filecard

import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.view.mm.MessageItem

data class FileCardInformationModel(
    val message: MessageItem?,
    val zoomFile: MMZoomFile
)
