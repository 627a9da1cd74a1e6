/*
 * Keeps the tabs that overflow the navigation bar in a TreeSet sorted by PriorityComparator and
 * shows them as one grid page in a hideable bottom sheet. onSelected expands the sheet and
 * onDeselected hides it. Reaching the hidden state, by either call or a user swipe, clears
 * isSelected, tells the callbacks and runs the dismiss listener. A tapped grid item goes to the
 * tab-select listener and then closes the sheet. Calls that change the set refresh the TabAdapter
 * so the grid follows it.
 */
package us.zoom.android.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.TreeSet
import us.zoom.videomeetings.databinding.NavigationMoreSheetBinding

/**
 * The More tab's bottom sheet: holds the tabs that do not fit in the bar, in priority order, and
 * opens with the More tab. A tab picked in the sheet goes to the tab-select listener.
 */
class ZmNavigationMoreSheetController(
    private val activity: FragmentActivity,
    private val navigationContext: ZmNavigationContext,
    container: CoordinatorLayout
) {
    private val tabs = TreeSet<ZmNavigationTab>(PriorityComparator())
    private val callbacks = HashSet<ZmNavigationMoreSheetListener>()
    /**
     * Each custom view is paired with its visibility predicate, which is evaluated again every
     * time the sheet opens.
     */
    private val customViews = ArrayList<Pair<View, () -> Boolean>>()
    private var dismissListener: (() -> Unit)? = null
    private var tabSelectListener: ((ZmNavigationTab) -> Unit)? = null
    private val binding = NavigationMoreSheetBinding.inflate(LayoutInflater.from(activity), container, true)
    /**
     * Starts hidden and hideable, so isOpen stays false until onSelected expands it.
     */
    private val behavior = BottomSheetBehavior<View>().apply {
        isHideable = true
        state = BottomSheetBehavior.STATE_HIDDEN
    }
    private val tabAdapter = TabAdapter()

    /** True from onSelected (the More tab was picked) until the sheet closes or onDeselected. */
    var isSelected = false
        private set

    val isOpen: Boolean get() = behavior.state != BottomSheetBehavior.STATE_HIDDEN

    init {
        (binding.root.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        binding.root.setBottomSheetBehavior(behavior)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the hidden state counts as closed; collapsed or dragging states leave
                // isSelected true and notify no one.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    isSelected = false
                    callbacks.forEach { it.onMoreSheetVisibilityChanged(false) }
                    dismissListener?.invoke()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // All more tabs sit on one page, so the page indicator stays hidden.
        binding.moreSheetIndicator.visibility = View.GONE
        binding.moreSheetPages.adapter = PageAdapter()
    }

    fun setOnMoreSheetDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun setOnMoreTabSelectListener(listener: (ZmNavigationTab) -> Unit) {
        tabSelectListener = listener
    }

    fun addCallback(listener: ZmNavigationMoreSheetListener) {
        callbacks.add(listener)
    }

    fun removeCallback(listener: ZmNavigationMoreSheetListener) {
        callbacks.remove(listener)
    }

    /** Opens the sheet. */
    fun onSelected() {
        isSelected = true
        // The predicates run again here, so each custom view reflects conditions at the moment of
        // opening rather than when it was added.
        customViews.forEach { (view, shouldShow) -> view.isVisible = shouldShow() }
        tabAdapter.notifyDataSetChanged()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        callbacks.forEach { it.onMoreSheetVisibilityChanged(true) }
    }

    /** Closes the sheet. */
    fun onDeselected() {
        isSelected = false
        // When the sheet is already hidden, no state change happens, so neither the callbacks nor
        // the dismiss listener are told.
        if (isOpen) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /** A bar tab was picked: no more tab stays checked. */
    fun onSelectedNew() {
        tabs.forEach { it.setChecked(false) }
        tabAdapter.notifyDataSetChanged()
    }

    /** How many more tabs carry a badge. */
    fun moreCount(): Int = tabs.count { it.getBadgeCount() > 0 }

    fun findTabById(tabId: Int): ZmNavigationTab? = tabs.find { it.getTabId() == tabId }

    fun checkedTab(): ZmNavigationTab? = tabs.find { it.isChecked() }

    fun allItems(): List<ZmNavigationTab> = tabs.toList()

    fun moreTabs(): List<ZmNavigationTab> = allItems()

    /** By identity: the set's comparator counts tabs of equal priority as one. */
    fun isTabInMore(tab: ZmNavigationTab): Boolean = tabs.any { it === tab }

    fun containsTab(tab: ZmNavigationTab): Boolean = isTabInMore(tab)

    fun addTab(tab: ZmNavigationTab) {
        // A TreeSet rejects a tab that compares equal to one it already holds; add then returns
        // false and the grid is not refreshed.
        if (tabs.add(tab)) {
            tabAdapter.notifyDataSetChanged()
        }
    }

    fun removeTab(tab: ZmNavigationTab): Boolean {
        // Removal goes by identity because TreeSet.remove would match through the comparator and
        // could drop a different tab of equal priority.
        val removed = tabs.removeIf { it === tab }
        if (removed) {
            tabAdapter.notifyDataSetChanged()
        }
        return removed
    }

    /** Sorts again after the tabs' priorities changed. */
    fun reorder() {
        // A TreeSet fixes a tab's place when the tab is inserted, so re-sorting means clearing and
        // re-adding; tabs that now compare equal keep only the first one re-added.
        val all = tabs.toList()
        tabs.clear()
        tabs.addAll(all)
        tabAdapter.notifyDataSetChanged()
    }

    fun onTabValueChanged(tab: ZmNavigationTab, oldValue: Int, value: Int) {
        // The position is the tab's place in the set's iteration order. Nothing is refreshed when
        // the tab is absent or the value did not change.
        val index = tabs.indexOfFirst { it === tab }
        if (index >= 0 && oldValue != value) {
            tabAdapter.notifyItemChanged(index)
        }
    }

    /** A view shown above the tabs whenever the sheet opens and [shouldShow] allows it. */
    fun addCustomView(@LayoutRes layoutRes: Int, shouldShow: () -> Boolean, clickListener: View.OnClickListener) {
        val parent = binding.optionSubscriptionBannerParent
        // attachToRoot is false so the view receives the parent's layout params but is added
        // explicitly below.
        val view = LayoutInflater.from(activity).inflate(layoutRes, parent, false)
        view.setOnClickListener(clickListener)
        view.isVisible = shouldShow()
        parent.addView(view)
        customViews.add(view to shouldShow)
    }

    /**
     * The listener runs before the sheet closes; closing then clears isSelected and, if the sheet
     * was open, fires the hidden callback.
     */
    private fun onTabClicked(tab: ZmNavigationTab) {
        tabSelectListener?.invoke(tab)
        onDeselected()
    }

    /** The single page: a grid as wide as the tab bar. */
    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Exactly one page, because the inner grid holds every tab.
         */
        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // One column per bar slot, with at least one column, because GridLayoutManager
                // rejects a span count below 1; for example, a maxTabCount of 5 gives 5 columns
                // and 0 gives 1.
                layoutManager = GridLayoutManager(parent.context, navigationContext.tabsController.maxTabCount.coerceAtLeast(1))
                adapter = tabAdapter
            }
            return object : RecyclerView.ViewHolder(list) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private inner class TabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = tabs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ZmMoreReorderItemView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tab = tabs.itemAt(position)
            (holder.itemView as ZmMoreReorderItemView).apply {
                setText(activity.getString(tab.getName()))
                AppCompatResources.getDrawable(activity, tab.getIcon())?.let { setIcon(it) }
                // Inside apply this is the item view's selected state, not the controller's
                // isSelected, because the view is the nearer receiver.
                isSelected = tab.isChecked()
                setOnClickListener { onTabClicked(tab) }
            }
        }
    }
}
