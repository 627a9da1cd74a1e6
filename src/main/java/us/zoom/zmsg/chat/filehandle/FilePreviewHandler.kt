/*
 * Routes a click on a chat message file to the image list, to the file viewer or to a permission
 * check, and returns an OnClickFileResult describing the outcome. Every handleFilePreview overload
 * fills in defaults and delegates to the full one. The full one checks, in order, whether the file
 * is exempt from download rules and whether downloading is disabled for a file that is not
 * transferring. Otherwise it runs the caller's optional download callbacks before opening the
 * preview. The remaining helpers classify files for local preview and pick a display name.
 */
package us.zoom.zmsg.chat.filehandle

import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.BitmapUtil
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.chat.ChatInputController
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.FileOwnerHelper
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.util.ChatMessageUtils
import us.zoom.zmsg.util.MessageItemUtils
import us.zoom.zmsg.view.mm.MessageItem

/**
 * Decides how a click on a message file is handled: direct preview, a permission check
 * when downloading is disabled, or the download flow.
 */
object FilePreviewHandler {

    private const val TAG = "FilePreviewHandler"

    /**
     * Defaults ignoreConvertingStatus to true and passes no download callbacks.
     */
    @JvmStatic
    fun handleFilePreview(
        activity: ZMActivity,
        message: MessageItem?,
        mmZoomFile: MMZoomFile,
        sessionId: String?,
        isImage: Boolean,
        items: List<MessageItem>?,
        inst: MessengerInstance,
        fileAssist: ChatInputController,
        navContext: NavigationComponent
    ): OnClickFileResult {
        return handleFilePreview(
            activity, message, mmZoomFile, sessionId, isImage,
            items, inst, fileAssist, navContext,
            ignoreConvertingStatus = true
        )
    }

    /**
     * Passes null items, so this overload never opens the image list and always uses the file
     * viewer; the delegated overload sets ignoreConvertingStatus to true.
     */
    @JvmStatic
    fun handleFilePreview(
        activity: ZMActivity,
        message: MessageItem?,
        mmZoomFile: MMZoomFile,
        sessionId: String?,
        isImage: Boolean,
        inst: MessengerInstance,
        fileAssist: ChatInputController,
        navContext: NavigationComponent
    ): OnClickFileResult {
        return handleFilePreview(
            activity, message, mmZoomFile, sessionId, isImage,
            null, inst, fileAssist, navContext
        )
    }

    /**
     * Same as the full overload with both download callbacks null, so a click that reaches the
     * download path always opens the preview.
     */
    @JvmStatic
    fun handleFilePreview(
        activity: ZMActivity,
        message: MessageItem?,
        mmZoomFile: MMZoomFile,
        sessionId: String?,
        isImage: Boolean,
        items: List<MessageItem>?,
        inst: MessengerInstance,
        fileAssist: ChatInputController,
        navContext: NavigationComponent,
        ignoreConvertingStatus: Boolean
    ): OnClickFileResult {
        return handleFilePreview(
            activity, message, mmZoomFile, sessionId, isImage,
            items, inst, fileAssist, navContext,
            ignoreConvertingStatus, null
        )
    }

    /**
     * If [downloadFunctionCheckBlock] returns false on the download path, the click is not
     * handled and [OnClickFileResult.NO_HANDLE] is returned.
     */
    @JvmStatic
    fun handleFilePreview(
        activity: ZMActivity,
        message: MessageItem?,
        mmZoomFile: MMZoomFile,
        sessionId: String?,
        isImage: Boolean,
        items: List<MessageItem>?,
        inst: MessengerInstance,
        fileAssist: ChatInputController,
        navContext: NavigationComponent,
        ignoreConvertingStatus: Boolean,
        downloadFunctionCheckBlock: (() -> Boolean)?
    ): OnClickFileResult {
        return handleFilePreview(
            activity, message, mmZoomFile, sessionId, isImage,
            items, inst, fileAssist, navContext,
            ignoreConvertingStatus, downloadFunctionCheckBlock, null
        )
    }

