/*
 * Horizontal scrollbar geometry for a RecyclerView. Scroll metrics come from the
 * computeHorizontalScroll* calls, and both rectangle methods map the scroll state onto the x axis
 * while spanning the full given height.
 */
package com.belrozo.videobox.scroller

import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

class HorizontalScrollStrategy : ScrollStrategy {

    override fun getScrollExtent(recyclerView: RecyclerView): Int {
        return recyclerView.computeHorizontalScrollExtent()
    }

    override fun getScrollOffset(recyclerView: RecyclerView): Int {
        return recyclerView.computeHorizontalScrollOffset()
    }

    override fun getScrollRange(recyclerView: RecyclerView): Int {
        return recyclerView.computeHorizontalScrollRange()
    }

    /**
     * True if the view can move left or right; a null view makes both checks false.
     */
    override fun canScroll(bindView: RecyclerView?): Boolean {
        return (bindView?.canScrollHorizontally(1) == true) or
                (bindView?.canScrollHorizontally(-1) == true)
    }

    override fun computeThumbRect(
        maxLength: Int,
        currentLength: Int,
        width: Int,
        height: Int,
        bindView: RecyclerView?,
    ): RectF {
        // The thumb starts at the fraction currentLength/maxLength of width. For example, 250/1000
        // of 400 gives x 100. A maxLength of 0 pins it at 0 to avoid dividing by zero.
        val currentX = if (maxLength == 0) 0f else
            (currentLength.toFloat() / maxLength) * width
        // With a null bindView, the !! throws and is caught, so the width stays 0 and the thumb
        // has zero length whenever maxLength is non-zero.
        var recyclerViewWidth = 0f
        try {
            recyclerViewWidth = bindView!!.width.toFloat()
        }catch (e: Exception){

        }
        // The length fraction is view width over maxLength. For example, 200/1000 gives 0.2, that
        // is 80 of 400, for a rect from 100 to 180. It is capped at 1 so the thumb never exceeds
        // width.
        val bodyThumbWidth = if (maxLength == 0) 1f else
            recyclerViewWidth / maxLength
        val realWidth = if (bodyThumbWidth >= 1) 1f else bodyThumbWidth
        return RectF(currentX, 0f, currentX  + realWidth * width, height.toFloat())
    }

    override fun computeSliderRect(
        sliderLength: Float,
        width: Int,
        height: Int,
        bindView: RecyclerView?,
    ): RectF {
        val scrollerLength = when {
            //如果滚动条长度<=1时，则认为比率长度，即小于等于100%
            sliderLength <= 1 -> {
                sliderLength * width
            }
            //否则采用固定大小
            else -> {
                sliderLength
            }
        }
        // The offset over the scrollable distance, range minus extent, places the slider along
        // width minus scrollerLength. For example, range 2000, extent 500, offset 750, width 400
        // and slider 100 give x 150. A range not above extent yields 0 and avoids division by
        // zero.
        val p = if (bindView == null || getScrollRange(bindView) <= getScrollExtent(bindView)) 0F else
            (getScrollOffset(bindView).toFloat() / (getScrollRange(bindView) - getScrollExtent(
                bindView
            ))) * (width - scrollerLength)
        return RectF(p, 0F, scrollerLength + p, height.toFloat())
    }
}
