/*
 * Turns the participant-list controller's data into three Compose-facing StateFlows (body groups,
 * header, search) and keeps them current through PListObserver callbacks. It registers with the
 * dispatcher in onPrepare and unregisters in onClear. Each row is backed by a MutableState held in
 * userStates under its searchKey. Status changes, menus and clicks can therefore update a single
 * row without rebuilding its group. Body changes do not emit a new body state: they edit the
 * existing SnapshotStateList in place, adding, removing or refreshing groups so Compose sees only
 * the differences.
 */
package us.zoom.component.features.plist.controller

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.plist.api.PListController
import us.zoom.component.features.plist.api.PListItem
import us.zoom.component.features.plist.api.PListObserver
import us.zoom.component.features.plist.api.PListUser
import us.zoom.component.features.plist.business.PListSinkDispatcher
import us.zoom.component.features.plist.data.PListItemData
import us.zoom.component.features.plist.data.PListItemDataGroup
import us.zoom.component.features.plist.data.PListItemDisplayData
import us.zoom.component.features.plist.data.PListLabelData
import us.zoom.component.features.plist.data.PListMenuDataGroup
import us.zoom.component.features.plist.data.PListMenuItemData
import us.zoom.component.features.plist.data.PListPageBodyUIState
import us.zoom.component.features.plist.data.PListPageHeaderUIState
import us.zoom.component.features.plist.data.PListPageSearchUIState
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

/**
 * When plistApi is null, the group list starts empty, the header uses its default state, and the
 * methods that read plistApi return early or do nothing.
 */
