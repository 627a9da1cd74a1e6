package us.zoom.zimmsg.teamchat.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Stack
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.pager.IMPageDef
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.viewmodel.menu.ChatMenuProvider
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.list.TabStateHolder
import us.zoom.zmsg.list.location.PageSequence
import us.zoom.zmsg.sessionaction.ActionValue

/**
 * Activity-scoped state of the team chat screen: the secondary page stack and its events, the
 * selected tab and filter, full-screen and select modes, and the saved state.
 */
class IMTeamChatViewModel(
    private val navigationViewModel: ZmNavigationViewModel,
    val chatMenuProvider: ChatMenuProvider,
) : ViewModel() {

    /** Secondary pages shown over the tabs, top last. */
    val subpageStack = Stack<SubpageData>()

    /** Opens a page as the only secondary page. */
    val chatContentLiveData = MutableLiveData<ActionValue<SubpageData?>>()

    /** Goes back from the top secondary page (to the named one when not null). */
    val scrollLiveData = MutableLiveData<ActionValue<SubpageData?>>()

    /** Pushes a page on the secondary page stack. */
    val jumpLiveData = MutableLiveData<ActionValue<SubpageData?>>()

    /** true closes every secondary page; every event resets the filter. */
    val searchEventLiveData = MutableLiveData<ActionValue<Boolean?>>()

    /** Asks the current page to scroll to its top. */
    val scheduleTabLiveData = MutableLiveData<Boolean>()

    /** Clicks on the search bar. */
    val searchBarState = MutableLiveData<Boolean>()

    val chatSubfragment = ChatSubfragmentViewModel(viewModelScope)

    private val _selectedFilter = MutableLiveData<String>()
    val selectedFilter: LiveData<String> = _selectedFilter

    private val _isFullScreen = MutableLiveData(false)
    val isFullScreen: LiveData<Boolean> = _isFullScreen

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _selectMode = MutableLiveData(false)
    val selectMode: LiveData<Boolean> = _selectMode

    private val _pageLocator = MutableLiveData<PageSequence?>()
    val pageLocator: LiveData<PageSequence?> = _pageLocator

    private val reactions = MutableSharedFlow<ViewModelEvent>(extraBufferCapacity = 1)

    /** The jumps (new chat, join channel) the tabs ask the team chat screen to open. */
    val reactionFlow: SharedFlow<ViewModelEvent> = reactions

    private val startedTabFragments = LinkedHashSet<TabStateHolder>()

    private var selectedTabKey: String? = null

    var savedState: Bundle? = null
        private set

    fun selectFilter(filter: String) {
        _selectedFilter.value = filter
    }

    fun isTabSelected(tabKey: String): Boolean = tabKey == selectedTabKey

    /** Opens the page of [tabKey] as a secondary page with [args]; unknown keys are ignored. */
    fun navigateToTab(tabKey: String, args: Bundle?) {
        val factory = IMPageDef.findByTabKey(tabKey)?.pageInfo?.factory ?: return
        selectedTabKey = tabKey
        val page = SubpageData(
            name = factory.getName(),
            parentTabKey = tabKey,
            fragmentClassName = { factory.getClassNameFunction()(it as Bundle?) ?: "" },
            factory = factory,
        )
        page.bundle = args
        jumpLiveData.value = ActionValue(page)
    }

    /** Shows [page] as the secondary page; null leaves the current one. */
    fun setSubpage(page: SubpageData?) {
        if (page == null) {
            scrollLiveData.value = ActionValue(null)
        } else {
            chatContentLiveData.value = ActionValue(page)
        }
    }

    fun handleSearchBarClick(page: SubpageData?) {
        searchEventLiveData.value = ActionValue(page == null)
    }

    fun onPageLocated(pageLocator: PageSequence?) {
        _pageLocator.value = pageLocator
    }

    fun onTabFragmentStarted(fragment: TabStateHolder) {
        startedTabFragments.add(fragment)
    }

    fun onTabFragmentStopped(fragment: TabStateHolder) {
        startedTabFragments.remove(fragment)
    }

    fun deleteSession(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        return MessengerModule.getZoomMessenger()?.deleteSession(sessionId) ?: false
    }

    fun showFullScreen() {
        _isFullScreen.value = true
        navigationViewModel.hideTabBar()
    }

    fun hideFullScreen() {
        _isFullScreen.value = false
    }

    fun restoreFullScreen() {
        navigationViewModel.showTabBar()
    }

    fun hideFullScreenFlag() {
        _isFullScreen.value = false
    }

    fun showBottomTabs() {
        navigationViewModel.showTabBar()
    }

    /** Opens the contact (or recent session) selection that starts a new chat. */
    fun startNewChat() {
        chatMenuProvider.newChatJump()?.let { reactions.tryEmit(it) }
    }

    /** Opens the public channel search to join a channel. */
    fun showJoinPublicGroup() {
        chatMenuProvider.joinChannelJump()?.let { reactions.tryEmit(it) }
    }

    fun setLoadingTrue() {
        _isLoading.value = true
    }

    fun onEnterSelectMode() {
        _selectMode.value = true
        navigationViewModel.hideTabBar()
    }

    fun onExitSelectMode() {
        _selectMode.value = false
        navigationViewModel.showTabBar()
    }

    fun onEnterSelectModeWithoutTopBar() {
        _selectMode.value = true
    }

    fun onExitSelectModeWithoutTopBar() {
        _selectMode.value = false
    }

    fun clearBackStack() {
        subpageStack.clear()
    }

    fun onSaveInstanceState(outState: Bundle) {
        savedState = outState
    }
}
