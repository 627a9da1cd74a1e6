/*
 * Renders the list footer, which either shows a loading state or offers to load more. Tapping it
 * in the idle state calls the load-more listener of the hosting BasePhoneTabHistoryAdapter.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPhoneTabListLoadMoreViewBinding

class LoadMoreViewDelegate : ItemRenderer<PhoneTabLoadMoreItem, LoadMoreViewHolder>() {
    /**
     * The adapter is fetched on every access instead of being cached, so a click always reaches
     * the adapter the renderer is attached to at that moment.
     */
    private val phoneTabAdapter
        get() = getAdapter<BasePhoneTabHistoryAdapter<*>>()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadMoreViewHolder {
        val binding = ZmPhoneTabListLoadMoreViewBinding.inflate(inflater, parent, false)
        return LoadMoreViewHolder(binding)
    }

    override fun bindViewHolder(holder: LoadMoreViewHolder, position: Int, item: PhoneTabLoadMoreItem) {
        // Each branch sets the text, enabled state, spinner and click listener, so a recycled
        // holder never keeps state from its previous item. While loading, the click listener is
        // removed so repeated taps send no further requests.
        if (item.loading) {
            holder.txtMsg.setText(R.string.zm_msg_loading)
            holder.txtMsg.isEnabled = false
            holder.progressBar.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(null)
        } else {
            holder.txtMsg.setText(R.string.zm_btn_view_more)
            holder.txtMsg.isEnabled = true
            holder.progressBar.visibility = View.GONE
            holder.itemView.setOnClickListener(::onLoadMoreClick)
        }
    }

    private fun onLoadMoreClick(v: View) {
        // If no load-more listener is set, the tap does nothing.
        phoneTabAdapter.getOnLoadMoreListener()?.invoke()
    }
}
