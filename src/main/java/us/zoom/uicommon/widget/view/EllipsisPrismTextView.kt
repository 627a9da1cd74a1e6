/*
 * Shortens text to the view's width while keeping a trailing suffix, or the fixed characters of a
 * format string, fully visible. Each setter first shows the full text, then registers a pre-draw
 * listener that runs once, after layout has given the view a width. The listener swaps in the
 * shortened text only if the view still shows exactly what the setter put there; otherwise it
 * leaves the newer text alone. ellipsizeText does the measuring with the view's paint and padding.
 */
package us.zoom.uicommon.widget.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.TextEllipsizer
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R

open class EllipsisPrismTextView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = R.attr.ZMPrismTextViewStyle
) : ZMPrismTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Passed through unchanged by setJoinedListText to TextEllipsizer.
         */
        const val MODE_NONE = 0
        private const val TAG = "EllipsisPrismTextView"
    }

    fun ellipsizeText(text: String?, suffix: String?): String? {
        var result = text
        // Empty or null text or suffix comes back unchanged.
        if (!StringUtils.isEmptyOrNull(result) && !StringUtils.isEmptyOrNull(suffix)) {
            val paint = this.paint
            // Suffix width is rounded up so that the text and suffix together fit. Example: a
            // suffix measuring 12.3 px counts as 13; with width 200 and padding 8 on each side,
            // 171 px remain for the text.
            val suffixWidth = Math.ceil(paint.measureText(suffix).toDouble()).toInt()
            val availableWidth = width - paddingLeft - paddingRight - suffixWidth

            // Before layout the width is 0, so the result is negative and the text is returned
            // unshortened.
            if (availableWidth <= 0) {
                return result
            }
            // END truncation keeps the start of the text and puts an ellipsis in place of the cut
            // tail.
            result = TextUtils.ellipsize(result, paint, availableWidth.toFloat(), TextUtils.TruncateAt.END) as String
        }
        return result
    }

    fun setTextWithSuffix(text: String?, suffix: String?) {
        this.viewTreeObserver.removeOnPreDrawListener(this)
        // Without a suffix there is nothing to protect, so no listener is added.
        if (TextUtils.isEmpty(suffix)) {
            this.setText(text)
            return
        }

        // The listener compares the view's text against this value to tell whether a later setter
        // replaced it.
        val fullText = text + suffix
        this.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed first so that it runs only once, even though the setText below causes
                // another draw pass.
                this@EllipsisPrismTextView.viewTreeObserver.removeOnPreDrawListener(this)
                // The text changed after this setter ran, so it is left unshortened.
                if (!TextUtils.equals(fullText, this@EllipsisPrismTextView.text)) {
                    this@EllipsisPrismTextView.setText(this@EllipsisPrismTextView.text)
                    return true
                }

                try {
                    // Only the main text is shortened and the suffix is appended whole. Example:
                    // "Alexandra Johnson" with " (Host)" may become "Alexan… (Host)".
                    val ellipsizedText = this@EllipsisPrismTextView.ellipsizeText(text, suffix)
                    this@EllipsisPrismTextView.setText(ellipsizedText + suffix)
                } catch (e: Exception) {
                    // On failure the suffix is dropped and the plain text is shown.
                    this@EllipsisPrismTextView.setText(text)
                }
                return true
            }
        })
        this.setText(fullText)
    }

    fun setFormattedText(text: String?, resId: Int) {
        this.viewTreeObserver.removeOnPreDrawListener(this)
        // A resource id of 0 means that no format is applied.
        if (resId == 0) {
            this.setText(text)
            return
        }

        val fullText = text
        val formattedText = this.resources.getString(resId, text)
        this.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                this@EllipsisPrismTextView.viewTreeObserver.removeOnPreDrawListener(this)
                if (!TextUtils.equals(formattedText, this@EllipsisPrismTextView.text)) {
                    this@EllipsisPrismTextView.setText(this@EllipsisPrismTextView.text)
                    return true
                }

                try {
                    // The format filled with an empty argument gives the width of its fixed parts.
                    // Example: "%1$s (me)" gives " (me)". Only the argument is shortened to fit
                    // beside them.
                    val ellipsizedText = this@EllipsisPrismTextView.ellipsizeText(
                        fullText,
                        this@EllipsisPrismTextView.resources.getString(resId, "")
                    )
                    this@EllipsisPrismTextView.setText(
                        this@EllipsisPrismTextView.resources.getString(resId, ellipsizedText)
                    )
                } catch (e: Exception) {
                    // The text is shown without its format.
                    Logger2.error(TAG, "The text should have a string parameter for string format!")
                    this@EllipsisPrismTextView.setText(fullText)
                }
                return true
            }
        })
        this.setText(formattedText)
    }

    /**
     * Joins the list with ", " for the first pass. The listener then replaces this text with
     * TextEllipsizer's result for the measured width.
     */
    fun setJoinedListText(list: List<String>, mode: Int, wrapContent: Boolean, suffix: String?) {
        val stringBuilder = StringBuilder()
        val size = list.size
        for (i in 0 until size) {
            if (i != 0) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(list[i])
        }

        this.viewTreeObserver.removeOnPreDrawListener(this)
        this.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                this@EllipsisPrismTextView.viewTreeObserver.removeOnPreDrawListener(this)
                // Compound padding also counts space taken by compound drawables, unlike
                // ellipsizeText, which uses plain padding.
                val availableWidth = width - compoundPaddingLeft - compoundPaddingRight

                // With no usable width, the joined text stays as it is.
                if (availableWidth <= 0) {
                    return true
                }

                val ellipsizedText = TextEllipsizer.ellipsizeText(
                    list, 
                    availableWidth, 
                    paint, 
                    mode, 
                    suffix
                )
                setText(ellipsizedText)

                if (wrapContent) {
                    // This replaces any layout params set before, margins included.
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
                return true
            }
        })
        // Example: ["Ann", "Bo"] shows "Ann, Bo" until the listener runs.
        this.setText(stringBuilder)
    }
}
