/*
 * Works as an item touch listener of the given list: onInterceptTouchEvent decides on ACTION_DOWN
 * whether to start a drag, and by returning true takes the rest of the gesture into onTouchEvent.
 * The dragging flag and the start and last positions describe the drag in progress and are reset
 * by endDrag, which also runs when drag-select is switched off mid-drag. Moves set scrollStep, and
 * the autoScroll runnable scrolls by it once per animation frame until it is zero or the drag
 * ends.
 */
package us.zoom.uicommon.widget.recyclerview

import android.graphics.Rect
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-select over a RecyclerView. While active, a touch that starts inside the selection area
 * on an item begins a drag; the handler picks the action for it (0 = none) and is told the range
 * from the start item to the item under the finger as it moves. Near the top or bottom edge the
 * list scrolls. The drag ends (onCancel) when the finger is lifted or the gesture is cancelled.
 */
class ZMRecyclerViewDragSelectHelper(
    private val recyclerView: RecyclerView,
    private val handler: SelectionHandler
) : RecyclerView.OnItemTouchListener {

    /**
     * The end position can be above the start when the finger moves up, so handlers get ranges in
     * either order.
     */
    interface SelectionHandler {
        fun resolveActionType(downPosition: Int): Int
        fun onSelectionChanged(startPosition: Int, endPosition: Int, actionType: Int)
        fun onCancel()
    }

    var isDragSelectActive: Boolean = false
        private set

    private var selectionArea: Rect? = null
    private var dragging = false
    private var startPosition = RecyclerView.NO_POSITION
    private var lastPosition = RecyclerView.NO_POSITION
    private var actionType = 0
    private var scrollStep = 0
    private val autoScroll = object : Runnable {
        override fun run() {
            // Stops reposting itself once the drag ends or the finger leaves the edge bands.
            if (!dragging || scrollStep == 0) return
            recyclerView.scrollBy(0, scrollStep)
            recyclerView.postOnAnimation(this)
        }
    }

    fun setSelectionArea(area: Rect?) {
        selectionArea = area
    }

    fun setDragSelectActive(active: Boolean) {
        if (!active && dragging) endDrag()
        isDragSelectActive = active
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (!isDragSelectActive) return false
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            val area = selectionArea
            // Touches outside the area, or off any row, are left to the list for its own scrolling
            // and clicks.
            if (area != null && !area.contains(e.x.toInt(), e.y.toInt())) return false
            val position = positionAt(e.y)
            if (position == RecyclerView.NO_POSITION) return false
            val type = handler.resolveActionType(position)
            if (type == 0) return false
            dragging = true
            startPosition = position
            lastPosition = position
            actionType = type
            // The start row is reported right away as a one-row range, before any move.
            handler.onSelectionChanged(startPosition, position, actionType)
            return true
        }
        return dragging
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!dragging) return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                updateAutoScroll(e.y)
                val position = positionAt(e.y)
                // A gap between rows gives NO_POSITION and keeps the last range; the same row is
                // not reported twice.
                if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                    lastPosition = position
                    handler.onSelectionChanged(startPosition, position, actionType)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endDrag()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun endDrag() {
        dragging = false
        scrollStep = 0
        recyclerView.removeCallbacks(autoScroll)
        startPosition = RecyclerView.NO_POSITION
        lastPosition = RecyclerView.NO_POSITION
        handler.onCancel()
    }

    private fun positionAt(y: Float): Int {
        // Rows are looked up at the list's horizontal middle, so only the finger's height matters.
        val child = recyclerView.findChildViewUnder(recyclerView.width / 2f, y) ?: return RecyclerView.NO_POSITION
        return recyclerView.getChildAdapterPosition(child)
    }

    private fun updateAutoScroll(y: Float) {
        // Bands of an eighth of the height at top and bottom scroll faster the deeper the finger
        // goes, at least 1 px per frame. For a height of 800 the band is 100: y = 20 gives -(80 /
        // 4) - 1 = -21, and y = 790 gives 90 / 4 + 1 = 23.
        val edge = recyclerView.height / 8
        val step = when {
            y < edge -> -(edge - y.toInt()).coerceAtLeast(1) / 4 - 1
            y > recyclerView.height - edge -> (y.toInt() - (recyclerView.height - edge)) / 4 + 1
            else -> 0
        }
        val wasScrolling = scrollStep != 0
        scrollStep = step
        // The runnable is posted only when scrolling starts; a running loop reads the new step on
        // each frame, so it is not posted again.
        if (step != 0 && !wasScrolling) recyclerView.postOnAnimation(autoScroll)
    }
}
