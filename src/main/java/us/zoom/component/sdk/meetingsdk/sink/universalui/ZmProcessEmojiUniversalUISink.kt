/*
 * Carries emoji traffic in two directions. Incoming reactions are decoded and broadcast to every
 * registered UniversalUiReactionSink. Emoji status queries are decoded and handed to a single
 * injected UniversalUiEmojiHandler. Observers are kept in a SinkDispatcher, while the handler is
 * held by an ImplDelegate that inject fills and uninject empties again through the same delegate.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.impl.MeetingApiDelegate
import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiEmojiHandler
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiReactionSink
import us.zoom.component.sdk.meetingsdk.impl.ImplDelegate
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

object ZmProcessEmojiUniversalUISink : ObservableSink<UniversalUiReactionSink>, MeetingApiDelegate<UniversalUiEmojiHandler> {

    private val TAG = "ZmRaiseHandUniversalUISink"

    private val dispatcher = SinkDispatcher<UniversalUiReactionSink>("ZmProcessEmojiUniversalUISink")
    private val implDelegate = ImplDelegate<UniversalUiEmojiHandler>("IZmProcessEmojiUniversalUIImpl")

    override fun inject(impl: UniversalUiEmojiHandler) {
        implDelegate.inject(impl)
    }

    override fun observe(observer: UniversalUiReactionSink) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: UniversalUiReactionSink) {
        dispatcher.unobserve(observer)
    }

    /**
     * The result is nullable, so callers have to allow for getting no value back from the handler.
     */
    override fun <R> delegateToImpl(block: UniversalUiEmojiHandler.() -> R): R? {
        return implDelegate.delegateToImpl(block)
    }

    override fun dispatchToObservers(block: UniversalUiReactionSink.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }

    private fun decode(bytes: ByteArray) : ConfInstInfo? {
        return ProtoUtils.decodeConfInstInfo(bytes)
    }

    /**
     * Only the conference-instance bytes are decoded. The other six arguments pass through to
     * observers unchanged, and a failed decode drops the whole reaction.
     */
    fun OnProcessEmojiReactionReceived(confInstBytes: ByteArray, isMyself: Boolean, reactionType: Int, senderID: Long, senderName: String, emojiContent: String, emojiCategory: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.d(
            TAG,
            "OnRaiseHandIndexArrayChanged called, confInstInfo=${confInstInfo}, " +
                    "isMyself=${isMyself}, " +
                    "reactionType=${reactionType}, " +
                    "senderID=${senderID}, " +
                    "senderName=${senderName}, " +
                    "emojiContent=${emojiContent}, " +
                    "emojiCategory=${emojiCategory}"
        )
        dispatchToObservers {
            onReactionReceived(confInstInfo, isMyself, reactionType, senderID, senderName, emojiContent, emojiCategory)
        }
    }

    fun OnQueryEmojiStatus(confInstBytes: ByteArray, emojiContent: String, emojiCategory: Int) {
        // A failed decode returns before anything is logged or delegated.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.d(
            TAG,
            "OnRaiseHandIndexArrayChanged called, confInstInfo=${confInstInfo}, " +
                    "emojiContent=${emojiContent}, " +
                    "emojiCategory=${emojiCategory}"
        )

        // Unlike a reaction, which goes to every observer, a status query goes only to the
        // injected handler as onEmojiSent. Whatever the handler returns is discarded.
        delegateToImpl {
            onEmojiSent(confInstInfo, emojiContent, emojiCategory)
        }
    }

    override fun uninject() {
        implDelegate.uninject()
    }
}
