/*
 * Gives the menu's layout manager fixed metrics: width is the count of MenuItem2 rows, height
 * always 1, span always 0, never empty.
 */
package us.zoom.prism.menu

import androidx.recyclerview.widget.RecyclerView

import us.zoom.prism.recyclerview.RecyclerLayoutMetrics

internal class MenuLayoutDelegate(private val adapter: MenuAdapter) : RecyclerLayoutMetrics {
    override fun measureWidth(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Entries of other types are skipped, so three MenuItem2 plus one other row give 3.
        return adapter.getItems().count { it is MenuItem2 }
    }

    override fun isEmpty(recycler: RecyclerView.Recycler, state: RecyclerView.State): Boolean {
        return false
    }

    override fun measureHeight(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return 1
    }

    override fun measureSpan(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return 0
    }
}
