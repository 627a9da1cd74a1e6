/*
 * Decides, before sending, whether a message may go out in the current chat and how it is
 * packaged. intercept reads the request and messenger from the chain and fails with state 13 when
 * there is no ZoomMessenger or nothing to send. It then writes flags back onto the request: isE2E
 * for my-notes, isSupportVideoClip, isSupportSendMultipleMessage, isExternalUser and
 * maxImageFileSize. It also removes from the image, file and video lists any entry whose path a
 * font-style item carries. The two open helpers settle the video-clip and mixed-message cases, and
 * the request then moves on through proceedPreinterceptors.
 */
package us.zoom.zmsg.message.send.internal

import android.content.Context
import android.net.Uri
import android.text.Editable
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.io.File
import us.zoom.libtools.utils.ZmMimeTypeUtils.MimeTypeInfo
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.zmsg.message.send.checkSendCondition
import us.zoom.zmsg.message.send.indexOfPath
import us.zoom.zmsg.message.send.isMultipleMessageSupported
import us.zoom.zmsg.message.send.isNotInMessenger
import us.zoom.zmsg.message.send.isPersistentMeetingSession
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.model.MMFileInfo
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * Validate if a message could be sent under some chat environment.
 *
 */
open class ChatEnvironmentInterceptor : Interceptor2 {

    companion object {

        private const val logTag = "ChatEnvironmentInterceptor"

    }

    override fun isAccomplished(): Boolean {
        return true
    }

    /**
     * Returns true only for a video of at most 30 MB (31457280 bytes), and only when the
     * playable-video option is on. Content URIs need file type 5 from ZmMimeTypeUtils and are
     * sized through MimeTypeInfo. Plain paths need a video MIME type and are sized with
     * File.length. For example, 31457280 bytes gives true and 31457281 gives false. An empty path
     * or a missing app context also gives false.
     */
    protected open fun isPlayableVideoUnderLimit(
        filePath: String?,
        isPlayableVideoOptionEnabled: Boolean,
    ): Boolean {
        if (StringUtils.isEmptyOrNull(filePath) || !isPlayableVideoOptionEnabled) {
            return false
        }
        val context: Context? = ZmBaseApplication.getAppContext()
        if (context == null) {
            return false
        }
        // the size limit of a playable video is 30 MB
        if (filePath!!.startsWith("content://")) {
            val contentType: Int = ZmMimeTypeUtils.getFileType(
                FileUtils.getMimeType(context, Uri.parse(filePath)),
            )
            if (contentType != 5) {
                return false
            } else {
                val mimeType: MimeTypeInfo? = ZmMimeTypeUtils.getMimeTypeInfo(
                    context, Uri.parse(filePath),
                )
                return mimeType != null && mimeType.size <= 31457280L
            }
        }
        val contentType: String? = FileUtils.getMimeType(filePath)
        return !StringUtils.isEmptyOrNull(contentType) && FileUtils.isVideoMimeType(contentType) &&
                File(filePath).length() <= 31457280L
    }

    /**
     * Starts from the given flag and clears it when the message is a single kind of content alone.
     * That means text only, or, with no text, exactly one image, one file, one video or one
     * font-style item, with nothing else and no app previews. A flag that is still true must also
     * pass isMultipleMessageSupported. For example, no text with two images matches no case, so
     * the result is the input ANDed with isMultipleMessageSupported.
     */
    protected open fun shouldSendMixedMessage(
        supportSendMultipleMessage: Boolean,
        editable: Editable?,
        mmImages: MutableList<MMFileInfo>,
        mmFiles: MutableList<MMFileInfo>,
        mmVideos: MutableList<MMFileInfo>,
        model: MessageSendModel,
        fontStyles: List<ZMsgProtos.FontStyleItem>?,
        messengerInst: MessengerInstance,
    ): Boolean {
        var supportSendMultipleMessage: Boolean = supportSendMultipleMessage
        //just text
        if (!editable.isNullOrEmpty() && (mmImages.isEmpty()
            && mmFiles.isEmpty() && mmVideos.isEmpty()) && (model.appMssPreviews?.isEmpty() != false)
            && (fontStyles?.isEmpty() != false)
        ) {
            supportSendMultipleMessage = false
        }
        //image
        if ((editable.isNullOrEmpty() && mmImages.size == 1
            && mmFiles.isEmpty() && mmVideos.isEmpty()) && (model.appMssPreviews?.isEmpty() != false)
            && (fontStyles?.isEmpty() != false)
        ) {
            supportSendMultipleMessage = false
        }
        //file
        if ((editable.isNullOrEmpty() && (mmFiles.size == 1 && mmImages.isEmpty()
                && mmVideos.isEmpty())) && (model.appMssPreviews?.isEmpty() != false)
            && (fontStyles?.isEmpty() != false)
        ) {
            supportSendMultipleMessage = false
        }
        //video
        if (editable.isNullOrEmpty() && (mmVideos.size == 1 && mmImages.isEmpty() && mmFiles.isEmpty()) && ((model.appMssPreviews?.isEmpty() != false)
                    && (fontStyles?.isEmpty() != false))
        ) {
            supportSendMultipleMessage = false
        }
        //just draw
        if (editable.isNullOrEmpty() && (fontStyles != null && fontStyles.size == 1) && (mmImages.isEmpty()
                    && mmVideos.isEmpty()) && ((model.appMssPreviews?.isEmpty() != false)
                    && mmFiles.isEmpty())
        ) {
            supportSendMultipleMessage = false
        }
        if (supportSendMultipleMessage && isMultipleMessageSupported(
                messengerInst = messengerInst,
            )
        ) {
            return true
        }
        return false
    }

