/*
 * Callbacks reported while a row is dragged: when it moves over a target row, when the drag is
 * released, and when the drag state changes.
 */
package us.zoom.zmsg.view.adapter.composeBox.vos

import androidx.recyclerview.widget.RecyclerView

/** Receives ItemDragSwipeCallback's drag events. */
interface DragListener {
    fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder)
    fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder, actionState: Int)
}
