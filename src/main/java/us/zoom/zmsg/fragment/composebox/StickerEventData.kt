/*
 * Wraps one Sticker so it can be passed along as a ComposeRequest.
 */
package us.zoom.zmsg.fragment.composebox

import us.zoom.zmsg.sticker.Sticker

data class StickerEventData(
    val stickerEvent: Sticker
) : ComposeRequest
