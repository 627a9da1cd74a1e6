package us.zoom.zmsg.message.send.emitter

import java.io.File
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.model.MessageBuilder
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import com.belrozo.videobox.ptapp.ZMsgProtos

/**
 * Emitter for sending a single video file in a message.
 * This class extends [SingleFileEmitter] to handle video-specific message sending,
 * including video preview information and message type settings.
 *
 * @param bean the [MessageSendModel] containing the video file and message information
 */
class SingleVideoEmitter(bean: MessageSendModel) : SingleFileEmitter(bean) {

    companion object {
        private const val TAG = "SingleVideoEmitter"
    }

    /**
     * Overriding tag makes the base class's log lines carry this emitter's TAG.
     */
    override val tag: String
        get() = TAG

    /**
     * Gets the video file to be sent.
     * This method overrides the parent class's getFile method to handle videos specifically.
     *
     * @return the video file to be sent, or null if no valid file is found
     */
    override fun getFile(): File? {
        // Reads request.videos. The rules are the same as the base class: one entry, a non-empty
        // path, and a file that exists.
        return if (request.videos.size == 1 && !request.videos[0].filePath.isNullOrEmpty()) {
            val file =
                File(request.videos[0].filePath!!)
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
     * Fills in video-specific file parameters.
     * This method sets up video preview information and recording status
     * before calling the parent class's fillFileParams method.
     *
     * @param call the [Call2] instance containing messenger information
     * @param sendMessageParamBean the [MessageBuilder] to be updated with parameters
     * @param file the video file to be sent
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
        // getFile has already confirmed that videos has exactly one entry, so videos[0] is
        // present.
        val videoPreviewInfo = request.videos[0].videoPreview
        videoPreviewInfo?.let {
            // Preview path, dimension and record flag are set only together, and only when the
            // preview path is non-empty. Otherwise none of them is set.
            if (!StringUtils.isEmptyOrNull(it.videoPreviewPath)) {
                sendMessageParamBean.setVideoPreviewPath(it.videoPreviewPath)
                sendMessageParamBean.setHasVideoPreview(true)
                sendMessageParamBean.setPreviewDimension(
                    ZMsgProtos.PreviewDimension.newBuilder().setX(it.previewX)
                        .setY(it.previewY).build()
                )
                sendMessageParamBean.setRecordVideo(it.isRecordVideo)
            }
        }

        // The message type stays at 10 from fillParams unless the file-integration branch sets 15.
        return super.fillFileParams(call, sendMessageParamBean, file, messengerInst, messenger)
    }
}
