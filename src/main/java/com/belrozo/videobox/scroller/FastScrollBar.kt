/*
 * Draws a rounded thumb for an attached RecyclerView and scrolls the list when the bar is touched
 * or dragged. attachRecyclerView picks a ScrollStrategy from the layout manager's orientation and
 * subscribes a scroll listener that only invalidates, so each scroll triggers onDraw, which asks
 * the strategy for range and offset to place the thumb. The listener is removed on detach from the
 * window and added back on attach.
 */
package com.belrozo.videobox.scroller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll bar for a RecyclerView beside it: a thumb sized and placed after the list's scroll
 * position (along the list's orientation), drawn only while the list can scroll; dragging along
 * the bar scrolls the list.
 */
class FastScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    /**
     * Vertical until attachRecyclerView reads the layout manager.
     */
    private var strategy: ScrollStrategy = ScrollStrategy.create(RecyclerView.VERTICAL)
    private var vertical = true
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x66, 0, 0, 0) }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            invalidate()
        }
    }

    fun attachRecyclerView(view: RecyclerView) {
        // Unsubscribe from any earlier list so the bar stops redrawing for it.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = view
        // Layout managers that are not a LinearLayoutManager, or a missing one, fall back to
        // vertical.
        val orientation = (view.layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL
        vertical = orientation == RecyclerView.VERTICAL
        strategy = ScrollStrategy.create(orientation)
        view.addOnScrollListener(scrollListener)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val view = recyclerView ?: return
        if (!strategy.canScroll(view)) return
        val thumb = strategy.computeThumbRect(
            strategy.getScrollRange(view), strategy.getScrollOffset(view), width, height, view
        )
        // Half the thickness across the bar, which gives fully rounded ends.
        val radius = (if (vertical) thumb.width() else thumb.height()) / 2f
        canvas.drawRoundRect(thumb, radius, radius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = recyclerView ?: return false
        if (!strategy.canScroll(view)) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps the parent from intercepting the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                val length = if (vertical) height else width
                // A bar with no size consumes the touch without scrolling, so the fraction never
                // divides by zero.
                if (length <= 0) return true
                val fraction = ((if (vertical) event.y else event.x) / length).coerceIn(0f, 1f)
                // Example: height 200 and touch y 50 give fraction 0.25; range 1000 and extent 200
                // give target 200; with offset 120 the list scrolls by 80. Touches past either end
                // clamp to the first or last position.
                val target = (fraction * (strategy.getScrollRange(view) - strategy.getScrollExtent(view))).toInt()
                val delta = target - strategy.getScrollOffset(view)
                if (vertical) view.scrollBy(0, delta) else view.scrollBy(delta, 0)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        // Any other action is consumed as well, so the bar keeps the gesture.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Remove before adding so a view attached again does not get the listener twice.
        recyclerView?.let {
            it.removeOnScrollListener(scrollListener)
            it.addOnScrollListener(scrollListener)
        }
    }

    override fun onDetachedFromWindow() {
        recyclerView?.removeOnScrollListener(scrollListener)
        super.onDetachedFromWindow()
    }
}
