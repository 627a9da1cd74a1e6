package us.zoom.zimmsg.teamchat.more

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.zimmsg.teamchat.TeamChatResponse
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.getMoreGroup
import us.zoom.zimmsg.teamchat.tab.model.TabItem2
import us.zoom.zimmsg.teamchat.tab.model.TabPinEntry
import us.zoom.zimmsg.teamchat.tab.model.removeDuplicates
import us.zoom.zimmsg.teamchat.tab.repository.AcquisitionRepositoryFactory
import us.zoom.zimmsg.teamchat.tab.repository.TabsAcquisitionRepository
import us.zoom.zimmsg.teamchat.tab.repository.isTabEnabled

/**
 * The tabs of the More list: the sidebar entries not pinned to the tab bar, in their stored order.
 * A tab whose feature is off is kept in the list but hidden; later changes of that state come
 * through [showTabFlow] and [hideTabFlow].
 */
class MoreTabListViewModel(application: Application) : AndroidViewModel(application) {

    private val tabService: TabsAcquisitionRepository by lazy {
        AcquisitionRepositoryFactory().createAcquisitionRepository(viewModelScope)
    }

    private val _tabListUpdates = MutableLiveData<TeamChatResponse<List<TabItem2>>>()

    /** The whole list; a response without data when the sidebar option cannot be read. */
    val tabListUpdates: LiveData<TeamChatResponse<List<TabItem2>>> = _tabListUpdates

    private val _tabListFlow = MutableSharedFlow<TeamChatResponse<List<TabItem2>>>(extraBufferCapacity = 1)

    /** The current tabs again, so their badges are redrawn. */
    val tabListFlow: SharedFlow<TeamChatResponse<List<TabItem2>>> = _tabListFlow

    private val _showTabFlow = MutableSharedFlow<TeamChatResponse<TabItem2>>(extraBufferCapacity = 16)
    val showTabFlow: SharedFlow<TeamChatResponse<TabItem2>> = _showTabFlow

    private val _hideTabFlow = MutableSharedFlow<TeamChatResponse<TabItem2>>(extraBufferCapacity = 16)
    val hideTabFlow: SharedFlow<TeamChatResponse<TabItem2>> = _hideTabFlow

    private var collecting = false

    /** Enabled state of each listed tab key when the list was last published or refreshed. */
    private val enabledByKey = mutableMapOf<String, Boolean>()

    /** Publishes the stored tabs and follows the sidebar option from then on. */
    fun onActivated() {
        if (!collecting) {
            collecting = true
            viewModelScope.launch {
                tabService.tabsFlow.collect { publish(it) }
            }
        }
        publish(tabService.getTabs())
    }

    /** Re-reads the features behind the listed tabs and shows or hides those that changed. */
    fun refreshFromModel() {
        val tabs = tabService.getTabs()?.let { toMoreTabs(it) } ?: return
        tabs.forEach { tab ->
            val key = tab.tabValue.tabKey
            val enabled = tab.isEnabled
            val before = enabledByKey[key] ?: return@forEach
            if (before != enabled) {
                enabledByKey[key] = enabled
                if (enabled) _showTabFlow.tryEmit(TeamChatResponse(tab))
                else _hideTabFlow.tryEmit(TeamChatResponse(tab))
            }
        }
    }

    fun refreshBadges() {
        val tabs = tabService.getTabs()?.let { toMoreTabs(it) } ?: return
        _tabListFlow.tryEmit(TeamChatResponse(tabs))
    }

    private fun publish(entries: List<TabPinEntry>?) {
        if (entries == null) {
            _tabListUpdates.postValue(TeamChatResponse(null))
            return
        }
        val tabs = toMoreTabs(entries)
        enabledByKey.clear()
        tabs.forEach {
            it.isHidden = !it.isEnabled
            enabledByKey[it.tabValue.tabKey] = it.isEnabled
        }
        _tabListUpdates.postValue(TeamChatResponse(tabs))
    }

    private fun toMoreTabs(entries: List<TabPinEntry>): List<TabItem2> {
        val group = getMoreGroup().copy()
        return entries.removeDuplicates()
            .filter { it.pinType == 0 && it.name != "All" }
            .mapNotNull { entry ->
                MMCLTabItemDef.findByKey(entry.name)?.let {
                    TabItem2(group, it.tab, entry.index.toInt(), isNew = false, isRedPoint = false, isEnabled = isTabEnabled(entry.name))
                }
            }
            .sortedBy { it.order }
    }
}
