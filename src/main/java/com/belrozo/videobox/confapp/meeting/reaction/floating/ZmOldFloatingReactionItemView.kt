/*
 * Supplies floating reaction items whose emoji text view is a CommonEmojiTextView, by overriding
 * the factory hook of ZmFloatingReactionItemView.
 */
package com.belrozo.videobox.confapp.meeting.reaction.floating

import android.content.Context
import android.util.AttributeSet
import com.belrozo.videobox.view.EmojiTextView
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionItemView
import us.zoom.zmsg.view.emoji.CommonEmojiTextView

class ZmOldFloatingReactionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZmFloatingReactionItemView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "ZmOldFloatingReactionItemView"
    }

    /**
     * Builds a new view on each call; the CommonEmojiTextView is returned under the EmojiTextView
     * type.
     */
    override fun getEmojiTextView(context: Context): EmojiTextView {
        return CommonEmojiTextView(context)
    }
}
