/*
 * Backs a RecyclerView of navigation items that the user can reorder by drag and drop. Every
 * insert, add and remove edits the adapter's own list and sends the matching RecyclerView
 * notification. In reorder mode, a long press removes the row and starts a platform drag that
 * carries the item as local state. Callers can mark the drop position with an invisible
 * placeholder through insertPlaceholder and removePlaceholder. toggleReorder rebinds all rows so
 * that listeners and shaking follow the new mode.
 */
package us.zoom.android.navigation

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

class ReorderAdapter(
    private val data: List<ZmNavigationItemSortData>,
    private var reorderEnabled: Boolean,
) : RecyclerView.Adapter<ReorderAdapter.ReorderViewHolder>() {

    /**
     * This is a copy, so edits here leave the caller's list unchanged.
     */
    private val displayItems = data.toMutableList()
    /**
     * Index and item of the current placeholder; they are -1 and null when no placeholder is
     * shown.
     */
    private var selectedPosition: Int = -1
    private var selectedItem: ZmNavigationItemSortData? = null

    companion object {
        private const val TAG = "ReorderAdapter"
    }

    override fun getItemCount(): Int = displayItems.size

    fun insertItem(item:ZmNavigationItemSortData, position: Int) {
        displayItems.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Only one placeholder exists at a time. The old one is removed first, then the position is
     * clamped: with 5 items, a request for 9 inserts at 5 and a request for -2 inserts at 0.
     */
    fun insertPlaceholder(placeholderData: ZmNavigationItemSortData, position: Int) {
        removePlaceholder()
        val adjustedPosition = position.coerceIn(0, displayItems.size)
        displayItems.add(adjustedPosition, placeholderData)
        selectedItem = placeholderData
        selectedPosition = adjustedPosition
        notifyItemInserted(adjustedPosition)
    }

    fun toggleReorder() {
        reorderEnabled = !reorderEnabled
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReorderViewHolder, position: Int) {
        val item = displayItems[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReorderViewHolder {
        val view = ZmMoreReorderItemView(parent.context)
        return ReorderViewHolder(view)
    }

    /**
     * Clears shake, rotation, layer type and the click listener, so a reused view starts from a
     * neutral state before its next bind.
     */
    override fun onViewRecycled(holder: ReorderViewHolder) {
        super.onViewRecycled(holder)
        val itemView = holder.itemView
        (itemView as? ZmMoreReorderItemView)?.setShakeEnabled(false)
        itemView.rotation = 0f
        itemView.setLayerType(View.LAYER_TYPE_NONE, null)
        itemView.setOnClickListener(null)
    }

    fun addItem(item: ZmNavigationItemSortData) {
        val position = displayItems.size
        displayItems.add(item)
        notifyItemInserted(position)
    }

    fun getItem(position: Int) = displayItems.getOrNull(position)

    fun getDisplayItems(): List<ZmNavigationItemSortData> = displayItems

    fun removePlaceholder() {
        // Removes the row only if the stored index still holds the placeholder, compared by
        // equality. If other edits have shifted it, nothing is removed and both fields keep their
        // values.
        if (selectedPosition in 0..<displayItems.size && displayItems[selectedPosition] == selectedItem) {
            displayItems.removeAt(selectedPosition)
            notifyItemRemoved(selectedPosition)
            selectedItem = null
            selectedPosition = -1
        }
    }

    fun removeItem(position: Int) {
        if (position in 0 until displayItems.size) {
            displayItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun removeItemByKey(item: ZmNavigationItemSortData) {
        val index = displayItems.indexOfFirst { it.uniqueId == item.uniqueId }
        if (index != -1) {
            displayItems.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class ReorderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ZmNavigationItemSortData) {
            val tabView = itemView as ZmMoreReorderItemView
            tabView.setText(appContext.getString(item.nameResId))
            AppCompatResources.getDrawable(appContext, item.iconResId)
                ?.let { tabView.setIcon(it) }
            tabView.clipToPadding = false
            tabView.tag = item
            // Outside reorder mode, the drag and long-click listeners are cleared, so a row
            // rebound after toggleReorder stops starting drags.
            if (reorderEnabled) {
                enableDrag()
                (itemView as ZmMoreReorderItemView).setShakeEnabled(true)
                itemView.isEnabled = true
            } else {
                itemView.setOnDragListener(null)
                itemView.setOnLongClickListener(null)
                (itemView as ZmMoreReorderItemView).setShakeEnabled(false)
            }

            // The placeholder row keeps its slot in the list but is not drawn.
            if (item == selectedItem) {
                tabView.visibility = View.INVISIBLE
            } else {
                tabView.visibility = View.VISIBLE
            }
        }

        private fun enableDrag() {
            itemView.setOnLongClickListener { v -> onDragStart(this@ReorderViewHolder, this@ReorderAdapter, v) }
        }

        /**
         * Takes the row out of the list before the drag begins and passes the item as local state,
         * so the drop handler can reinsert it. Returns false, leaving the long press unconsumed,
         * when the holder is no longer bound to a position.
         */
        private fun onDragStart(viewHolder: ReorderViewHolder, adapter: ReorderAdapter, view: View): Boolean {
            val position = viewHolder.getBindingAdapterPosition()
            return if (position != RecyclerView.NO_POSITION) {
                val item = adapter.displayItems[position]
                adapter.displayItems.removeAt(position)
                adapter.notifyItemRemoved(position)
                view.startDragAndDrop(
                    null,
                    ScaledDragShadowBuilder(view, 1.2f),
                    item,
                    0
                )
                true
            } else {
                false
            }
        }
    }
}
