package us.zoom.zmsg.util

import us.zoom.zmsg.view.mm.MessageItem

object MessageItemUtils {
    /** A new ArrayList holding the given items in order. */
    @JvmStatic
    fun toArrayList(items: List<MessageItem>): ArrayList<MessageItem> = ArrayList(items)
}
