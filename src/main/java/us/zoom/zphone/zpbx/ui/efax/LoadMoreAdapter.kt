/*
 * Renders the footer row of a paged list from a LoadingItem. While loading, the row shows a
 * progress bar, a disabled message and no click handler. Otherwise it shows an enabled "view more"
 * message with a click listener.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPhoneTabListLoadMoreViewBinding

class LoadMoreAdapter : ItemRenderer<LoadingItem, LoadMoreViewHolder>() {

    /**
     * Resolves the owning adapter as FaxHistoryAdapter2 each time it is read.
     */
    private val loadMoreHelper: FaxHistoryAdapter2
        get() = getAdapter<FaxHistoryAdapter2>()

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): LoadMoreViewHolder {

        // Passes false for attachToParent because RecyclerView attaches the view itself.
        val binding = ZmPhoneTabListLoadMoreViewBinding.inflate(inflater, parent, false)
        return LoadMoreViewHolder(binding)
    }


    override fun bindViewHolder(
        holder: LoadMoreViewHolder,
        position: Int,
        item: LoadingItem,
    ) {
        // The listener is cleared while loading so a recycled row cannot keep the handler from its
        // "view more" state.
        if (item.isLoading()) {
            holder.txtMsg.setText(R.string.zm_msg_loading)
            holder.txtMsg.isEnabled = false
            holder.progressBar.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(null)
        } else {
            holder.txtMsg.setText(R.string.zm_btn_view_more)
            holder.txtMsg.isEnabled = true
            holder.progressBar.visibility = View.GONE
            holder.itemView.setOnClickListener(::onViewMoreClicked)
        }

    }

    /**
     * The handler is empty, so the click is consumed and does nothing else.
     */
    private fun onViewMoreClicked(view: View) {
        // The click is consumed without further action
    }
}
