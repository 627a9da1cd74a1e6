/*
 * Shared list adapter for push-to-talk channels: each row's view type comes from the channel
 * itself, subclasses build the holders through createItemViewHolder, and every bound holder
 * receives the same click callback given to the constructor.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.zphone.zpbx.ptt.PttChannel

abstract class BaseChannelAdapter(
    private val onClick: (PttChannel) -> Unit
) : BaseRecyclerAdapter<PttChannel, BaseChannelViewHolder>(PttChannelDiffCallback()) {

    companion object {
        const val TYPE_DEFAULT: Int = 0
        const val TYPE_ITEM: Int = TYPE_DEFAULT.plus(1)
    }

    /**
     * Matches on getChannelKey() and returns -1 when no channel in the current list has that key.
     */
    fun findPosition(targetId: String): Int {
        return currentList.indexOfFirst {
            it.getChannelKey() == targetId
        }
    }

    override fun getItemViewType(position: Int): Int = currentList[position].getItemType()

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseChannelViewHolder

    override fun onBindViewHolder(holder: BaseChannelViewHolder, position: Int) {
        getItem(position)?.also {
            holder.bind(it, position, onClick)
        } ?: Unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChannelViewHolder {
        return createItemViewHolder(parent,viewType)
    }
}
