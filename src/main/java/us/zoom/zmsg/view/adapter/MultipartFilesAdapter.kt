/*
 * Keeps the compose box's pending attachments for a RecyclerView. Images, files and link previews
 * sit in one ordered list that drives positions and view types, while three per-kind lists hold
 * the same entries for callers that need only one kind. Each add method first drops entries whose
 * path or link is already present, then passes the rest through limit, which trims the batch to
 * the room left under maxPreviewCardsNumber and shows a toast when anything is cut. removeItem and
 * the image delete action take an entry out of both the ordered list and its kind's list. Images
 * bind through MultipartImageBinder; files and links show as a plain TextView.
 */
package us.zoom.zmsg.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.bumptech.glide.RequestManager
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zmsg.photopicker.PhotoPickerCallback
import us.zoom.zmsg.view.adapter.javabeans.FileItemEntry
import us.zoom.zmsg.view.adapter.javabeans.HyperLinkItemEntry
import us.zoom.zmsg.view.adapter.javabeans.ImageItemEntry
import us.zoom.zmsg.view.adapter.utils.MultipartImageBinder
import us.zoom.zmsg.view.mm.FileAttachmentItem
import us.zoom.zmsg.view.mm.MessageCallbacks

/**
 * Attachment strip of the compose box: images, files and link previews in one ordered list
 * ([items]); imageItems, fileItems and hyperLinkItems hold the same entries split by kind.
 */
