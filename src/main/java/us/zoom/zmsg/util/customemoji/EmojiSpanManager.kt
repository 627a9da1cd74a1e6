/*
 * Swaps plain EmojiSpan markers in a Spannable for CustomEmojiSpan objects and keeps one loading
 * handler per span. replaceSpans caches each converted span under a key of fileId and range,
 * evicts cached spans no longer attached to the text, then calls begin. begin resumes or rebuilds
 * SpanDrawableTarget handlers and starts a loader for spans that cannot load at once. spanKeys and
 * spanModels are always updated together.
 */
package us.zoom.zmsg.util.customemoji

import android.text.Spannable
import android.text.Spanned
import com.belrozo.videobox.emoji.CustomEmojiSpan
import com.belrozo.videobox.emoji.EmojiSpan
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.ZoomCustomEmojiHelper
import us.zoom.zmsg.util.customemoji.CustomEmojiConverters.NoOpLoadHandler

class EmojiSpanManager(
    private val jobManager: ZoomCustomEmojiHelper.EmojiRequestManager,
    private val msgManager: MessengerInstance,
    private val activityHolder: ZoomCustomEmojiHelper.ActivityHolder,
    private val textViewTarget: CustomEmojiSpanController
) : CustomEmojiConverters.HolderHandler(activityHolder) {

    /**
     * NoOpLoadHandler marks a span that still needs a handler; begin picks up exactly those
     * models.
     */
    data class SpanModel(
        val span: CustomEmojiSpan,
        var spanLifecycle: SpanLifecycle = NoOpLoadHandler
    )

    private val spanModels = hashMapOf<CustomEmojiSpan, SpanModel>()
    private val spanKeys = hashMapOf<String, CustomEmojiSpan>()

    fun replaceSpans(spannable: Spannable?) {
        if (spannable == null) {
            return
        }

        for (tempSpan in spannable.getSpans<EmojiSpan>(0, spannable.length, EmojiSpan::class.java) ?: emptyArray<EmojiSpan>()) {
            val start = spannable.getSpanStart(tempSpan)
            val end = spannable.getSpanEnd(tempSpan)

            // Example: fileId "a" at 3..5 gives "fileId=a start=3 end=5 flags=33". The flags part
            // is fixed, so the same emoji at a new offset gets a new span.
            val key =  FORMAT.format(tempSpan.fileId, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Reusing the cached span for a known key keeps its handler and load state across
            // repeated calls on the same text.
            var emojiSpan: CustomEmojiSpan? = spanKeys[key]
            if (emojiSpan == null) {
                emojiSpan = tempSpan.toEmojiSpan()
                spanKeys[key] = emojiSpan
                spanModels[emojiSpan] = SpanModel(emojiSpan, NoOpLoadHandler)
            }

            spannable.removeSpan(tempSpan)
            spannable.setSpan(
                emojiSpan,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val entries = spanKeys.entries.iterator()
        for (entry in entries) {
            // getSpanFlags is 0 for a span not attached to this spannable, so cached spans missing
            // from the current text are evicted, including ones from a text handled earlier.
            if (spannable.getSpanFlags(entry.value) > 0) {
                continue
            }

            // Removing through the iterator avoids a ConcurrentModificationException on spanKeys.
            entries.remove()

            val model = spanModels.remove(entry.value)
            if (model != null) {
                model.span.release()
                model.spanLifecycle.release()
            }
        }

        begin()
    }

    override fun begin() {

        for (entry in spanModels.entries) {
            // A SpanDrawableTarget that cannot resume is paused and reset to NoOpLoadHandler so
            // the loop below builds a fresh one.
            if (!entry.value.spanLifecycle.resume() && entry.value.spanLifecycle is SpanDrawableTarget) {
                entry.value.spanLifecycle.pause()
                entry.value.spanLifecycle = NoOpLoadHandler
            }
        }

        val requests = spanModels
            .entries
            .filter {
                it.value.spanLifecycle == NoOpLoadHandler
            }

        for (request in requests) {

            val span = request.key

            val loadHandler = SpanDrawableTarget(span, textViewTarget)
            request.value.spanLifecycle = loadHandler

            // If the handler loads straight away, only load-started is dispatched and no loader
            // job is created.
            if (loadHandler.tryLoad()) {
                textViewTarget.dispatchLoadStarted(loadHandler)
                continue
            }

            // A span with non-negative width and both an image path and a URL goes through
            // SwitchableSpanLoader; otherwise the file is fetched by fileId alone.
            val isWebFile = span.width >= 0
                    && !StringUtils.isEmptyOrNull(span.getImagePath())
                    && !StringUtils.isEmptyOrNull(span.getImageUrl())

            val loader = if (isWebFile) {
                SwitchableSpanLoader(msgManager, span)
            } else {
                WebEmojiDataSource(msgManager, span.getFileId())
            }
            jobManager.startLoad(
                ZoomCustomEmojiHelper
                    .EmojiLoader(loader, span.getFileId(), span.getEmojiName())
                    .addListener(textViewTarget)
            )
        }
    }

    override fun cancel() {
        for (spanEntry in spanModels.entries) {
            // Handlers are paused but kept, so the next begin can resume them.
            spanEntry.value.spanLifecycle.pause()
        }
    }

    fun cancelFile(fileId: String): Boolean {
        // Returns false when no loader exists for fileId; loadFile below is the matching
        // re-attach.
        val loader = jobManager
            .findLoader(fileId, false)
            ?: return false

        loader.removeListener(textViewTarget)

        return true
    }

    private fun EmojiSpan.toEmojiSpan(): CustomEmojiSpan {
        // Zero width or height sets both to 1.25 times the text size, so 32px text gives 40x40.
        // This also writes back to the source EmojiSpan.
        if (width == 0 || height == 0) {
            width = (1.25f * textViewTarget.getTextSizePx()).toInt()
            height = (1.25f * textViewTarget.getTextSizePx()).toInt()
        }

        return CustomEmojiSpan(displayText, fileId).apply {
            setPosition(index)
            setPrimaryLabel(primaryLabel)
            setSecondaryLabel(secondaryLabel)
            setSize(width, height)
        }
    }

    fun getSpanModel(span: CustomEmojiSpan): SpanModel? = spanModels[span]

    fun loadFile(fileId: String): Boolean {
        val loader = jobManager.findLoader(fileId, false) ?: return false
        loader.addListener(textViewTarget)
        return true
    }

    companion object {
        private const val FORMAT = "fileId=%s start=%d end=%d flags=%d"
    }
}
