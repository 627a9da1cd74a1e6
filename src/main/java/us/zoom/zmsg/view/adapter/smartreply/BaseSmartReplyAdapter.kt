/*
 * Drives a RecyclerView of smart-reply entries from a list differ. Callers push data through
 * submitList, submitItem or replaceItems, and the differ reports changes to this adapter through
 * an AdapterListUpdateCallback. Every count, view type, bind and click lookup reads the differ's
 * current list. Subclasses supply view holder creation, binding and the view type for each entry.
 * Clicks are wired once per holder at creation, resolved to the current position when the click
 * happens, and routed through dispatchItemClick to clickListener with the unwrapped item.
 */
package us.zoom.zmsg.view.adapter.smartreply

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.widget.recyclerview.AdapterConfig
import us.zoom.uicommon.widget.recyclerview.ZMAsyncListDiffer
import us.zoom.zmsg.view.adapter.smartreply.vos.AbstractSmartReplyVo
import us.zoom.zmsg.view.adapter.smartreply.vos.ItemHolder
import us.zoom.zmsg.view.adapter.smartreply.vos.ReplyData

abstract class BaseSmartReplyAdapter<DATA : AbstractSmartReplyVo<out ReplyData>, T : ItemHolder<DATA>, VH : BaseSmartReplyAdapter.SmartReplyViewHolder<out View>>(protected val context: Context, private val mDiffCallback: DiffUtil.ItemCallback<T>) : RecyclerView.Adapter<VH>() {

    companion object {
        const val VIEW_TYPE_ITEM = 10000
        const val VIEW_TYPE_ACTION = 10001
    }

    /**
     * The diff callback decides item identity and content equality, and AdapterListUpdateCallback
     * forwards the resulting inserts, removes, moves and changes to this adapter.
     */
    private val differ = ZMAsyncListDiffer<T>(AdapterListUpdateCallback(this), AdapterConfig.Builder(mDiffCallback).build())
    var clickListener: ((DATA, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return differ.getCurrentList().size
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the current list yields -1 instead of throwing.
        return if (position in 0 until differ.getCurrentList().size) {
            getViewType(differ.getCurrentList()[position])
        } else -1
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindViewHolder(holder, differ.getCurrentList()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createItemViewHolder(parent, viewType).apply {
            itemView.setOnClickListener {
                onItemViewClick(this, it)
            }
        }
    }

    private fun onItemViewClick(holder: VH, view: View) {
        // The position is read when the click happens because the holder may have been rebound or
        // removed since creation. NO_POSITION (-1) or a stale index fails the range check, and the
        // click is dropped.
        val position = holder.bindingAdapterPosition
        if (position !in 0 until differ.getCurrentList().size) return
        dispatchItemClick(position, differ.getCurrentList()[position])
    }

    protected open fun dispatchItemClick(position: Int, data: T) {
        clickListener?.invoke(data.getItem(), position)
    }

    fun submitItem(data: T) {
        differ.submitItem(data)
    }

    fun submitList(dataset: List<T>) {
        differ.submitList(dataset)
    }

    fun replaceItems(dataset: List<T>) {
        differ.replaceItems(dataset)
    }

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    protected abstract fun bindViewHolder(holder: VH, dataWrapper: T)

    abstract fun getViewType(dataWrapper: T): Int

    abstract class SmartReplyViewHolder<V : View>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract val view: V
    }
}
