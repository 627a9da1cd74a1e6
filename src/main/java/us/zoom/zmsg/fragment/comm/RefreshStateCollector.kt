/*
 * Applies Boolean refresh states from a flow to the fragment's refresh view. The view is checked
 * against SwipeRefreshLayout and SmartRefreshLayout, and any other view type is left untouched.
 */
package us.zoom.zmsg.fragment.comm

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshStateCollector(private val fragment: MMCommMsgListFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        applyRefreshState(value)
    }

    suspend fun applyRefreshState(value: Boolean) {
        // true only starts the swipe spinner, so a SmartRefreshLayout is unchanged on true. false
        // stops the spinner and also ends a SmartRefreshLayout load-more.
        if (value) {
            val refreshLayout: View = fragment.binding.refreshLayout
            if (refreshLayout is SwipeRefreshLayout) {
                refreshLayout.setRefreshing(true)
            }
        } else {
            val refreshLayout: View = fragment.binding.refreshLayout
            if (refreshLayout is SwipeRefreshLayout) {
                refreshLayout.setRefreshing(false)
            }
            val refreshLayout2: View = fragment.binding.refreshLayout
            if (refreshLayout2 is SmartRefreshLayout) {
                refreshLayout2.finishLoadMore()
            }
        }
    }
}
