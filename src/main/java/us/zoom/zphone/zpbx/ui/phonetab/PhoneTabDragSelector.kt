/*
 * Adds drag-to-select over the checkbox column of a history RecyclerView. The init block registers
 * a ZMRecyclerViewDragSelectHelper as an item touch listener. The helper reports the dragged range
 * to the SelectionHandler, which toggles rows through the adapter and records which positions this
 * drag changed. Rows the range no longer covers are reverted. resolveActionType fixes at the first
 * touched row whether the drag selects or deselects. A layout listener resizes the touch area
 * whenever the list height changes.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerViewDragSelectHelper
import us.zoom.videomeetings.R

class PhoneTabDragSelector(
    private val recyclerView: RecyclerView,
    private val adapter: BasePhoneTabHistoryAdapter<*>
) {
    /**
     * Positions whose selection this drag has flipped. Rows selected before the drag are never
     * added, so reverting never touches them.
     */
    private val selectedPositions = HashSet<Int>()

    // Action codes: 0 = none, 1 = select, 2 = deselect
    private val dragListener = object : ZMRecyclerViewDragSelectHelper.SelectionHandler {
        // Example of a select drag: a range of 2..5 selects rows 2 to 5. A next call with 3..5
        // unselects row 2 and drops it from the set.
        override fun onSelectionChanged(beginPosition: Int, endPosition: Int, action: Int) {
            if (action == 0) {
                return
            }

            var start = beginPosition
            var end = endPosition

            // Swapping lets an upward drag work: begin 7 and end 3 become 3..7.
            if (start > end) {
                val temp = end
                end = start
                start = temp
            }

            // Remove not in range selected positions
            val iter = selectedPositions.iterator()
            while (iter.hasNext()) {
                val position = iter.next()
                // A select drag unselects, and a deselect drag reselects, any row it flipped
                // earlier that now lies outside the range.
                if (position < start || position > end) {
                    when (action) {
                        1 -> {
                            adapter.ensureItemUnselected(position)
                        }
                        2 -> {
                            adapter.ensureItemSelected(position)
                        }
                    }
                    iter.remove()
                }
            }

            for (i in start..end) {
                val item = adapter.getItem(i) ?: continue
                // Rows that do not allow delete are never toggled or tracked.
                if (!item.isAllowDelete) {
                    continue
                }

                when (action) {
                    1 -> {
                        // Only rows whose state actually changes are recorded, so a later shrink
                        // of the range reverts just those.
                        if (!adapter.getSelectedIds().contains(item.id)) {
                            adapter.ensureItemSelected(i)
                            selectedPositions.add(i)
                        }
                    }
                    2 -> {
                        if (adapter.getSelectedIds().contains(item.id)) {
                            adapter.ensureItemUnselected(i)
                            selectedPositions.add(i)
                        }
                    }
                }
            }
        }

        // Clears only the bookkeeping; the adapter keeps whatever selection the drag produced.
        override fun onCancel() {
            selectedPositions.clear()
        }

        // An already selected row under the first touch makes the drag deselect (2), otherwise it
        // selects (1). With no item it returns 0, which onSelectionChanged ignores.
        override fun resolveActionType(downPosition: Int) : Int {
            val item = adapter.getItem(downPosition) ?: return 0
            return if (adapter.getSelectedIds().contains(item.id)) {
                2
            } else{
                1
            }
        }
    }

    private val dragSelectHelper = ZMRecyclerViewDragSelectHelper(
        recyclerView,
        dragListener
    )

    init {
        recyclerView.addOnItemTouchListener(dragSelectHelper)
        recyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onRecyclerLayoutChange(
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }
    }

    fun setDragSelectEnabled(enabled: Boolean) {
        dragSelectHelper.setDragSelectActive(enabled)
    }

    fun isDragSelectEnabled() = dragSelectHelper.isDragSelectActive

    private fun onRecyclerLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only a height change matters: the area is a rect at the left edge, as wide as the
        // checkbox dimension and as tall as the whole list.
        if (bottom - top != oldBottom - oldTop) {
            dragSelectHelper.setSelectionArea(
                Rect(
                    0,
                    0,
                    recyclerView.resources.getDimensionPixelSize(R.dimen.zm_sip_call_history_checkbox_area),
                    recyclerView.height
                )
            )
        }
    }
}
