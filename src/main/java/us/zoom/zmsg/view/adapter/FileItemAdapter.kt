/*
 * Feeds a RecyclerView from a list of DisplayItem rows: section labels, file or folder rows, a
 * loading footer and a remove-history banner. Callers hand a whole new list to updateList, and an
 * AsyncListDiffer works out the changes against the old list using DisplayItemDiffCallback, then
 * tells this adapter which rows to insert, move or rebind. Each row's type picks its view holder
 * in onCreateViewHolder. File rows are drawn in one of two ways, fixed when the adapter is built:
 * in image mode as a bare square thumbnail bound by bindFileItem and loadPreview, and otherwise as
 * a full row bound by FileViewHolder. Taps and long presses go back to the caller through
 * FileListener, and the MessengerInstance supplies preview settings, image download requests and
 * account state.
 */
package us.zoom.zmsg.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belrozo.videobox.view.ZMGifView

import us.zoom.business.utils.FileTypeChecker
import us.zoom.libtools.image.ImageManager
import us.zoom.libtools.utils.BitmapUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.utils.FileSizeUtils
import us.zoom.uicommon.utils.FileTypeUtils
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.uicommon.widget.view.ZMSquareImageView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.extension.exhaustive
import us.zoom.zmsg.chat.ChatViewFactory
import us.zoom.zmsg.markdown.image.InlineImageLoader
import us.zoom.zmsg.model.ChatMessageItem
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.model.ZmFolder
import us.zoom.zmsg.msgapp.FileOwnerHelper
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.TextFileDrawable
import us.zoom.zmsg.util.ZmTimedChatHelper
import us.zoom.zmsg.util.fileintegration.getShareTitleRes
import us.zoom.zmsg.view.adapter.FileItemAdapter.Companion.DisplayItem
import us.zoom.core.helper.Logger2

/**
 * Adapter for displaying file items with DiffUtil for efficient list updates.
 * Supports both image mode (for image gallery) and regular file list mode.
 */
