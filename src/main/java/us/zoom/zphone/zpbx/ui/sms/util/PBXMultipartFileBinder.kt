/*
 * Binds one SMS attachment thumbnail into a multipart file row and handles its taps. bindItem
 * loads the image through the item's Glide manager, marks videos with a duration label and mask,
 * then sets the cover, click and delete handlers. onFileClick runs when the thumbnail is tapped,
 * and onImageClick runs when the delete button is tapped. Both use the index the item had in
 * adapter.imageItems at bind time, and they reach the picker only through the item's callback when
 * one is set.
 */
package us.zoom.zphone.zpbx.ui.sms.util

import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.BitmapUtil
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.mediaplayer.MediaPlayerUtils
import us.zoom.zphone.zpbx.ui.sms.PBXMultipartFilesAdapter
import us.zoom.zphone.zpbx.ui.sms.SmsImageItem

object PBXMultipartFileBinder {

    fun bindItem(
        adapter: PBXMultipartFilesAdapter,
        vh: PBXMultipartFilesAdapter.ImageVH,
        data: SmsImageItem,
        i: Int,
        callback: ((Int) -> Unit)? = null
    ) {
        // An empty or null path leaves every view and listener of the holder as it was.
        if (StringUtils.isEmptyOrNull(data.path)) return
        val context = vh.rootView.context
        val isValidContext = BitmapUtil.isValidContext(context)
        val imageContext = vh.image.context
        val size = data.getPreviewWidth(imageContext)
        var isVideo = false
        // Without a valid context nothing is loaded and the duration views keep their earlier
        // state, but the cover and click handlers below are still set.
        if (isValidContext) {
            val options = RequestOptions().apply {
                centerCrop()
                dontAnimate()
                // The request is square and sized by getPreviewWidth, so a 120 px preview decodes
                // at 120 x 120 before the center crop.
                override(size, size)
                placeholder(data.imgPlaceholder)
                error(data.imgError)
            }
            // Strings starting with content: or file: are treated as URIs, taking their MIME type
            // from FileUtils.getMimeType and loading as a Uri. Any other string is treated as a
            // file path.
            if (data.path.startsWith("content:") || data.path.startsWith("file:")) {
                val mimeType = FileUtils.getMimeType(context, Uri.parse(data.path))
                if (!StringUtils.isEmptyOrNull(mimeType)) {
                    isVideo = mimeType!!.startsWith("video/")
                }
                // thumbnail(0.2f) shows a copy at a fifth of the size first, while the full image
                // loads.
                data.mGlide.setDefaultRequestOptions(options).load(data.path.toUri())
                    .thumbnail(0.2f).into(vh.image)

                // The MIME info is looked up for the description only while accessibility is on. A
                // null info leaves the previous description.
                if (AccessibilityUtils.isAccessibilityEnabled(context)) {
                    ZmMimeTypeUtils.getMimeTypeInfo(context, data.path.toUri())?.let {
                        vh.image.contentDescription = it.getDescription()
                    }
                }
            } else {
                isVideo = ZmMimeTypeUtils.isVideoFile(data.path)
                data.mGlide.setDefaultRequestOptions(options).load(File(data.path))
                    .thumbnail(0.2f).into(vh.image)
                vh.image.contentDescription =
                    ZmMimeTypeUtils.getContentDescription(context, data.path)
            }
            vh.durationText.isVisible = isVideo
            vh.mask.isVisible = isVideo

            if (isVideo) {
                // Example: 65,000 ms is under an hour, so the mm:ss pattern gives 01:05. 3,725,000
                // ms uses HH:mm:ss and gives 01:02:05.
                val durationMillis = MediaPlayerUtils.getDurationMillis(data.path.toUri())
                val format = SimpleDateFormat(
                    if (durationMillis >= DateUtils.HOUR_IN_MILLIS) "HH:mm:ss" else "mm:ss",
                    Locale.getDefault()
                )
                // The value is a duration, so no local time zone offset may be applied.
                format.timeZone = TimeZone.getTimeZone("UTC")
                val durationFormatTime = format.format(Date(durationMillis))
                vh.durationText.text = durationFormatTime
                // The spoken form uses whole seconds from integer division, so 65,400 ms is read
                // as 65.
                val accessibilityDescription = context.getString(R.string.zm_accessibility_video_duration_239318, durationMillis/1000)
                vh.durationText.contentDescription = accessibilityDescription
            }
        }

        // indexOf relies on equals, so for PBXImageItem the first item with the same path gives
        // the index. An item not in the list gives -1.
        val index1 = adapter.imageItems.indexOf(data)
        // With no callback every item counts as selectable and the cover stays hidden.
        val newClicked = data.mCallback?.isSelectable(data.path, index1) ?: true
        vh.cover.isVisible = !newClicked
        vh.image.setOnClickListener {
            onFileClick(data, index1, adapter, it)
        }
        // Items that show delete get a visible delete button. The rest instead mark the image
        // selected when the adapter's displayMode equals the bound position i.
        if (data.mShowDelete) {
            vh.deleteButton.isVisible = true
            vh.deleteButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onImageClick(data, adapter, index1, vh, callback, v)
                }

            })
        } else {
            val selected = adapter.displayMode == i
            vh.image.isSelected = selected
        }
    }


    private fun onFileClick(thisApp: SmsImageItem, i: Int, adapter: PBXMultipartFilesAdapter, view: View) {
        // Taps on an item the callback marks unselectable are dropped before the index listener is
        // told.
        thisApp.mCallback?.let {
            if (!it.isSelectable(thisApp.path, i)) return
        }
        adapter.onIndexChangedListener.invoke(i)
        thisApp.mCallback?.let { callback1 ->
            if (i in 0..<adapter.imageItems.size) {
                callback1.onItemClick(view, thisApp.path, i)
            }
        }
        // Every row is rebound so covers and selection states are drawn again after the change.
        adapter.notifyDataSetChanged()
    }

    private fun onImageClick(
        thisApply: SmsImageItem,
        adapter: PBXMultipartFilesAdapter,
        i: Int,
        vh: PBXMultipartFilesAdapter.ImageVH,
        function: ((Int) -> Unit)?,
        view: View
    ) {
        thisApply.mCallback?.let { callback1 ->
            if (i < adapter.imageItems.size) {
                // The removal function receives the holder's current adapter position, while
                // onRemovePhoto receives the index captured at bind time; the two values are taken
                // at different moments.
                function?.invoke(vh.getAbsoluteAdapterPosition())
                callback1.onRemovePhoto(thisApply.path, i)
            }
        }
    }
}
