/*
 * An edit text that draws a row of itemCount rounded square cells instead of its normal text, with
 * one uppercased character centered in each cell. It also draws its own bar cursor, which blinks
 * in the first empty cell while focused. The selection is always pushed back to the end of the
 * text, so typing can only append and deleting only removes the last character. A self-reposting
 * Runnable toggles cursorOn to make the cursor blink. Window attach, detach and screen state pause
 * or resume that blinking, and each edit restarts the blink period.
 */
package us.zoom.prism.text.textfield

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.method.MovementMethod
import android.util.AttributeSet
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.text.PrismTextMovementMethods
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.videomeetings.R

class ZMPrismPinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismPinFieldStyle,
) : ZMPrismEditText(context, attrs, defStyleAttr) {

    /**
     * Called from onTextChanged after any change that leaves exactly itemCount characters.
     */
    var onCompletionListener: OnCompletionListener? = null

    /**
     * Setting this replaces the input filters with a LengthFilter of the same size, then
     * recenters, remeasures and redraws the row.
     */
    var itemCount: Int = 0
        set(value) {
            field = value
            setMaxLength(value)
            updateHorizontalOffset()
            requestLayout()
            invalidate()
        }

    private val itemDrawable: ZMPrismRoundedDrawable
    private val itemSize: Int
    private val itemGap: Int
    private val cursorPaint: Paint

    private var textHeight = 0
    private var horizontalOffset = 0
    private var cursorOn = false
    private var cursorVisible = true
    private val textBounds = Rect()
    private val cursorBlinker = CursorBlinker()

    /**
     * A negative length clears every filter; any other value replaces all existing filters with
     * the single length cap.
     */
    private fun setMaxLength(maxLength: Int) {
        filters = if (maxLength >= 0) {
            arrayOf(InputFilter.LengthFilter(maxLength))
        } else {
            NO_FILTERS
        }
    }

    override fun getDefaultMovementMethod(): MovementMethod = PrismTextMovementMethods.defaultMethod

    /**
     * Reports this view's own flag. The framework cursor is switched off in init through
     * super.setCursorVisible(false), so only drawCursor ever paints a cursor.
     */
    override fun isCursorVisible(): Boolean = cursorVisible

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartCursorBlink()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCursorBlink()
    }

    /**
     * super.onDraw is not called, so the view never paints its text the usual way. Because the
     * selection stays at the end, the cursor cell index equals the text length; once every cell is
     * filled, no index matches and no cursor is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        val text = text?.toString()?.uppercase() ?: ""
        val textLength = text.length
        paint.color = currentTextColor
        for (i in 0 until itemCount) {
            // For example, with six cells and the text "12", the cursor appears in cell 2, the
            // third cell.
            val showCursor = isFocused && textLength == i
            drawItemBackground(canvas, i)
            if (showCursor) {
                drawCursor(canvas, i)
            }
            if (textLength > i) {
                drawItemText(canvas, text, i)
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            moveCursorToEnd()
            updateCursorBlink()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 4 cells of size 48 with a gap of 8 give 4*48 + 3*8 = 216 before padding;
        // coerceAtLeast keeps the gap term at 0 when itemCount is 0.
        val contentWidth = itemCount * itemSize + (itemCount - 1).coerceAtLeast(0) * itemGap
        val contentHeight = itemSize
        val width = contentWidth + paddingLeft + paddingRight
        val height = contentHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        when (screenState) {
            SCREEN_STATE_ON -> restartCursorBlink()
            SCREEN_STATE_OFF -> stopCursorBlink()
        }
    }

    /**
     * Any tap or key that moves the selection end elsewhere is snapped back to the end of the
     * text.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        text?.let {
            if (selEnd != it.length) {
                moveCursorToEnd()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateHorizontalOffset()
    }

    private fun updateHorizontalOffset() {
        val totalWidth = itemCount * itemSize + (itemCount - 1).coerceAtLeast(0) * itemGap
        // The offset is measured from the view's left edge using its full width. For example, a
        // width of 300 and a row of 216 give an offset of 42; a row wider than the view gives a
        // negative offset.
        horizontalOffset = (width - totalWidth) / 2
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (start != text.length) {
            moveCursorToEnd()
        }
        if (text.length == itemCount) {
            onCompletionListener?.onCompletion(text)
        }
        // Restarting the blink keeps the cursor solid for a full delay after each keystroke.
        updateCursorBlink()
    }

    /**
     * super is not called here, so the built-in cursor stays hidden and only the custom cursor
     * follows this flag.
     */
    override fun setCursorVisible(visible: Boolean) {
        if (cursorVisible != visible) {
            cursorVisible = visible
            setCursorOn(visible)
            updateCursorBlink()
        }
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // The cursor height follows the font metrics, so it is recomputed whenever the text size
        // or the typeface changes.
        updateTextHeight()
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(tf, style)
        updateTextHeight()
    }

    private fun moveCursorToEnd() {
        // Does nothing when the text is null.
        setSelection(text?.length ?: return)
    }

    private fun canBlinkCursor(): Boolean = cursorVisible && isFocused

    private fun restartCursorBlink() {
        cursorBlinker.resume()
        updateCursorBlink()
    }

    private fun stopCursorBlink() {
        cursorBlinker.pause()
        setCursorOn(false)
    }

    private fun updateTextHeight() {
        val fontMetrics = paint.fontMetricsInt
        // top is negative and bottom is positive relative to the baseline, so their difference is
        // the full line height.
        this.textHeight = fontMetrics.bottom - fontMetrics.top
    }

    private fun drawCursor(canvas: Canvas, position: Int) {
        if (cursorOn) {
            // Draws a vertical line through the center of the cell, textHeight tall and centered
            // on the cell's middle.
            val cursorX = getItemStartX(position) + itemSize / 2f
            val cursorYCenter = paddingTop + itemSize / 2f
            val cursorHalfHeight = textHeight.toFloat() / 2f
            val cursorTop = cursorYCenter - cursorHalfHeight
            val cursorBottom = cursorTop + textHeight
            canvas.drawLine(cursorX, cursorTop, cursorX, cursorBottom, cursorPaint)
        }
    }

    private fun drawItemBackground(canvas: Canvas, position: Int) {
        val left = getItemStartX(position)
        itemDrawable.setBounds(left, paddingTop, left + itemSize, paddingTop + itemSize)
        itemDrawable.draw(canvas)
    }

    private fun drawItemText(canvas: Canvas, text: String, position: Int) {
        paint.getTextBounds(text, position, position + 1, textBounds)
        // The glyph bounds are relative to the baseline, so subtracting their midpoint puts the
        // glyph's visual center on the cell center. For example, bounds from -30 to 0 give -15,
        // which places the baseline 15 px below the center. Horizontal centering comes from the
        // CENTER text alignment set in init.
        val textHeightHalf = (textBounds.bottom + textBounds.top) / 2f
        val textX = getItemStartX(position) + itemSize / 2f
        val textY = paddingTop + itemSize / 2f - textHeightHalf
        canvas.drawText(text, position, position + 1, textX, textY, paint)
    }

    /**
     * With an offset of 42, a size of 48 and a gap of 8, cell 2 starts at 42 + 2*56 = 154.
     */
    private fun getItemStartX(position: Int): Int = horizontalOffset + position * (itemSize + itemGap)

    /**
     * Removing the callback before posting leaves at most one toggle pending, so repeated calls
     * never speed up the blink.
     */
    private fun updateCursorBlink() {
        if (canBlinkCursor()) {
            cursorBlinker.resume()
            setCursorOn(true)
            removeCallbacks(cursorBlinker)
            postDelayed(cursorBlinker, CURSOR_BLINK_DELAY_MS)
        } else {
            removeCallbacks(cursorBlinker)
        }
    }

    /**
     * Invalidates only on a real change, which avoids needless redraws.
     */
    private fun setCursorOn(cursorOn: Boolean) {
        if (this.cursorOn != cursorOn) {
            this.cursorOn = cursorOn
            invalidate()
        }
    }

    /**
     * pause cancels any pending toggle; resume only clears the flag, and updateCursorBlink posts
     * the next toggle.
     */
    private inner class CursorBlinker : Runnable {

        private var paused = false

        fun pause() {
            if (!paused) {
                removeCallbacks(this)
                paused = true
            }
        }

        fun resume() {
            paused = false
        }

        /**
         * Each run toggles the cursor once and reposts itself. The chain stops once focus is lost
         * or the cursor is hidden.
         */
        override fun run() {
            if (paused) return
            removeCallbacks(this)
            if (canBlinkCursor()) {
                setCursorOn(!cursorOn)
                postDelayed(this, CURSOR_BLINK_DELAY_MS)
            }
        }
    }

    interface OnCompletionListener {
        fun onCompletion(text: CharSequence)
    }

    companion object {

        /**
         * The time between cursor state changes.
         */
        private const val CURSOR_BLINK_DELAY_MS = 500L

        private val NO_FILTERS = arrayOf<InputFilter>()
    }

    init {
        // A single drawable is shared by every cell; drawItemBackground sets its bounds again for
        // each one.
        itemDrawable = ZMPrismRoundedDrawable().apply {
            setFillColorValue(ThemeResolverProvider.getResolver().getColor(
                context,
                R.color.fill_fill_contrary_subtler_transparent
            ))
            cornerRadius = context.resources.getDimension(R.dimen.dimension_control_radius_lg)
        }
        itemSize = context.resources.getDimensionPixelSize(R.dimen.zm_prism_pin_field_item_size)
        itemGap = context.resources.getDimensionPixelSize(R.dimen.zm_prism_pin_field_item_gap)
        cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.dimension_control_stroke_lg)
            color = ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_primary)
        }

        setTextIsSelectable(false)
        updateTextHeight()
        // This calls super directly, so the override does not run and cursorVisible stays true
        // while the framework cursor is hidden.
        super.setCursorVisible(false)
        paint.textAlign = Paint.Align.CENTER

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismPinField, defStyleAttr, 0)
        // The field falls back to number input only when the attributes give no android:inputType.
        if (!typedArray.hasValue(R.styleable.ZMPrismPinField_android_inputType)) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Assigning through the setter installs the length filter and the centering for the styled
        // count.
        itemCount = typedArray.getInt(R.styleable.ZMPrismPinField_prismItemCount, 0)
        typedArray.recycle()

        setMaxLength(itemCount)
    }
}
