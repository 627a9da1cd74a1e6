/*
 * Backs a horizontal RecyclerView strip of preview cards for the images and files attached to an
 * SMS, capped at maxPreviewCardsNumber. One ordered list, items, drives positions and view types.
 * imageItems and fileItems hold the same objects split by kind, and pathToItem maps each path for
 * duplicate checks. addImages and addFiles append and truncate at the cap with a toast, while
 * replaceImages and setFiles first drop only their own kind and then add again. Binding dispatches
 * on the view type to ImageVH or FileViewHolder, and image deletion returns through a callback in
 * ImageVH.bind that also recomputes allCompleted.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zmsg.photopicker.PhotoPickerCallback
import us.zoom.zmsg.view.adapter.ItemTypeBase
import us.zoom.zmsg.view.adapter.FileItemBase
import us.zoom.zphone.zpbx.ui.sms.util.PBXMultipartFileBinder

class PBXMultipartFilesAdapter @JvmOverloads constructor(
    private val mContext: Context,
    private var mRecyclerView: RecyclerView,
    val maxPreviewCardsNumber: Int = DEFAULT_MAX_PREVIEW_CARDS
) : RecyclerView.Adapter<SmsViewHolder>() {

    /**
     * These are the view type codes returned by getItemViewType and matched in onCreateViewHolder,
     * where TYPE_PLACEHOLDER yields a bare View.
     */
    companion object {
        private const val TYPE_PHOTO = 1
        private const val TYPE_PHOTO_V2 = 16
        private const val TYPE_FILE = 17
        private const val TYPE_PBX_IMAGE = 256
        private const val TYPE_PLACEHOLDER = -1
        private const val DEFAULT_MAX_PREVIEW_CARDS = 10
    }

    /**
     * This is the single source of adapter positions, so images and files interleave in the order
     * they were added.
     */
    private val items = mutableListOf<FileItemBase>()
    val imageItems: MutableList<PBXImageItem> = mutableListOf()
    val fileItems: MutableList<PBXFileItemEntry> = mutableListOf()
    /**
     * Keys are image paths and file filePaths in one map, so addImages and addFiles both treat any
     * path already present, of either kind, as a duplicate.
     */
    private val pathToItem = HashMap<String, FileItemBase>(16)
    /**
     * Set to false by clearAll and replaceImages, and recomputed in addImages and in the ImageVH
     * delete callback from the delete permission of the images.
     */
    var allCompleted = false

    var displayMode = 0

    /**
     * Stores each index it is given into displayMode.
     */
    val onIndexChangedListener: (Int) -> Unit = { displayMode = it }

    var fragment: Fragment? = null

    /**
     * Returns true as soon as any image item allows deletion.
     */
    fun hasLoadedImage(): Boolean {
        return imageItems.find(PBXImageItem::isAllowDelete) != null
    }

    fun getFileItemCount() = fileItems.size
    fun getImageItemCount() = imageItems.size
    /**
     * Counts both kinds together, so 6 images plus 4 files fill the default cap of 10.
     */
    fun isFull() = items.size >= maxPreviewCardsNumber


    fun clearAll() {
        items.clear()
        imageItems.clear()
        fileItems.clear()
        allCompleted = false
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * An image whose ItemTypeBase view type is 1 uses the original photo layout, and any other
     * value uses the v2 layout. Item classes other than the two entry types fall back to
     * TYPE_PHOTO.
     */
    override fun getItemViewType(position: Int) = if (position in 0..items.size) {
        when (items[position].getItemClass()) {
            PBXFileItemEntry::class.java -> TYPE_FILE
            PBXImageItem::class.java -> if ((items[position] as ItemTypeBase).getViewType() != 1) {
                TYPE_PHOTO_V2
            } else {
                TYPE_PHOTO
            }
            else -> TYPE_PHOTO
        }
    } else {
        TYPE_PLACEHOLDER
    }

    override fun onBindViewHolder(holder: SmsViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_PBX_IMAGE) {
            val item = items[position] as PBXImageItem
            val fileSizeInfo = FileSourceInfo().apply {
                sourceType = 0
                fileSize = item.imageSize?.toLong() ?: 0
                fileName = Uri.parse(item.path).lastPathSegment ?: ""
                filePath = Uri.parse(item.path).lastPathSegment ?: ""
            }
            (holder as FileViewHolder).bind(data = PBXFileItemEntry(fileBean = fileSizeInfo, clickListener = object : FilePreviewView.FileClickListener {
                override fun onDeleteClick(view: View, filePreSendItem: FileSourceInfo) {
                }

                override fun onPanelClick(filePreSendItem: FileSourceInfo) {
                }
            }), position = position)
        }
        // Each branch binds only when the item has the class its holder expects, so a class
        // mismatch leaves the holder unbound.
        when (getItemViewType(position)) {
            TYPE_PHOTO, TYPE_PHOTO_V2 -> {
                if (items[position] is SmsImageItem){
                    (holder as ImageVH).bind(
                        adapter = this,
                        data = items[position] as SmsImageItem,
                        position = position
                    )
                }
            }
            TYPE_FILE -> {
                if (items[position] is PBXFileItemEntry) {
                    (holder as FileViewHolder).bind(
                        data = items[position] as PBXFileItemEntry,
                        position = position
                    )
                }
            }
        }
    }

    /**
     * The two photo types inflate their XML layouts, while file cards and unknown types build a
     * FilePreviewView in code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsViewHolder {
        return when (viewType) {
            TYPE_PHOTO -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.zm_picker_horizental_item_photo, parent, false)
                ImageVH(view)
            }
            TYPE_PHOTO_V2 -> {
                val view = LayoutInflater.from(mContext).inflate(
                    R.layout.zm_picker_horizental_item_photov2,
                    parent, false
                )
                ImageVH(view)
            }
            TYPE_FILE -> FileViewHolder(view = FilePreviewView(mContext))
            TYPE_PLACEHOLDER -> PlaceholderViewHolder(view = View(mContext))
            else -> FileViewHolder(view = FilePreviewView(mContext))
        }
    }

    /**
     * Cancels the Glide request into the image view so a reused photo holder gets no late image
     * meant for its old position. Holders with no adapter position are skipped.
     */
    override fun onViewRecycled(holder: SmsViewHolder) {
        if (holder.absoluteAdapterPosition < 0) {
            return
        }
        when (holder) {
            is ImageVH -> {
                if (holder.absoluteAdapterPosition < items.size && holder.absoluteAdapterPosition >= 0) {
                    val item = items[holder.absoluteAdapterPosition]
                    if (item is SmsImageItem) {
                        item.mGlide.clear(holder.image)
                    }
                }
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * Nothing here calls a notify method, so the list is not redrawn by this call.
     */
    fun addImages(
        selectedPaths: List<ImageBean>,
        glide: RequestManager,
        displayMode: Int,
        showDelete: Boolean,
        imageSize: Int? = null,
        callback: PhotoPickerCallback
    ) {
        // 如果是空的不用刷新列表
        if (selectedPaths.isEmpty()) {
            return
        }
        // 如果总数达到最大，错误Toast
        if (isFull()) {
            showToast(
                mContext.resources.getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    maxPreviewCardsNumber,
                    maxPreviewCardsNumber
                )
            )
            return
        }
        // 过滤path相同的项
        var targetImagePaths = if (imageItems.isNotEmpty()) {
            selectedPaths.filter {
                val f = pathToItem[it.path] == null
                f
            }
        } else {
            selectedPaths
        }
        // 如果超过最大值，过滤到最大值
        if (targetImagePaths.size + items.size > maxPreviewCardsNumber && maxPreviewCardsNumber > items.size) {
            targetImagePaths = targetImagePaths.subList(0, maxPreviewCardsNumber - items.size)
            showToast(
                mContext.resources.getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    maxPreviewCardsNumber,
                    maxPreviewCardsNumber
                )
            )
        }
        // once an item without delete permission is added, allCompleted stays false for this batch
        var hasIncomplete = false
        // Each new item goes into items and pathToItem inside the map, so items receives the batch
        // before imageItems does. For a batch of allow, deny, allow, allCompleted goes true, then
        // false, and then stays false. An empty batch leaves allCompleted unchanged.
        val collection = targetImagePaths.map { bean ->
            val i = PBXImageItem(
                path = bean.path,
                mGlide = glide,
                imgPlaceholder = R.drawable.zm_image_placeholder,
                imgError = R.drawable.zm_image_download_error,
                displayMode = displayMode,
                showDelete = showDelete,
                imageSize = imageSize,
                callback = callback
            )
            items.add(i)
            pathToItem[bean.path] = i
            if (!i.isAllowDelete()) {
                allCompleted = false
                hasIncomplete = true
            } else if (i.isAllowDelete() && !hasIncomplete) {
                allCompleted = true
            }
            i
        }
        imageItems.addAll(collection)
    }

    fun replaceImages(
        selectedPaths: List<ImageBean>,
        glide: RequestManager,
        displayMode: Int,
        showDelete: Boolean,
        imageSize: Int? = null,
        callback: PhotoPickerCallback
    ) {
        // Only image entries are removed from items, so file cards keep their order. allCompleted
        // is reset before the images are added again.
        items.removeAll(imageItems)
        imageItems.clear()
        allCompleted = false

        addImages(selectedPaths, glide, displayMode, showDelete, imageSize, callback = callback)
    }

    /**
     * The file counterpart of replaceImages: only file entries are removed, so images keep their
     * places, then the given files are added.
     */
    fun setFiles(
        appMessagePres: List<FileSourceInfo>,
        clickListener: FilePreviewView.FileClickListener
    ) {
        items.removeAll(fileItems)
        fileItems.clear()

        addFiles(appMessagePres, clickListener)
    }

    /**
     * Works like addImages. Empty input and a full list return early, paths already in pathToItem
     * are skipped once fileItems is non-empty, and overflow is cut to the free slots with the same
     * toast. There is no notify call.
     */
    fun addFiles(
        appMessagePres: List<FileSourceInfo>,
        clickListener: FilePreviewView.FileClickListener
    ) {
        if (appMessagePres.isEmpty()) {
            return
        }
        if (isFull()) {
            showToast(
                mContext.resources.getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    maxPreviewCardsNumber,
                    maxPreviewCardsNumber
                )
            )
            return
        }

        var targetImagePaths = if (fileItems.isNotEmpty()) {
            appMessagePres.filter { pathToItem[it.filePath] == null }
        } else {
            appMessagePres.toMutableList()
        }

        if (targetImagePaths.size + items.size > maxPreviewCardsNumber && maxPreviewCardsNumber > items.size) {
            targetImagePaths = targetImagePaths.subList(0, maxPreviewCardsNumber - items.size)
            showToast(
                mContext.resources.getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    maxPreviewCardsNumber,
                    maxPreviewCardsNumber
                )
            )
        }
        val collection = targetImagePaths.map { bean ->
            val item = PBXFileItemEntry(fileBean = bean, clickListener = clickListener)
            items.add(item)
            pathToItem[bean.filePath] = item
            item
        }
        fileItems.addAll(collection)

    }


    fun getRemainingSlots() = maxPreviewCardsNumber - fileItems.size


    /**
     * Positions at or past the end are ignored. The removed item is also dropped from its kind
     * list.
     */
    fun removeItem(position: Int) {
        if (position >= items.size) return
        val item = items.removeAt(position)
        if (item is PBXImageItem) {
            imageItems.remove(item)
        } else if (item is PBXFileItemEntry) {
            fileItems.remove(item)
        }
    }

    /**
     * Stores the position in the view tag, then passes the entry's listener and FileSourceInfo to
     * FilePreviewView.
     */
    class FileViewHolder(val view: FilePreviewView) : SmsViewHolder(view) {
        fun bind(data: PBXFileItemEntry, position: Int) {
            view.tag = position
            view.setIClickListener(data.clickListener)
            view.bindFile(data.fileBean)
        }
    }

    /**
     * Both photo layouts must contain all five ids, because each property is non-null and is
     * looked up when the holder is constructed.
     */
    class ImageVH(view: View) : SmsViewHolder(view) {

        val rootView: View = view
        var image: ImageView = itemView.findViewById(R.id.iv_photo)
        var cover: View = itemView.findViewById(R.id.cover)
        var deleteButton: ImageView = itemView.findViewById(R.id.iv_delete)
        val durationText: TextView = itemView.findViewById(R.id.txtDuration)
        val mask: View = itemView.findViewById(R.id.mask)
        fun bind(adapter: PBXMultipartFilesAdapter, data: SmsImageItem, position: Int) {
            rootView.tag = position
            // PBXMultipartFileBinder receives a delete callback. The callback removes the entry at
            // the given position from items and the image from imageItems. It then sets
            // allCompleted to true only when images remain and every one of them allows deletion.
            PBXMultipartFileBinder.bindItem(adapter, this, data, position) { position ->
                if (position < adapter.items.size) {
                    adapter.items.removeAt(position)
                    adapter.imageItems.remove(data)
                }
                if (adapter.imageItems.isEmpty()) {
                    adapter.allCompleted = false
                } else {
                    adapter.allCompleted = true
                    adapter.imageItems.forEach {
                        if (!it.isAllowDelete()) {
                            adapter.allCompleted = false
                            return@forEach
                        }
                    }
                }
            }
        }


    }

    class PlaceholderViewHolder(val view: View) : SmsViewHolder(view)


    /**
     * Replaces a missing, non-linear or vertical layout manager with a horizontal
     * LinearLayoutManager, then installs this adapter and redraws it.
     */
    fun attachTo(recyclerView: RecyclerView) {
        this.mRecyclerView = recyclerView
        val layoutManager = recyclerView.layoutManager
        if (layoutManager == null) {
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        } else if (layoutManager !is LinearLayoutManager
            || (layoutManager is LinearLayoutManager && layoutManager.orientation != LinearLayoutManager.HORIZONTAL)
        ) {
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        recyclerView.adapter = this
        notifyDataSetChanged()
    }

    /**
     * On the main thread the toast is shown directly. From any other thread it is posted through
     * mRecyclerView so it runs on the UI thread.
     */
    fun showToast(content: String) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ZmToast.show(content, Toast.LENGTH_LONG)
        } else {
            mRecyclerView.post {
                ZmToast.show(content, Toast.LENGTH_LONG)
            }
        }
    }
}
