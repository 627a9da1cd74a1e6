package us.zoom.zimmsg.teamchat.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.createMoreTab
import us.zoom.zimmsg.teamchat.tab.def.getTabBarGroup
import us.zoom.zimmsg.teamchat.tab.model.TabItem2
import us.zoom.zimmsg.teamchat.tab.model.TabPinEntry
import us.zoom.zimmsg.teamchat.tab.model.removeDuplicates
import us.zoom.zimmsg.teamchat.tab.repository.AcquisitionRepositoryFactory
import us.zoom.zimmsg.teamchat.tab.repository.TabsAcquisitionRepository
import us.zoom.zimmsg.teamchat.tab.repository.initTabChecks
import us.zoom.zimmsg.teamchat.tab.repository.isTabEnabled
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * The tabs of the team chat tab bar, read from the messenger's sidebar option. While dispatching
 * is paused, the latest tab list is held back and published on resume.
 */
class TabBarViewModel(application: Application) : AndroidViewModel(application) {

    init {
        // isTabEnabled reports every tab disabled until the checks are registered.
        initTabChecks()
    }

    private val tabService: TabsAcquisitionRepository by lazy {
        AcquisitionRepositoryFactory().createAcquisitionRepository(viewModelScope)
    }

    private val _tabBarTabs = MutableStateFlow<List<TabItem2>?>(null)

    /** The tab bar's tabs in order, the More tab last; null until first loaded. */
    val tabBarTabs: StateFlow<List<TabItem2>?> = _tabBarTabs

    private var dispatching = true
    private var pendingTabs: List<TabItem2>? = null
    private var listenersRegistered = false
    private val nativeDataReadyBlocks = mutableListOf<() -> Unit>()

    private val sidebarListener = object : SimpleZoomMessengerUIListener() {
        override fun Notify_SidebarOptionUpdate(param: IMProtos.SidebarSettingInfoPara) {
            runNativeDataReadyBlocks()
            tabService.syncSidebarWithRemoteSide()
        }
    }

    fun registerListeners() {
        if (listenersRegistered) return
        listenersRegistered = true
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(sidebarListener)
        viewModelScope.launch {
            tabService.tabsFlow.collect { tabs ->
                tabs?.let { dispatch(toTabBarTabs(it)) }
            }
        }
    }

    /** Runs [block] now when the sidebar option can be read, else once it is updated. */
    fun whenNativeDataReady(block: () -> Unit) {
        if (tabService.getTabs() != null) block() else nativeDataReadyBlocks.add(block)
    }

    private fun runNativeDataReadyBlocks() {
        if (nativeDataReadyBlocks.isEmpty() || tabService.getTabs() == null) return
        val blocks = nativeDataReadyBlocks.toList()
        nativeDataReadyBlocks.clear()
        blocks.forEach { it() }
    }

    /** Re-reads the tab list, so the tabs and their badges are rebuilt. */
    fun onRemindersUnreadChanged() {
        tabService.getTabs()?.let { dispatch(toTabBarTabs(it)) }
    }

    fun pauseDispatching() {
        dispatching = false
    }

    fun resumeDispatching() {
        dispatching = true
        pendingTabs?.let {
            pendingTabs = null
            _tabBarTabs.value = it
        }
    }

    private fun dispatch(tabs: List<TabItem2>) {
        if (dispatching) _tabBarTabs.value = tabs else pendingTabs = tabs
    }

    private fun toTabBarTabs(entries: List<TabPinEntry>): List<TabItem2> {
        val group = getTabBarGroup().copy()
        return entries.removeDuplicates()
            .filter { it.pinType == 1 && isTabEnabled(it.name) }
            .mapNotNull { entry ->
                MMCLTabItemDef.findByKey(entry.name)?.let {
                    TabItem2(group, it.tab, entry.index.toInt(), isNew = false, isRedPoint = false, isEnabled = true)
                }
            }
            .sortedBy { it.order } + createMoreTab()
    }

    override fun onCleared() {
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(sidebarListener)
        super.onCleared()
    }
}