    /**
     * Full overload. On the download path, [downloadFunctionCheckBlock] returning false ends the
     * click with [OnClickFileResult.NO_HANDLE]; after that, a non-null result of
     * [onDownloadSuccessBlock] (called with whether downloading is enabled) is returned as is.
     * Otherwise the file is opened in the preview.
     */
    @JvmStatic
    fun handleFilePreview(
        activity: ZMActivity,
        message: MessageItem?,
        mmZoomFile: MMZoomFile,
        sessionId: String?,
        isImage: Boolean,
        items: List<MessageItem>?,
        inst: MessengerInstance,
        fileAssist: ChatInputController,
        navContext: NavigationComponent,
        ignoreConvertingStatus: Boolean,
        downloadFunctionCheckBlock: (() -> Boolean)?,
        onDownloadSuccessBlock: ((Boolean) -> OnClickFileResult?)?
    ): OnClickFileResult {
        // Exempt files skip both the owner lookup and the download-permission check and open
        // straight away.
        if (isPreviewExempt(message, mmZoomFile)) {
            // The image list needs the surrounding items; without them even an image goes to the
            // single-file viewer.
            if (isImage && items != null) {
                navContext.threadsNavigator.openImageListWithIndex(
                    activity,
                    message?.sessionId ?: sessionId,
                    message?.threadId,
                    mmZoomFile.fileIndex,
                    MessageItemUtils.toArrayList(items)
                )
            } else {
                // Missing ids fall back to the file's own values or to empty strings; for example,
                // a null message with a null sessionId yields an empty session and
                // mmZoomFile.messageID.
                navContext.threadsNavigator.showMessageFileViewer(
                    activity,
                    message?.sessionId ?: sessionId ?: "",
                    message?.messageId ?: mmZoomFile.messageID,
                    message?.threadId ?: "",
                    mmZoomFile.fileIndex,
                    mmZoomFile.webID,
                    130
                )
            }

            return OnClickFileResult.TO_PREVIEW
        }

        // The resolved owner is only used by the permission check below.
        val fileOwner = FileOwnerHelper.resolveFileOwner(
            inst.myself,
            inst.zoomMessenger,
            mmZoomFile.sessionID,
            mmZoomFile.messageID,
            mmZoomFile.fileIndex,
            mmZoomFile.webID
        )

        val isDownloadEnabled = inst.isDownloadEnabled
        // With downloading disabled, a file in transfer states 1 to 3 still takes the download
        // path below; every other file must pass checkFileBeforePreview first.
        if (!isDownloadEnabled && !isTransferring(mmZoomFile)) {
            val fileHandleResult = fileAssist.checkFileBeforePreview(
                activity, mmZoomFile, inst, fileOwner, ignoreConvertingStatus
            )
            // Any result other than TO_PREVIEW is returned unchanged; a null result would throw at
            // the non-null assertion.
            if (fileHandleResult != OnClickFileResult.TO_PREVIEW) {
                Logger2.log(TAG, "[handleFilePreviewLogicWhenDisabledDownloading] not allow to preview file, so exit.")
                return fileHandleResult!!
            }

            // The message object is preferred. Without it, a file with no messageID is opened by
            // session and webID, while a file that has a messageID but no message is not handled.
            if (message != null) {
                fileAssist.openMessageFile(activity, message, mmZoomFile.fileIndex)
            } else if (StringUtils.isEmptyOrNull(mmZoomFile.messageID)) {
                // The three ids after sessionId are passed empty, and the conference flag is
                // derived from sessionId.
                fileAssist.openFileByIds(
                    activity,
                    sessionId,
                    "",
                    "",
                    "",
                    mmZoomFile.webID,
                    ChatMessageUtils.isConferenceJid(sessionId),
                    mmZoomFile.fileIndex,
                    mmZoomFile.containForwardedMsgAction()
                )
            } else {
                return OnClickFileResult.NO_HANDLE
            }

            return OnClickFileResult.TO_PREVIEW
        }

        // Reached when downloading is enabled or the file is mid-transfer.
        Logger2.log(TAG, "[handleFilePreviewLogicWhenDisabledDownloading] allow to download file, so exit.")

        // A veto from the caller's check ends the click before any callback or navigation.
        if (downloadFunctionCheckBlock != null && !downloadFunctionCheckBlock()) {
            return OnClickFileResult.NO_HANDLE
        }

        if (onDownloadSuccessBlock != null) {
            // isDownloadEnabled can be false here when the file is transferring, for example with
            // downloads disabled and fileTransferState 2; a null return falls through to the
            // normal preview.
            onDownloadSuccessBlock(isDownloadEnabled)?.let { return it }
        }

        // Same navigation as on the exempt path.
        if (isImage && items != null) {
            navContext.threadsNavigator.openImageListWithIndex(
                activity,
                message?.sessionId ?: sessionId,
                message?.threadId,
                mmZoomFile.fileIndex,
                MessageItemUtils.toArrayList(items)
            )
        } else {
            navContext.threadsNavigator.showMessageFileViewer(
                activity,
                message?.sessionId ?: sessionId ?: "",
                message?.messageId ?: mmZoomFile.messageID,
                message?.threadId ?: "",
                mmZoomFile.fileIndex,
                mmZoomFile.webID,
                130
            )
        }

        return OnClickFileResult.TO_PREVIEW
    }

