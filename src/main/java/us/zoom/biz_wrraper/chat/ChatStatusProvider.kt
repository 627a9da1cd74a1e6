/*
 * Reports chat as enabled exactly when the shared ZmChatMultiInstHelper says chat is not switched
 * off.
 */
package us.zoom.biz_wrraper.chat

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import us.zoom.biz_interface_protocol.chat.ChatProtocol
import us.zoom.biz_interface_protocol.chat.ChatSink

class ChatStatusProvider: ChatProtocol {

    override fun registerSink(sink: ChatSink) {
        TODO("Not yet implemented")
    }

    override fun isChatEnabled(): Boolean {
        return !ZmChatMultiInstHelper.getInstance().isChatOff()
    }
}
