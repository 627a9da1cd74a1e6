/*
 * Reports month changes from the month column of ZMPrismMothYearSelectorView. When a drag or fling
 * comes to rest, it finds the item the snap helper centered, marks that month selected in the
 * view's adapter and passes the current year value and the zero-based month index to the view's
 * date listener.
 */
package us.zoom.prism.datetimepicker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class MonthScrollListener(private val helper: LinearSnapHelper, private val view: ZMPrismMothYearSelectorView) : RecyclerView.OnScrollListener() {

    /**
     * Starts at -1 so the first snap after the list settles is always reported, even at position
     * 0.
     */
    private var lastPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                helper.findSnapView(layoutManager)?.let {
                    val position = layoutManager.getPosition(it)

                    if (position != lastPosition) {
                        lastPosition = position
                        view.monthAdapter.selectMonth(position)
                        view.onDateSelectedListener?.invoke(view.years[view.yearPosition], position)
                    }
                }
            }
        }
    }
}
