package us.zoom.zmsg.view.adapter.javabeans

import android.content.Context
import com.bumptech.glide.RequestManager
import us.zoom.libtools.utils.FileUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.photopicker.PhotoPickerCallback
import us.zoom.zmsg.view.adapter.ImageItemBase

open class PickerAttachmentItem : ImageItemBase {

    // Returned as this item's view type.
    private val displayMode: Int
    private val imageSize: Int?

    /**
     * @param path: Image file path.
     * @param mGlide: Glide instance.
     * @param imgPlaceholder: Place holder resource id.
     * @param imgError: Error image resource id.
     * @param displayMode: view type returned by [getViewType].
     * @param imageSize: thumbnail size; the picker item height is used when null.
     */
    constructor(
        path: String,
        mGlide: RequestManager,
        imgPlaceholder: Int,
        imgError: Int,
        displayMode: Int,
        showDelete: Boolean,
        imageSize: Int? = null,
        callback: PhotoPickerCallback? = null
    ) : super(path, mGlide, imgPlaceholder, imgError, showDelete, callback) {
        this.displayMode = displayMode
        this.imageSize = imageSize
    }

    override fun getViewType(): Int {
        return displayMode
    }

    /**
     * Always false here; showDelete is only forwarded to the base class.
     */
    override fun isDeletable(): Boolean {
        return false
    }

    fun getImageSize(): Int? {
        return imageSize
    }

    override fun getThumbnailSize(context: Context): Int {
        return imageSize ?: context.resources.getDimensionPixelSize(R.dimen.zm_picker_attachment_item_height)
    }

    /**
     * Reports this exact class, so subclasses still identify as PickerAttachmentItem.
     */
    override fun getItemClass(): Class<*> {
        return PickerAttachmentItem::class.java
    }

    override fun isEnabled(): Boolean {
        // Items whose path fails FileUtils.isValidPath are reported disabled.
        return FileUtils.isValidPath(path)
    }

    /**
     * Equality is by path only, so the same file with a different displayMode or imageSize still
     * compares equal; other types defer to the base equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PickerAttachmentItem) {
            other.path == this.path
        } else super.equals(other)
    }
}
