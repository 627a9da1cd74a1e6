/*
 * Contract for reporting, from a RecyclerView's recycler and state, whether the content is empty,
 * plus its measured width, height and span.
 */
package us.zoom.prism.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface RecyclerLayoutMetrics {
    fun isEmpty(recycler: RecyclerView.Recycler, state: RecyclerView.State): Boolean
    fun measureWidth(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int
    fun measureHeight(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int
    fun measureSpan(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int
}
