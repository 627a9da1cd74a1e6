/*
 * Flattens a list of group and button items into one RecyclerView list, inflating a group or a
 * button layout for each row and binding it through the matching holder. The adapter owns mItems,
 * and updateItems replaces its contents on every call, writing each group followed directly by its
 * children. getItemViewType and onBindViewHolder both key off the runtime class of the item at a
 * position, so the two agree only while mItems is unchanged between calls. dispatchItemClick looks
 * up the item's position in the flattened list and forwards the view, position and item to the
 * listener set through setOnItemClickListener.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.R

internal class AvayaButtonModuleAdapter(
    val context: Context,
    val viewModel: AvayaButtonModuleViewModel,
    private val mItems: MutableList<NamedItem> = mutableListOf()
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ItemViewType {
        GROUP_ITEM, BUTTON_ITEM
    }

    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Types are enum ordinals. Any other item class yields -1, which onCreateViewHolder's else
     * branch turns into a button holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mItems[position]
        return when (item) {
            is AvayaButtonModuleGroupItem -> {
                ItemViewType.GROUP_ITEM.ordinal
            }
            is AvayaButtonModuleButtonItem -> {
                ItemViewType.BUTTON_ITEM.ordinal
            }
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupViewHolder -> {
                // The cast holds because this holder was created for the group ordinal that
                // getItemViewType returned for this position.
                val item = mItems[position] as AvayaButtonModuleGroupItem
                holder.bind(item)
            }
            is ButtonViewHolder -> {
                val item = mItems[position] as AvayaButtonModuleButtonItem
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == ItemViewType.GROUP_ITEM.ordinal) {
            // Create view and view holder when type is GROUP_ITEM
            val v = LayoutInflater.from(parent.context).inflate(R.layout.zm_avaya_button_module_group_item, parent, false)
            GroupViewHolder(v)
        } else {
            // Create view and view holder when type is BUTTON_ITEM
            val v = LayoutInflater.from(parent.context).inflate(R.layout.zm_avaya_button_module_button_item, parent, false)
            ButtonViewHolder(v)
        }
        return holder
    }

    /**
     * Example: input [G(a, b), C] becomes [G, a, b, C]. Unknown types are dropped only at the top
     * level, because a group's children are added whatever their type.
     */
    fun updateItems(items: List<NamedItem>) {
        mItems.clear()
        items.forEach {
            when (it) {
                is AvayaButtonModuleGroupItem -> {
                    mItems.add(it)
                    mItems.addAll(it.mItems)
                }
                is AvayaButtonModuleButtonItem -> {
                    mItems.add(it)
                }
                else -> {}
            }
        }
        // This is a full refresh, since flattening can shift every position.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun dispatchItemClick(view: View, item: NamedItem) {
        // indexOf compares with equals. Button items are a data class, so two equal buttons both
        // report the first one's position, and an item that is not in the list reports -1.
        listener?.onItemClick(view, mItems.indexOf(item), item)
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int, item: NamedItem)
    }
}
