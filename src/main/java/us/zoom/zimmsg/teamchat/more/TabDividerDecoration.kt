/*
 * Draws the divider itself, skipping rows without an adapter position and the last two adapter
 * positions.
 */
package us.zoom.zimmsg.teamchat.more

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/** Draws the divider between the tab rows of [MoreTabListAdapter]: none under the last tab or the spacer row after it. */
class TabDividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    private val bounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val count = parent.adapter?.itemCount ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // With count 6, positions 4 and 5 get no divider; with count 2 or less, no row gets
            // one.
            if (position == RecyclerView.NO_POSITION || position >= count - 2) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider on its row while the row is animated.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            // The divider fills the bottom intrinsicHeight pixels of the decorated bounds, between
            // the list's side paddings.
            divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            divider.draw(c)
        }
    }
}
