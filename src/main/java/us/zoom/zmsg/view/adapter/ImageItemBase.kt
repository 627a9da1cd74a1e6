package us.zoom.zmsg.view.adapter

import android.content.Context
import com.bumptech.glide.RequestManager
import us.zoom.zmsg.photopicker.PhotoPickerCallback

/**
 * Basic implement for image list item
 * @param path the thumbnail path
 * @param glide create by `RequestManager`, used for showing the thumbnail
 * @param placeholderRes the drawable resId when the thumbnail is waiting for show
 * @param errorRes the drawable resId when the load process occurs an error
 * @param showDelete whether the item offers a delete action
 * @param callback the photo picker callback, may be null
 */
abstract class ImageItemBase(
        val path: String,
        val glide: RequestManager,
        val placeholderRes: Int,
        val errorRes: Int,
        val showDelete: Boolean,
        val callback: PhotoPickerCallback? = null,
) : ItemTypeBase() {

    abstract fun getThumbnailSize(context: Context) : Int

    /**
     * Abstract and separate from showDelete; this class only stores that flag and never links the
     * two.
     */
    abstract fun isDeletable(): Boolean
}
