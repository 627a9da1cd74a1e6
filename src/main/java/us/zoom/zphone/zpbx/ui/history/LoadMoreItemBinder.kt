/*
 * Renders the footer row of the paginated history list in one of three states: loading, a tappable
 * view-more prompt, or a hint pointing to the web. isLoading takes priority over hasMoreWebData.
 * Only the view-more state has a click handler, which asks the adapter's view model to load the
 * next page.
 */
package us.zoom.zphone.zpbx.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPhonePbxHistoryLoadMoreViewBinding

class LoadMoreItemBinder : ItemRenderer<LoadMoreItem, LoadMoreViewHolder>() {

    /**
     * Resolved from the owning adapter on each access rather than stored.
     */
    private val historyAdapter: PhonePBXHistoryNewAdapter
        get() = getAdapter<PhonePBXHistoryNewAdapter>()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadMoreViewHolder {
        val binding = ZmPhonePbxHistoryLoadMoreViewBinding.inflate(inflater, parent, false)
        return LoadMoreViewHolder(binding)
    }

    override fun bindViewHolder(holder: LoadMoreViewHolder, position: Int, item: LoadMoreItem) {
        // Each branch sets every view's visibility, text state and click listener because a
        // recycled holder keeps whatever the previous bind left.
        if (item.isLoading) {
            holder.txtMsg.setText(R.string.zm_msg_loading)
            holder.txtMsg.isEnabled = false
            holder.progressBar.visibility = View.VISIBLE
            holder.txtMsg.visibility = View.VISIBLE
            holder.txtVisitWeb.visibility = View.GONE
            // With the listener cleared, taps do nothing while a load is running.
            holder.itemView.setOnClickListener(null)
        } else if (item.hasMoreWebData) {
            holder.txtMsg.setText(R.string.zm_btn_view_more)
            holder.txtMsg.isEnabled = true
            holder.progressBar.visibility = View.GONE
            holder.txtMsg.visibility = View.VISIBLE
            holder.txtVisitWeb.visibility = View.GONE
            holder.itemView.setOnClickListener {
                historyAdapter.getViewModel().loadMore()
            }
        } else {
            // Filter type 1 shows the recording-specific hint
            if (item.filterTypes.contains(1)) {
                holder.txtVisitWeb.setText(R.string.zm_pbx_history_empty_visit_web_recording_642005)
            } else {
                holder.txtVisitWeb.setText(R.string.zm_pbx_history_empty_visit_web_default_642005)
            }
            holder.txtMsg.visibility = View.GONE
            holder.progressBar.visibility = View.GONE
            holder.txtVisitWeb.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(null)
        }
    }
}
