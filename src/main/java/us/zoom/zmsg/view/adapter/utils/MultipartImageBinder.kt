/*
 * Fills one image tile of a MultipartFilesAdapter from an ImageItemBase. It loads the thumbnail
 * with Glide, marks videos with an icon and a formatted duration, sets accessibility descriptions,
 * and wires click, mask and delete handling. Content and file URIs go through MIME lookups on the
 * parsed Uri, while plain paths are read as files. Click handlers use the item's index in
 * adapter.items taken at bind time.
 */
package us.zoom.zmsg.view.adapter.utils

import android.net.Uri
import android.view.View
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
import us.zoom.zmsg.view.adapter.ImageItemBase
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter

object MultipartImageBinder {

    fun bind(
        adapter: MultipartFilesAdapter,
        vh: MultipartFilesAdapter.ImageVH,
        data: ImageItemBase,
        position: Int,
        onSelected: ((Int) -> Unit)? = null
    ) {
        // With an empty path nothing is bound, so the holder keeps its previous image and
        // listeners.
        if (StringUtils.isEmptyOrNull(data.path)) return
        val ctx = vh.container.context
        val bitL = BitmapUtil.isValidContext(ctx)
        val thumbSize = data.getThumbnailSize(vh.imageView.context)
        var isVideo = false
        // The image, video badge and descriptions are set only when the context passes
        // BitmapUtil's check; the mask and click wiring below run either way.
        if (bitL) {
            // Square center-cropped target of thumbSize on each side, using the item's own
            // placeholder and error drawables.
            val option = RequestOptions().centerCrop()
                .dontAnimate()
                .override(thumbSize, thumbSize)
                .placeholder(data.placeholderRes)
                .error(data.errorRes)
            val contentDesc: String?
            // Content and file URIs are resolved through the resolver, plain paths are loaded as files
            if (data.path.startsWith("content:")
                || data.path.startsWith("file:")
            ) {
                val fileType: String? = FileUtils.getMimeType(ctx, Uri.parse(data.path))
                if (!StringUtils.isEmptyOrNull(fileType)) {
                    // A null or empty MIME type leaves isVideo false.
                    isVideo = fileType!!.startsWith("video/")
                }
                data.glide.setDefaultRequestOptions(option)
                    .load(Uri.parse(data.path))
                    .thumbnail(0.2f)
                    .into(vh.imageView)
                // The display name is looked up only when accessibility is on; if it is off or no
                // file info comes back, the earlier description stays.
                if (AccessibilityUtils.isAccessibilityEnabled(ctx)) {
                    val fileInfo = ZmMimeTypeUtils.getFileInfo(ctx, Uri.parse(data.path))
                    if (fileInfo != null) {
                        contentDesc = fileInfo.displayName
                        vh.imageView.contentDescription = contentDesc
                    }
                }
            } else {
                isVideo = ZmMimeTypeUtils.isVideoFile(data.path)
                data.glide.setDefaultRequestOptions(option)
                    .load(File(data.path))
                    .thumbnail(0.2f)
                    .into(vh.imageView)
                contentDesc = ZmMimeTypeUtils.getContentDescription(ctx, data.path)
                vh.imageView.contentDescription = contentDesc
            }
            vh.durationView.visibility = if (isVideo) View.VISIBLE else View.GONE
            vh.videoIcon.visibility = if (isVideo) View.VISIBLE else View.GONE
            if (isVideo) {
                val duration = MediaPlayerUtils.getDurationMillis(Uri.parse(data.path))
                var pattern =
                    if (duration >= 60 * 60 * 1000) "HH:mm:ss" else "mm:ss"
                // Hours appear only from one hour up. Formatting the duration as a UTC date turns
                // milliseconds into clock fields, so 125,000 gives 02:05 and 3,725,000 gives
                // 01:02:05. After this, pattern holds the text.
                pattern = SimpleDateFormat(pattern, Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(
                    Date(duration)
                )
                vh.durationView.text = pattern
                // The spoken description gets whole seconds, so 125,000 ms gives 125.
                vh.durationView.contentDescription = ctx.getString(
                    R.string.zm_accessibility_video_duration_239318,
                    duration / 1000
                )
            }
        }

        // selectIndex is -1 when data is not in adapter.items, and it stays fixed at bind time.
        val selectIndex = adapter.items.indexOf(data)
        // Without a callback every item counts as selectable, and the mask stays hidden.
        val check = data.callback?.isSelectable(data.path, selectIndex) ?: true
        vh.maskView.visibility = if (check) View.GONE else View.VISIBLE

        vh.imageView.setOnClickListener(View.OnClickListener { v: View ->
            val callback = data.callback
            // Selectability is checked again at click time, so a click on an item that has become
            // unselectable does nothing.
            if (callback != null && !callback.isSelectable(data.path, selectIndex)) {
                return@OnClickListener
            }
            adapter.onItemClick.invoke(selectIndex)
            // The callback only hears about indices inside adapter.items, while
            // adapter.onItemClick above gets the index even when it is -1.
            if (callback != null && selectIndex >= 0 && selectIndex < adapter.items.size) {
                callback.onItemClick(v, data.path, selectIndex)
            }
            adapter.notifyDataSetChanged()
        })
        if (data.showDelete) {
            vh.deleteButton.visibility = View.VISIBLE
            vh.deleteButton.setOnClickListener {
                val callback = data.callback
                if (callback != null && selectIndex < adapter.items.size) {
                    // onSelected gets the holder's current position, while onRemovePhoto gets the
                    // bind-time index.
                    val pos = vh.absoluteAdapterPosition
                    onSelected?.invoke(pos)
                    callback.onRemovePhoto(data.path, selectIndex)
                }
            }
        } else {
            // Without a delete button, the tile shows selection by comparing the adapter's
            // selectedPosition with the position passed in.
            val isSelect = adapter.selectedPosition == position
            vh.imageView.isSelected = isSelect
        }
    }
}
