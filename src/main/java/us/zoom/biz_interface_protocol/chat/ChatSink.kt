package us.zoom.biz_interface_protocol.chat

/**
 * Receives chat events from ChatProtocol.
 */
interface ChatSink
