package us.zoom.zimmsg.teamchat.tabreorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drag of the tab reorder rows. Drags start from the rows' own handles (long press), so
 * the helper's long-press drag is off; the moves and the drop go to the list's ReorderTabBarAdapter.
 */
class ItemDragCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = (recyclerView.adapter as? ReorderTabBarAdapter)?.onItemMove2(viewHolder, target) ?: false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (recyclerView.adapter as? ReorderTabBarAdapter)?.onDragFinished(recyclerView, viewHolder)
    }
}
