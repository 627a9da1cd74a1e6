/*
 * Validates the attachments of an outgoing message before it moves on through the interceptor
 * chain. Files are checked first, then images, then videos, then draft font-style items. The first
 * failure calls chain.fail and returns a response with that state and the session and thread ids.
 * If every check passes, the unchanged model is forwarded. isFileAccessible does the shared size
 * and permission check, and isPrivateStickerValid handles a single sticker image.
 */
package us.zoom.zmsg.message.send.internal

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.message.send.exception.ExpectedError
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class MediaResourceCheckInterceptor : Interceptor2 {

    companion object {
        private const val TAG = "MediaResourceCheckInterceptor"
    }

    override fun intercept(chain: Interceptor2.InterceptorChain): MsgResponse {
        val model = chain.getRequest()
        val messengerInst = chain.getMessageCall().messenger
        val navigationComponent = chain.getMessageCall().navContext()
        val activity = model.hostActivity

        val fileList = model.files
        val imageList = model.images
        val videoList = model.videos
        // With no files, images or videos, every check is skipped, including the draft font-style
        // items. Because isAccomplished is false, this resolves to chain.proceed.
        if (fileList.isNullOrEmpty() && imageList.isNullOrEmpty() && videoList.isNullOrEmpty()) {
            return if (isAccomplished()) chain.proceedPreinterceptors(model) else chain.proceed(model)
        }

        val styleList = model.draftFontStyle
        val sessionId = model.sessionId
        val isGroup = model.isGroup

        // Without a ZoomMessenger the checks cannot run, so the model is forwarded unchecked.
        val zoomMessenger = messengerInst.getZoomMessenger() ?: return chain.proceed(model)

        // check e2e large file
        val isE2E = model.isE2E

        // oversize, check undersize
        for (fileInfo in fileList) {
            // check file mime type
            if (fileInfo.mimeType != 5 && fileInfo.mimeType != 7) {
                // Any file whose mimeType is neither 5 nor 7 stops the whole send with state 13.
                chain.fail(13, RuntimeException("incorrect file type"))
                return MsgResponse(
                    sessionId = model.sessionId,
                    state = 13,
                    threadId = model.threadId
                )
            }

            // check file size
            if (fileInfo.mimeType == 5 && !isFileAccessible(activity,
                    sessionId,
                    fileInfo.filePath,
                    isGroup,
                    zoomMessenger,
                    navigationComponent)
            ) {
                // Only mimeType 5 files get the accessibility check here. mimeType 7 files go
                // straight to the E2E size check.
                chain.fail(16, ExpectedError("file oversizes or file is error format."))
                val response = MsgResponse(
                    sessionId = model.sessionId,
                    state = 16,
                    threadId = model.threadId
                )
                // The timestamp field carries the messenger's maximum raw file size in bytes
                // alongside state 16.
                response.timestamp = zoomMessenger.getMaxRawFileSizeInByte()
                return response
            }

            // In E2E sessions every file, of either accepted type, must pass isFileSizeAtLeast
            // with 16.
            if (isE2E && !navigationComponent.getChatAdapter().isFileSizeAtLeast(fileInfo.filePath, 16)) {
                chain.fail(15, ExpectedError("file undersizes."))
                val response = MsgResponse(
                    sessionId = model.sessionId,
                    state = 15,
                    threadId = model.threadId,
                    subCode = 60
                )
                // As with the oversize case, timestamp carries the threshold 16, together with
                // subCode 60.
                response.timestamp = 16
                return response
            }
        }

        // check image type
        for (fileInfo in imageList) {
            // An image whose mimeType is 5, the type that gets the accessibility check among
            // files, is rejected.
            if (fileInfo.mimeType == 5) {
                chain.fail(13, RuntimeException("incorrect imgae type"))
                return MsgResponse(
                    sessionId = model.sessionId,
                    state = 13,
                    threadId = model.threadId
                )
            }

            // check format and others about private sticker
            if (imageList.size == 1 && fileInfo.mimeType == 3) {
                // The sticker check runs only when the list holds exactly one image of mimeType 3.
                // isPrivateStickerValid then re-checks both conditions itself.
                if (!isPrivateStickerValid(model, isGroup, model.isExternalUser, messengerInst, navigationComponent, activity)) {
                    chain.fail(13, ExpectedError("sticker failed in checkPrivateStickerValidation."))
                    return MsgResponse(
                        sessionId = model.sessionId,
                        state = 13,
                        threadId = model.threadId
                    )
                }
            }

            // check file size
            if (fileInfo.mimeType == 2) {
                // mimeType 2 images skip isFileAccessible. A lone mimeType 3 sticker that passed
                // above still goes through it.
                continue
            }

            if (!isFileAccessible(
                    activity,
                    sessionId,
                    fileInfo.filePath,
                    isGroup,
                    zoomMessenger,
                    navigationComponent
                )
            ) {
                chain.fail(13, ExpectedError("image oversizes or image is error format."))
                return MsgResponse(
                    sessionId = model.sessionId,
                    state = 13,
                    threadId = model.threadId
                )
            }
        }

        // check video type
        for (fileInfo in videoList) {
            // check file type
            if (fileInfo.mimeType == 5) {
                chain.fail(13, RuntimeException("incorrect video type"))
                return MsgResponse(
                    sessionId = model.sessionId,
                    state = 13,
                    threadId = model.threadId
                )
            }

            // check file size
            if (!isFileAccessible(activity, sessionId, fileInfo.filePath, isGroup, zoomMessenger, navigationComponent)) {
                // Unlike images, no video mimeType is exempt from isFileAccessible.
                chain.fail(13, ExpectedError("video oversizes or video is error format."))
                return MsgResponse(
                    sessionId = model.sessionId,
                    state = 13,
                    threadId = model.threadId
                )
            }
        }

        // check style list file size
        if (styleList != null) {
            for (styleItem in styleList) {
                // Style items whose file does not exist are skipped rather than failing the send.
                if (FileUtils.exists(styleItem.filePath)
                    && !isFileAccessible(activity, sessionId, styleItem.filePath, isGroup, zoomMessenger, navigationComponent)
                ) {
                    chain.fail(13, ExpectedError("draftFontStyle item oversizes or item is error format."))
                    return MsgResponse(
                        sessionId = model.sessionId,
                        state = 13,
                        threadId = model.threadId
                    )
                }
            }
        }

        // Reached only when every check passed.
        return if (isAccomplished()) chain.proceedPreinterceptors(model) else chain.proceed(model)
    }

    /**
     * Returns false at the first failing step: the chat adapter's pre-send check, then, for
     * one-to-one sessions, the external-contact rule, then the general file-allowed rule. The last
     * two show a message through the adapter before returning false.
     */
    private fun isFileAccessible(
        activity: FragmentActivity,
        sessionId: String,
        filePath: String?,
        isGroup: Boolean,
        zoomMessenger: ZoomMessenger,
        navigationComponent: NavigationComponent
    ): Boolean {
        if (!navigationComponent.getChatAdapter().checkFileBeforeSend(activity, sessionId, filePath, false)) {
            return false
        } else if (!isGroup) {
            // In one-to-one sessions the session id is looked up as the buddy's JID.
            val buddy = zoomMessenger.getBuddyWithJID(sessionId)
            // A file is blocked here only if the buddy exists, is an external contact, and the
            // adapter disallows the file. An unknown buddy passes this step.
            if (buddy != null && buddy.isExternalContact && !navigationComponent.getChatAdapter().isAllowedForExternalContact(filePath)) {
                navigationComponent.getChatAdapter().showExternalContactFileBlocked(activity)
                return false
            }
        }
        // This check runs for group and one-to-one sessions alike.
        if (!navigationComponent.getChatAdapter().isFileAllowed(filePath)) {
            navigationComponent.getChatAdapter().showFileNotAllowed(activity)
            return false
        }

        return true
    }

    /**
     * Each failing step logs its reason under TAG and returns false. The steps fail if the image
     * list is not exactly one entry, that entry is not mimeType 3, its id is empty, or the sticker
     * manager is absent.
     */
    private fun isPrivateStickerValid(
        bean: MessageSendModel,
        isGroup: Boolean,
        isExternalUser: Boolean,
        messengerInst: MessengerInstance,
        navigationComponent: NavigationComponent,
        activity: FragmentActivity,
    ): Boolean {
        val sessionId = bean.sessionId
        val chooseFileList = bean.images
        if (chooseFileList.size != 1) {
            Logger2.log(TAG, "[checkPrivateStickerValidation] attempt to send single private sticker image, but image list has more than 1.")
            return false
        }

        if (chooseFileList[0].mimeType != 3) {
            Logger2.log(TAG, "[checkPrivateStickerValidation] attempt to send single private sticker image, but this image's mime type is wrong.")
            return false
        }

        val stickerId = chooseFileList[0].id
        if (StringUtils.isEmptyOrNull(stickerId)) {
            Logger2.log(TAG, "[checkPrivateStickerValidation] sticker id is null")
            return false
        }

        if (messengerInst.getStickerMgr() == null) {
            Logger2.log(TAG, "[checkPrivateStickerValidation] mgr is null.")
            return false
        }

        // If no file is found for the sticker id, the sticker is accepted without a format check.
        val file = messengerInst.getZoomFile(null, null, 0, stickerId)
        if (file != null) {
            // A file name with no extension yields an empty string, which is still passed to the
            // check.
            val ext = FileUtils.getFileExtension(file.fileName) ?: ""
            // For group sessions an empty string is passed in place of the session id.
            if (!navigationComponent.getChatAdapter()
                    .isFileAllowed(activity, ext, file.fileSize, if (isGroup) "" else sessionId)
            ) {
                Logger2.log(TAG, "[checkPrivateStickerValidation] unsupported private sticker file format.")
                return false
            }
        }
        return true
    }

    /**
     * Always false, so intercept forwards with chain.proceed and never with
     * proceedPreinterceptors.
     */
    override fun isAccomplished(): Boolean {
        return false
    }
}
