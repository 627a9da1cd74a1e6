/*
 * Wraps one file attachment and its click listener as a list item.
 */
package us.zoom.zmsg.view.adapter.javabeans

import us.zoom.zmsg.view.adapter.FileItemBase
import us.zoom.zmsg.view.mm.FileAttachmentItem
import us.zoom.zmsg.view.mm.MessageCallbacks

data class FileItemEntry(
    val fileBean: FileAttachmentItem,
    val clickListener: MessageCallbacks.ClickListener
) : FileItemBase() {

    /**
     * Two entries are equal when their files share an id, whatever listener each one holds; any
     * other type falls back to the base class equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FileItemEntry) {
            other.fileBean.getFileId() == fileBean.getFileId()
        } else {
            super.equals(other)
        }
    }

    override fun getItemClass(): Class<*> = FileItemEntry::class.java

}
