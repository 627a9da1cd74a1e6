/*
 * Builds the top-bar and overflow tab groups and the key lists used to fill them. defaultTabGroups
 * copies two shared templates with empty tab lists; the add functions then fill the first or last
 * group in place, either with ready TabItem2 objects or by key through MMCLTabItemDef.findByKey.
 */
package us.zoom.zimmsg.teamchat.tab.def

import us.zoom.zimmsg.teamchat.tab.model.TabGroup
import us.zoom.zimmsg.teamchat.tab.model.TabItem2
import us.zoom.zimmsg.teamchat.tab.repository.isTabEnabled

private val tabBarGroup = TabGroup(
    groupKey = TabKeys.tabBarKey,
    groupInfo = MMCLCustomTabGroupInfoDef.TAB_BAR.tabGroupInfo,
    tabProtoes = mutableListOf(),
    groupIndex = 0
)

private val moreGroup = TabGroup(
    groupKey = TabKeys.moreCategoryKey,
    groupInfo = MMCLCustomTabGroupInfoDef.MORE.tabGroupInfo,
    tabProtoes = mutableListOf(),
    groupIndex = 1
)

private val hiddenTabKeys = listOf(
    TabNames.remindersName,
    TabNames.externalName,
)

/**
 * Each call gives new empty tab lists, so tabs added through the functions below never reach the
 * shared templates that getTabBarGroup and getMoreGroup return.
 */
internal fun defaultTabGroups(): MutableList<TabGroup> {
    return mutableListOf(
        tabBarGroup.copy(tabProtoes = mutableListOf()),
        moreGroup.copy(tabProtoes = mutableListOf())
    )
}

/**
 * Appends in place and returns the same receiver for chaining; the cast needs the list to be
 * mutable at runtime, and an empty receiver makes it throw.
 */
internal fun List<TabGroup>.addTabsToLastGroup(tabs: List<TabItem2>): List<TabGroup> {
    (lastOrNull()?.tabProtoes as MutableList<TabItem2>).addAll(tabs)
    return this
}

internal fun List<TabGroup>.addTabKeyToLastGroup(tabKey: String) {
    // Returning on an empty receiver ensures the !! on the first group below has a value.
    if (this.firstOrNull() == null) return
    lastOrNull()?.apply {
        val tabs = tabProtoes as MutableList<TabItem2>
        MMCLTabItemDef.findByKey(tabKey)?.tab?.copy()?.let {
            // Indices of the last group continue after those of the first group
            val tabIndex = this@addTabKeyToLastGroup.firstOrNull()!!.tabProtoes.size + tabs.size
            tabs.add(TabItem2(this, it, tabIndex, false, false, true))
        }
    }
}

internal fun List<TabGroup>.addTabToLastGroup(tab: TabItem2) {
    (lastOrNull()?.tabProtoes as MutableList<TabItem2>).add(tab)
}

internal fun List<TabGroup>.addTabsToFirstGroup(tabs: List<TabItem2>): List<TabGroup> {
    (firstOrNull()?.tabProtoes as MutableList<TabItem2>).addAll(tabs)
    return this
}

internal fun List<TabGroup>.addTabKeyToFirstGroup(tabKey: String) {
    firstOrNull()?.apply {
        val tabs = tabProtoes as MutableList<TabItem2>
        MMCLTabItemDef.findByKey(tabKey)?.tab?.copy()?.let {
            // The index is the tab's position in the first group: with 3 tabs already there the
            // new one gets 3. Unknown keys add nothing.
            val tabIndex = tabs.size
            tabs.add(TabItem2(this, it, tabIndex, false, false, true))
        }
    }
}

internal fun List<TabGroup>.addTabToFirstGroup(tab: TabItem2) {
    (firstOrNull()?.tabProtoes as MutableList<TabItem2>).add(tab)
}

/**
 * The overflow tab points at the shared moreGroup template, not a copy from defaultTabGroups, and
 * its Int.MAX_VALUE index is above any index the add functions assign.
 */
internal fun createMoreTab(): TabItem2 {
    return TabItem2(
        moreGroup,
        MMCLTabItemDef.MORE.tab.copy(),
        Int.MAX_VALUE,
        false,
        false,
        true,
        false
    )
}

/**
 * Enabled candidates keep this listed order, then All and More are appended without the enabled
 * check; with only DMs and Starred enabled the result is [DMs, Starred, All, More].
 */
internal fun visibleTabKeys(): List<String> {
    return (listOf(
        MMCLTabItemDef.DIRECTION_MESSAGES,
        MMCLTabItemDef.CHANNELS,
        MMCLTabItemDef.MEETING_CHATS,
        MMCLTabItemDef.SHARED_SPACES,
        MMCLTabItemDef.STARRED,
        MMCLTabItemDef.APPS,
        MMCLTabItemDef.Mention,
        MMCLTabItemDef.DRAFTS,
        MMCLTabItemDef.REMINDERS,
        MMCLTabItemDef.EXTERNAL,
        MMCLTabItemDef.FOLDERS
    ).filter {
        isTabEnabled(it.tabKey())
    } + MMCLTabItemDef.ALL + MMCLTabItemDef.MORE).map { it.tabKey() }
}

/**
 * Same as visibleTabKeys but drawn from only its first six candidates.
 */
internal fun compactTabKeys(): List<String> {
    return (listOf(
        MMCLTabItemDef.DIRECTION_MESSAGES,
        MMCLTabItemDef.CHANNELS,
        MMCLTabItemDef.MEETING_CHATS,
        MMCLTabItemDef.SHARED_SPACES,
        MMCLTabItemDef.STARRED,
        MMCLTabItemDef.APPS
    ).filter {
        isTabEnabled(it.tabKey())
    } + MMCLTabItemDef.ALL + MMCLTabItemDef.MORE).map { it.tabKey() }
}

internal fun getTabBarGroup(): TabGroup = tabBarGroup
internal fun getMoreGroup(): TabGroup = moreGroup
internal fun getHiddenTabKeys(): List<String> = hiddenTabKeys