class ZmPListPageController(
    private val plistApi: PListController?,
    private val dispatcher: PListSinkDispatcher,
    private val appContext: Context
) : ZmAbsComposePageController(), PListObserver {

    companion object {
        private const val TAG100 = "ZmPListPageController"
    }

    /**
     * Filled by toItemState for every row and nested child. Only createGroupList clears it, so
     * reconciliation reuses or overwrites entries by searchKey.
     */
    private val userStates = mutableMapOf<String, MutableState<PListItemData>>()

    private fun createInitialGroups(): PListPageBodyUIState {
        return PListPageBodyUIState(groupList = createGroupList())
    }

    private fun createHeaderState(): PListPageHeaderUIState {
        // Close is shown when the section is embedded, More when it has menu groups, and Invite
        // while it is loading. A missing api or section yields the default header.
        return plistApi?.section?.run {
            PListPageHeaderUIState(
                showClose = isEmbedded,
                showMore = groups.isNotEmpty(),
                showInvite = isLoading,
            )
        } ?: PListPageHeaderUIState()
    }

    private fun createSearchState(): PListPageSearchUIState {
        return PListPageSearchUIState()
    }

    /**
     * The clear runs after getDisplayData and before map, so the toItemState calls inside
     * toItemDataGroup register fresh states into an empty map.
     */
    private fun createGroupList(): SnapshotStateList<PListItemDataGroup> {
        return plistApi?.let { api ->
            api
                .dataSource
                .getDisplayData()
                .also { userStates.clear() }
                .map { group ->
                    toItemDataGroup(group)
                }.fold(mutableStateListOf()) { list, group ->
                    list.apply { add(group) }
                }
        } ?: mutableStateListOf()
    }

    /**
     * Kotlin runs property initializers in declaration order. userStates is declared above this
     * line, so it already exists when createInitialGroups writes into it.
     */
    private val mutableGroupsFlow = MutableStateFlow(createInitialGroups())
    val groupsFlow: StateFlow<PListPageBodyUIState> = mutableGroupsFlow

    private val mutableHeaderFlow = MutableStateFlow(createHeaderState())
    val headerFlow: StateFlow<PListPageHeaderUIState> = mutableHeaderFlow

    private val mutableSearchFlow = MutableStateFlow(createSearchState())
    val searchFlow: StateFlow<PListPageSearchUIState> = mutableSearchFlow

    override fun onPrepare() {
        super.onPrepare()
        dispatcher.addObserver(this)
    }

    override fun onClear() {
        dispatcher.removeObserver(this)
        super.onClear()
    }

    override fun getAppContext(): Context {
        return appContext
    }

    fun onClearSearchText() {
        Logger2.d(TAG100, "onClearSearchText called")
        mutableSearchFlow.value = mutableSearchFlow.value.copy(
            searchText = ""
        )
    }

    fun onClickCloseOnHeader() {
        Logger2.d(TAG100, "onClickCloseOnHeader called")
        // The close button only asks the section to reload; it does not change any flow here.
        plistApi?.section?.reload()
    }

    fun onClickInviteOnHeader() {
        Logger2.d(TAG100, "onClickInviteOnHeader called")
    }

    /**
     * The menu is rebuilt from the current section groups on each call. Passing this method as
     * onUpdate means a clicked item whose isVisible is false refreshes the open menu instead of
     * dismissing it.
     */
    fun onClickMoreOnHeader() {
        Logger2.d(TAG100, "onClickMoreOnHeader called")
        val groups = plistApi?.section?.groups ?: return
        val more = buildMenuData(
            data = groups,
            onDismiss = ::onDismissMoreActionOnHeader,
            onUpdate = ::onClickMoreOnHeader
        )
        mutableHeaderFlow.value = headerFlow.value.copy(
            moreMenuData = more
        )
    }

    fun onDismissMoreActionOnHeader() {
        Logger2.d(TAG100, "onDismissMoreActionOnHeader called")
        mutableHeaderFlow.value = headerFlow.value.copy(
            moreMenuData = null
        )
    }

    /**
     * This only marks known rows as not ready; unknown keys are ignored. showUserMenu later fills
     * in fresh display data and sets the flag back.
     */
    override fun onPListUserStatusChanged(searchKeys: List<String>) {
        Logger2.d(TAG100, "onPListUserStatusChanged called, size=${searchKeys.size}")
        searchKeys.forEach {
            userStates[it]?.run {
                value = value.copy(isDataReady = false)
            }
        }
    }

    fun showUserMenu(searchKey: String) {
        // Both early returns leave the row unchanged when the key is unknown or the row holds no
        // user.
        val iState = userStates[searchKey] ?: return
        val item = iState.value.user ?: return
        iState.value = iState.value.copy(
            isDataReady = true,
            displayData = toDisplayData(item),
        )
    }

    /**
     * Example: cache [A,B,C] and latest [A,C,D]. At index 0, A matches and its items are
     * refreshed. At index 1, B differs and C exists in the cache, so B is dropped and index 1 is
     * checked again, where C matches. At index 2, the cache slot is empty, so D is added. Nothing
     * is left to trim.
     */
    override fun onPListBodyDataChanged() {
        Logger2.d(TAG100, "onPListBodyDataChanged called")
        // This is the live SnapshotStateList held by the current body state, so the edits below
        // reach the UI without assigning a new flow value.
        val cache = groupsFlow.value.run {
            groupList
        }
        val latest = plistApi?.dataSource?.getDisplayData() ?: return
        // Reconcile the cached groups in place so that existing group states are kept.
        var index = 0
        while(index < latest.size) {
            val cachedGroup = cache.getOrNull(index)
            val latestGroup = latest[index]
            when {
                cachedGroup == null -> {
                    Logger2.d(TAG100, "onPListBodyDataChanged called, group added: ${latestGroup.first}")
                    cache.add(index, toItemDataGroup(latestGroup))
                }

                cachedGroup.id == latestGroup.first -> {
                    Logger2.d(TAG100, "onPListBodyDataChanged called, group updated: ${latestGroup.first}")
                    cachedGroup.itemDataList.value = toItemStates(latestGroup.second, cachedGroup.id)
                }

                else -> {
                    // If the latest id is found anywhere in the cache, the cached group at this
                    // slot is treated as stale and removed. The continue keeps index unchanged so
                    // the next cached group is compared against the same latest group. Otherwise
                    // the new group is inserted before the cached one.
                    if (cache.map { it.id }.contains(latestGroup.first)) {
                        Logger2.d(TAG100, "onPListBodyDataChanged called, group mismatch, need drop at this position: ${cachedGroup.id}")
                        cache.removeAt(index)
                        continue
                    } else {
                        Logger2.d(TAG100, "onPListBodyDataChanged called, group mismatch, need insert at this position: ${latestGroup.first}")
                        cache.add(index, toItemDataGroup(latestGroup))
                    }
                }
            }
            index += 1
        }
        // Example: cache [A,B] and latest [C,A]. C is inserted and A matches, which ends the loop
        // at index 2 with B still present; B is removed here.
        if (index < cache.size) {
            Logger2.d(TAG100, "onPListBodyDataChanged called, extra group removed: count=${cache.size - index}")
            cache.removeRange(index, cache.size)
        }
    }

    /**
     * The menu comes from the data source's item groups for this user. If the result reports
     * empty, no menu is set. Dismissing clears only this row's menuData, and onUpdate does nothing
     * here.
     */
    fun onItemClick(searchKey: String) {
        val state = userStates[searchKey] ?: return
        val user = state.value.user ?: return
        val data = plistApi?.dataSource?.getItemGroups(user) ?: return
        val data2 = buildMenuData(
            data = data,
            onDismiss = {
                state.value = state.value.copy(menuData = null)
            },
            onUpdate = {
            }
        ).takeIf { !it.isEmpty() } ?: return
        state.value = state.value.copy(
            menuData = data2
        )
    }

    fun onSearchTextChanged(text: String) {
        Logger2.d(TAG100, "onSearchTextChanged called, text=${text}")
        mutableSearchFlow.value = mutableSearchFlow.value.copy(
            searchText = text
        )
    }

    /**
     * The header state is recreated from the section rather than copied from the current value.
     */
    override fun onPListHeaderDataChanged() {
        Logger2.d(TAG100, "onPListHeaderDataChanged called")
        mutableHeaderFlow.value = createHeaderState()
    }

    /**
     * A null statusIcon gives an empty list. The audio and video icons are null when the user
     * lacks that stream, and otherwise pick the on or off drawable from audioOn or videoOn.
     */
    private fun toDisplayData(item: PListUser): PListItemDisplayData {
        item.onClick()
        return PListItemDisplayData(
            userName = item.name,
            avatarData = item.avatar,
            statusIcons = listOfNotNull(item.statusIcon),
            audioIconID = item.takeIf { it.hasAudio }?.run {
                if (item.audioOn) R.drawable.icon_plist_item_mic_on
                else R.drawable.icon_plist_item_mic_off
            },
            videoIconID = item.takeIf { it.hasVideo }?.run {
                if (item.videoOn) R.drawable.icon_plist_item_video_on
                else R.drawable.icon_plist_item_video_off
            }
        )
    }

    /**
     * Only the first four inner lists are used, one per menu group. A missing list becomes an
     * empty group, and lists after the fourth are ignored.
     */
    private fun buildMenuData(
        data: List<List<PListItem>>,
        onDismiss: () -> Unit,
        onUpdate: () -> Unit
    ): PListMenuDataGroup {
        return PListMenuDataGroup(
            group1 = data.getOrNull(0)?.map { item -> toMenuItemData(item, onDismiss, onUpdate) } ?: emptyList(),
            group2 = data.getOrNull(1)?.map { item -> toMenuItemData(item, onDismiss, onUpdate) } ?: emptyList(),
            group3 = data.getOrNull(2)?.map { item -> toMenuItemData(item, onDismiss, onUpdate) } ?: emptyList(),
            group4 = data.getOrNull(3)?.map { item -> toMenuItemData(item, onDismiss, onUpdate) } ?: emptyList()
        )
    }

    fun clearItemState(searchKey: String) {
        val state = userStates[searchKey] ?: return
        state.value = state.value.copy(
            menuData = null
        )
    }

    private fun toMenuItemData(
        item: PListItem,
        onDismiss: () -> Unit,
        onUpdate: () -> Unit
    ): PListMenuItemData {
        // After the item's own clickAction runs, its isVisible is read: true dismisses the menu,
        // and false calls onUpdate.
        return PListMenuItemData(
            nameID = item.position,
            iconID = item.iconResId,
            onClick = {
                item.clickAction()
                if (item.isVisible) {
                    onDismiss()
                } else {
                    onUpdate()
                }
            }
        )
    }

    private fun toItemDataGroup(item: Pair<String, List<PListUser>>): PListItemDataGroup {
        val identifier = item.first
        val list = item.second
        // A pinned label shows its count; this reads false when the api or data source is missing.
        val showLabelCount = (plistApi?.dataSource?.isLabelPinned(identifier) == true)
        val labelState = mutableStateOf(
            PListLabelData(
                name = identifier
            )
        )
        val showLabel = (plistApi?.dataSource?.isLabelShown(identifier) == true)
        val listState = mutableStateOf(toItemStates(list, identifier))
        // The flag is stored inverted: onToggle(true) sets collapsed to false, and onToggle(false)
        // sets it to true.
        val onCollapseChange: (Boolean) -> Unit = {
            labelState.value = labelState.value.copy(collapsed = !it)
        }
        return PListItemDataGroup(
            id = identifier,
            showCountOnLabel = showLabelCount,
            labelData = labelState,
            itemDataList = listState,
            onToggle = onCollapseChange
        )
    }

    /**
     * Children are converted first and recursively, so every nested user is also registered in
     * userStates. A repeated searchKey replaces the earlier entry.
     */
    private fun toItemState(item: PListUser, groupKey: String): MutableState<PListItemData> {
        val children = mutableListOf<MutableState<PListItemData>>()
        item.children.fold(children) { list, child ->
            list.apply {
                add(toItemState(child, groupKey))
            }
        }
        val iState = mutableStateOf(
            PListItemData(
                id = item.id,
                groupKey = groupKey,
                searchKey = item.searchKey,
                user = item,
                subData = children
            )
        )
        userStates[item.searchKey] = iState
        return iState
    }

    private fun toItemStates(
        list: List<PListUser>,
        groupKey: String
    ): List<MutableState<PListItemData>> {
        // Reusing the same MutableState keeps fields that copy does not touch, such as an open
        // menuData or earlier displayData. isDataReady is reset so the display data is rebuilt on
        // the next showUserMenu. A user that moved to another group gets a new state that replaces
        // the map entry.
        return list.fold(mutableListOf()) { dataList, item ->
            dataList.apply {
                // A cached state is reused only when it belongs to the same group.
                add(userStates[item.searchKey]?.takeIf {
                    it.value.groupKey == groupKey
                }?.also {
                    it.value = it.value.copy(
                        user = item,
                        subData = toItemStates(item.children, groupKey),
                        isDataReady = false
                    )
                } ?: toItemState(item, groupKey))
            }
        }
    }

}
