/*
 * Host contract for custom emoji spans: redraw a span, point it at a local path, start or cancel a
 * file load for a span target, and supply a Context.
 */
package us.zoom.zmsg.util.customemoji

import android.content.Context
import com.belrozo.videobox.emoji.CustomEmojiSpan

interface CustomEmojiHost {
    fun refreshSpan(span: CustomEmojiSpan)
    fun updateSpan(span: CustomEmojiSpan, path: String)
    /**
     * Both load calls report success as a Boolean.
     */
    fun requestEmoji(fileId: String, spanTarget: CustomEmojiConverters.BaseSpanTarget): Boolean
    fun cancelRequest(fileId: String, spanTarget: CustomEmojiConverters.BaseSpanTarget): Boolean
    fun getContext(): Context
}
