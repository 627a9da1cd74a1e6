/*
 * Vertical counterpart of HorizontalScrollStrategy. Metrics come from the computeVerticalScroll*
 * calls, and the thumb and slider rectangles span the full given width while their position and
 * length are mapped onto height.
 */
package com.belrozo.videobox.scroller

import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

class VerticalScrollStrategy : ScrollStrategy {

    /**
     * 滚动拉伸长度
     */
    override fun getScrollExtent(recyclerView: RecyclerView): Int {
        return recyclerView.computeVerticalScrollExtent()
    }

    /**
     * 滚动偏差位置，类似a标签哈希值，记录滚动偏移量
     */
    override fun getScrollOffset(recyclerView: RecyclerView): Int {
        return recyclerView.computeVerticalScrollOffset()
    }

    /**
     * 目标滚动长度，精准长度时表示目标滚动控件长，滚动长度之差外滚动范围
     */
    override fun getScrollRange(recyclerView: RecyclerView): Int {
        return recyclerView.computeVerticalScrollRange()
    }

    /**
     * True if the view can move up or down; a null view makes both checks false.
     */
    override fun canScroll(bindView: RecyclerView?): Boolean {
        return (bindView?.canScrollVertically(1) == true) or
                (bindView?.canScrollVertically(-1) == true)
    }

    override fun computeThumbRect(
        maxLength: Int,
        currentLength: Int,
        width: Int,
        height: Int,
        bindView: RecyclerView?,
    ): RectF {
        // The thumb top is currentLength/maxLength of height. For example, 300/1200 of 800 gives y
        // 200. A maxLength of 0 keeps it at 0 instead of dividing by zero.
        val currentY = if (maxLength == 0) 0f else
            (currentLength.toFloat() / maxLength) * height
        // With a null bindView, the !! throws inside the try, so the height stays 0 and the thumb
        // collapses to zero length unless maxLength is 0.
        var recyclerViewHeight = 0f
        try {
            recyclerViewHeight = bindView!!.height.toFloat()
        }catch (e: Exception){

        }
        // The length fraction is view height over maxLength. For example, 600/1200 is 0.5, giving
        // 400 of 800. A fraction of 1 or more is capped to the full height.
        val bodyThumbHeight = if (maxLength == 0) 1f else
            recyclerViewHeight / maxLength
        val realHeight = if (bodyThumbHeight >= 1) 1f else bodyThumbHeight
        return RectF(0f, currentY, width.toFloat(), currentY + realHeight * height)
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
                sliderLength * height
            }
            //否则采用固定大小
            else -> {
                sliderLength
            }
        }
        // The slider stays at 0 when unbound, when range is 0, or when range equals extent.
        // Otherwise offset/(range − extent) scales height − scrollerLength. For example, offset
        // 300, range 1500, extent 900, height 800 and slider 200 give y 300.
        val p = if (bindView == null || getScrollRange(bindView) == 0 ||
            getScrollRange(bindView) == getScrollExtent(bindView)) 0F else
            (getScrollOffset(bindView).toFloat() / (getScrollRange(bindView) - getScrollExtent(
                bindView
            ))) * (height - scrollerLength)
        return RectF(0F, p, width.toFloat(), scrollerLength + p)
    }

}
