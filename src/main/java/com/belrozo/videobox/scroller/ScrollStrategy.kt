/*
 * Abstracts RecyclerView scroll metrics and scrollbar geometry per axis, so a scrollbar can read
 * extent, offset and range and compute its thumb and slider rectangles without branching on
 * orientation. The companion factory picks the implementation from a RecyclerView orientation
 * constant.
 */
package com.belrozo.videobox.scroller

import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

interface ScrollStrategy {

    companion object ScrollStrategyFactory {
        /**
         * Any value other than HORIZONTAL or VERTICAL falls back to the horizontal strategy
         * instead of throwing.
         */
        fun create(@RecyclerView.Orientation orientation: Int): ScrollStrategy {
            return when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    HorizontalScrollStrategy()
                }
                RecyclerView.VERTICAL -> {
                    VerticalScrollStrategy()
                }
                else -> {
                    HorizontalScrollStrategy()
                }
            }
        }
    }

    fun getScrollExtent(recyclerView: RecyclerView): Int

    fun getScrollOffset(recyclerView: RecyclerView): Int

    fun getScrollRange(recyclerView: RecyclerView): Int

    fun canScroll(bindView: RecyclerView?): Boolean

    fun computeThumbRect(
        maxLength: Int,
        currentLength: Int,
        width: Int,
        height: Int,
        bindView: RecyclerView?,
    ): RectF

    fun computeSliderRect(
        sliderLength: Float,
        width: Int,
        height: Int,
        bindView: RecyclerView?,
    ): RectF
}
