/*
 * Routes RecyclerView's ItemTouchHelper callbacks to an optional swipe listener or drag listener,
 * chosen by two flags fixed at construction. Both drag and swipe directions are limited to up and
 * down. When swipe is enabled, move, clear and selection events go only to the swipe listener,
 * even if drag is also enabled. The drag listener gets them only when swipe is off, and a null
 * listener drops them.
 */
package us.zoom.zmsg.view.adapter.composeBox.viewHelper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import us.zoom.zmsg.view.adapter.composeBox.vos.DragListener
import us.zoom.zmsg.view.adapter.composeBox.vos.SwipeListener

class ItemDragSwipeCallback(
    private val isSwipeEnabled: Boolean,
    private val isDraggedEnabled: Boolean,
    var onItemDragListener: DragListener? = null,
    var onItemSwipeListener: SwipeListener? = null
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    ItemTouchHelper.UP or ItemTouchHelper.DOWN
) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        if (isSwipeEnabled) {
            onItemSwipeListener?.onMove(recyclerView, viewHolder, target)
        } else if (isDraggedEnabled) {
            onItemDragListener?.onMove(recyclerView, viewHolder, target)
        }
        // The move is reported as accepted whenever either mode is on, even if the matching
        // listener is null.
        return isDraggedEnabled || isSwipeEnabled
    }

    override fun isItemViewSwipeEnabled() = isSwipeEnabled

    override fun isLongPressDragEnabled() = isDraggedEnabled

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        if (isSwipeEnabled) {
            onItemSwipeListener?.clearView(recyclerView, viewHolder)
        } else if (isDraggedEnabled) {
            onItemDragListener?.clearView(recyclerView, viewHolder)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (isSwipeEnabled) {
            onItemSwipeListener?.onSwiped(viewHolder, direction)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper passes a null holder when a gesture ends; that call is skipped, so
        // listeners only ever see non-null holders.
        if (viewHolder == null) return

        if (isSwipeEnabled) {
            onItemSwipeListener?.onSelectedChanged(viewHolder, actionState)
        } else if (isDraggedEnabled) {
            onItemDragListener?.onSelectedChanged(viewHolder, actionState)
        }
    }
}