    /** Files that bypass download-permission checks entirely. */
    private fun isPreviewExempt(message: MessageItem?, zoomFile: MMZoomFile): Boolean {
        if ((message != null && message.msgType == 32) ||
            (message != null && message.msgType == 33)) return true
        if (zoomFile.isGiphy) return true
        if (zoomFile.fileType == 7 && zoomFile.fileIntegrationThirdFileStorage) return true
        return false
    }

    /**
     * States 1, 2 and 3 count as transferring; any other value does not.
     */
    private fun isTransferring(mmZoomFile: MMZoomFile): Boolean {
        return mmZoomFile.fileTransferState == 1 ||
                mmZoomFile.fileTransferState == 2 ||
                mmZoomFile.fileTransferState == 3
    }

    /**
     * Returns true for images and screenshots, or for files of type 100 whose local path
     * passes [BitmapUtil.isImageFile].
     */
    @JvmStatic
    fun canPreviewLocally(mmZoomFile: MMZoomFile?): Boolean {
        if (mmZoomFile == null) return false
        // Images and screenshots qualify without any check on the local file.
        if (mmZoomFile.isImage || mmZoomFile.isScreenShot) return true
        // Only type 100 files are inspected on disk, via BitmapUtil.isValidImage on localPath.
        return mmZoomFile.fileType == 100 &&
                BitmapUtil.isValidImage(mmZoomFile.localPath)
    }

    /**
     * Returns the local file display name from [MMZoomFile], falling back through
     * fileName -> localPath basename -> picturePreviewPath basename.
     */
    @JvmStatic
    fun getFileDisplayName(mmZoomFile: MMZoomFile): String? {
        // Empty strings count as missing, so an empty fileName falls through to the paths.
        return if (!StringUtils.isEmptyOrNull(mmZoomFile.fileName)) {
            mmZoomFile.fileName
        } else if (!StringUtils.isEmptyOrNull(mmZoomFile.localPath)) {
            // localPath was just checked non-empty, so the assertion holds; picturePreviewPath is
            // used only when this name comes back empty.
            val name = FileUtils.getFileName(mmZoomFile.localPath!!)
            if (StringUtils.isEmptyOrNull(name)) {
                FileUtils.getFileName(mmZoomFile.picturePreviewPath)
            } else {
                name
            }
        } else {
            FileUtils.getFileName(mmZoomFile.picturePreviewPath)
        }
    }
}
