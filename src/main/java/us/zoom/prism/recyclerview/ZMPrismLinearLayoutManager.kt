package us.zoom.prism.recyclerview

import android.content.Context
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose accessibility collection info (row and column counts, hierarchy and
 * selection mode) comes from a RecyclerLayoutMetrics when one is set; without one the defaults
 * apply, which report a list that cannot scroll as a single row.
 */
open class ZMPrismLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var layoutMetrics: RecyclerLayoutMetrics? = null

    /** Links the adapter: while set, its items give the collection counts. */
    var managerAdapterLink: ManagerAdapterLink? = null
        set(value) {
            field = value
            layoutMetrics = value
        }

    fun setLayoutMetrics(metrics: RecyclerLayoutMetrics?) {
        layoutMetrics = metrics
    }

    override fun getRowCountForAccessibility(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        layoutMetrics?.measureWidth(recycler, state) ?: super.getRowCountForAccessibility(recycler, state)

    override fun getColumnCountForAccessibility(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        layoutMetrics?.measureHeight(recycler, state) ?: super.getColumnCountForAccessibility(recycler, state)

    override fun isLayoutHierarchical(recycler: RecyclerView.Recycler, state: RecyclerView.State): Boolean =
        layoutMetrics?.isEmpty(recycler, state) ?: super.isLayoutHierarchical(recycler, state)

    override fun getSelectionModeForAccessibility(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        layoutMetrics?.measureSpan(recycler, state) ?: super.getSelectionModeForAccessibility(recycler, state)

    /**
     * Metrics of a plain list: one row per adapter item in one column, flat, with no selection.
     * The manager is kept so the link belongs to the list it was made for.
     */
    open class ManagerAdapterLink(
        val manager: ZMPrismLinearLayoutManager,
        private val adapter: RecyclerView.Adapter<*>,
    ) : RecyclerLayoutMetrics {
        override fun isEmpty(recycler: RecyclerView.Recycler, state: RecyclerView.State): Boolean = false

        override fun measureWidth(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int = adapter.itemCount

        override fun measureHeight(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int = 1

        override fun measureSpan(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
            AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE
    }
}
