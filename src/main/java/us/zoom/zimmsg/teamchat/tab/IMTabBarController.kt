/*
 * Mirrors the tab bar view model's tab list as chips and forwards chip events to registered
 * TabChipListener observers. initialize must run once the parent fragment's view exists: it hooks
 * chip selection and collects tabBarTabs in the view lifecycle scope, and every non-null list
 * rebuilds all chips through clear and showTabs. Observers added later miss the tabs already
 * shown. The selected tag survives rebuilds through selectedChip, and survives recreation through
 * restoreState, which should run before the first list arrives.
 */
package us.zoom.zimmsg.teamchat.tab

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zimmsg.teamchat.TeamChatBodyCompose
import us.zoom.zimmsg.teamchat.tab.model.TabItem2

/**
 * Shows the tab bar view model's tabs as chips and tells the observers (the pager) which tabs were
 * added, cleared, selected and unselected.
 */
class IMTabBarController(
    private val activity: ZMActivity,
    private val parentFragment: Fragment,
    private val teamChatBodyCompose: TeamChatBodyCompose,
) {

    val tabBarLayout: ZMPrismChipTabLayout = teamChatBodyCompose.binding.tabBarLayout

    private val observers = mutableListOf<TabChipListener>()

    private val tabs = mutableListOf<TabItem2>()

    private var selectedChip: ZMPrismChipTabLayout.TabChip? = null

    /** The tab selected before the page was recreated; selected again once the tabs are shown. */
    private var restoredTag: String? = null

    fun initialize() {
        tabBarLayout.setOnChipTabSelectListener { chip, parent -> onChipSelected(chip, parent) }
        parentFragment.viewLifecycleOwner.lifecycleScope.launch {
            teamChatBodyCompose.tabBarViewModel.tabBarTabs.collect { newTabs ->
                newTabs?.let { showTabs(it) }
            }
        }
    }

    internal fun addObserver(listener: TabChipListener) {
        observers.add(listener)
    }

    private fun showTabs(newTabs: List<TabItem2>) {
        // Read before clear() resets selectedChip, so a rebuild keeps the selection; with none,
        // the tag restored after recreation is used.
        val currentTag = selectedChip?.tag as? String ?: restoredTag
        clear()
        newTabs.forEachIndexed { index, tab ->
            val badge = tab.tabValue.badge
            val chip = DynamicBadgesTabChip(activity.getString(tab.tabValue.tabName)).apply {
                tag = tab.tabValue.tabKey
                badgeStyle = badge.badgeType
                badgeCount = badge.badgesNumber
            }
            tabBarLayout.addChip(chip, index)
            tabs.add(tab)
            observers.forEach { it.onTabAdded(tab, index) }
        }
        // The restored tag is used once; later rebuilds rely on selectedChip.
        restoredTag = null
        if (tabs.isNotEmpty()) {
            // An unknown tag gives -1, which is coerced to 0: with tabs a, b, c and tag d, the
            // first tab is selected.
            tabBarLayout.selectIndex(tabs.indexOfFirst { it.tabValue.tabKey == currentTag }.coerceAtLeast(0))
        }
    }

    private fun onChipSelected(chip: ZMPrismChipTabLayout.TabChip, parent: ZMPrismChipTabLayout) {
        val previous = selectedChip
        // When the same chip is reported again, no unselect is sent; observers still get
        // onTabSelected.
        if (previous != null && previous !== chip) {
            val previousTag = previous.tag as? String
            val previousIndex = parent.getChips().indexOf(previous)
            // A previous chip no longer in the layout (index -1) gets no unselect event.
            if (previousTag != null && previousIndex >= 0) {
                observers.forEach { it.onTabUnselected(previous, previousTag, previousIndex, parent) }
            }
        }
        selectedChip = chip
        val tag = chip.tag as? String ?: return
        observers.forEach { it.onTabSelected(chip, tag, parent.getSelectedIndex(), parent) }
    }

    fun isCurrentTag(tab: String?): Boolean = tab != null && selectedChip?.tag == tab

    /** Removes every chip; the observers drop their pages. */
    fun clear() {
        tabBarLayout.clearChips()
        tabs.clear()
        selectedChip = null
        observers.forEach { it.onRefresh() }
    }

    fun saveState(outState: Bundle) {
        outState.putString(KEY_SELECTED_TAB, selectedChip?.tag as? String)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle or missing key keeps any tag already pending.
        restoredTag = savedInstanceState?.getString(KEY_SELECTED_TAB) ?: restoredTag
    }

    companion object {
        private const val KEY_SELECTED_TAB = "im_tab_bar_selected_tab"
    }
}
