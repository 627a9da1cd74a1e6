package us.zoom.zmsg.message.send.emitter

import com.belrozo.videobox.ptapp.ZMsgProtos
import java.io.File
import us.zoom.business.buddy.BuddyNameUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.getShareButtonText
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.model.MessageBuilder
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * Emitter for sending a single file in a message.
 * This class handles the process of building a message with a single file attachment
 * and sending it through the ZoomMessenger API.
 *
 * @param bean the [MessageSendModel] containing the file and message information
 */
open class SingleFileEmitter(bean: MessageSendModel) : MessageResponseHandler() {

    companion object {
        const val TAG = "SingleFileEmitter"
    }

    /**
     * Gets the file to be sent.
     * This method can be overridden by subclasses to provide different file retrieval logic.
     *
     * @return the file to be sent, or null if no valid file is found
     */
    protected open fun getFile(): File? {
        // Needs exactly one file whose rawPath is non-empty and exists on disk. Zero or several
        // files give null. The isNullOrEmpty check is what makes the !! below hold.
        return if (request.files.size == 1 && !request.files[0].filePath.isNullOrEmpty()) {
            val file =
                File(request.files[0].filePath!!)
            if (file.exists()) {
                file
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Executes the message sending process.
     * This method:
     * 1. Fills in basic message parameters
     * 2. Fills in file-specific parameters
     * 3. Sends the message through ZoomMessenger
     * 4. Handles the response
     *
     * @param call the [Call2] instance containing messenger information
     * @return the [MsgResponse] indicating the result of the send operation
     */
    override fun execute(call: Call2): MsgResponse {
        val sendMessageParamBean = MessageBuilder()
        val messengerInst = call.messenger
        val messenger = messengerInst.zoomMessenger
        if (messenger == null) {
            Logger2.error(tag, "[send] messenger is null")
            // Every early exit in this class returns status 8 and carries the request's threadId.
            return MsgResponse(request.sessionId, state = 8, threadId = request.threadId)
        }

        // A non-null result ends the send and is returned unchanged.
        val filledParamsRes = fillParams(call, sendMessageParamBean, messengerInst, messenger)
        if (filledParamsRes != null) {
            return filledParamsRes
        }

        // The file is looked up only after the basic parameters are filled. A missing file is
        // therefore reported only when fillParams succeeds. Subclasses change the lookup through
        // getFile.
        val file = getFile() ?: run {
            Logger2.error(tag, "[send] getFile() is null")
            return MsgResponse(request.sessionId, state = 8, threadId = request.threadId)
        }

        // fillFileParams runs after fillParams, so any message type it sets replaces the 10 set
        // there.
        val filledFileParamsRes = fillFileParams(call, sendMessageParamBean, file, messengerInst, messenger)
        if (filledFileParamsRes != null) {
            return filledFileParamsRes
        }

        val result = MessageResponseResult()
        messenger.sendMessage(sendMessageParamBean, true, result)

        return handleResponse(call, result, messenger, request)
    }

    /**
     * Fills in the basic message parameters.
     * This method sets up the message type, thread information, encryption settings,
     * and other basic message properties.
     *
     * @param call the [Call2] instance containing messenger information
     * @param sendMessageParamBean the [MessageBuilder] to be update with parameters
     * @param messengerInst the [MessengerInstance] for messaging operations
     * @param messenger the [ZoomMessenger] instance
     * @return a [MsgResponse] if there's an error, null otherwise
     */
    protected open fun fillParams(
        call: Call2,
        sendMessageParamBean: MessageBuilder,
        messengerInst: MessengerInstance,
        messenger: ZoomMessenger
    ): MsgResponse? {
        val sessionId = request.sessionId
        val myself = messenger.myself
        if (myself == null) {
            Logger2.error(tag, "[send] myself is null")
            return MsgResponse(sessionId, state = 8, threadId = request.threadId)
        }

        val activity = request.hostActivity
        val threadId = request.threadId
        val threadSvr = request.threadSvr
        // The message counts as a thread reply when either field is present. For example, threadId
        // "" with threadSvr 0 gives comment type 1 and no comment info.
        val isThread = !threadId.isNullOrBlank() || threadSvr != 0L
        val fontBlockList = request.draftFontStyle
        sendMessageParamBean.setMessageType(10)
        sendMessageParamBean.setSendTarget(if (isThread) 2 else 1)
        sendMessageParamBean.setE2E(request.isE2E)
        sendMessageParamBean.setEnableForwardMsg(request.isEnableForwardMsg)
        sendMessageParamBean.setSessionId(sessionId)
        sendMessageParamBean.setE2EFakeMessage(activity.getString(R.string.zm_msg_e2e_fake_message))
        // The font style is set only when draftFontStyle is non-empty.
        if (fontBlockList.isNullOrEmpty().not()) {
            sendMessageParamBean.setFontStyle(ZMsgProtos.FontStyle.newBuilder().addAllItem(fontBlockList).build())
        }
        if (isThread) {
            val commentInfoBuilder = ZMsgProtos.CommentInfo.newBuilder().apply {
                setThrId(request.threadId)
                setThrTime(request.threadSvr)
                thrOwnerJid = request.thrOwnerId
            }
            sendMessageParamBean.setCommentInfo(commentInfoBuilder.build())
        }

        sendMessageParamBean.setMyNote(request.isMyNote)

        return null
    }

    /**
     * Fills in file-specific parameters.
     * This method sets the file path and, for sessions using third-party file storage,
     * the file integration share information.
     *
     * @param call the [Call2] instance containing messenger information
     * @param sendMessageParamBean the [MessageBuilder] to be update with file parameters
     * @param file the file to be sent
     * @param messengerInst the [MessengerInstance] for messaging operations
     * @param messenger the [ZoomMessenger] instance
     * @return a [MsgResponse] if there's an error, null otherwise
     */
    protected open fun fillFileParams(
        call: Call2,
        sendMessageParamBean: MessageBuilder,
        file: File,
        messengerInst: MessengerInstance,
        messenger: ZoomMessenger
    ): MsgResponse? {
        val sessionId = request.sessionId
        // This method needs myself for the display name below, so it checks for it again instead
        // of relying on fillParams.
        val myself = messenger.myself
        if (myself == null) {
            Logger2.error(tag, "[send] myself is null")
            return MsgResponse(sessionId, state = 8, threadId = request.threadId)
        }

        val activity = request.hostActivity
        val videoPreviewPageId = file.path
        // The file path is set in every case, including the file-integration branch.
        sendMessageParamBean.setFilePath(videoPreviewPageId)
        // This branch runs only for file-integration sessions where video clips are not supported.
        // Otherwise the message type set earlier is kept.
        if (request.repository.isFileIntegrationSession(sessionId, messengerInst) && !request.isSupportVideoClip) {
            val fileIntegrationMgr = messengerInst.getEmbeddedFileIntegrationMgr()
            if (fileIntegrationMgr == null || StringUtils.isEmptyOrNull(sessionId)) {
                Logger2.error(tag, "[send] videoPreviewInfo is null")
                return MsgResponse(sessionId, state = 8, threadId = request.threadId)
            }

            // On a cache miss, the root node info is requested and this send fails. The request's
            // result is not awaited.
            val nodeInfo = fileIntegrationMgr.getRootNodeInfoFromCache(sessionId)
            if (nodeInfo == null) {
                fileIntegrationMgr.getRootNodeInfo(sessionId)
                Logger2.error(tag, "[send] videoPreviewInfo is null")
                return MsgResponse(sessionId, state = 8, threadId = request.threadId)
            }

            val body = activity.getString(
                R.string.zm_msg_share_file_unsupported_68764,
                BuddyNameUtils.getBuddyDisplayName(myself, null),
                getShareButtonText(5, activity),
                activity.getString(R.string.zm_app_name_in_app_675433)
            )

            sendMessageParamBean.setBody(body)

            // Storage type 2 maps to share type 5, and every other storage type maps to 4.
            val type = if (messenger.groupFileStorageType(sessionId) == 2) {
                5
            } else {
                4
            }
            // The length is narrowed to Int, so sizes above 2,147,483,647 bytes wrap.
            val info = ZMsgProtos.FileIntegrationShareInfo.newBuilder()
                .setThirdFileStorage(true)
                .setType(type)
                .setFileSize(file.length().toInt())
                .setFileName(file.name)
                .build()
            // Type 15 overwrites any type set before, including the image types a subclass sets
            // before calling super.
            sendMessageParamBean.setMessageType(15)
            sendMessageParamBean.setFileIntegrationShareInfo(info)
        }

        return null
    }

    /**
     * The message send model.
     */
    override var request: MessageSendModel = bean

    /**
     * Tag used for logging.
     */
    open val tag: String = TAG
}
