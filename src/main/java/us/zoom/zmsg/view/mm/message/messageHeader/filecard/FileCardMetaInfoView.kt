/*
 * Renders the file portion of a chat message card, showing the icon, name, size or progress text,
 * a status badge and a progress bar. getItemView inflates the file view from its stub once and
 * caches it. bind then decides whether the card is visible and, if so, runs bindFileView.
 * bindFileView looks up the child views, resolves the file's metadata through the file content
 * manager and passes it to setFileInfo. setFileInfo picks showNonProgressStatus or
 * showProgressStatus from the transfer state, then builds the accessibility description from the
 * text those methods wrote. The E2E flag is read once at construction and steers both the text and
 * the badges.
 */
package us.zoom.zmsg.view.mm.message.messageHeader.filecard

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import java.io.File
import java.text.NumberFormat
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.utils.FileTypeUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.ImageAndFileImprovementsUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.view.mm.message.filecard.FileCardViewHelper

/**
 * Base for file-card holders. The constructor arguments are stored by the init block at the end of
 * the class, and subclasses may override logTag and isE2EEnabled.
 */
abstract class FileCardMetaInfoView(
    context: Context,
    messengerInst: MessengerInstance,
    navContext: NavigationComponent,
    messageView: AbsMessageView
) : FileCardHolder {

    /**
     * Null until getItemView inflates the stub or setFileView assigns it. While it is null, bind
     * changes nothing on screen.
     */
    private var fileView: View? = null
    /**
     * These child views are looked up again on every bindFileView. The status methods write to
     * them with null-safe calls, so a missing child is skipped without error.
     */
    private var fileIconView: ImageView? = null
    private var fileNameView: TextView? = null
    private var fileSizeView: TextView? = null
    private var fileStatusView: ImageView? = null
    private var progressBar: ProgressBar? = null

    private val messengerInst: MessengerInstance
    /**
     * Read once from messengerInst in init, so a later change to the messenger's E2E setting does
     * not reach an existing holder.
     */
    private val isE2E: Boolean
    private val context: Context
    private val navContext: NavigationComponent
    private val messageView: AbsMessageView

    protected open val logTag: String
        get() = LOG_TAG

    override fun getContext(): Context {
        return context
    }

    /**
     * Returns the whole message view, not the file view. It is used to toggle the enabled state
     * and as the parent in which the file-name emoji view is inflated.
     */
    override fun getRoot(): View? {
        return messageView
    }

    protected open fun isE2EEnabled(): Boolean {
        return isE2E
    }

    protected fun getFileView(): View? {
        return fileView
    }

    protected fun setFileView(fileView: View?) {
        this.fileView = fileView
    }

    /**
     * A ViewStub removes itself from the hierarchy when inflated, so the lookup succeeds only the
     * first time. Caching the result in fileView is what lets later calls return the same view.
     */
    override fun getItemView(): View? {
        if (fileView == null) {
            val fileViewStub =
                findCardView<View>(R.id.stub_file_display) as ViewStub?
            if (fileViewStub != null) {
                fileView = fileViewStub.inflate()
            }
        }
        return fileView
    }

    private val resources: Resources
        get() = context.resources

    override fun bind(item: MessageItem) {
        // Types 10 and 11 count as file messages. With E2E on, type 10 is shown and bound while
        // any other type hides the card. With E2E off, the card is always shown and bound.
        val isFileMessage = item.messageType == 11 || item.messageType == 10
        if (isE2EEnabled() && !isFileMessage) {
            fileView?.visibility = View.GONE
        } else {
            fileView?.visibility = View.VISIBLE
            fileView?.let { fileView ->
                bindFileView(fileView, item)
            }
        }
    }

    /**
     * State 1 disables the message view and every other state enables it. Both branches assign, so
     * the result never depends on an earlier bind.
     */
    private fun setRootEnabled(item: MessageItem) {
        if (item.messageState == 1) {
            getRoot()?.isEnabled = false
        } else {
            getRoot()?.isEnabled = true
        }
    }

    /**
     * Order matters here. Child views are resolved first, then the name view is styled, the
     * metadata is looked up, the texts are set, and only then are the background and enabled state
     * applied.
     */
    protected fun bindFileView(fileView: View, item: MessageItem) {
        fileIconView = fileView.findViewById(R.id.imgFileIcon)
        fileSizeView = fileView.findViewById(R.id.txtFileSize)
        fileStatusView = fileView.findViewById(R.id.imgFileStatus)
        progressBar = fileView.findViewById(R.id.pbFileStatus)
        // The name view is an emoji-capable text view that the chat controller inflates inside the
        // root, not inside fileView. It stays null when there is no root.
        fileNameView = getRoot()?.let {
            navContext.getChatController().inflateEmojiTextView(
                it,
                R.id.subFileName,
                R.id.inflatedFileName
            )
        }
        fileNameView?.let { fileNameView ->
            val twe = getContext().resources
            fileNameView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                twe.getDimensionPixelSize(R.dimen.zm_font_normal_size)
                    .toFloat()
            )
            fileNameView.setTextColor(
                twe.getColor(
                    R.color.zm_v2_txt_primary,
                    null
                )
            )
            fileNameView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            // Width 0 together with ALIGN_PARENT_RIGHT and RIGHT_OF the icon stretches the name
            // between the icon and the parent's right edge. The rules are added only when the
            // params are RelativeLayout params.
            var layoutParams = fileNameView.layoutParams
            layoutParams?.width = 0
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.imgFileIcon)
            }
            fileNameView.layoutParams = layoutParams
            // Middle ellipsizing on a single line keeps both the start of the name and its
            // extension visible.
            fileNameView.ellipsize = TextUtils.TruncateAt.MIDDLE
            fileNameView.isSingleLine = true
        } ?: ThrowUtils.throwNullPointer("mTxtFileName is null")
        // Only the first transfer record of the item is read.
        var transInfo = item.getFileTransferInfo(0)

        var fileObj = messengerInst.getFileContentMgr()
        // With no file content manager the method stops here, leaving the name, size, badge,
        // background and enabled state as they were.
        if (fileObj == null) {
            return
        }
        val zmBuddyMetaFile1 = fileObj.getFileWithWebFileID(item.webFileId)
        // When no file matches the web file ID, the total size falls back to 0 and mmZoomFile
        // below stays null.
        val fileTotalSize = if (zmBuddyMetaFile1 != null) zmBuddyMetaFile1.fileSize else 0L
        var mmZoomFile: MMZoomFile? =
            if (zmBuddyMetaFile1 != null) MMZoomFile.initWithZoomFileAndDestroyZoomFile(
                zmBuddyMetaFile1,
                fileObj,
                messengerInst
            ) else null

        var fileName = getFileDisplayName(mmZoomFile, item)

        // Voice messages keep size 0; in message state 1 the size comes from the local file.
        var fileSize = 0L
        if (!item.isVoiceMessage()) {
            fileSize = if (item.messageState == 1) {
                FileUtils.getFileSize(item.localFilePath)
            } else {
                fileTotalSize
            }
        }
        // setFileInfo runs before the background is applied. The content description it builds
        // reads the name and size texts that were just written.
        setFileInfo(fileName, item.localFilePath, transInfo, fileSize, item, mmZoomFile)
        applyBackground(item)
        setRootEnabled(item)
    }

    /**
     * A non-null item with the image-and-file improvements feature enabled gets a rounded, stroked
     * shape with 10 dp corners in white and light background colors. Every other case uses the
     * zm_message_file drawable.
     */
    private fun createBackground(item: MessageItem?): Drawable? {
        if (item != null) {
            if (ImageAndFileImprovementsUtil.isFeatureEnabled(messengerInst)) {
                val roundCorner = UiUtils.dpToPx(10F).toFloat()
                return ImageAndFileImprovementsUtil.createStrokedShape(
                    roundCorner,
                    roundCorner,
                    roundCorner,
                    roundCorner,
                    resources.getColor(R.color.zm_white),
                    resources.getColor(R.color.zm_v2_light_bg_normal)
                )
            }
        }
        return resources.getDrawable(R.drawable.zm_message_file)
    }

    private fun applyBackground(item: MessageItem?) {
        // The background goes on the file view's parent, and only when that parent is a View.
        if (fileView?.parent is View) {
            (fileView?.parent as View).background = createBackground(item)

        }
    }

    /**
     * Without transfer info the result is empty. For a voice message it is the voice-length
     * string. Otherwise it joins the texts currently shown in the name and size views. With E2E
     * on, a state label is appended: for example state 0 with type 11 uses the uploaded label, and
     * type 10 uses ready-for-download. A state with no label (resId 0) makes the whole result "".
     */
    private fun getStatusText(transInfo: ZoomMessage.FileTransferInfo?, item: MessageItem): String {
        if (transInfo == null) {
            return ""
        }
        if (item.isVoiceMessage()) {
            return context.getString(R.string.zm_description_mm_lbl_voice_length, item.voiceLength)
        }
        val builder = StringBuilder()
        builder.append(fileNameView?.text?.toString() ?: "")
        builder.append(" ")
        builder.append(fileSizeView?.text?.toString() ?: "")
        if (!isE2EEnabled()) {
            return builder.toString()
        } else {
            val resId: Int
            when (transInfo.state) {
                0 -> {

                    resId = when (item.messageType) {
                        11 -> R.string.zm_msg_file_state_uploaded_69051
                        10 -> R.string.zm_msg_file_state_ready_for_download_69051
                        else -> 0
                    }

                }
                2 -> {
                    resId = R.string.zm_msg_file_state_failed_upload_97194
                }
                3 -> {
                    resId = R.string.zm_msg_file_state_paused_97194
                }
                4 -> {
                    resId = R.string.zm_msg_file_state_uploaded_69051
                }
                11 -> {
                    resId = R.string.zm_msg_file_state_failed_download_97194
                }
                12 -> {
                    resId = R.string.zm_msg_file_state_paused_97194
                }
                13 -> {
                    resId = R.string.zm_msg_file_state_downloaded_69051
                }
                else -> {
                    resId = 0
                }
            }
            if (resId != 0) {
                builder.append(" ")
                    .append(resources.getString(resId))
                return builder.toString()
            }
        }
        return ""
    }

    private fun setFileInfo(
        name: String?,
        path: String?,
        transInfo: ZoomMessage.FileTransferInfo?,
        fileTotalSize: Long,
        item: MessageItem,
        mmZoomFile: MMZoomFile?
    ) {
        // A missing transfer record is treated as state 0, with 0 bytes transferred and no error.
        var transState = transInfo?.state ?: 0
        val transferredSize = transInfo?.transferredSize ?: 0L
        val error = transInfo?.prevError ?: 0
        val fileExists = if (path != null) File(path).exists() else false
        // Completed states 13 and 4 drop to 0 when no local file exists at the path. For example,
        // state 13 with a null path shows no success badge.
        if (!fileExists && (transState == 13 || transState == 4)) {
            transState = 0
        }
        name?.let {
            fileNameView?.text = it
        }
        val resid = getFileIconRes(name, item)

        fileIconView?.setImageResource((resid))
        // The extension comes from mmZoomFile first, then from the display name. It becomes ""
        // with an error log when both are empty.
        var fileExt = mmZoomFile?.fileExt
        if (StringUtils.isEmptyOrNull(fileExt)) {
            if (!StringUtils.isEmptyOrNull(name)) {
                fileExt = FileUtils.getFileExtension(name)
            } else {
                Logger2.error(logTag, "[setFileInfo] ext is null")
                fileExt = ""
            }

        }
        // States 0, 18 and any unlisted code show the static view with fileExists false, while 4
        // and 13 pass the real fileExists. States 1 and 10 are active transfers, 2 and 11 are
        // paused with the stored error, and 3 and 12 are paused with error 0.
        when (transState) {
            0, 18 -> showNonProgressStatus(
                fileExt,
                fileTotalSize,
                false,
                transState,
                item,
                mmZoomFile
            )
            1 -> showProgressStatus(
                fileExt,
                transferredSize,
                fileTotalSize,
                false,
                0,
                transState,
                item,
                mmZoomFile
            )
            2 -> showProgressStatus(
                fileExt,
                transferredSize,
                fileTotalSize,
                true,
                error,
                transState,
                item,
                mmZoomFile
            )
            3 -> showProgressStatus(
                fileExt,
                transferredSize,
                fileTotalSize,
                true,
                0,
                transState,
                item,
                mmZoomFile
            )
            4 -> showNonProgressStatus(
                fileExt,
                fileTotalSize,
                fileExists,
                transState,
                item,
                mmZoomFile
            )
            10 -> showProgressStatus(
                fileExt,
                transferredSize,
                fileTotalSize,
                false,
                0,
                transState,
                item,
                mmZoomFile
            )
            11 -> showProgressStatus(
                fileExt,
                transferredSize,
                fileTotalSize,
                true,
                error,
                transState,
                item,
                mmZoomFile
            )
            12 -> showProgressStatus(
                fileExt,
                transferredSize,
                fileTotalSize,
                true,
                0,
                transState,
                item,
                mmZoomFile
            )
            13 -> showNonProgressStatus(
                fileExt,
                fileTotalSize,
                fileExists,
                transState,
                item,
                mmZoomFile
            )
            else -> showNonProgressStatus(
                fileExt,
                fileTotalSize,
                false,
                transState,
                item,
                mmZoomFile
            )
        }
        // This runs after the status methods, so the description reflects the name and size text
        // just shown.
        messageView.setContentDescription(getStatusText(transInfo, item))

    }

    /**
     * A voice message gets a voice label with its recorded time. Otherwise the name comes from the
     * first non-empty of mmZoomFile's file name, local path, picture preview path and attachment
     * preview path, then from the item's local path. If all of these are empty, the result is "".
     */
    private fun getFileDisplayName(mmZoomFile: MMZoomFile?, item: MessageItem): String? {
        var fileName: String? = ""
        if (item.isVoiceMessage()) {
            fileName = context.getString(
                R.string.zm_mm_lbl_message_voice_with_time_859454,
                FileUtils.getVoiceRecordTime(item.voiceLength)
            )
        } else {
            if (mmZoomFile != null) {
                if (!StringUtils.isEmptyOrNull(mmZoomFile.fileName)) {
                    fileName = mmZoomFile.fileName
                } else if (!StringUtils.isEmptyOrNull(mmZoomFile.localPath)) {
                    fileName = FileUtils.getFileName(mmZoomFile.localPath)
                } else if (!StringUtils.isEmptyOrNull(mmZoomFile.picturePreviewPath)) {
                    fileName = FileUtils.getFileName(mmZoomFile.picturePreviewPath)
                } else if (!StringUtils.isEmptyOrNull(mmZoomFile.attachmentPreviewPath)) {
                    fileName = FileUtils.getFileName(mmZoomFile.attachmentPreviewPath)
                } else {
                    Logger2.error(logTag, "[setFileInfo] name is null")
                }
            } else if (!StringUtils.isEmptyOrNull(item.localFilePath)) {
                fileName = item.localFilePath?.let { FileUtils.getFileName(it) }
            } else {
                fileName = ""
            }
        }
        return fileName
    }


    private fun getFileIconRes(fileName: String?, item: MessageItem): Int {

        // Message types 37 and 38 carry log files.
        if (item.messageType in 38 downTo 37) {
            return R.drawable.zm_ic_filetype_log
        }

        // Voice messages get the audio icon. Everything else gets an icon chosen by FileTypeUtils
        // from the display name.
        return if (item.isVoiceMessage()) {
            R.drawable.zm_ic_filetype_audio
        } else FileTypeUtils.getFileIconForPath(fileName)
    }

    private fun showNonProgressStatus(
        fileExt: String?, totalSize: Long,
        fileExists: Boolean,
        transState: Int,
        item: MessageItem,
        mmZoomFile: MMZoomFile?
    ) {
        // With E2E off, FileCardViewHelper supplies the size text, and the success badge appears
        // only for state 4. The progress bar is hidden and the method returns before any size
        // formatting.
        if (!isE2EEnabled()) {
            applyE2EInfo(mmZoomFile, totalSize.toInt(), item.isE2E)
            if (transState == 4) {
                fileStatusView?.setImageResource(R.drawable.zm_filebadge_success3)
                fileStatusView?.visibility = View.VISIBLE
            } else {
                fileStatusView?.visibility = View.GONE
            }
            setViewVisibility(progressBar, View.GONE)
            Logger2.info(
                logTag,
                "[showNonProgressStatus] isFileAllowedDownloadToLocalDevice returns false."
            )
            return
        }
        // The unit is picked by threshold. For example, 1,572,864 bytes is at least 1,048,576, so
        // it shows as "1.5" with zm_file_size_mb. 2,048 bytes shows as "2" with the KB string, and
        // 500 bytes uses the bytes string.
        if (totalSize >= 0) {
            var size: String
            if (totalSize >= BYTES_PER_MB) {
                size = formatSize(
                    totalSize.toDouble() / BYTES_PER_MB,
                    R.string.zm_file_size_mb
                )
            } else if (totalSize >= BYTES_PER_KB) {
                size = formatSize(
                    totalSize.toDouble() / BYTES_PER_KB,
                    R.string.zm_file_size_kb
                )
            } else {
                size = formatSize(totalSize.toDouble(), R.string.zm_file_size_bytes)
            }
            // In message state 6, the formatted size is wrapped in the canceled string.
            if (item.messageState == 6) {
                size = resources.getString(R.string.zm_ft_state_canceled_101390, size)
            }
            fileSizeView?.text = size
        }

        // The progress bar is hidden either way. The success badge appears only when the local
        // file exists, and otherwise the badge image is cleared.
        if (fileExists) {
            fileStatusView?.setImageResource(R.drawable.zm_filebadge_success3)
            setViewVisibility(progressBar, View.GONE)
        } else {
            fileStatusView?.setImageDrawable(null)
            setViewVisibility(progressBar, View.GONE)
        }
    }

    private fun showProgressStatus(
        fileExt: String?,
        transferedSize: Long,
        totalSize: Long,
        paused: Boolean,
        error: Int,
        fileTransferState: Int,
        item: MessageItem,
        mmZoomFile: MMZoomFile?
    ) {
        // A paused transfer with no error, in a session where resume is enabled, shows the static
        // size view instead. fileExists is false there, so no success badge appears.
        if (paused && error == 0 && messengerInst.isFileTransferResumeEnabled(
                item.sessionId
            )
        ) {
            showNonProgressStatus(
                fileExt,
                totalSize,
                false,
                fileTransferState,
                item,
                mmZoomFile
            )
            return
        }
        if (item.isVoiceMessage()) {
            // Voice messages show the unpreviewable tip in place of a size.
            fileSizeView?.text =
                resources.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_859454)
        } else {
            // The unit follows the total size. For example, a total of 3,145,728 bytes with
            // 1,048,576 transferred formats as "1" of "3" in MB. Paused transfers wrap this text
            // in the paused string.
            if (error == 0 && totalSize >= 0) {
                var size: String
                if (totalSize >= BYTES_PER_MB) {
                    size = formatTransferredSize(
                        totalSize.toDouble() / BYTES_PER_MB,
                        transferedSize.toDouble() / BYTES_PER_MB,
                        R.string.zm_ft_transfered_size_mb
                    )
                } else if (totalSize >= BYTES_PER_KB) {
                    size = formatTransferredSize(
                        totalSize.toDouble() / BYTES_PER_KB,
                        transferedSize.toDouble() / BYTES_PER_KB,
                        R.string.zm_ft_transfered_size_kb
                    )
                } else {
                    size = formatTransferredSize(
                        totalSize.toDouble(),
                        transferedSize.toDouble(),
                        R.string.zm_ft_transfered_size_bytes
                    )
                }
                if (paused) {
                    size = resources.getString(R.string.zm_ft_state_paused_70707, size)
                }
                fileSizeView?.text = size
            }
        }
        // With E2E off, only states 1 to 4 go on to update the badge. States such as 10 to 12 keep
        // the size text written above and leave the badge and progress bar untouched.
        if (!isE2EEnabled() && !isTransferringState(fileTransferState)) {
            Logger2.info(
                logTag,
                "[showProgressStatus] isFileAllowedDownloadToLocalDevice returns false."
            )
            return
        }
        setViewVisibility(fileStatusView, View.VISIBLE)
        // A non-zero error, or states 2, 11 or 3, shows the error badge and replaces the size text
        // with the error message. Otherwise a paused transfer shows the paused badge, and an
        // active one clears the badge and shows the progress bar.
        if (error != 0) {
            fileStatusView?.setImageResource(R.drawable.zm_filebadge_error2)
            setViewVisibility(progressBar, View.GONE)
            fileSizeView?.text =
                ImageAndFileImprovementsUtil.getFileErrorMessage(fileTransferState, getContext(), item)
        } else if (fileTransferState == 2 ||
            fileTransferState == 11 ||
            fileTransferState == 3
        ) {
            fileStatusView?.setImageResource(R.drawable.zm_filebadge_error2)
            setViewVisibility(progressBar, View.GONE)
            fileSizeView?.text = ImageAndFileImprovementsUtil.getFileErrorMessage(
                fileTransferState,
                getContext(),
                item
            )
        } else {
            if (paused) {
                fileStatusView?.setImageResource(R.drawable.zm_filebadge_paused2)
                setViewVisibility(progressBar, View.GONE)
            } else {
                fileStatusView?.setImageDrawable(null)
                setViewVisibility(progressBar, View.VISIBLE)
            }
        }
    }

    private fun setViewVisibility(v: View?, visibility: Int) {
        v?.visibility = visibility
    }

    /**
     * Both values use the default-locale number format with at most one fraction digit. The
     * resource receives the transferred amount first and the total second.
     */
    private fun formatTransferredSize(
        totalSize: Double,
        transferedSize: Double,
        resId: Int
    ): String {
        val format = NumberFormat.getNumberInstance()
        format.maximumFractionDigits = 1
        val sFTotalSize =
            format.format(totalSize)
        val sFTransferedSize = format.format(transferedSize)
        return resources.getString(resId, sFTransferedSize, sFTotalSize)
    }

    /**
     * Same formatting as formatTransferredSize, but with the single total value.
     */
    private fun formatSize(totalSize: Double, resId: Int): String {
        val format = NumberFormat.getNumberInstance()
        format.maximumFractionDigits = 1
        val sFTotalSize = format.format(totalSize)
        return resources.getString(resId, sFTotalSize)
    }

    /**
     * Writes the first element of the helper's pair into the size view. It returns true only when
     * the second element equals 5.
     */
    private fun applyE2EInfo(
        mmZoomFile: MMZoomFile?,
        fileSize: Int,
        isE2E: Boolean
    ): Boolean {
        val statusAndText = FileCardViewHelper.getStatusAndText(
            context,
            isE2E,
            mmZoomFile,
            fileSize,
            messengerInst
        )
        fileSizeView?.text = statusAndText.first
        return statusAndText.second == 5
    }

    /**
     * Only codes 1 through 4 qualify, so the states 10 to 13 are excluded.
     */
    private fun isTransferringState(fileTransferState: Int): Boolean {
        return fileTransferState == 1 ||
                fileTransferState == 2 ||
                fileTransferState == 3 ||
                fileTransferState == 4
    }

    companion object {
        private const val LOG_TAG = "FileCardMetaInfoView"
        /**
         * Binary units are used. Values equal to a threshold already count as that unit, so
         * exactly 1,024 bytes shows as "1" KB.
         */
        private const val BYTES_PER_KB = 1024
        private const val BYTES_PER_MB = 1 * 1024 * 1024
    }

    /**
     * Runs after the property initializers, so every stored val is assigned before the first call
     * to bind.
     */
    init {
        this.context = context
        this.messengerInst = messengerInst
        this.navContext = navContext
        this.messageView = messageView
        isE2E = messengerInst.isE2EEnabled()
    }
}
