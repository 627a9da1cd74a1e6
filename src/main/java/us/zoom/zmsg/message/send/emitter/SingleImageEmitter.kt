package us.zoom.zmsg.message.send.emitter

import java.io.File
import us.zoom.libtools.utils.BitmapUtil
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.model.MessageBuilder
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * Emitter for sending a single image file in a message.
 * This class extends [SingleFileEmitter] to handle image-specific message sending,
 * including setting appropriate message types based on the image format.
 *
 * @param bean the [MessageSendModel] containing the file and message information
 */
class SingleImageEmitter(bean: MessageSendModel) : SingleFileEmitter(bean) {

    companion object {
        private const val TAG = "SingleImageEmitter"
    }

    /**
     * Fills in image-specific file parameters.
     * This method sets the appropriate message type based on the image format
     * (GIF, PNG, or default) before calling the parent class's fillFileParams method.
     *
     * @param call the [Call2] instance containing messenger information
     * @param sendMessageParamBean the [MessageBuilder] to be updated with parameters
     * @param file the image file to be sent
     * @param messengerInst the [MessengerInstance] for messaging operations
     * @param messenger the [ZoomMessenger] instance
     * @return a [MsgResponse] if there's an error, null otherwise
     */
    override fun fillFileParams(
        call: Call2,
        sendMessageParamBean: MessageBuilder,
        file: File,
        messengerInst: MessengerInstance,
        messenger: ZoomMessenger
    ): MsgResponse? {
        // getFile has already confirmed that images holds exactly one entry, so images[0] is
        // present. GIF maps to 6 and PNG to 5. Any other result, including an unknown MIME type,
        // maps to 1.
        when (BitmapUtil.getImageMimeType(request.images[0].filePath)) {
            "image/gif" -> {
                sendMessageParamBean.setMessageType(6)
            }

            "image/png" -> {
                sendMessageParamBean.setMessageType(5)
            }

            else -> {
                sendMessageParamBean.setMessageType(1)
            }
        }
        // The base method may still replace this type with 15 in the file-integration branch.
        return super.fillFileParams(call, sendMessageParamBean, file, messengerInst, messenger)
    }

    /**
     * Gets the image file to be sent.
     * This method overrides the parent class's getFile method to handle images specifically.
     *
     * @return the image file to be sent, or null if no valid file is found
     */
    override fun getFile(): File? {
        // Reads request.images rather than request.files. The rules are the same: one entry, a
        // non-empty path, and a file that exists.
        return if (request.images.size == 1 && !request.images[0].filePath.isNullOrEmpty()) {
            val file =
                File(request.images[0].filePath!!)
            if (file.exists()) {
                file
            } else {
                null
            }
        } else {
            null
        }
    }
}
