/*
 * Attaches a DrawableSpan, sized imgWidth by imgHeight, over the first occurrence of atText in a
 * TextView's text. The text is left unchanged when the drawable can't be loaded.
 */
package us.zoom.videomeetings.richtext.extension

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.richtext.spans.DrawableSpan

fun TextView.applyImageSpan(atText: String, imgSrc: Int, imgWidth: Int, imgHeight: Int) {
    val ssb = SpannableStringBuilder(text)

    val drawable: Drawable = ContextCompat.getDrawable(context, imgSrc) ?: return
    drawable.mutate()
    drawable.setBounds(0, 0, imgWidth, imgHeight)
    val start: Int = text.indexOf(atText)
    // indexOf gives -1 when atText is absent, and then nothing is set.
    if (start < 0) return
    ssb.setSpan(DrawableSpan(drawable), start, start + atText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setText(ssb, TextView.BufferType.SPANNABLE)
}
