/*
 * Groups two pin flags with an optional predicate over a MessageItem.
 */
package us.zoom.zmsg.view.mm.message.menus.entity

import us.zoom.zmsg.view.mm.MessageItem

data class PinMessageArgument(
    val isPinOptionEnable: Boolean,
    val isPinEnabled: Boolean,
    val pinnedChecker: ((MessageItem) -> Boolean)?,
)
