/*
 * Draws a topic name as a rounded background pill in place of the spanned text. Colors and
 * horizontal padding depend on whether the span is shown in a detail view. getSize measures the
 * name plus all paddings and caches that width; draw reuses getSize to size the pill and then
 * draws the name inside it. getTextWidth returns the cached width once getSize has run.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.style.ReplacementSpan
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R

class TopicNameSpan(
    context: Context?,
    topicName: String?,
    topicId: String?,
    isInDetail: Boolean
) : ReplacementSpan() {

    private var topicName: String? = null
    private var topicId: String? = null
    private var cornerRadius = 0
    private var horizontalPadding = 0
    private var topPadding = 0
    private var bottomPadding = 0
    private var leftPadding = 0
    private var rightPadding = 0
    private var inDetail = false
    private var textColor = 0
    private var backgroundColor = 0

    private var cachedWidth = 0

    init {
        this.topicId = topicId
        this.inDetail = isInDetail
        this.topicName = topicName
        // Without a context both colors stay 0, which is fully transparent.
        textColor = context?.resources?.getColor(
            if (inDetail) R.color.zm_v2_voicemail_topic_detail_text else R.color.zm_v2_voicemail_topic_overview_text
        ) ?: 0
        backgroundColor = context?.resources?.getColor(
            if (inDetail) R.color.zm_v2_voicemail_topic_detail_bg else R.color.zm_v2_voicemail_topic_overview_bg
        ) ?: 0
        cornerRadius = UiUtils.dpToPxWithContext(context, 6f)
        // Detail spans get 4 dp on each outer side, overview spans 2 dp; this gap lies outside the
        // pill.
        horizontalPadding = UiUtils.dpToPxWithContext(context, if (inDetail) 4f else 2f)
        leftPadding = UiUtils.dpToPxWithContext(context, 6f)
        rightPadding = leftPadding
        topPadding = UiUtils.dpToPxWithContext(context, 2f)
        bottomPadding = topPadding
    }

    fun getTextWidth(paint: Paint?): Int {
        // Measures only while nothing is cached and never stores the result; a null paint with no
        // cache returns 0.
        return if (paint != null && cachedWidth == 0) {
            val name = topicName
            // Width is text plus both outer paddings plus inner left and right padding: 100 px of
            // text with 4 px outer and 6 px inner padding gives 100 + 8 + 12 = 120.
            paint.measureText(name, 0, name?.length ?: 0).toInt() + horizontalPadding * 2 +
                    leftPadding + rightPadding
        } else {
            cachedWidth
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

        // The passed text range is ignored; the span always renders its own topicName.
        val name = topicName ?: return
        val radii = floatArrayOf(
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat()
        )
        val shape = RoundRectShape(radii, null, null)

        val fm = paint.fontMetricsInt

        // The pill is inset by horizontalPadding from both ends of the full width, so its width
        // equals text plus leftPadding and rightPadding.
        val left = x.toInt() + horizontalPadding
        val right = (x + getSize(paint, name, start, end, fm) - horizontalPadding).toInt()
        val baseline = y
        // Ascent is negative, so with baseline 50, ascent -20 and topPadding 4 the pill top is 26.
        val topF = (baseline + fm.ascent - topPadding)
        val bottomF = (baseline + fm.descent + bottomPadding)

        val shapeDrawable = ShapeDrawable(shape)
        shapeDrawable.paint.color = backgroundColor
        shapeDrawable.setBounds(left, topF, right, bottomF)
        shapeDrawable.draw(canvas)

        paint.color = textColor
        // Starting after the outer gap and leftPadding places the text inside the pill with
        // rightPadding left over on the other side.
        canvas.drawText(
            name,
            0,
            name.length,
            x + leftPadding + horizontalPadding,
            y.toFloat(),
            paint
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val name = topicName ?: return 0
        // Filling fm with the paint's metrics keeps line height that of the font; the vertical
        // pill padding is not added to it.
        fm?.let {
            paint.getFontMetricsInt(it)
        }
        // Recomputed on every call, so the cache follows the latest paint size.
        cachedWidth =
            paint.measureText(name, 0, name.length).toInt() + horizontalPadding * 2 + leftPadding + rightPadding
        return cachedWidth
    }
}
