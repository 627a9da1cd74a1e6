/*
 * Turns a drag over the checkbox strip of the history list into bulk select or deselect through
 * the view model. init installs the drag helper as an item touch listener and gives it
 * selectCallback. In that callback, resolveActionType picks the action from the row pressed down,
 * and onSelectionChanged applies it to the dragged range. selectedPositions carries state between
 * onSelectionChanged calls.
 */
package us.zoom.zphone.zpbx.ui.history

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerViewDragSelectHelper
import us.zoom.videomeetings.R

/**
 * Manages drag-select behavior on the History tab RecyclerView,
 * bridging [ZMRecyclerViewDragSelectHelper] with [PhonePBXHistoryNewViewModel].
 */
class DragSelectHandler(
    private val recyclerView: RecyclerView,
    private val viewModel: PhonePBXHistoryNewViewModel
) {
    /**
     * Rows whose state the current drag has flipped. Only rows that actually changed are added, so
     * reverting them restores exactly what was there before the drag.
     */
    private val selectedPositions = hashSetOf<Int>()

    private val dragHelper: ZMRecyclerViewDragSelectHelper

    // Action types: 0 = none, 1 = select, 2 = deselect
    private val selectCallback = object : ZMRecyclerViewDragSelectHelper.SelectionHandler {

        // Forgets the tracked rows without reverting them, so changes the drag already made are
        // kept.
        override fun onCancel() {
            selectedPositions.clear()
        }

        override fun onSelectionChanged(startPosition: Int, endPosition: Int, actionType: Int) {
            if (actionType == 0) {
                return
            }

            // Normalize: ensure start <= end
            val start: Int
            val end: Int
            // Dragging upward reports start above end, e.g. 8 and 4, which becomes the range 4..8.
            if (startPosition > endPosition) {
                start = endPosition
                end = startPosition
            } else {
                start = startPosition
                end = endPosition
            }

            // Revert positions that left the current drag range
            val it = selectedPositions.iterator()
            // Removal goes through the iterator because removing from the set while iterating it
            // would throw ConcurrentModificationException. E.g. a select drag over 3..7 pulled
            // back to 3..5 deselects 6 and 7 and drops them from the set.
            while (it.hasNext()) {
                val pos = it.next()
                if (pos !in start..end) {
                    when (actionType) {
                        1 -> {
                            viewModel.selectPosition(pos, false)
                        }

                        2 -> {
                            viewModel.selectPosition(pos, true)
                        }
                    }
                    it.remove()
                }
            }

            // Apply current drag range
            for (i in start..end) {
                // Rows without a call log entry are skipped.
                val item = viewModel.getCallLogItem(i) ?: continue

                when (actionType) {
                    1 -> {
                        if (!viewModel.isSelected(item.getRecordId())) {
                            viewModel.selectPosition(i, true)
                            selectedPositions.add(i)
                        }
                    }

                    2 -> {
                        if (viewModel.isSelected(item.getRecordId())) {
                            viewModel.selectPosition(i, false)
                            selectedPositions.add(i)
                        }
                    }
                }
            }
        }

        override fun resolveActionType(downPosition: Int): Int {
            // Returning 0 for a row without an entry makes onSelectionChanged ignore the whole
            // drag.
            val item = viewModel.getCallLogItem(downPosition) ?: return 0

            return if (viewModel.isSelected(item.getRecordId())) {
                2
            } else {
                1
            }
        }
    }

    init {
        dragHelper = ZMRecyclerViewDragSelectHelper(recyclerView, selectCallback)
        recyclerView.addOnItemTouchListener(dragHelper)
        recyclerView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val height = bottom - top
            val oldHeight = oldBottom - oldTop
            // Only update when height changes
            if (height != oldHeight) {
                // The handle area is a strip from the left edge, as wide as the checkbox dimension
                // and as tall as the list.
                val handleRect = Rect(
                    0, 0,
                    recyclerView.resources.getDimensionPixelSize(R.dimen.zm_sip_call_history_checkbox_area),
                    recyclerView.height
                )
                dragHelper.setSelectionArea(handleRect)
            }
        }
    }

    fun setSelectionEnabled(enabled: Boolean) {
        dragHelper.setDragSelectActive(enabled)
    }

    fun isSelectionEnabled(): Boolean = dragHelper.isDragSelectActive
}
