/*
 * The drag callbacks plus onSwiped, which reports the row swiped away and the swipe direction.
 */
package us.zoom.zmsg.view.adapter.composeBox.vos

import androidx.recyclerview.widget.RecyclerView

/** Receives ItemDragSwipeCallback's swipe-mode events. */
interface SwipeListener {
    fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder)
    fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder, actionState: Int)
}
