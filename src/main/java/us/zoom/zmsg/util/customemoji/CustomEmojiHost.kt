package us.zoom.zmsg.util.customemoji

import android.content.Context
import com.belrozo.videobox.emoji.CustomEmojiSpan

interface CustomEmojiHost {
    fun attachSpan(span: CustomEmojiSpan)
    fun updateSpan(span: CustomEmojiSpan?, path: String?)
    /**
     * Both load calls report success as a Boolean and accept a null file id or target.
     */
    fun requestLoad(fileId: String?, spanTarget: CustomEmojiConverters.BaseSpanTarget?): Boolean
    fun cancelLoad(fileId: String?, spanTarget: CustomEmojiConverters.BaseSpanTarget?): Boolean
    fun getContext(): Context
}