class FileItemAdapter(
    val myJid: String,
    val isImageMode: Boolean = false,
    private val listener: FileListener,
    private val chatViewFactory: ChatViewFactory,
    private val inst: MessengerInstance
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared constants and the row model, reachable without an adapter instance, so callers can
     * build DisplayItem lists before the adapter exists.
     */
    companion object {
        /**
         * Log tag used by updateList and loadPreview.
         */
        private const val TAG = "ItemAdapter"

        // View types
        const val TYPE_LABEL = 0
        /**
         * File rows may hold a folder or a file; FileViewHolder tells them apart through
         * ChatMessageItem.isFolder.
         */
        const val TYPE_FILE = 1
        /**
         * Exactly one footer is expected, since the diff treats any two footers as the same row.
         */
        const val TYPE_FOOTER = 2
        /**
         * For this row type the label field carries a session id, not display text;
         * RemoveHistoryViewHolder uses it to look up the timed-chat duration.
         */
        const val TYPE_REMOVE_HISTORY = 3

        /**
         * One row of the list. Which fields must be set depends on type: TYPE_FILE needs file,
         * TYPE_LABEL and TYPE_REMOVE_HISTORY need label, and TYPE_FOOTER uses only isLoading.
         * onBindViewHolder unwraps these with !!, so a row built without its required field throws
         * at bind time. Being a data class, two rows with equal fields are equal.
         */
        data class DisplayItem(
            val type: Int,
            val label: String? = null,
            val file: ChatMessageItem? = null,
            var isLoading: Boolean = false
        )
    }

    /**
     * Callbacks fired from row clicks. The boolean returned by the long-click methods is passed
     * straight back to Android, so true marks the long press as consumed.
     */
    interface FileListener {
        fun onFolderClick(folder: ZmFolder)
        fun onFileClick(file: MMZoomFile?)
        fun onFileLongClick(file: MMZoomFile): Boolean
        fun onFolderLongClick(folder: ZmFolder): Boolean
        fun onRemoveHistoryClick()
    }

    /**
     * Read only once, when the adapter is built. If preview settings change later, the adapter
     * does not see it until it is created again. The flag chooses between loading real image
     * previews and showing only file-type icons.
     */
    private val useTextDrawable: Boolean = inst.isPreviewEnabled()
    /**
     * Given to the differ below; it decides which rows count as the same item and which need a
     * rebind.
     */
    private val diffCallback: DiffUtil.ItemCallback<DisplayItem> = DisplayItemDiffCallback()
    /**
     * Holds the list currently on screen and sends change notifications to this adapter. Count,
     * view type and binding all read differ.currentList, so every list change must go through
     * updateList and never through a list held elsewhere.
     */
    private val differ: AsyncListDiffer<DisplayItem> = AsyncListDiffer(this, diffCallback)


    /**
     * Counts every row, labels, footer and banner included, not just files. FileViewHolder uses
     * this count in its accessibility text.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The type constant stored in the row becomes RecyclerView's view type, so onCreateViewHolder
     * and getItemViewType must agree on the same constants.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type
    }

    /**
     * Binding goes by the holder's class rather than the row's type. The holder class was fixed in
     * onCreateViewHolder from that same type, so each branch can assume its row has the field it
     * unwraps.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            // Full-row file or folder, used when not in image mode.
            holder.bind(differ.currentList[position].file!!, listener)
        } else if (holder is RecyclerAdapterBase.SimpleViewHolder) {
            // Image mode: a SimpleViewHolder is only ever made for file rows, so file is expected
            // to be set here.
            val fileItem = differ.currentList[position].file!!
            bindFileItem(holder, fileItem, listener)
        } else if (holder is LabelViewHolder) {
            // The label text goes directly into the header view.
            holder.setTitle(differ.currentList[position].label!!)
        } else if (holder is FooterViewHolder) {
            // Only the spinner state changes on the footer; a new isLoading value shows up through
            // areContentsTheSame.
            holder.showLoading(differ.currentList[position].isLoading)
        } else if (holder is RemoveHistoryViewHolder) {
            // The row's label is passed as a session id, not as text to show.
            holder.showRemoveHistory(differ.currentList[position].label!!)
        } else {
            // Reached only if onCreateViewHolder returned a holder class this method does not
            // know.
            throw IllegalArgumentException()
        }
    }

    /**
     * Builds one holder per view type. TYPE_FILE, and any value that is not a known constant,
     * falls into the else branch.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every layout is inflated with attachToRoot false, which RecyclerView requires because it
        // attaches the row itself.
        return when (viewType) {
            TYPE_LABEL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.zm_listview_label_item, parent, false)
                LabelViewHolder(view)
            }

            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.zm_recyclerview_footer, parent, false)
                FooterViewHolder(view)
            }

            TYPE_REMOVE_HISTORY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.zm_message_remove_history, parent, false)
                RemoveHistoryViewHolder(view)
            }

            else -> {
                // Image mode builds the row in code as a square image view with no layout file.
                // bindFileItem and loadPreview later cast itemView straight to ZMSquareImageView,
                // and that cast relies on this branch.
                if (isImageMode) {
                    val layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT
                    )
                    // The square view sets its own height to match its width, so the MATCH_PARENT
                    // height above is overridden in practice. This gives grid cells of equal size.
                    val squareImageView = ZMSquareImageView(parent.context)
                    squareImageView.layoutParams = layoutParams
                    // CENTER_CROP fills the square and trims the longer side of a preview instead
                    // of leaving bars.
                    squareImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    RecyclerAdapterBase.SimpleViewHolder(squareImageView)
                } else {
                    // List mode: the inflated layout must contain every id that
                    // FileViewHolder.bind looks up, or bind fails with a null reference.
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.zm_mm_content_file_item2, parent, false)
                    FileViewHolder(view)
                }
            }
        }
    }

    /**
     * Update the file list with DiffUtil for efficient updates
     * This method should be called when the data changes
     */
    fun updateList(newList: List<DisplayItem>) {
        // Logs the size of the submitted list before the diff runs, which helps relate later
        // rendering to a given update.
        Logger2.i(TAG, "adapter updateList with size " + newList.size)
        // The diff runs on a background thread, and currentList switches to the new list only when
        // it finishes, so getItemCount can still report the old size right after this call. A
        // newer submission replaces one still being diffed. Passing the same list instance again
        // is ignored, so callers must pass a new list object rather than changing the old one in
        // place.
        differ.submitList(newList)
    }

    /**
     * DiffUtil Callback for efficient list updates
     * Only updates items that have actually changed
     */
    private class DisplayItemDiffCallback : DiffUtil.ItemCallback<DisplayItem>() {
        /**
         * Decides whether two rows are the same item, possibly moved, or a removal plus an
         * insertion. A row whose type changes is always a different item.
         */
        override fun areItemsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean {
            // Items are the same if they have the same viewType and same identity
            if (oldItem.type != newItem.type) {
                return false
            }

            return when (oldItem.type) {
                // Labels have no id, so the text itself is their identity; a renamed label shows
                // as one row removed and another inserted.
                TYPE_LABEL -> {
                    oldItem.label == newItem.label
                }

                // File rows match by ChatMessageItem id, so a renamed file at a new position shows
                // as a move followed by a rebind, not a new row.
                TYPE_FILE -> {
                    val oldFile = oldItem.file
                    val newFile = newItem.file
                    // A file row with no file never matches anything, so it is always replaced
                    // rather than rebound.
                    if (oldFile == null || newFile == null) return false
                    oldFile.getId() == newFile.getId()
                }

                // Any two footers match, which keeps the footer in place while its spinner state
                // changes.
                TYPE_FOOTER -> {
                    // Footer items are always the same
                    true
                }

                // This is always true, because the type check above already returned for different
                // types. A changed session id is therefore handled as a content change.
                TYPE_REMOVE_HISTORY -> {
                    oldItem.type == newItem.type
                }

                else -> false
            }
        }

        /**
         * Called only for pairs that areItemsTheSame accepted. Returning false makes RecyclerView
         * call onBindViewHolder again for that row; returning true keeps the current binding.
         */
        override fun areContentsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean {
            // Check if the content has changed
            if (oldItem.type != newItem.type) {
                return false
            }

            return when (oldItem.type) {
                TYPE_LABEL -> {
                    oldItem.label == newItem.label
                }

                // A rebind happens only if one of the fields below differs. Each getZoomFile()
                // comparison uses ?., so two rows that both lack a zoom file count as equal on
                // those fields. If one row has a zoom file and the other does not, at least one
                // field reads as null on one side only, so the rows differ.
                TYPE_FILE -> {
                    val oldFile = oldItem.file
                    val newFile = newItem.file
                    if (oldFile == null || newFile == null) return false

                    // Compare all relevant fields that would affect the UI
                    oldFile.getName() == newFile.getName() &&
                            oldFile.isFolder() == newFile.isFolder() &&
                            oldFile.getSubtitle() == newFile.getSubtitle() &&
                            oldFile.getTimestamp() == newFile.getTimestamp() &&
                            oldFile.getZoomFile()?.isDeletePending() == newFile.getZoomFile()?.isDeletePending() &&
                            oldFile.getZoomFile()?.getFileName() == newFile.getZoomFile()?.getFileName() &&
                            oldFile.getZoomFile()?.getFileType() == newFile.getZoomFile()?.getFileType() &&
                            oldFile.getZoomFile()?.getFileIntegrationFileName() == newFile.getZoomFile()?.getFileIntegrationFileName() &&
                            oldFile.getZoomFile()?.getFileIntegrationType() == newFile.getZoomFile()?.getFileIntegrationType() &&
                            oldFile.getZoomFile()?.getFileIntegrationThirdFileStorage() == newFile.getZoomFile()?.getFileIntegrationThirdFileStorage() &&
                            oldFile.getZoomFile()?.getOwnerName() == newFile.getZoomFile()?.getOwnerName() &&
                            oldFile.getZoomFile()?.getTimeStamp() == newFile.getZoomFile()?.getTimeStamp() &&
                            oldFile.getZoomFile()?.getOwnerJid() == newFile.getZoomFile()?.getOwnerJid() &&
                            oldFile.getZoomFile()?.isPlayableVideo() == newFile.getZoomFile()?.isPlayableVideo() &&
                            oldFile.getZoomFile()?.getPicturePreviewPath() == newFile.getZoomFile()?.getPicturePreviewPath() &&
                            oldFile.getZoomFile()?.getLocalPath() == newFile.getZoomFile()?.getLocalPath() &&
                            oldFile.getZoomFile()?.getAttachmentPreviewPath() == newFile.getZoomFile()?.getAttachmentPreviewPath() &&
                            oldFile.getZoomFile()?.getModifiedBy() == newFile.getZoomFile()?.getModifiedBy() &&
                            oldFile.getZoomFile()?.getModifiedTime() == newFile.getZoomFile()?.getModifiedTime() &&
                            oldFile.getZoomFile()?.getParentId() == newFile.getZoomFile()?.getParentId() &&
                            oldFile.getZoomFile()?.getThumbnailLink() == newFile.getZoomFile()?.getThumbnailLink() &&
                            oldFile.getZoomFile()?.getLocationLink() == newFile.getZoomFile()?.getLocationLink() &&
                            oldFile.getZoomFile()?.getFileStorageSource() == newFile.getZoomFile()?.getFileStorageSource()
                }

                // Only the spinner flag matters for the footer.
                TYPE_FOOTER -> {
                    oldItem.isLoading == newItem.isLoading
                }

                // A different session id changes the banner text, so the banner is rebound.
                TYPE_REMOVE_HISTORY -> {
                    oldItem.label == newItem.label
                }

                else -> false
            }
        }
    }

    // Helper method to bind simple views (for image mode)
    private fun bindFileItem(
        holder: RecyclerView.ViewHolder,
        fileItem: ChatMessageItem,
        listener: FileListener
    ) {
        // A row with no zoom file keeps a placeholder and gets no click listeners. A recycled view
        // may still carry listeners from an earlier row, but they were made for that row's file.
        val file = fileItem.getZoomFile()
        if (file != null) {
            if (BitmapUtil.isValidImage(file.getPicturePreviewPath())) {
                // The !! matches the check above: isValidImage accepted the path, so the path is
                // treated as non-null here.
                loadPreview(file.getPicturePreviewPath()!!, file.getFileName(), holder)
            } else if (BitmapUtil.isValidImage(file.getLocalPath())) {
                loadPreview(file.getLocalPath()!!, file.getFileName(), holder)
            } else {
                (holder.itemView as ZMSquareImageView).setImageResource(R.drawable.zm_image_placeholder)
                if (FileTypeChecker.isImageFile(file)) {
                    // If no file content manager is available, no download is requested and the
                    // placeholder stays.
                    inst.getFileContentMgr()?.downloadImgPreview(file.getWebID())
                }
            }

            // Listeners are set again on every bind because the view is recycled between rows.
            // Each one captures this row's file, so a tap always reports the file now shown.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                override fun onClick(v: View) {
                    listener.onFileClick(file)
                }
            })

            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                /**
                 * Called when a view has been clicked and held.
                 *
                 * @param v The view that was clicked and held.
                 *
                 * @return true if the callback consumed the long click, false otherwise.
                 */
                override fun onLongClick(v: View): Boolean {
                    return listener.onFileLongClick(file)
                }
            })
        } else {
            (holder.itemView as ZMSquareImageView).setImageResource(R.drawable.zm_image_placeholder)
        }
    }

    // Loads the preview image of a file into the square image view (for image mode)
    private fun loadPreview(
        filePath: String,
        fileName: String?,
        holder: RecyclerView.ViewHolder
    ) {
        val drawable: Drawable? = if (useTextDrawable) {
            TextFileDrawable(filePath)
        } else {
            // Kept outside the try block so the catch can log it. It stays 0 if getFileIconForPath
            // itself threw.
            var resId = 0
            try {
                resId = FileTypeUtils.getFileIconForPath(fileName)
                // getDrawable throws when resId is not a valid resource. The catch turns that into
                // a null drawable and the placeholder below.
                holder.itemView.context.getDrawable(resId)
            } catch (e: Exception) {
                Logger2.e(TAG, "Unable to find resource: $resId", e)
                null
            }
        }
        // Before the cell has been laid out, its width is 0. A 40dp fallback is used then, so the
        // drawable still gets a sensible size limit. For example, at density 2 the fallback is
        // 80px and the max area is 80 × 80 = 6400 px².
        if (drawable is TextFileDrawable) {
            var width = holder.itemView.width
            if (width == 0) {
                width = UiUtils.dpToPxWithContext(holder.itemView.context, 40f)
            }
            drawable.setMaxArea(width * width)
        }
        if (drawable != null) {
            (holder.itemView as ZMSquareImageView).setImageDrawable(drawable)
        } else {
            (holder.itemView as ZMSquareImageView).setImageResource(R.drawable.zm_image_placeholder)
        }
    }

    // FileViewHolder (for TYPE_FILE)
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds a full file or folder row and returns Unit when something was bound. It returns
         * null when the row is a folder without a folder object, or a file without a zoom file;
         * the sub-views are still set up in those cases but get no text, and title and icon may
         * keep earlier values. Views are looked up again on every call, and every shown or hidden
         * state is set explicitly because recycled holders keep what the last row left.
         */
        fun bind(fileItem: ChatMessageItem, listener: FileListener): Unit? {
            val imgFileLogo = itemView.findViewById<ZMGifView>(R.id.imgFileLogo)
            val iconVideo = itemView.findViewById<ImageView>(R.id.iconVideo)
            val imgEmoji = itemView.findViewById<TextView>(R.id.imgEmoji)
            val externalFileLinkIndicatorImageView = itemView.findViewById<ImageView>(
                R.id.externalFileLinkIndicatorImageView
            )
            // The factory supplies the title view from the two given ids. A null result goes to
            // ThrowUtils below, so the rest of bind treats a missing title as an error.
            val titleTextView = chatViewFactory.inflateEmojiTextView(
                itemView,
                R.id.subFileName,
                R.id.inflatedFileName
            )
            if (titleTextView != null) {
                titleTextView.setTextAppearance(R.style.UIKitTextView_CellTitle)
                val layoutParams = titleTextView.layoutParams
                if (layoutParams is LinearLayout.LayoutParams) {
                    // A weight of 1 lets the title fill the space left on its line, and
                    // setSingleLine keeps long names on one line.
                    layoutParams.weight = 1.0f
                }
                titleTextView.layoutParams = layoutParams
                titleTextView.setSingleLine()
            } else {
                ThrowUtils.throwNullPointer("titleTextView is null")
            }

            val senderNameTextView = chatViewFactory.inflateEmojiTextView(
                itemView,
                R.id.subSenderNameTextView,
                R.id.inflatedNameTextView
            )
            if (senderNameTextView != null) {
                senderNameTextView.setTextAppearance(R.style.UIKitTextView_SecondaryText_Small_Dimmed)
                val layoutParams = senderNameTextView.layoutParams
                // A width of 0 plus constraints on both the start and end sides makes the view
                // stretch between those anchors, the icon frame and the parent's end, set by the
                // ConstraintSet below.
                layoutParams.width = 0
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.marginStart = UiUtils.dpToPx(16f)
                }
                senderNameTextView.gravity = Gravity.START
                senderNameTextView.layoutParams = layoutParams
                val constraintLayout: ConstraintLayout =
                    itemView.findViewById(
                        R.id.item_mm_content_file_item2
                    )
                if (constraintLayout != null) {
                    // The ConstraintSet copies the current layout, re-anchors only the sender line
                    // (below the title frame, above txtFileFrom, between the icon and the parent's
                    // end), and applies the result. The same set is built on every bind, so
                    // repeating it leaves the same layout.
                    val set = ConstraintSet()
                    set.clone(constraintLayout)
                    set.connect(
                        senderNameTextView.id,
                        ConstraintSet.BOTTOM,
                        R.id.txtFileFrom,
                        ConstraintSet.TOP
                    )
                    set.connect(
                        senderNameTextView.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    set.connect(
                        senderNameTextView.id,
                        ConstraintSet.START,
                        R.id.iconFrameLayout,
                        ConstraintSet.END
                    )
                    set.connect(
                        senderNameTextView.id,
                        ConstraintSet.TOP,
                        R.id.titleFrameLayout,
                        ConstraintSet.BOTTOM
                    )
                    set.applyTo(constraintLayout)
                }
                senderNameTextView.setSingleLine()
            } else {
                ThrowUtils.throwNullPointer("senderNameTextView is null")
            }

            // Declared nullable but unwrapped with !! in each branch, so the layout must contain
            // txtFileFrom.
            val txtFileFrom = itemView.findViewById<TextView?>(R.id.txtFileFrom)

            if (titleTextView != null) {
                titleTextView.text = fileItem.getName()
            }

            // Rounds the icon corners by 8dp on every bind.
            imgFileLogo.radius = UiUtils.dpToPxWithContext(itemView.context, 8f)
            // The video badge and external-link indicator are hidden at the start of each bind.
            // Only the branches that need them make them visible again, so a recycled row never
            // shows a stale badge.
            iconVideo.visibility = View.GONE

            externalFileLinkIndicatorImageView.visibility = View.GONE

            // Folder rows: taps go to the folder callbacks, the origin and sender lines are
            // hidden, and a fixed folder icon is shown. Nothing below runs for them.
            if (fileItem.isFolder()) {
                val folderItem = fileItem.getFolder()
                if (folderItem != null) {
                    itemView.setOnClickListener { listener.onFolderClick(folderItem) }
                    itemView.setOnLongClickListener { listener.onFolderLongClick(folderItem) }
                    txtFileFrom!!.visibility = View.GONE
                    senderNameTextView?.visibility = View.GONE
                    imgFileLogo.setImageResource(R.drawable.ic_folder)
                    return Unit
                }

            } else {
                val file = fileItem.getZoomFile()
                if (file != null) {
                    // The zoom file is read again when the tap happens, not taken from the local
                    // file, so the listener reports whatever file the item holds at that moment.
                    itemView.setOnClickListener { 
                        listener.onFileClick(fileItem.getZoomFile())
                    }
                    itemView.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(v: View): Boolean {
                            return listener.onFileLongClick(fileItem.getZoomFile())
                        }
                    })

                    senderNameTextView?.visibility = View.VISIBLE
                    // The default owner text comes from FileOwnerHelper. For any storage source
                    // above 0, a non-empty modifiedBy value replaces it, so those rows show who
                    // last changed the file.
                    var ownerName = FileOwnerHelper.getFileOwnerName(
                        inst, itemView.context, file,
                        fileItem.getSessionId()
                    )
                    if (file.getFileStorageSource() > 0) {
                        val modifiedBy = file.getModifiedBy()?.toString() ?: ""

                        if (!StringUtils.isEmptyOrNull(modifiedBy)) {
                            ownerName = modifiedBy
                        }
                    }
                    // The storage source chooses the layout. Source 0 gets a full share
                    // description and size. Sources 1 and 2 get a modified-time line and a storage
                    // label. Any other value throws.
                    when (file.getFileStorageSource()) {
                        0 -> {
                            // Source 0 uses the full icon logic in bindFileIcon, which includes
                            // previews, docs icons and the video badge.
                            bindFileIcon(file, imgFileLogo, iconVideo, imgEmoji)

                            val timeStamp = DateTimeUtils.formatTimeAgo(
                                itemView.context,
                                fileItem.getTimestamp()
                            )

                            // For file type 7 the size is read from the integration record instead
                            // of the file itself.
                            val fileSize = if (file.getFileType() == 7) {
                                FileSizeUtils.formatFileSize(
                                    itemView.context,
                                    file.getFileIntegrationFileSize()
                                )
                            } else {
                                FileSizeUtils.formatFileSize(
                                    itemView.context,
                                    file.getFileSize()
                                )
                            }
                            // Docs rows leave out the size and also set an accessibility
                            // description. All other files use the version of the string that
                            // includes the size.
                            val description = when {
                                file.isDocs() -> {
                                    val titleText = titleTextView?.text
                                    if (titleText != null) {
                                        val accessibilityText = buildString {
                                            append(titleText)
                                            append(", ")
                                            append(
                                                itemView.context.getString(
                                                    R.string.zm_lbl_contact_group_description,
                                                    ownerName
                                                )
                                            )
                                            append(", $timeStamp")
                                        }
                                        // The spoken text adds a 1-based position and a total of
                                        // itemCount minus one. For example, a row at
                                        // layoutPosition 2 in a 10-row list is announced with 3
                                        // and 9.
                                        itemView.contentDescription = itemView.context.getString(
                                            R.string.zm_shared_space_list_ax_628522,
                                            accessibilityText,
                                            layoutPosition + 1,
                                            this@FileItemAdapter.itemCount - 1
                                        )
                                    }
                                    itemView.context.getString(
                                        R.string.zm_lbl_content_share_by_me,
                                        ownerName, timeStamp
                                    )
                                }
                                else -> {
                                    itemView.context.getString(
                                        R.string.zm_lbl_content_share_by_me_with_size,
                                        ownerName,
                                        timeStamp,
                                        fileSize
                                    )
                                }
                            }

                            // Type-7 files not marked as third-party storage show the
                            // external-link indicator and a line naming their source, whose string
                            // is chosen by getShareTitleRes from the integration type. All other
                            // files clear and hide that line so recycled text never shows.
                            if (file.getFileType() == 7 && !file.getFileIntegrationThirdFileStorage()) {
                                externalFileLinkIndicatorImageView.visibility = View.VISIBLE
                                txtFileFrom!!.visibility = View.VISIBLE
                                val titRes = getShareTitleRes(
                                    file.getFileIntegrationType()
                                )
                                txtFileFrom.text = itemView.context.getString(
                                    R.string.zm_mm_file_from_68764, itemView.context.getString(
                                        titRes
                                    )
                                )
                            } else {
                                txtFileFrom!!.text = ""
                                txtFileFrom.visibility = View.GONE
                            }
                            senderNameTextView?.text = description
                        }

                        // Sources 1 and 2: image files get the full icon logic, third-party type 4
                        // gets a dedicated FileTypeUtils icon, and everything else gets the icon
                        // picked from the file name.
                        1, 2 -> {
                            if (FileTypeChecker.isImageFile(
                                    file
                                )
                            ) {
                                bindFileIcon(file, imgFileLogo, iconVideo, imgEmoji)
                            } else if (file.getThirdPartyFileType() == 4) {
                                imgFileLogo
                                    .setImageResource(FileTypeUtils.getOneNoteIcon())
                            } else {
                                imgFileLogo.setImageResource(
                                    FileTypeUtils.getFileIconForPath(
                                        file.getFileName()
                                    )
                                )
                            }
                            txtFileFrom!!.visibility = View.VISIBLE

                            val timestampStr = DateTimeUtils.formatTimeAgo(
                                itemView.context, fileItem.getTimestamp()
                            )
                            val modifiedDes = itemView.context.getString(
                                R.string.zm_mm_file_modified_time_212554,
                                timestampStr
                            )
                            // The sender line joins the owner text chosen above with the
                            // modified-time text.
                            senderNameTextView?.text = ownerName + ", " + modifiedDes
                            // Source 1 selects one storage-type label; every other value reaching
                            // this branch, which can only be 2, selects the other.
                            val sourceId = if (file.getFileStorageSource() == 1
                            ) R.string.zm_file_storage_type_sharepoint_212554
                            else R.string.zm_file_storage_type_box_212554
                            val source = itemView.context.getString(sourceId)
                            txtFileFrom.text = itemView.context.getString(
                                R.string.zm_mm_file_from_68764, source
                            )
                        }

                        else -> {
                            // Storage sources other than 0, 1 and 2 are treated as an error, not
                            // drawn with a fallback.
                            throw RuntimeException(
                                "unexpected type for adapter type " +
                                        fileItem.getZoomFile().getFileStorageSource()
                            )
                        }
                    }.exhaustive
                    return Unit
                }
            }
            return null
        }

        /**
         * Sets the file icon for a row. It first resets the icon to the unknown-type image and
         * hides the emoji, so no earlier row's state survives, then narrows by file kind. Image
         * files with previews disabled show only a type icon. With previews enabled they try the
         * preview path, then the local path, then custom docs icons, and finally the type icon
         * plus a download request. Non-image playable videos with a preview get the video badge;
         * anything else gets the type icon from its name.
         */
        private fun bindFileIcon(
            file: MMZoomFile,
            imgFileLogo: ZMGifView,
            iconVideo: ImageView,
            imgEmoji: TextView
        ) {
            imgFileLogo.setImageResource(R.drawable.zm_ic_filetype_unknown)
            imgFileLogo.visibility = View.VISIBLE
            imgEmoji.visibility = View.GONE
            imgEmoji.text = ""
            // The file counts as an image if either the type code or FileTypeChecker says so.
            if (us.zoom.business.utils.FileTypeUtils.isImage(file.getFileType()) ||
                FileTypeChecker.isImageFile(file)
            ) {
                if (!useTextDrawable) {
                    imgFileLogo.setImageResource(
                        FileTypeUtils.getFileIconForPath(
                            file.getFileName()
                        )
                    )
                } else if (BitmapUtil.isValidImage(file.getPicturePreviewPath())) {
                    ImageManager.getInstance().load(
                        imgFileLogo, file.getPicturePreviewPath(), -1,
                        R.drawable.zm_image_download_error
                    )
                } else if (BitmapUtil.isValidImage(file.getLocalPath())) {
                    ImageManager.getInstance().load(
                        imgFileLogo, file.getLocalPath(), -1,
                        R.drawable.zm_image_download_error
                    )
                } else if (file.isDocs()) {
                    // Only the docs branch changes scaleType, and later binds of this view do not
                    // reset it.
                    imgFileLogo.scaleType = ImageView.ScaleType.FIT_CENTER
                    // With no custom icon info, the unknown-type icon set at the top stays.
                    val docsIconInfo = file.getCustomDocsIconInfo()
                    if (docsIconInfo != null) {
                        when (docsIconInfo.mType) {
                            // Type 1: mValue is an image reference loaded by InlineImageLoader,
                            // which falls back to the default docs icon.
                            1 -> {
                                imgFileLogo.visibility = View.VISIBLE
                                imgEmoji.visibility = View.GONE
                                val icon = docsIconInfo.mValue
                                icon?.let {
                                    val loader = InlineImageLoader(imgFileLogo, inst)
                                    loader.loadImageInto(icon, imgFileLogo, FileTypeUtils.getZoomDocDefaultIcon())
                                }
                            }

                            // Type 2: mValue is text shown in the emoji view instead of the image.
                            2 -> {
                                imgFileLogo.visibility = View.GONE
                                imgEmoji.visibility = View.VISIBLE
                                imgEmoji.text = docsIconInfo.mValue
                            }

                            else -> {
                                imgFileLogo.visibility = View.VISIBLE
                                imgEmoji.visibility = View.GONE
                                imgFileLogo.setImageResource(
                                    FileTypeUtils.getZoomDocDefaultIcon()
                                )
                            }
                        }
                    }
                } else {
                    imgFileLogo.setImageResource(
                        FileTypeUtils.getFileIconForPath(
                            file.getFileName()
                        )
                    )
                    // When no usable preview exists locally, a download is requested so that a
                    // later bind can load it from a path.
                    if (FileTypeChecker.isImageFile(file)) {
                        inst.getFileContentMgr()?.downloadImgPreview(
                            file.getWebID()
                        )
                    }
                }
            } else if (useTextDrawable && file.isPlayableVideo() && 
                       !StringUtils.isEmptyOrNull(file.getAttachmentPreviewPath())) {
                // The video badge appears only in this branch, and it was hidden in bind
                // beforehand, so only playable videos with a preview path show it.
                iconVideo.visibility = View.VISIBLE
                ImageManager.getInstance().load(
                    imgFileLogo, file.getAttachmentPreviewPath(), -1,
                    R.drawable.zm_image_download_error
                )
            } else {
                imgFileLogo.setImageResource(
                    FileTypeUtils.getFileIconForPath(
                        file.getFileName()
                    )
                )
            }
        }
    }

    // LabelViewHolder (for TYPE_LABEL)
    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The header view is looked up on every bind; the label text is shown as it is.
         */
        fun setTitle(title: String) {
            itemView.findViewById<TextView>(R.id.txtHeaderLabel).text = title
        }
    }

    // FooterViewHolder (for TYPE_FOOTER)
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * INVISIBLE, unlike GONE, keeps the footer's height, so the list does not jump when
         * loading starts or stops.
         */
        fun showLoading(isLoading: Boolean) {
            itemView.findViewById<ProgressBar>(R.id.progressBar)
                .setVisibility(if (isLoading) View.VISIBLE else View.INVISIBLE)
            itemView.findViewById<TextView>(R.id.txtMsg)
                .setVisibility(if (isLoading) View.VISIBLE else View.INVISIBLE)
        }
    }

    // RemoveHistoryViewHolder (for TYPE_REMOVE_HISTORY)
    inner class RemoveHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * sessionID is the row's label. The banner text depends on that session's timed-chat
         * duration, and the clock icon that opens the remove-history action is hidden for pure
         * free accounts. When no messenger is available, the account is treated as not free and
         * the icon shows. The returned view is not used by onBindViewHolder.
         */
        fun showRemoveHistory(sessionID: String): ImageView {
            itemView.findViewById<TextView>(R.id.txtMessage)
                .text = buildHeaderText(itemView.context, sessionID)
            val zoomMessenger = inst.getZoomMessenger()
            val isFree = zoomMessenger?.amIPureFreeAccount() ?: false

            val timeChatPop = itemView.findViewById<ImageView>(R.id.timeChatPop)
            timeChatPop.visibility = if (isFree) View.GONE else View.VISIBLE
            timeChatPop.setOnClickListener { listener.onRemoveHistoryClick() }
            return timeChatPop
        }
    }

    /**
     * Returns an empty string when the session has no timed-chat duration, null or empty, so the
     * banner's text view is cleared rather than showing a partial message. Otherwise the duration
     * is formatted into the remove-history string.
     */
    private fun buildHeaderText(context: Context, sessionID: String): String {
        val time: CharSequence? = ZmTimedChatHelper.getTimedChatDuration(context, sessionID,
            inst
        )
        var headerText = ""
        if (!TextUtils.isEmpty(time)) {
            headerText = context
                .getString(R.string.zm_mm_msg_remove_history_message2_33479, time)
        }
        return headerText
    }
}