    override fun intercept(
        chain: Interceptor2.InterceptorChain,
    ): MsgResponse {
        val request: MessageSendModel = chain.getRequest()
        val messageSessionId: String = request.sessionId
        val messengerInst: MessengerInstance = chain.getMessageCall().messenger
        val isMyNote: Boolean = request.isMyNote
        // For my-notes, the request's E2E flag is replaced by the messenger's CSE setting; a null
        // messenger makes it false.
        if (isMyNote) {
            val zoomMessenger: ZoomMessenger? = messengerInst.getZoomMessenger()
            request.isE2E = zoomMessenger?.isCSEEnabled == true
        }
        val e2e = request.isE2E
        val notInMessenger: Boolean = isNotInMessenger(
            sessionid = messageSessionId,
            messengerInst = messengerInst,
            zmMessengerRepository = request.repository,
        )
        // The starting value is true only when isNotInMessenger is true and the session is not
        // E2E; the branches below may replace it.
        var supportSendMultipleMessage: Boolean = notInMessenger
                && !e2e
        val mmImages: MutableList<MMFileInfo> = request.images
        val mmFiles: MutableList<MMFileInfo> = request.files
        val mmVideos: MutableList<MMFileInfo> = request.videos
        val isPersistentMeetingSession: Boolean = isPersistentMeetingSession(
            sessionid = messageSessionId,
            messengerInst = messengerInst,
        )
        val editable: Editable? = request.editableText
        val fontStyles: List<ZMsgProtos.FontStyleItem>? = request.draftFontStyle
        val zoomMessenger: ZoomMessenger? = messengerInst.getZoomMessenger()
        // A missing ZoomMessenger fails with state 13 before the lists are touched, so only isE2E
        // may have changed on the request so far.
        if (zoomMessenger == null) {
            chain.fail(13, RuntimeException("[ChatEnvironmentInterceptor_intercept] messenger is null."))
            return MsgResponse(
                sessionId = request.sessionId,
                state = 13,
            )
        }
        // Nothing to send means empty or null text, no images, files or videos, and no font styles
        // or app previews.
        if (editable.isNullOrEmpty() && mmImages.isEmpty() && mmFiles.isEmpty()
            && mmVideos.isEmpty() && fontStyles.isNullOrEmpty() && request.appMssPreviews.isNullOrEmpty()
        ) {
            chain.fail(
                13,
                RuntimeException("[ChatEnvironmentInterceptor_intercept] there is no any available message to send."),
            )
            return MsgResponse(
                sessionId = request.sessionId,
                state = 13,
            )
        }
        // isSupportVideoClip is set only for a lone video with no images or files. Otherwise it keeps its
        // earlier value.
        if (mmFiles.isEmpty() && mmImages.isEmpty()
            && mmVideos.size == 1
        ) {
            request.isSupportVideoClip = isPlayableVideoUnderLimit(
                mmVideos[0].filePath, messengerInst.isPlayableVideoOptionEnabled
            )
        }
        // Each font-style path is removed at most once from each of the three lists, because
        // indexOfPath returns a single index and -1 when the path is absent. This runs before the
        // mixed-message decision, so the counts used below no longer include those paths.
        if (!fontStyles.isNullOrEmpty()) {
            fontStyles.forEach { style ->
                val filePathStr = style.filePath
                val index0 = mmImages.indexOfPath(
                    filePathStr,
                )
                if (index0 > -1) {
                    mmImages.removeAt(index = index0)
                }
                val index = mmFiles.indexOfPath(
                    filePathStr,
                )
                if (index > -1) {
                    mmFiles.removeAt(index)
                }
                val videoOf = mmVideos.indexOfPath(
                    filePathStr,
                )
                if (videoOf > -1) {
                    mmVideos.removeAt(videoOf)
                }
            }
        }
        val defaultSendMixedMessageEnabled: Boolean = zoomMessenger.isDefaultSendMixedMessageEnabled
        // E2E always turns mixed sending off. Otherwise, persistent-meeting sessions and other
        // sessions follow separate rules.
        if (!e2e) { // support mixed message
            if (isPersistentMeetingSession) {
                // With the default on, the value is notInMessenger unless the message is exactly
                // one video with no text, images, files, previews or styles. In that case mixed
                // sending is used only when the video is not a playable clip.
                if (defaultSendMixedMessageEnabled) {
                    supportSendMultipleMessage =
                        if ((!editable.isNullOrEmpty()) ||
                            (mmVideos.size != 1 || mmImages.isNotEmpty() || mmFiles.isNotEmpty())
                        ) {
                            notInMessenger
                        } else { // media single message
                            if (((request.appMssPreviews.isNullOrEmpty())
                                && (fontStyles.isNullOrEmpty()))
                            ) {
                                !request.isSupportVideoClip
                            } else {
                                notInMessenger
                            }
                        }
                } else {
                    // With the default off, the open helper decides, starting from notInMessenger
                    // rather than the E2E-adjusted value.
                    supportSendMultipleMessage = shouldSendMixedMessage(
                        supportSendMultipleMessage = notInMessenger,
                        editable = editable,
                        mmImages = mmImages,
                        mmFiles = mmFiles,
                        mmVideos = mmVideos,
                        model = request,
                        fontStyles = fontStyles,
                        messengerInst = messengerInst,
                    )
                }
            } else {
                // Other sessions change the value only when it is already true and there is no
                // text, and each branch ties it to the default mixed setting. For example, a
                // single playable-clip video gives false even with the default on, and two videos
                // give the default's value.
                if (supportSendMultipleMessage && editable.isNullOrEmpty()) {
                    //no image, file or drawing: a single video or only videos
                    if (mmImages.isEmpty() && (mmFiles.isEmpty()) && fontStyles.isNullOrEmpty()
                        && request.appMssPreviews.isNullOrEmpty()
                    ) {
                        supportSendMultipleMessage = if (mmVideos.size == 1) {
                            defaultSendMixedMessageEnabled && !request.isSupportVideoClip
                        } else {
                            supportSendMultipleMessage && defaultSendMixedMessageEnabled
                        }
                    }
                    //image single message
                    else if (mmImages.size == 1 && mmFiles.isEmpty() && mmVideos.isEmpty() && ((request.appMssPreviews?.isEmpty() != false)
                                && fontStyles.isNullOrEmpty())
                    ) {
                        supportSendMultipleMessage = defaultSendMixedMessageEnabled
                    } else if (mmFiles.size == 1 && mmImages.isEmpty() && mmVideos.isEmpty() && ((request.appMssPreviews?.isEmpty() != false)
                                && fontStyles.isNullOrEmpty())
                    ) {
                        supportSendMultipleMessage = defaultSendMixedMessageEnabled
                    } else if (mmImages.isEmpty() && (mmFiles.isEmpty()) && (mmVideos.isEmpty()) && ((request.appMssPreviews?.isEmpty() != false)
                                && (fontStyles != null && fontStyles.size == 1))
                    ) {
                        supportSendMultipleMessage = defaultSendMixedMessageEnabled
                    }
                }
            }
        } else {
            supportSendMultipleMessage = false
        }
        request.isSupportSendMultipleMessage = supportSendMultipleMessage
        // isExternal means text together with at least one image, file or video. isExternalUser is
        // set only for E2E with notInMessenger, when that mix holds or there is more than one
        // image.
        val isExternal: Boolean = (((!mmImages.isEmpty()
                || !mmFiles.isEmpty()) || !mmVideos.isEmpty()) && !editable.isNullOrEmpty())
        request.isExternalUser = (notInMessenger && e2e) && (isExternal || mmImages.size > 1)
        var maxFileType: Int = request.checkSendCondition(
            messengerInst = messengerInst,
            editable = editable,
        )
        // Only a result of 1 with no text is refined. A message of videos only gives 6 for a
        // playable clip and otherwise stays 1. Images only give 7, 3 or 6 for a single image of
        // mimeType 3, 2 or 4, and 4 for any other single image or for several images. Any other
        // mix keeps 1.
        if (maxFileType == 1 && editable.isNullOrEmpty()) {
            if (mmVideos.isNotEmpty() && mmImages.isEmpty() && mmFiles.isEmpty()) {
                if (!request.isSupportVideoClip) {
                    maxFileType = 1
                } else {
                    maxFileType = 6
                }
            } else if (mmImages.isNotEmpty() && mmFiles.isEmpty() && mmVideos.isEmpty()) {
                if (mmImages.size == 1) {
                    if (mmImages[0].mimeType == 3) {
                        maxFileType = 7
                    } else if (mmImages[0].mimeType == 2) {
                        maxFileType = 3
                    } else if (mmImages[0].mimeType == 4) {
                        maxFileType = 6
                    } else {
                        maxFileType = 4
                    }
                } else {
                    maxFileType = 4
                }
            }
        }
        request.maxImageFileSize = maxFileType
        val mZoomGroupMgr: MentionGroupMgr? = zoomMessenger.mentionGroupMgr
        // With messageType 1 and mention groups enabled, a null MentionGroupMgr fails with state
        // 13, after the request flags above have already been written.
        if (request.messageType == 1 && zoomMessenger.isEnableMentionGroups && mZoomGroupMgr == null) {
            chain.fail(13, RuntimeException("[ChatEnvironmentInterceptor_intercept] messenger is null."))
            return MsgResponse(
                sessionId = request.sessionId,
                state = 13,
            )
        }
        // isAccomplished returns true in this class, so the request continues through
        // proceedPreinterceptors.
        return if (isAccomplished()) {
            chain.proceedPreinterceptors(request)
        } else {
            chain.proceed(request)
        }
    }

}
