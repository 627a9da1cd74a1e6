/*
 * Wraps a file source and its click listener as a list item whose identity is the file path alone,
 * so the listener never affects equality.
 */
package us.zoom.zphone.zpbx.ui.sms

import us.zoom.zmsg.view.adapter.FileItemBase

data class PBXFileItemEntry(
    val fileBean: FileSourceInfo,
    val clickListener: FilePreviewView.FileClickListener
) : FileItemBase() {

    override fun getItemClass(): Class<*> {
        return PBXFileItemEntry::class.java
    }

    override fun equals(other: Any?): Boolean {
        return if (other is PBXFileItemEntry) {
            other.fileBean.getFilePath() == fileBean.getFilePath()
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only paths: a null path hashes to 0.
        return fileBean.getFilePath()?.hashCode() ?: 0
    }
}
