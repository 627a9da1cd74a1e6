/*
 * Image attachment item for the phone SMS list. It takes its preview size from imageSize when one
 * is given, reports displayMode as its view type, counts as enabled only while its file exists,
 * and never allows deletion.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import com.bumptech.glide.RequestManager
import us.zoom.libtools.utils.FileUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.photopicker.PhotoPickerCallback

open class PBXImageItem(
    path: String,
    mGlide: RequestManager,
    imgPlaceholder: Int,
    imgError: Int,
    private val displayMode: Int,
    showDelete: Boolean,
    val imageSize: Int? = null,
    callback: PhotoPickerCallback? = null
) : SmsImageItem(path, mGlide, imgPlaceholder, imgError, showDelete, callback) {

    override fun getPreviewWidth(context: Context): Int {
        // A null imageSize falls back to the picker attachment item height dimension, in pixels.
        return imageSize ?: context.resources.getDimensionPixelSize(R.dimen.zm_picker_attachment_item_height)
    }

    override fun getItemClass(): Class<*> {
        return PBXImageItem::class.java
    }

    override fun getViewType(): Int {
        return displayMode
    }

    override fun isEnabled(): Boolean {
        return FileUtils.exists(path)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is PBXImageItem) {
            // Two items with the same path are equal whatever their other settings.
            other.path == path
        } else {
            super.equals(other)
        }
    }

    override fun isAllowDelete(): Boolean {
        return false
    }
}
