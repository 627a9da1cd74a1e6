/*
 * EmojiFileSource that forwards each call to a replaceable delegate. It starts with
 * MessageEmojiDataSource for the span. switchToFileLoader replaces that with WebEmojiDataSource
 * for the span's fileId, and every call after the switch goes to the new source.
 */
package us.zoom.zmsg.util.customemoji

import com.belrozo.videobox.emoji.CustomEmojiSpan
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.jnibean.ZoomFile
import us.zoom.zmsg.util.ZoomCustomEmojiHelper

class SwitchableSpanLoader(
    private val msgManager: MessengerInstance,
    private val span: CustomEmojiSpan
) : ZoomCustomEmojiHelper.EmojiFileSource {

    private var delegate: ZoomCustomEmojiHelper.EmojiFileSource = MessageEmojiDataSource(msgManager, span)

    override fun requestEmojiId(): ZMsgProtos.RequestIdResponse = delegate.requestEmojiId()
    override fun getZoomFile(): ZoomFile? = delegate.getZoomFile()
    override fun isAllowed(): Boolean = delegate.isAllowed()
    override fun mapErrorCode(fileId: String, errorCode: Int): Int = delegate.mapErrorCode(fileId, errorCode)

    override fun applyFile(zmFile: ZoomFile?) {
        delegate.applyFile(zmFile)
    }

    fun switchToFileLoader() {
        // The previous source is dropped and not consulted again.
        delegate = WebEmojiDataSource(msgManager, span.getFileId())
    }
}
