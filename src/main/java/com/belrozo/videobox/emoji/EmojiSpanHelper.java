/*
 * Marks a whole piece of text as a failed emoji download by replacing it with a fixed icon scaled
 * to the text size.
 */
package com.belrozo.videobox.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;

import us.zoom.videomeetings.richtext.spans.DrawableSpan;
import us.zoom.videomeetings.R;

public class EmojiSpanHelper {

    private EmojiSpanHelper() {
    }

    public static void applyDownloadFailedSpan(Context context, Spannable span, float textSize) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_im_custom_emoji_download_failed);
        // The icon is 1.25 times the text size, truncated: a text size of 30 gives 37.
        int iconSize = (int) (textSize * 1.25F);
        drawable.setBounds(0, 0, iconSize, iconSize);
        // The span covers the whole text.
        span.setSpan(new DrawableSpan(drawable), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
