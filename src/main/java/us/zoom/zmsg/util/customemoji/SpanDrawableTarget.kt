/*
 * Loads a custom emoji into a CustomEmojiSpan through the CustomEmojiHost rather than Glide, keyed
 * by the span's file id. tryLoad and resume both ask the host for the emoji with this target as
 * the listener, and pause and release both cancel that request. While loading, the span shows a
 * loading drawable. A result path is handed to the host's updateSpan, and an error swaps in a
 * deleted or download-failed drawable followed by refreshSpan.
 */
package us.zoom.zmsg.util.customemoji

import androidx.core.content.ContextCompat
import com.belrozo.videobox.emoji.CustomEmojiSpan
import us.zoom.videomeetings.R
import us.zoom.zmsg.util.customemoji.CustomEmojiConverters.BaseSpanTarget

class SpanDrawableTarget(
    private val item: CustomEmojiSpan, private val spanHandler: CustomEmojiHost
) : BaseSpanTarget(item), SpanLifecycle {

    override fun pause() {
        spanHandler.cancelRequest(item.fileId, this)
    }

    override fun release() {
        spanHandler.cancelRequest(item.fileId, this)
    }

    override fun resume(): Boolean {
        return spanHandler.requestEmoji(item.fileId, this)
    }

    /**
     * Makes the same request as resume and returns the host's answer unchanged.
     */
    fun tryLoad(): Boolean {
        return spanHandler.requestEmoji(item.fileId, this)
    }

    override fun onLoadStarted(fileId: String) {
        ContextCompat.getDrawable(
            spanHandler.getContext(), R.drawable.ic_im_custom_emoji_v2_loading
        )?.let {
            item.setDrawable(it, null)
            spanHandler.refreshSpan(item)
        }
    }

    override fun onResult(fileId: String, path: String) {
        spanHandler.updateSpan(item, path)
    }

    override fun onError(fileId: String, errorCode: Int) {

        // Only STATUS_DELETED picks the deleted icon; any other code, including STATUS_FAILED and
        // STATUS_LIMIT_EXCEEDED, shows the download-failed icon.
        val drawableId = if (errorCode == CustomEmojiConverters.EmojiErrorCodes.STATUS_DELETED) {
            R.drawable.ic_im_custom_emoji_deleted
        } else {
            R.drawable.ic_im_custom_emoji_download_failed
        }
        ContextCompat.getDrawable(
            spanHandler.getContext(), drawableId
        )?.let {
            item.setDrawable(it, null)
            spanHandler.refreshSpan(item)
        }
    }
}
