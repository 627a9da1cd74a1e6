/*
 * Shows a list of tabs that ends in a blank spacer row. refreshTabs replaces the backing list and
 * appends a fixed default item, which getItemViewType turns into the spacer. It then diffs the new
 * list against the old contents. updateTabBadge and setTabHidden each edit one stored item in
 * place, found by tab key, and refresh only that row. A click looks up the row's current tab key
 * and passes it to the holder, which reports it to its listener.
 */
package us.zoom.zimmsg.teamchat.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.model.TabGroup
import us.zoom.zimmsg.teamchat.tab.model.TabGroupInfo
import us.zoom.zimmsg.teamchat.tab.model.TabItem2
import us.zoom.zimmsg.teamchat.tab.model.TabProto

class MoreTabListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set through setOnTabClickListener, but handed to a TabViewHolder only when that holder is
     * created, so holders created earlier keep the listener they were given.
     */
    var listener: OnTabClickListener? = null
        private set

    private val tabList: MonitorList<TabItem2> = MonitorList()
    /**
     * Appended at the end of every refresh, so it always sits in the last position and is shown as
     * the spacer. The same instance is appended each time, so the diff matches it across refreshes
     * by its key.
     */
    private val defaultTab = TabItem2(
        TabGroup("", TabGroupInfo(0), arrayListOf(), 0),
        TabProto.defaultProto,
        0,
        false,
        false,
        false
    )

    override fun getItemCount(): Int {
        // 包括最下面的空间
        return tabList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with three tabs the list holds four items, so position 3 gets the spacer type
        // (-1), which differs from the default type 0 used for tabs.
        return if (position == itemCount - 1) SPACER_VIEW_TYPE
        else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer rows have nothing to bind.
        if (holder !is TabViewHolder) return
        holder.bindTab(tabList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == SPACER_VIEW_TYPE) {
            return SpacerViewHolder(View(context).apply {
                setBackgroundColor(this@MoreTabListAdapter.context.getColor(R.color.zm_white))
            })
        }
        val tabViewHolder = TabViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.zm_item_view_tab_in_more_tabs, parent, false)
        )
        tabViewHolder.listener = listener
        tabViewHolder.itemView.setOnClickListener {
            // Read at click time rather than captured at creation, so the key follows rows that a
            // diff has moved since.
            val position = tabViewHolder.bindingAdapterPosition
            tabViewHolder.dispatchTabKey(tabList[position].tabValue.tabKey)
        }
        return tabViewHolder
    }

    fun setOnTabClickListener(tabClickListener: OnTabClickListener?) {
        listener = tabClickListener
    }

    fun refreshTabs(tabs: List<TabItem2>) {
        val newList = tabs.toMutableList()
        newList.add(defaultTab)
        Logger2.log(
            "MoreTabListAdapter",
            "[refresh] tabList.size=${tabList.size},,,newList.size=${newList.size}"
        )
        // Copied before clearing because tabList is then refilled in place; without the snapshot
        // the diff would compare the list with itself and report no changes.
        val oldList = tabList.toList()
        tabList.clear()
        tabList.addAll(newList)
        DiffUtil.calculateDiff(TabDiffCallback(oldList, tabList)).dispatchUpdatesTo(this)
    }

    fun updateTabBadge(tab: TabItem2) {
        val index = tabList.indexOfFirst {
            it.tabValue.tabKey == tab.tabValue.tabKey
        }
        if (index > -1) {
            // Changes the stored item's badge directly; if no tab has that key, nothing happens.
            tabList[index].tabValue.badge = tab.tabValue.badge
            notifyItemChanged(index)
        }
    }

    fun setTabHidden(tab: TabItem2, needHidden: Boolean) {
        val index = tabList.indexOfFirst {
            it.tabValue.tabKey == tab.tabValue.tabKey
        }
        if (index > -1) {
            // Notifies only on an actual change, so repeated calls with the same state cause no
            // rebind.
            if (tabList[index].isHidden != needHidden) {
                tabList[index].isHidden = needHidden
                notifyItemChanged(index)
            }
        }
    }

    class TabDiffCallback(
        private val oldTabs: List<TabItem2>,
        private val newTabs: List<TabItem2>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldTabs.size
        }

        override fun getNewListSize(): Int {
            return newTabs.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return  oldTabs[oldItemPosition].tabValue.tabKey == newTabs[newItemPosition].tabValue.tabKey
        }

        /**
         * Only key, badge type and badge number count as content, so a refresh that changes only
         * other fields, such as isHidden, is treated as unchanged and does not rebind the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return  oldTabs[oldItemPosition].tabValue.tabKey == newTabs[newItemPosition].tabValue.tabKey
                    && oldTabs[oldItemPosition].tabValue.badge.badgeType == newTabs[newItemPosition].tabValue.badge.badgeType
                    && oldTabs[oldItemPosition].tabValue.badge.badgesNumber == newTabs[newItemPosition].tabValue.badge.badgesNumber
        }
    }

    companion object {
        private const val SPACER_VIEW_TYPE = -1
        const val MAX_TAB_COUNT = 99
    }
}
