package us.zoom.zmsg.view.mm;

/** A GIF from the user's own (self-made) emojis, offered to the chat input for sharing. */
public class SelfEmojiGif {
}
