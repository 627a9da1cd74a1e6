/*
 * Chat feature contract: reports whether chat is enabled and accepts a ChatSink.
 */
package us.zoom.biz_interface_protocol.chat

interface ChatProtocol {
    fun isChatEnabled(): Boolean
    fun registerSink(sink: ChatSink)
}
