/*
 * Represents a picked image in the attachment list and passes all its arguments to
 * PickerAttachmentItem unchanged.
 */
package us.zoom.zmsg.view.adapter.javabeans

import com.bumptech.glide.RequestManager
import us.zoom.zmsg.photopicker.PhotoPickerCallback

class ImageItemEntry(
    path: String,
    mGlide: RequestManager,
    imgPlaceholder: Int,
    imgError: Int,
    displayMode: Int,
    showDelete: Boolean,
    imageSize: Int? = null,
    callback: PhotoPickerCallback? = null,
) : PickerAttachmentItem(
    path,
    mGlide,
    imgPlaceholder,
    imgError,
    displayMode,
    showDelete,
    imageSize,
    callback
) {

    override fun getItemClass(): Class<*> = ImageItemEntry::class.java

    /**
     * Always reports deletable, whatever showDelete was passed to the constructor.
     */
    override fun isDeletable(): Boolean {
        return true
    }
}
