package us.zoom.zmsg.chat;

/** Receives the messages a chat input panel (emoji, sticker, command popup) sends for its chat. */
public interface ChatMessageCallback {
}
