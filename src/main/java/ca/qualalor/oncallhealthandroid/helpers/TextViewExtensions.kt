/*
 * TextView helpers: overloads of setCompoundDrawablesWithIntrinsicBounds whose sides default to
 * none, and a converter that swaps each URL link in the text for a clickable span that passes the
 * link's URL to a callback.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * In the Int overload, 0 means no drawable for that side.
 */
fun TextView.setCompoundDrawablesWithIntrinsicBoundsWithDefaults(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
) = setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)

fun TextView.setCompoundDrawablesWithIntrinsicBoundsWithDefaults(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null,
) = setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)

// Removes the default link style handling and replace it with onUrlClick when the link is clicked
fun TextView.handleUrlClicks(onUrlClick: (String) -> Unit) {
    // Text without URL spans gains none here, so the loop does nothing and the text is set back
    // unchanged.
    val spannableStringBuilder = SpannableStringBuilder.valueOf(this.text)
    val urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length, URLSpan::class.java)

    urlSpans.forEach { urlSpan ->
        spannableStringBuilder.setSpan(object: ClickableSpan() {
            override fun onClick(widget: View) {
                onUrlClick(urlSpan.url)
            }
        }, spannableStringBuilder.getSpanStart(urlSpan), spannableStringBuilder.getSpanEnd(urlSpan), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.removeSpan(urlSpan)
    }
    this.text = spannableStringBuilder
    // Taps on a ClickableSpan reach onClick only with LinkMovementMethod set.
    this.movementMethod = LinkMovementMethod.getInstance()
}
