/*
 * Draws a row of page-indicator dots that shows at most visibleIndicatorCount of totalCount
 * positions, and slides that window by one dot as the selected index nears an edge. setCounts
 * sizes the window and asks for index 0. setIndex feeds animateIndexChange, which shifts
 * visibleRange, picks a ScrollState and runs a 200 ms animator over offset and four transitional
 * radii. Each of those properties invalidates when set, so onDraw reruns on every frame and uses
 * visibleRange, index and scrollState to pick each dot's radius. An edge dot is drawn small while
 * more positions lie beyond that side.
 */
package us.zoom.android.navigation

import android.animation.ValueAnimator
import android.animation.PropertyValuesHolder
import androidx.core.graphics.withTranslation

class IndicatorView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.view.View(context, attrs, defStyleAttr) {

    private val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.FILL_AND_STROKE
    }
    /**
     * Dot centers are dotRadius * 2 + dotSpacing = 40 px apart; onMeasure, centerDots and onDraw
     * all use this same step.
     */
    private val dotRadius = 10f
    private val smallDotRadius = 5f
    private val dotSpacing = 20f
    private val inactiveColor = android.graphics.Color.parseColor("#AA888888")
    private val activeColor = android.graphics.Color.BLACK
    private var startX = 0f
    private var viewHeight = 0
    /**
     * Horizontal shift applied to the whole row. After a window shift it animates from ±40 back to
     * 0, so the dots appear to slide out of their old slots.
     */
    private var offset = 0f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * The four radii below are only read while scrollState is LEFT or RIGHT. Their initial values
     * equal the animation start values, and their end values (10, 5, 0, 5) match the steady-state
     * sizes, so the last frame looks like the settled row even though scrollState stays set.
     */
    private var smallToBigRadius = 5f
        set(value) {
            field = value
            invalidate()
        }
    private var bigToSmallRadius = 10f
        set(value) {
            field = value
            invalidate()
        }
    private var smallToGoneRadius = 5f
        set(value) {
            field = value
            invalidate()
        }

    private var goneToSmallRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var scrollState = ScrollState.IDLE
    /**
     * Half-open range [start, end) of the positions currently drawn. Every assignment keeps its
     * size at visibleIndicatorCount.
     */
    private var visibleRange = Pair(0, 0)
    private var totalCount = 0
    private var visibleIndicatorCount = 0

    private var index = 0

    /**
     * Caps the visible dots at totalCount, so 5 dots over 3 positions draws 3. centerDots uses the
     * current width here, and requestLayout re-measures for the new count. setIndex(0) does
     * nothing when index is already 0.
     */
    fun setCounts(dotCount: Int, totalCount: Int) {
        this.visibleIndicatorCount = minOf(dotCount, totalCount)
        centerDots(width)
        this.totalCount = totalCount
        visibleRange = Pair(0, visibleIndicatorCount)
        setIndex(0)
        requestLayout()
    }

    fun setIndex(index: Int) {
        // Out-of-range values are ignored, and so is any value while totalCount is 0. Repeats of
        // the current index are ignored too.
        if (index in 0 until totalCount) {
            if (this.index != index) {
                this.index = index
                animateIndexChange(index)
            }
        }
    }

    fun getIndex(): Int {
        return index
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        // currentX is the center of the first dot. The translation below adds offset and moves y =
        // 0 to the vertical middle.
        var currentX = startX + dotRadius
        val (start, end) = visibleRange
        // True when positions exist beyond that side of the window, which makes that edge dot
        // small.
        var leftAnimation = start > 0
        var rightAnimation = end < totalCount
        canvas.withTranslation(offset, viewHeight / 2f) {
            paint.color = inactiveColor
            // draw gone dot
            if (leftAnimation && index == end - 2 && scrollState == ScrollState.RIGHT) {
                drawCircle(currentX - (dotRadius * 2 + dotSpacing), 0f, smallToGoneRadius, paint)
            }

            for (i in start until end) {
                val isActive = i == index
                paint.color = if (isActive) activeColor else inactiveColor

                val radius = when {
                    // Hidden positions lie on both sides. In a LEFT shift the new first dot grows
                    // from 0, the newly selected dot grows to full size and the last dot shrinks
                    // to edge size. RIGHT mirrors this, and otherwise both edges are small.
                    leftAnimation && rightAnimation -> {
                        //往左滑
                        if (index == start + 1 && scrollState == ScrollState.LEFT) {
                            when {
                                i == index -> smallToBigRadius
                                i == start -> goneToSmallRadius
                                i == end - 1 -> bigToSmallRadius
                                else -> dotRadius
                            }
                        }
                        //往右滑
                        else if (index == end - 2 && scrollState == ScrollState.RIGHT) {
                            when {
                                i == index -> smallToBigRadius
                                i == end - 1 -> goneToSmallRadius
                                i == start -> bigToSmallRadius
                                else -> dotRadius
                            }
                        } else {
                            when {
                                i == end - 1 -> smallDotRadius
                                i == start -> smallDotRadius
                                else -> dotRadius
                            }
                        }
                    }

                    // Only the left side has more. The first dot is small, or shrinking toward
                    // small during a shift, and in a RIGHT shift the selected and last dots grow
                    // from small.
                    leftAnimation -> when {
                        i == start ->
                            if (scrollState == ScrollState.IDLE)
                                smallDotRadius
                            else
                                bigToSmallRadius

                        i == index && scrollState == ScrollState.RIGHT -> smallToBigRadius
                        i == end - 1 && scrollState == ScrollState.RIGHT -> smallToBigRadius
                        else -> dotRadius
                    }

                    // Mirror of the case above for when only the right side has more positions.
                    rightAnimation -> when {
                        i == end - 1 ->
                            if (scrollState == ScrollState.IDLE)
                                smallDotRadius
                            else
                                bigToSmallRadius

                        i == index && scrollState == ScrollState.LEFT -> smallToBigRadius
                        i == start && scrollState == ScrollState.LEFT -> smallToBigRadius
                        else -> dotRadius
                    }

                    else -> dotRadius
                }

                drawCircle(currentX, 0f, radius, paint)
                currentX += dotRadius * 2 + dotSpacing
            }

            paint.color = inactiveColor
            // draw gone dot
            if (rightAnimation && index == start + 1 && scrollState == ScrollState.LEFT) {
                drawCircle(currentX, 0f, smallToGoneRadius, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Leaves room for two extra dot slots so the gone dots fit. For 5 dots this is 20 * 7 + 20
        // * 6 = 260 px wide, with a height of 40 px; resolveSize lets the parent's spec override
        // both.
        val width =
            (dotRadius * 2 * (visibleIndicatorCount + 2) + dotSpacing * (visibleIndicatorCount + 1)).toInt()
        val height = (dotRadius * 4).toInt()
        setMeasuredDimension(
            android.view.View.resolveSize(width, widthMeasureSpec),
            android.view.View.resolveSize(height, heightMeasureSpec),
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        centerDots(w)
    }

    /**
     * Centers the visible dots in a view [w] wide. E.g. w = 260, 5 dots: 130 - (80 + 100) / 2 = 40,
     * so the first center is at 50.
     */
    private fun centerDots(w: Int) {
        startX =
            w / 2 - ((dotSpacing * (visibleIndicatorCount - 1)) + dotRadius * 2 * visibleIndicatorCount) / 2
    }


    /**
     * Direction of the last window shift, or IDLE when the last index change did not move the
     * window.
     */
    enum class ScrollState {
        IDLE,
        LEFT,
        RIGHT
    }

    private fun animateIndexChange(newIndex: Int) {
        var targetOffset: Float
        var shouldAnimate = false

        val (start, end) = visibleRange
        val hasLeftMore = start > 0
        val hasRightMore = end < totalCount
        val lastVisibleIndex = end - 1

        // The window moves when the new index reaches the first or last visible position and more
        // positions exist past it. For example, with totalCount 10, 5 dots, range (0, 5) and
        // newIndex 4: 4 + 1 > 4, so newEnd = min(6, 10) = 6. The range becomes (1, 6), and
        // onDraw's RIGHT case matches because 4 == 6 - 2.
        when {
            // 往左边滑动
            // 左边有更多
            hasLeftMore && newIndex - 1 < start -> {
                shouldAnimate = true
                scrollState = ScrollState.LEFT
                // 隐藏点点向左缩短1位
                val newStart = (newIndex - 1).coerceAtLeast(0)
                visibleRange = Pair(newStart, newStart + visibleIndicatorCount)
                // Dots start one step (40 px) left of their new slots, which is where they were
                // drawn before the shift, and slide right to 0.
                targetOffset = -(dotSpacing + dotRadius * 2)
            }
            // 往右边滑动
            // 右边有更多
            // 右边有隐藏点点的点点需要动画
            hasRightMore && newIndex + 1 > lastVisibleIndex -> {
                shouldAnimate = true
                scrollState = ScrollState.RIGHT
                val newEnd = (newIndex + 2).coerceAtMost(totalCount)
                visibleRange = Pair(newEnd - visibleIndicatorCount, newEnd)
                // Mirror of the case above: dots start one step right and slide left.
                targetOffset = dotSpacing + dotRadius * 2
            }

            else -> {
                scrollState = ScrollState.IDLE
                targetOffset = 0f
            }
        }

        if (shouldAnimate) {
            // Property names serve only as keys for getAnimatedValue in the listener below. Each
            // assignment there goes through a setter that calls invalidate.
            ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat(IndicatorView::offset.name, targetOffset, 0f),
                PropertyValuesHolder.ofFloat(
                    IndicatorView::smallToBigRadius.name,
                    smallDotRadius,
                    dotRadius,
                ),
                PropertyValuesHolder.ofFloat(
                    IndicatorView::bigToSmallRadius.name,
                    dotRadius,
                    smallDotRadius,
                ),
                PropertyValuesHolder.ofFloat(
                    IndicatorView::smallToGoneRadius.name,
                    smallDotRadius,
                    0f,
                ),
                PropertyValuesHolder.ofFloat(
                    IndicatorView::goneToSmallRadius.name,
                    0f,
                    smallDotRadius,
                ),
            ).apply {
                duration = 200
                addUpdateListener {
                    offset = it.getAnimatedValue(IndicatorView::offset.name) as Float
                    smallToBigRadius = it.getAnimatedValue(IndicatorView::smallToBigRadius.name) as Float
                    bigToSmallRadius = it.getAnimatedValue(IndicatorView::bigToSmallRadius.name) as Float
                    smallToGoneRadius = it.getAnimatedValue(IndicatorView::smallToGoneRadius.name) as Float
                    goneToSmallRadius = it.getAnimatedValue(IndicatorView::goneToSmallRadius.name) as Float
                }
                start()
            }
        } else {
            // No shift happened, so one redraw moves the highlight to the new index.
            invalidate()
        }
    }
}
