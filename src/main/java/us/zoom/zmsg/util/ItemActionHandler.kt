/*
 * Performs an action on a possibly null message item and reports back through an ActionCallback.
 */
package us.zoom.zmsg.util

import us.zoom.zmsg.view.mm.MessageItem

interface ItemActionHandler {
    fun performAction(item: MessageItem?, callback: ActionCallback)
}