class MultipartFilesAdapter @JvmOverloads constructor(
    private val context: Context,
    val maxPreviewCardsNumber: Int = DEFAULT_MAX_PREVIEW_CARDS,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; TYPE_FILE
     * and TYPE_LINK both fall to the TextView holder.
     */
    companion object {
        private const val TYPE_PHOTO = 1
        private const val TYPE_PHOTO_V2 = 16
        private const val TYPE_FILE = 17
        private const val TYPE_LINK = 18
        private const val DEFAULT_MAX_PREVIEW_CARDS = 10
    }

    /** The lists an updater may edit in place (see [updateData]). */
    interface DataSource {
        /**
         * Returns the adapter's own ordered list rather than a copy, so an updater's edits change
         * what the adapter shows.
         */
        fun getItems(): MutableList<FileItemBase>
        fun getHyperLinkItems(): MutableList<HyperLinkItemEntry>
    }

    /**
     * Single-method interface, so updateData can take a lambda.
     */
    fun interface DataUpdater {
        fun onUpdate(source: DataSource)
    }

    /**
     * The on-screen order; every adapter position indexes this list.
     */
    val items: MutableList<FileItemBase> = mutableListOf()
    /**
     * These are subsets of items: each add method appends the same entry object to items and to
     * its kind's list.
     */
    val imageItems: MutableList<ImageItemEntry> = mutableListOf()
    val fileItems: MutableList<FileItemEntry> = mutableListOf()
    val hyperLinkItems: MutableList<HyperLinkItemEntry> = mutableListOf()

    /** Position of the image last clicked; highlighted when the delete button is hidden. */
    var selectedPosition = -1
    /**
     * Records only the clicked position and sends no notify, so the highlight can change only when
     * rows are next bound.
     */
    val onItemClick: (Int) -> Unit = { selectedPosition = it }

    private val dataSource = object : DataSource {
        override fun getItems() = items
        override fun getHyperLinkItems() = hyperLinkItems
    }

    /**
     * Runs the updater at once on the live lists and sends no notify itself, so its edits show
     * only after a later notify.
     */
    fun updateData(updater: DataUpdater) = updater.onUpdate(dataSource)

    /**
     * True once the count reaches the cap, e.g. 10 of 10; limit then leaves no room for any add.
     */
    fun isFull() = items.size >= maxPreviewCardsNumber

    /**
     * Compares through pathOf, so an image path, a file path and a link are all checked; -1 when
     * nothing matches. A null path matches the first entry whose key is null.
     */
    fun indexOfPath(path: String?): Int = items.indexOfFirst { pathOf(it) == path }

    fun containsPath(path: String?): Boolean = indexOfPath(path) >= 0

    /** The link previews in the strip, as the engine's compose-box preview records. */
    fun getChatAppPreviews(): List<ZMsgProtos.ChatAppMessagePreviewV2> =
        hyperLinkItems.filter { it.type == HyperLinkItemEntry.Type.LinkUnfurling && it.link != null }.map {
            // Only link-unfurling entries that have a link become records, and each record carries
            // just the link and the compose-box flag.
            ZMsgProtos.ChatAppMessagePreviewV2.newBuilder().setPreviewInCompose(
                ZMsgProtos.ChatAppPreviewInCompose.newBuilder().setIsLinkUnfurlingInComposebox(true).setLink(it.link)
            ).build()
        }

    /**
     * Empties all four lists together and resets the selection before redrawing every row.
     */
    fun clear() {
        items.clear()
        imageItems.clear()
        fileItems.clear()
        hyperLinkItems.clear()
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= items.size) return
        // Also removes the same entry from its kind's list; no notify is sent here, so the caller
        // has to report the change.
        when (val item = items.removeAt(position)) {
            is ImageItemEntry -> imageItems.remove(item)
            is FileItemEntry -> fileItems.remove(item)
            is HyperLinkItemEntry -> hyperLinkItems.remove(item)
        }
    }

    fun addImages(
        images: List<ImageBean>,
        glide: RequestManager,
        displayMode: Int,
        showDelete: Boolean,
        imageSize: Int?,
        callback: PhotoPickerCallback?,
    ) {
        // Empty input returns early, so no redraw happens.
        if (images.isEmpty()) return
        // Paths already in the strip are dropped before limit, so they take no room. Repeats
        // within images itself are not removed here.
        val targets = images.filter { !containsPath(it.path) }
        // Example: cap 10, 8 entries present, 4 new images: limit keeps the first 2 and shows the
        // toast.
        for (bean in limit(targets)) {
            val item = newImageItem(bean, glide, displayMode, showDelete, imageSize, callback)
            items.add(item)
            imageItems.add(item)
        }
        notifyDataSetChanged()
    }

    /** Puts a new image in place of the entry at [position] (e.g. a downloaded GIF replacing its placeholder). */
    fun replaceImage(
        position: Int,
        image: ImageBean,
        glide: RequestManager,
        displayMode: Int,
        showDelete: Boolean,
        imageSize: Int?,
        callback: PhotoPickerCallback?,
    ) {
        val item = newImageItem(image, glide, displayMode, showDelete, imageSize, callback)
        // A position equal to the list size appends instead of replacing; any position beyond that
        // changes nothing.
        if (position < 0 || position > items.size) return
        // removeItem also drops the old entry from its kind's list, whatever kind it was.
        if (position < items.size) removeItem(position)
        // Inserting at the same index keeps the neighbours in place. The new image goes to the end
        // of imageItems, so that list's order can differ from items.
        items.add(position, item)
        imageItems.add(item)
    }

    fun addFile(file: FileAttachmentItem, clickListener: MessageCallbacks.ClickListener) {
        // A file whose path is already present is skipped. A full strip also skips it, and limit
        // shows the toast.
        if (containsPath(file.filePath) || limit(listOf(file)).isEmpty()) return
        val item = FileItemEntry(file, clickListener)
        items.add(item)
        fileItems.add(item)
        notifyDataSetChanged()
    }

    fun addLinkPreviews(
        previews: List<ZMsgProtos.ChatAppMessagePreviewV2>,
        showDelete: Boolean,
        listener: OnHyperLinkItemClickListener?,
    ) {
        // Skips links already in the link list and repeats within the batch, keeping the first of
        // each; only the link is compared.
        val targets = previews.filter { p -> hyperLinkItems.none { it.link == p.previewInCompose.link } }
            .distinctBy { it.previewInCompose.link }
        for (preview in limit(targets)) {
            val link = preview.previewInCompose.link
            // Only the link, delete flag, type and listener come from the caller; the other
            // arguments are empty or null.
            val item = HyperLinkItemEntry(
                null, link, "", "", "", "", null, emptyList(), showDelete,
                HyperLinkItemEntry.Type.LinkUnfurling, link, listener
            )
            items.add(item)
            hyperLinkItems.add(item)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * An image entry picks its layout from its own view type: 1 gives the first photo layout and
     * any other value the v2 layout. Anything that is neither an image nor a link counts as a
     * file.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is ImageItemEntry -> if (item.getViewType() == 1) TYPE_PHOTO else TYPE_PHOTO_V2
        is HyperLinkItemEntry -> TYPE_LINK
        else -> TYPE_FILE
    }

    /**
     * Both photo types share ImageVH; every other type gets a bare TextView holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PHOTO -> ImageVH(inflater.inflate(R.layout.zm_picker_horizental_item_photo, parent, false))
            TYPE_PHOTO_V2 -> ImageVH(inflater.inflate(R.layout.zm_picker_horizental_item_photov2, parent, false))
            else -> TextVH(TextView(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            // The binder gets a delete action that removes the bound entry from items and
            // imageItems when the position it passes is in range.
            holder is ImageVH && item is ImageItemBase -> MultipartImageBinder.bind(this, holder, item, position) { pos ->
                if (pos >= 0 && pos < items.size) {
                    items.removeAt(pos)
                    imageItems.remove(item)
                }
            }
            holder is TextVH && item is FileItemEntry -> {
                // Shows the last path segment, e.g. a/b/report.pdf gives report.pdf; a null path
                // shows no text.
                holder.text.text = item.fileBean.filePath?.substringAfterLast('/')
                holder.text.setOnClickListener { item.clickListener.onPanelClick(item.fileBean) }
            }
            holder is TextVH && item is HyperLinkItemEntry -> {
                holder.text.text = item.title
                // Reads the holder's position at click time, so the position reflects any moves
                // since binding.
                holder.text.setOnClickListener { item.listener?.onItemClick(it, item, holder.absoluteAdapterPosition) }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A detached holder reports -1, so the range check guards the list access.
        val position = holder.absoluteAdapterPosition
        if (holder is ImageVH && position >= 0 && position < items.size) {
            // A pending load must not land in a recycled holder.
            (items[position] as? ImageItemBase)?.glide?.clear(holder.imageView)
        }
        super.onViewRecycled(holder)
    }

    /**
     * Views are looked up once per holder. Both photo layouts need every one of these ids, because
     * a null from findViewById fails on these non-null properties.
     */
    class ImageVH(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view
        val imageView: ImageView = view.findViewById(R.id.iv_photo)
        val deleteButton: ImageView = view.findViewById(R.id.iv_delete)
        val durationView: TextView = view.findViewById(R.id.txtDuration)
        /** Overlay of video items. */
        val videoIcon: View = view.findViewById(R.id.mask)
        /** Overlay of items the picker callback does not allow to select. */
        val maskView: View = view.findViewById(R.id.cover)
    }

    /**
     * The TextView is the whole item view.
     */
    class TextVH(val text: TextView) : RecyclerView.ViewHolder(text)

    private fun newImageItem(
        bean: ImageBean, glide: RequestManager, displayMode: Int, showDelete: Boolean, imageSize: Int?, callback: PhotoPickerCallback?,
    ) = ImageItemEntry(
        bean.path, glide, R.drawable.zm_image_placeholder, R.drawable.zm_image_download_error,
        displayMode, showDelete, imageSize, callback
    )

    /**
     * Gives each kind's key for duplicate checks; any other FileItemBase kind gives null.
     */
    private fun pathOf(item: FileItemBase): String? = when (item) {
        is ImageItemBase -> item.path
        is FileItemEntry -> item.fileBean.filePath
        is HyperLinkItemEntry -> item.link
        else -> null
    }

    /** The part of [targets] that still fits under [maxPreviewCardsNumber]; a toast tells when some do not. */
    private fun <T> limit(targets: List<T>): List<T> {
        // room is zero or negative once the list is at or past the cap, and then any non-empty
        // batch is cut to nothing.
        val room = maxPreviewCardsNumber - items.size
        if (targets.size <= room) return targets
        // The toast states the cap, not how many were dropped; the cap also picks the plural form.
        ZmToast.show(
            context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255, maxPreviewCardsNumber, maxPreviewCardsNumber
            ), Toast.LENGTH_LONG
        )
        // Keeps the first room targets in order, e.g. room 2 of 5 keeps items 0 and 1.
        return if (room > 0) targets.subList(0, room) else emptyList()
    }
}
