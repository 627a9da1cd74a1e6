/*
 * Reports an action request on a message item, then its result.
 */
package us.zoom.zmsg.util

import us.zoom.zmsg.view.mm.MessageItem

interface ActionCallback {
    fun onActionRequested(item: MessageItem)
    fun onActionResult(result: Int, reason: String?, item: MessageItem)
}
