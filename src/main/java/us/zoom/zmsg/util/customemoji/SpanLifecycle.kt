package us.zoom.zmsg.util.customemoji

/**
 * EmojiSpanManager calls resume() to decide whether to reuse a handler, and release() when its
 * span leaves the text.
 */
interface SpanLifecycle {
    fun resume(): Boolean
    fun release()
    fun pause()
}
