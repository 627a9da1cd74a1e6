/*
 * Shrinks the text size until one measured line of text fits the view's width, staying between a
 * minimum and maximum read from attributes. fitTextToWidth searches on a private paint copy and
 * applies the result once. onMeasure runs it for exact widths and resets to the maximum otherwise,
 * while size and text changes rerun it against the current width.
 */
package us.zoom.prism.text

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import us.zoom.videomeetings.R

open class ZMPrismAutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextViewStyle
) : ZMPrismTextView(context, attrs, defStyleAttr) {

    private val measurePaint = TextPaint()

    private var maxTextSize: Float = 0f
    private var minTextSize: Float = 0f

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismAutoFitTextView,
            defStyleAttr,
            0
        )

        // Defaults to the text size already set by the style, so without this attribute the view
        // can only shrink.
        maxTextSize = typedArray.getDimension(
            R.styleable.ZMPrismAutoFitTextView_prismMaxTextSize,
            textSize
        )

        minTextSize = typedArray.getDimension(
            R.styleable.ZMPrismAutoFitTextView_prismMinTextSize,
            context.resources.getDimension(R.dimen.zm_prism_default_auto_fit_min_text_size)
        )

        typedArray.recycle()
    }

    /**
     * Steps down one pixel at a time from maxTextSize. For example, with max 20px, min 12px, 250px
     * available, and text measuring 260px at 20px and 245px at 19px, the loop tries 19px, finds it
     * fits, and applies 19px. If no size above the minimum fits, the minimum is applied even
     * though the text still overflows.
     */
    private fun fitTextToWidth(text: String, widthConstraint: Int) {
        // A zero width, as before layout, leaves the text size untouched.
        if (widthConstraint <= 0) return

        val availableWidth = widthConstraint - paddingLeft - paddingRight
        if (availableWidth <= 0) return

        var targetSize = maxTextSize

        // Use a reusable paint instead of mutating live paint
        measurePaint.set(paint)
        measurePaint.textSize = targetSize


        // Shrink by one pixel until the text fits or the minimum size is reached
        while (measurePaint.measureText(text) > availableWidth) {
            targetSize--

            if (targetSize <= minTextSize) {
                targetSize = minTextSize
                break
            }

            measurePaint.textSize = targetSize
        }

        // Apply text size ONCE
        setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // Exact width -> constrained layout
        if (widthMode == MeasureSpec.EXACTLY) {
            fitTextToWidth(text.toString(), widthSize)
        } else {
            // Wrap/unspecified layout, measure with max text size
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {
            fitTextToWidth(text.toString(), w)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Fit against the current width
        fitTextToWidth(text.toString(), width)
    }
}
