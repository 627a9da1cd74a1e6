/*
 * Base list item for an SMS image. It keeps the path, Glide request manager, placeholder and error
 * image values, delete flag and picker callback, and leaves preview width and delete permission to
 * subclasses.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import com.bumptech.glide.RequestManager
import us.zoom.zmsg.photopicker.PhotoPickerCallback
import us.zoom.zmsg.view.adapter.ItemTypeBase

abstract class SmsImageItem(
    val path: String,
    val mGlide: RequestManager,
    val imgPlaceholder: Int,
    val imgError: Int,
    val mShowDelete: Boolean,
    val mCallback: PhotoPickerCallback? = null
) : ItemTypeBase() {

    abstract fun getPreviewWidth(context: Context): Int

    abstract fun isAllowDelete(): Boolean
}
