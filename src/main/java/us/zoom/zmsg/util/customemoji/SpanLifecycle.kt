package us.zoom.zmsg.util.customemoji

/**
 * EmojiSpanManager calls isAllowed() to decide whether to reuse a handler, and release() when its
 * span leaves the text.
 */
interface SpanLifecycle {
    fun isAllowed(): Boolean
    fun release()
    fun cancel()
}
