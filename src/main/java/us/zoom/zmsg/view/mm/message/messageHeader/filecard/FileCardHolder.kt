package us.zoom.zmsg.view.mm.message.messageHeader.filecard

import android.content.Context
import android.view.View
import us.zoom.zmsg.view.mm.MessageItem

/**
 * holder of a file card view
 */
interface FileCardHolder {

    /**
     * Separate from getRoot; nothing here requires both to return the same view.
     */
    fun getItemView(): View?

    fun getContext(): Context

    /**
     * bind item data to file card
     */
    fun bind(item: MessageItem)

    /**
     * root view of the file card
     */
    fun getRoot(): View?
}
