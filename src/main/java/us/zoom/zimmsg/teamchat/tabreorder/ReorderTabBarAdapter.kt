/*
 * Backs a reorderable tab list where pinned tabs sit above a section divider, unpinned tabs sit
 * below it, and label rows head each group. The list is loaded with submitTabs, and rows are drawn
 * by the three nested view holders. A tab moves between groups when its plus/minus button is
 * tapped (toggleTabAtPosition), or when it is dragged: a long press starts an ItemTouchHelper
 * drag, each step goes through onItemMove2, and onDragFinished rebinds the list. The pin state
 * lives on the tab objects themselves, and hasOrderChanged compares the current key order with the
 * first list submitted.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.image.ZMPrismImageButton
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.TabChipBackgroundFactory
import us.zoom.zimmsg.teamchat.tabreorder.model.CustomizeTabItem
import us.zoom.zimmsg.teamchat.tabreorder.model.TabGroupItem
import us.zoom.zimmsg.teamchat.tabreorder.model.TabItem2

/**
 * The ItemTouchHelper is only used to start drags from long presses. The handler posts the rebind
 * that runs after a drop and the delayed accessibility focus event.
 */
class ReorderTabBarAdapter(
    private val mContext: Context,
    private val itemTouchHelper: ItemTouchHelper,
    private val mUIHandler: Handler = Handler(Looper.getMainLooper())
) : RecyclerView.Adapter<ReorderTabBarAdapter.BaseTabViewHolder<TabItem2>>() {
    /**
     * Gets onReorderStart when a tab is toggled between groups, and onReorderEnd when a drag ends.
     */
    var onActionOpListener: TabReorderListener? = null

    /**
     * Set to true when a drag starts from the drag button and false when it starts from the row
     * body. announceAfterDrop reads it to pick which view gets focus.
     */
    private var isDragMode = false

    private var isDragBlocked = false

    private val tabs = mutableListOf<TabItem2>()

    /**
     * Baseline for hasOrderChanged. submitTabs fills it only while it is empty, so later submits
     * do not replace it.
     */
    private val originalTabs = mutableListOf<TabItem2>()

    fun getTabsCopy(): List<TabItem2> = tabs.toList()

    override fun getItemCount(): Int = tabs.size

    override fun getItemViewType(position: Int): Int {
        return tabs[position].itemType
    }

    /**
     * The first/last flags pick the chip background shape, so each group looks like one rounded
     * block. For example, in [header, A, B, divider, C, D] with A–D movable, A and C are first and
     * B and D are last. Every helper rescans the whole list on each bind.
     */
    override fun onBindViewHolder(holder: BaseTabViewHolder<TabItem2>, position: Int) {
        holder.bind(
            tabItem = tabs[position],
            isFirstPosition = position == 0 || (tabs[position].isMovable && (position == findFirstMovableAfterDivider() || position == findFirstMovableBelowTop())),
            isLastPosition = (position < itemCount - 1 && (position == findLastMovableAboveDivider() || position == findLastMovableBeforeDivider()) && tabs[position].isMovable) || itemCount - 1 == position)
    }

    /**
     * Moves the tab across the divider before flipping its pin type. The caller must then call
     * notifyDataSetChanged, because only the list changes here.
     */
    private fun toggleTabAtPosition(clickingPosition: Int) {
        val tabItem = tabs[clickingPosition]
        if (tabItem is CustomizeTabItem) {
            if (tabItem.pinType.isPinned()) {
                // itemCount - 1 is evaluated before the removal, so the pinned tab is appended at
                // the very end. For example, tapping A in [header, A, B, divider, C, D] gives
                // [header, B, divider, C, D, A].
                tabs.add(itemCount - 1, tabs.removeAt(clickingPosition))
            } else {
                // An unpinned tab lands right after the last movable tab above the divider. For
                // example, tapping C in [header, A, B, divider, C, D] gives [header, A, B, C,
                // divider, D]. If there is no such tab, it goes to index 1, just after the top
                // row.
                val lastMovablePosition = findLastMovableAboveDivider()
                if (lastMovablePosition < 0) {
                    tabs.add(1, tabs.removeAt(clickingPosition))
                } else {
                    tabs.add(lastMovablePosition + 1, tabs.removeAt(clickingPosition))
                }
            }
            tabItem.pinType.toggle()

            onActionOpListener?.onReorderStart()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseTabViewHolder<TabItem2> {
        // 1002 is a customizable tab row, 1003 a hidden row, any other type a group label
        return when (viewType) {
            // The unchecked casts let holders typed to CustomizeTabItem share the adapter's single
            // holder type. This relies on view types 1002 and 1003 only ever belonging to
            // CustomizeTabItem rows.
            1003 -> HiddenViewHolder(View(mContext)) as BaseTabViewHolder<TabItem2>
            1002 -> {
                val inflater = LayoutInflater.from(mContext)
                val root = inflater.inflate(R.layout.itemview_customize_tab_bar, parent, false)
                CustomizeTabViewHolder(root).apply {
                    // The click reads bindingAdapterPosition when it fires, so it acts on the
                    // row's current position after earlier moves.
                    setClickListeners(
                        opListener = {
                            toggleTabAtPosition(bindingAdapterPosition)
                            notifyDataSetChanged()
                        },
                        draggingBlock = View.OnLongClickListener {
                            itemTouchHelper.startDrag(this@apply)
                            return@OnLongClickListener true
                        })
                } as BaseTabViewHolder<TabItem2>
            }
            else -> LabelViewHolder(ZMPrismFrameLayout(mContext))
        }
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list do not affect it. The
     * items themselves are shared, so pin toggles here change the caller's objects.
     */
    fun submitTabs(list: List<TabItem2>) {
        if (originalTabs.isEmpty()) {
            originalTabs.addAll(list)
        }

        this.tabs.clear()
        this.tabs.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Handles one drag step between two adjacent holders. It returns false, and leaves the list
     * unchanged, when the move is not allowed.
     */
    fun onItemMove2(fromHolder: RecyclerView.ViewHolder, toHolder: RecyclerView.ViewHolder): Boolean {
        val from = fromHolder.bindingAdapterPosition
        val to = toHolder.bindingAdapterPosition
        if(!canMoveBetween(from, to)) return false

        val fromTab =getTabAt(from)
        val toTab = getTabAt(to)

        // The dragged tab is removed and reinserted at the target index. Every tab in between
        // shifts by one, which matches the single notifyItemMoved call.
        tabs.add(to, tabs.removeAt(from))

        // A drag that crosses into the other group flips the pin type. This happens when the two
        // tabs have different pin types, or when the target is the MoreBar row.
        if (fromTab is CustomizeTabItem && (toTab is CustomizeTabItem && fromTab.pinType != toTab.pinType)) {
            fromTab.pinType.toggle()
        } else if (toTab.getKey() == "MoreBar" && fromTab is CustomizeTabItem) {
            fromTab.pinType.toggle()
        }

        notifyItemMoved(from, to)
        Logger2.log(
            LOG_TAG,
            "onItemMove() called with: fromPosition = $from, toPosition = $to"
        )

        Logger2.log(
            LOG_TAG,
            "onItemMove() called with: fromPosition = ${fromTab.getKey()}, toPosition = ${toTab.getKey()}"
        )

        val itemView = fromHolder.itemView

        // The announcement direction comes from the index order: from < to is read as moving down.
        announceMove(itemView, fromTab, toTab, from, to)

        return true
    }

    /**
     * The rebind is posted rather than run directly, so it happens after the current call returns.
     * onReorderEnd fires before that rebind.
     */
    fun onDragFinished(recyclerView: RecyclerView, opViewHolder: RecyclerView.ViewHolder) {
        mUIHandler.post { notifyAfterDrop(opViewHolder, recyclerView) }
        onActionOpListener?.onReorderEnd()
    }

    /**
     * The full rebind recomputes the first/last backgrounds and the position announcements, which
     * notifyItemMoved does not refresh. The focus event is delayed by 1000 ms.
     */
    private fun notifyAfterDrop(opViewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView) {
        notifyDataSetChanged()
        if (AccessibilityUtils.isAccessibilityEnabled(mContext)) {
            mUIHandler.postDelayed(
                { announceAfterDrop(opViewHolder, recyclerView) }, 1000)
        }
    }

    private fun announceAfterDrop(
        opViewHolder: RecyclerView.ViewHolder,
        recyclerView: RecyclerView
    ) {
        // Looks up the holder now shown at the dropped holder's adapter position. If nothing is
        // found, viewToAnnounce is null.
        val opHolder = recyclerView.findViewHolderForAdapterPosition(opViewHolder.bindingAdapterPosition)
        val viewToAnnounce = if (opHolder is CustomizeTabViewHolder && isDragMode) {
            opHolder.getDragButton()
        } else {
            opHolder?.itemView
        }

        AccessibilityUtils.sendAccessibilityEvent(viewToAnnounce, AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun announceMove(
        itemView: View,
        fromTab: TabItem2,
        toTab: TabItem2,
        from: Int,
        to: Int
    ) {
        if (AccessibilityUtils.isAccessibilityEnabled(
                mContext
            )
        ) {
            val announcement = if (from < to) {
                mContext.getString(R.string.zm_cl_tab_move_down_description_ax_868475, toTab.name())
            } else {
                mContext.getString(R.string.zm_cl_tab_move_up_description_ax_868475, toTab.name())
            }

            AccessibilityUtils.announceForAccessibility(itemView, announcement)
        }
    }

    /**
     * A move is allowed when both ends are movable. The MoreBar row is always accepted as a
     * target, even if it is not movable.
     */
    private fun canMoveBetween(from: Int, to: Int): Boolean {
        return (getTabAt(from).isMovable && getTabAt(to).isMovable) || getTabAt(to).getKey() == "MoreBar"
    }

    private fun getTabAt(position: Int): TabItem2 = tabs[position]

    /**
     * Returns the 1-based position among visible movable tabs after the first section divider. For
     * example, in [header, A, B, divider, C, D], C gives 1 and D gives 2. Tabs before the divider
     * give -1.
     */
    private fun getVisibleIndex(tab: TabItem2): Int {
        var index = -1
        for (item in tabs) {
            if (index > -1) {
                if (item.isMovable && !item.hide()) index++
                if (item == tab) return index
            }
            // Each divider adds 1, so a second divider would also shift later positions by one.
            if (item == TabGroupItem.sectionDivider()) index++
        }
        return -1
    }

    /**
     * Returns the 1-based position among visible movable tabs before the first divider. For
     * example, A gives 1 and B gives 2. Tabs after the divider, or not found, give -1.
     */
    private fun getVisibleIndexOf(tab: TabItem2): Int {
        var index = 0
        for (item in tabs) {
            if (item == TabGroupItem.sectionDivider()) break
            if (item.isMovable && !item.hide()) index++
            if (item == tab) return index
        }
        return -1
    }

    /**
     * Returns the first movable row after a top header, or -1. It is used for the first-position
     * flag.
     */
    private fun findFirstMovableAfterDivider(): Int {
        tabs.forEachIndexed { index, tabItem ->
            if (tabItem == TabGroupItem.topHeader()) {
                for (i in index + 1 until itemCount) {
                    if (tabs[i].isMovable) return i
                }
            }
        }
        return -1
    }

    /**
     * Looks only at dividers after index 0. It returns the first movable row after the divider,
     * for example C at index 4.
     */
    private fun findFirstMovableBelowTop(): Int {
        tabs.forEachIndexed { index, tabItem ->
            if (index > 0 && tabItem == TabGroupItem.sectionDivider()) {
                for (i in index + 1 until itemCount) {
                    if (tabs[i].isMovable) return i
                }
            }
        }
        return -1
    }

    /**
     * Scans backward from the end down to just past the divider, so it returns the last movable
     * row after the divider, for example D at index 5.
     */
    private fun findLastMovableBeforeDivider(): Int {
        tabs.forEachIndexed { index, tabItem ->
            if (index > 0 && tabItem == TabGroupItem.sectionDivider()) {
                for (i in itemCount - 1 downTo index + 1) {
                    if (tabs[i].isMovable) return i
                }
            }
        }
        return -1
    }

    /**
     * Returns the last movable row before the first divider, for example B at index 2. It is also
     * the insertion anchor used in toggleTabAtPosition.
     */
    private fun findLastMovableAboveDivider(): Int {
        tabs.forEachIndexed { index, tabItem ->
            if (tabItem == TabGroupItem.sectionDivider()) {
                for (i in index - 1 downTo 0) {
                    if (tabs[i].isMovable) return i
                }
            }
        }
        return -1
    }

    /**
     * Counts visible movable tabs after the divider, which is 2 in the example. If there is no
     * divider, the count stays -1 and is clamped to 0.
     */
    private fun getMovableTabCount(): Int {
        var index = -1
        for (item in tabs) {
            if (index > -1 && item.isMovable && !item.hide()) {
                index++
            }
            if (item == TabGroupItem.sectionDivider()) index++
        }
        if (index < 0) index = 0
        return index
    }

    private fun getVisibleTabCountBeforeDivider(): Int {
        var count = 0
        for (item in tabs) {
            if (item == TabGroupItem.sectionDivider()) break
            if (item.isMovable && !item.hide()) count++
        }
        return count
    }

    /**
     * Compares by key and position only, so a pin toggle that leaves the order unchanged reports
     * no change.
     */
    fun hasOrderChanged(): Boolean {
        if (originalTabs.size != tabs.size) return true
        for (i in originalTabs.indices) {
            if (originalTabs[i].getKey() != tabs[i].getKey()) return true
        }
        return false
    }

    abstract class BaseTabViewHolder<Data : TabItem2>(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(tabItem: Data, isFirstPosition: Boolean, isLastPosition: Boolean)
    }

    /**
     * Used for rows that must take no space. The view is GONE from creation, and bind does
     * nothing.
     */
    class HiddenViewHolder(itemView: View) : BaseTabViewHolder<CustomizeTabItem>(itemView) {
        init {
            itemView.visibility = View.GONE
        }

        override fun bind(tabItem: CustomizeTabItem, isFirstPosition: Boolean, isLastPosition: Boolean) = Unit
    }

    inner class CustomizeTabViewHolder(itemView: View) : BaseTabViewHolder<CustomizeTabItem>(itemView) {
        private val hideButton = itemView.findViewById<ZMPrismImageButton>(R.id.hide_ib)
        private val tabNameView = itemView.findViewById<ZMPrismTextView>(R.id.tab_name_tv)
        private val dragButton = itemView.findViewById<ZMPrismImageButton>(R.id.drag_item_ib)

        fun getDragButton(): ZMPrismImageButton = dragButton

        /**
         * A hidden tab only has its visibility set to GONE, so the rest of the row keeps whatever
         * an earlier bind left there.
         */
        override fun bind(tabItem: CustomizeTabItem, isFirstPosition: Boolean, isLastPosition: Boolean) {
            if (tabItem.hide()) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                when (tabItem.pinType.isPinned()) {
                    // A minus icon marks a pinned tab that can be removed, and a plus icon marks
                    // an unpinned tab that can be added.
                    true -> hideButton.setImageResource(R.drawable.zm_ic_tab_op_minus)
                    else -> hideButton.setImageResource(R.drawable.zm_ic_tab_op_plus)
                }
                tabNameView.text = tabItem.name()
                itemView.background =
                    TabChipBackgroundFactory.createBackground(isFirstPosition, isLastPosition)
                itemView.tag = tabItem.name()

                updateAccessibility(tabItem)
            }
        }

        /**
         * Both long-press paths start the same drag. They differ only in the drag-mode flags,
         * which decide where accessibility focus goes after the drop.
         */
        fun setClickListeners(opListener: (View) -> Unit, draggingBlock: View.OnLongClickListener) {
            hideButton.setOnClickListener { opListener(it) }
            dragButton.setOnLongClickListener {
                isDragBlocked = false
                isDragMode = true
                draggingBlock.onLongClick(it)
            }
            itemView.setOnLongClickListener {
                isDragMode = false
                isDragBlocked = true
                draggingBlock.onLongClick(it)
            }
        }

        private fun updateAccessibility(tabItem: CustomizeTabItem) {
            val context = itemView.context

            // The position and total are counted within the tab's own group: before the divider
            // for pinned tabs, after it for unpinned tabs.
            val (position, total) = if (tabItem.pinType.isPinned()) {
                getVisibleIndexOf(tabItem) to getVisibleTabCountBeforeDivider()
            } else {
                getVisibleIndex(tabItem) to getMovableTabCount()
            }

            val name = tabItem.name()
            // Builds the row description as name, comma, button label, comma, then "position of
            // total".
            itemView.contentDescription = name + context.getString(R.string.zm_mm_group_names_list_comma) +
                    context.getString(R.string.zm_msg_button_292937) +
                    context.getString(R.string.zm_mm_group_names_list_comma) +
                    context.getString(R.string.zm_cl_tab_index_with_total_num_ax_868475, position, total)
            if (tabItem.pinType.isPinned()) {
                hideButton.contentDescription = (
                        context.getString(R.string.zm_cl_tab_remove_from_tab_bar_ax_868475, name))
            } else {
                hideButton.contentDescription = (
                        context.getString(R.string.zm_cl_tab_add_to_tab_bar_ax_868475, name))
            }
            dragButton.contentDescription =(context.getString(R.string.zm_cl_tab_reorder_description_ax_868475, name, position, total))
        }
    }

    /**
     * The label view is created in code inside the given FrameLayout and placed at the bottom of a
     * 50 dp row. It has a 16 dp start margin and an 8 dp bottom margin.
     */
    class LabelViewHolder(itemView: FrameLayout) : BaseTabViewHolder<TabItem2>(itemView) {
        private val labelView =
            ZMPrismTextView(itemView.context).apply {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        UiUtils.dpToPx(16f),
                        0,
                        0,
                        UiUtils.dpToPx(8f)
                    )
                    gravity = Gravity.BOTTOM
                }
                itemView.addView(this, params)
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(50f)
                )
                setTextAppearance(R.style.Body2_Emphsis)
                setTextColor(itemView.context.getColor(R.color.text_text_neutral
                ))
            }

        override fun bind(tabItem: TabItem2, isFirstPosition: Boolean, isLastPosition: Boolean) {
            labelView.text = tabItem.name()
        }
    }

    companion object {

        private const val LOG_TAG = "ReorderTabBarAdapter"
    }
}
