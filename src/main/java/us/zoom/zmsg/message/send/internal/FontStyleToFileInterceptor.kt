package us.zoom.zmsg.message.send.internal

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.libtools.utils.FileUtils
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.model.MMFileInfo
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

/**
 * Converts a single font-style item whose file is a video into
 * a video message element.
 */
open class FontStyleToFileInterceptor : Interceptor2 {

    override fun isAccomplished(): Boolean {
        return true
    }

    override fun intercept(
        chain: Interceptor2.InterceptorChain,
    ): MsgResponse {
        val request: MessageSendModel = chain.getRequest()
        val mmVideos: MutableList<MMFileInfo> = request.videos
        val fontStyles: MutableList<ZMsgProtos.FontStyleItem>? = request.draftFontStyle
        // Constraints of this judgement:
        // 1. there's no other input mmElem excluded of format_text;
        // 2. only 1 message element requires to be sent under MessageType as format_text.
        if (request.files.isEmpty() && request.images.isEmpty()
            && mmVideos.isEmpty()
            && !fontStyles.isNullOrEmpty() && fontStyles.size < 2
        ) {
            val styleItem: ZMsgProtos.FontStyleItem = fontStyles.first()
            // convert to a video message element.
            if (FileUtils.exists(styleItem.filePath) &&
                FileUtils.isVideoFile(styleItem.filePath)
            ) {
                mmVideos.add(
                    MMFileInfo(
                        styleItem.filePath,
                        4,
                    ),
                )
                fontStyles.remove(styleItem)
            }
        }
        return if (isAccomplished()) {
            chain.proceedPreinterceptors(request)
        } else {
            chain.proceed(request)
        }
    }

}
