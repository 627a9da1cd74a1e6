/*
 * Sends one private sticker, either to a session or as a thread reply, through the messenger's
 * private sticker manager. execute checks in order that the messenger exists, that exactly one
 * image is attached, that its mimeType is 3 and that the manager exists. Any failed check returns
 * state 8 without contacting the listener. It then builds a StickerInfo from the image's id, state
 * and upload path, and picks sendStickerReply or sendSticker depending on whether threadId is set.
 * Only a manager return of 1 reports state 9 to the listener; otherwise state 10 is returned and
 * the listener is not called.
 */
package us.zoom.zmsg.message.send.emitter

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.internal.RealBuzzSender
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

class PrivateStickerEmitter(bean: MessageSendModel) : MessageResponseHandler() {

    companion object {
        private const val TAG = "PrivateStickerEmitter"
    }

    /**
     * Request model read by execute; the request setter replaces it.
     */
    private var messageBean: MessageSendModel = bean

    override var request: MessageSendModel
        get() = messageBean
        set(value) {
            messageBean = value
        }

    override fun execute(call: Call2): MsgResponse {
        val messenger = call.messenger
        val zoomMessenger = messenger.getZoomMessenger()
        if (zoomMessenger == null) {
            Logger2.error(TAG, "[send] messenger is null")
            return MsgResponse(messageBean.sessionId, state = 8, threadId = messageBean.threadId)
        }
        val imageFileList = messageBean.images
        // Rejects empty lists as well as lists with more than one image.
        if (imageFileList.size != 1) {
            Logger2.error(
                TAG,
                "[checkPrivateStickerValidation] attempt to send single private sticker image, but image list has more than 1."
            )
            return MsgResponse(messageBean.sessionId, state = 8, threadId = messageBean.threadId)
        }
        if (imageFileList[0].mimeType != 3) {
            Logger2.error(
                TAG,
                "[checkPrivateStickerValidation] attempt to send single private sticker image, but this image's mime type is wrong."
            )
            return MsgResponse(messageBean.sessionId, state = 8, threadId = messageBean.threadId)
        }
        val mgr = messenger.getPrivateStickerMgr()
        if (mgr == null) {
            Logger2.error(TAG, "[checkPrivateStickerValidation] mgr is null.")
            return MsgResponse(messageBean.sessionId, state = 8, threadId = messageBean.threadId)
        }

        val fileID = imageFileList[0].id
        val uploadingPath = imageFileList[0].filePath
        val status = imageFileList[0].state
        val stickerInfo =
            IMProtos.StickerInfo.newBuilder()
        stickerInfo.fileId = fileID
        stickerInfo.status = status
        // The upload path is set only when present, because protobuf builder setters do not accept
        // null.
        if (uploadingPath != null) {
            stickerInfo.uploadingPath = uploadingPath
        }
        val sessionId = messageBean.sessionId
        val threadId = messageBean.threadId
        val thrOwnerId = messageBean.thrOwnerId
        // Only a RealBuzzSender supplies its own listener; for other calls, or when that listener
        // is null, the default listener is used.
        val listener = if (call is RealBuzzSender) {
            call.listener ?: SendListener.DEFAULT_LISTENER
        } else {
            SendListener.DEFAULT_LISTENER
        }
        // A non-null, non-empty threadId selects the reply path; the session id is passed in both
        // of the first two id arguments.
        if (threadId != null && threadId.isNotEmpty()) {
            if (mgr.sendStickerReply(
                    stickerInfo.build(),
                    sessionId,
                    sessionId,
                    threadId
                ) == 1
            ) {
                val res = MsgResponse(sessionId, state = 9, threadId = threadId)
                // progress is filled with the request's messageType before the listener receives
                // the response.
                res.progress = messageBean.messageType

                listener.onResponse(call, res, messageBean)
               return res
            }
        } else if (mgr.sendSticker(stickerInfo.build(), sessionId) == 1) {
            val res = MsgResponse(sessionId, state = 9, threadId = threadId)
            res.progress = messageBean.messageType
            listener.onResponse(
                call,
                res,
                messageBean
            )
            return res
        }
        // Reached when the manager call returns anything other than 1.
        return MsgResponse(messageBean.sessionId, state = 10, threadId = messageBean.threadId)
    }
}
