/*
 * Defines the callback contract between the tab chip layout and its owner. Selection changes
 * arrive with the chip, its tab string, its position and the parent layout. Pin, add and remove
 * requests each return a Boolean.
 */
package us.zoom.zimmsg.teamchat.tab

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.zimmsg.teamchat.tab.model.TabItem2

internal interface TabChipListener {
    fun onTabSelected(
        chip: ZMPrismChipTabLayout.TabChip,
        tab: String,
        position: Int,
        parent: ZMPrismChipTabLayout
    )

    fun onTabUnselected(
        chip: ZMPrismChipTabLayout.TabChip,
        tab: String,
        position: Int,
        parent: ZMPrismChipTabLayout
    )

    fun onRefresh()

    val tabCount: Int

    fun onPinned(tab: TabItem2): Boolean

    fun onTabAdded(tab: TabItem2, index: Int): Boolean

    fun onTabRemoved(tab: TabItem2?, index: Int): Boolean
}
