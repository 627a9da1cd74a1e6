/*
 * Base fragment for one team chat list tab: it inflates the list layout, connects a chat
 * RecyclerView to a shared adapter, and reloads the list when native call receivers report
 * changes. In onViewCreated, the adapter's item list is registered on the view model's loader
 * before the data source is switched, so the first data reaches it. The view model and loader
 * belong to the fragment, while observers and the adapter registration are tied to the view and
 * removed in onDestroyView. The chat list receiver's fromName flow drives reloadList, which runs
 * the first load at once and queues later ones in an IMTaskCache built with a 3000 ms delay.
 * Subclasses supply the filter, data source, tab definition, log tag, filter view model and empty
 * state.
 */
package us.zoom.zimmsg.teamchat.chatlist

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlin.time.TimeSource
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.widget.recyclerview.DataDividerConfig
import us.zoom.uicommon.widget.recyclerview.DividerItemConfig
import us.zoom.videomeetings.databinding.ZmImCommChatsListBinding
import us.zoom.zimmsg.chatlist.BaseChatListAdapter
import us.zoom.zimmsg.chatlist.MMChatListRecyclerView
import us.zoom.zimmsg.comm.IMTaskCache
import us.zoom.zimmsg.comm.bindToFragment
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListHost
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListState
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListViewModel
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListViewModelFactory
import us.zoom.zimmsg.teamchat.chatlist.comm.TeamChatListAdapter
import us.zoom.zimmsg.teamchat.chatlist.comm.menu.CSLBizvSessionMenu
import us.zoom.zimmsg.teamchat.chatlist.comm.module.MioLicenseModule
import us.zoom.zimmsg.teamchat.chatlist.comm.module.PersonalFolderFilterViewModel
import us.zoom.zimmsg.teamchat.chatlist.comm.receivers.CSLChatListCallReceiver
import us.zoom.zimmsg.teamchat.chatlist.comm.receivers.CSLFolderCallReceiver
import us.zoom.zimmsg.teamchat.chatlist.comm.receivers.CSLSharedSpaceCallReceiver
import us.zoom.zimmsg.teamchat.comm.ListSpacingConfig
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.dataflow.FragmentBinder
import us.zoom.zmsg.dataflow.IMessengerBinder
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.dataflow.nativecall.NativeCallDelegate
import us.zoom.zmsg.list.AbsMMListFragment
import us.zoom.zmsg.list.DataLoadStrategy
import us.zoom.zmsg.list.DataScopeGuard
import us.zoom.zmsg.list.EmptyStateConfig
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.ListDataSource
import us.zoom.zmsg.list.MMListFilterBar
import us.zoom.zmsg.list.SortOption
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.list.unread.MergedUnreadViewModel
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.util.activityViewModelsOrNull
import us.zoom.zmsg.util.collectInLifecycleScope
import us.zoom.zmsg.util.collectInViewLifecycle
import us.zoom.zmsg.view.mm.ChatListItem

/**
 * Implements ChatListHost, so receivers, menus and the view model reach the tab key, load state,
 * navigation and messenger instance through this fragment.
 */
abstract class IMCommChatListFragment : AbsMMListFragment<String, ChatListItem>(), ChatListHost {

  /**
   * When true, the view model is marked active when it is created and the chat list receiver
   * reports reactions as enabled.
   */
  protected open val isMainTab = false

  /**
   * Combined with !isFilterSet for both the long-press and the more-button menus, so the hide
   * option is never offered while a filter is selected, even when this is true.
   */
  protected open val showHideMenu = true

  /**
   * Follows the view lifecycle, so coroutines started here are cancelled when the view is
   * destroyed.
   */
  protected val dataLifecycleScope: LifecycleCoroutineScope
    get() = dataLifecycleOwner.lifecycleScope

  /**
   * Returns viewLifecycleOwner, which throws if it is read while no view exists, before
   * onCreateView or after onDestroyView.
   */
  @DataScopeGuard
  override val dataLifecycleOwner: LifecycleOwner
    get() = viewLifecycleOwner

  /**
   * Created on the first reloadList call. Each task run calls listViewModel.loadData, and the
   * binding to the fragment applies only while getDataLoadStrategy returns REPEAT.
   */
  private val reloadTaskCache by lazy {
    IMTaskCache<String>(reloadDelayMills) {
      listViewModel.loadData();
    }.apply {
      bindToFragment(this@IMCommChatListFragment, dataLifecycleScope) {
        getDataLoadStrategy() == DataLoadStrategy.REPEAT
      }
    }
  }

  /**
   * Matches dataLifecycleOwner, so the base class also scopes data work to the view.
   */
  override fun getUseViewLifecycleForData(): Boolean = true

  private val reloadDelayMills: Long
    get() = 3000L

  /// 列表

  protected var binding: ZmImCommChatsListBinding? = null

  /**
   * Set in initListView and cleared in onDestroyView, so every use is null-checked.
   */
  protected var listView: MMChatListRecyclerView? = null

  override fun getEmptyViewStub(): ViewStub? {
    return binding?.vsEmpty
  }

  override fun getFilterBar(): MMListFilterBar? = binding?.filterBar

  /**
   * The loader lives in the view model and outlives the view. The adapter's item list is
   * registered on it in initListAdapter and removed in onDestroyView.
   */
  protected val dataStore: FilteredChatList
    get() = listViewModel.loader

  protected abstract override fun getFilterViewModel(): PersonalFolderFilterViewModel?

  override fun getEmptyConfig() = listEmptyConfig

  /**
   * With a selected filter, the empty-chat icon is shown with that filter's sortOrder. If there is
   * no filter view model or no selection, the subclass config is used.
   */
  private val listEmptyConfig: EmptyStateConfig
    get() {
      val filterOption = getFilterViewModel()?.selectedFilterLiveData?.value

      return if (filterOption != null) {
        EmptyStateConfig(
          us.zoom.videomeetings.R.drawable.zm_icon_chatlist_empty,
          filterOption.sortOrder
        )
      } else {
        getEmptyConfigNoFilter()
      }
    }

  protected abstract fun getEmptyConfigNoFilter(): EmptyStateConfig

  override val listViewModel: IMChatListViewModel by lazy {
    createListViewModel()
  }

  /**
   * Runs once per fragment instance through the lazy delegate. Observers are registered for each
   * view in observeListViewModel.
   */
  @DataScopeGuard
  private fun createListViewModel(): IMChatListViewModel {
    // The abstract property is read once and passed to the factory.
    val dataFilter = this.dataFilter
    // ViewModelProvider calls this only when no IMChatListViewModel is stored for this fragment
    // yet. The session id becomes the log tag plus "_VM".
    val factory = object : IMChatListViewModelFactory(dataFilter) {
      override fun createViewModel(dataFilter: DataFilter): IMChatListViewModel {
        return createSubViewModel(dataFilter).apply {
          setSessionId("${getLogTag()}_VM")
          setActive(isMainTab)
        }
      }
    }

    // Keyed by class, so there is one list view model per fragment, and it survives view
    // recreation.
    return ViewModelProvider(this, factory)[IMChatListViewModel::class.java]
  }

  @DataScopeGuard
  private fun observeListViewModel() {
    // Called for each new view, and every observer is bound to that view's lifecycle.
    listViewModel.apply {
      this@IMCommChatListFragment.collectInViewLifecycle(selectedSession) {
        listView?.selectSession(it)
      }

      this@IMCommChatListFragment.collectInViewLifecycle(badgeCountLive) {
        MessengerModule.getInstance().badgeManager.updateBadge(this@IMCommChatListFragment, it)
      }

      // May return null, and then page-locate events are not forwarded.
      getPageLocatorData()?.observe(viewLifecycleOwner) {
        teamChatViewModel.onPageLocated(it)
      }
    }
  }

  /**
   * Override point for a view-model subtype. Only the factory calls it.
   */
  protected open fun createSubViewModel(dataFilter: DataFilter): IMChatListViewModel {
    return IMChatListViewModel(dataFilter)
  }

  protected abstract val dataFilter: DataFilter

  protected abstract val dataSource: ListDataSource<String, ChatListItem>

  /**
   * REPEAT is the condition checked by the reload task cache and by the receiver's attachFragment.
   */
  override fun getDataLoadStrategy() = DataLoadStrategy.REPEAT

  override val listAdapter: TeamChatListAdapter by lazy {
    createListAdapter()
  }

  /**
   * Runs on first access, which is initListAdapter in onViewCreated, so a context and
   * viewLifecycleOwner exist at that point.
   */
  protected open fun createListAdapter(): TeamChatListAdapter {
    val context = requireContext()
    return TeamChatListAdapter(
      context,
      MMViewOwner(viewLifecycleOwner),
      dataFilter
    )
  }

  /**
   * Shared with the activity. It supplies search events and tab selection and receives page-locate
   * results.
   */
  protected val teamChatViewModel: IMTeamChatViewModel by activityViewModels()

  /// 消息接收

  private val zoomMessenger = MessengerModule.getInstance().zoomMessenger

  /**
   * The chat list receiver is always present. Folder and shared-space receivers are null by
   * default and dropped by listOfNotNull, and subclass receivers are appended.
   */
  override fun createUICallReceivers() = listOfNotNull(
    createChatListCallReceiver(),
    createFolderCallReceiver(),
    createSharedSpaceCallReceiver(),
  ) + createSubUICallReceivers()

  @DataScopeGuard
  protected open fun createChatListCallReceiver(): CSLChatListCallReceiver {
    // Reactions are enabled only on the main tab, and the tab key selects the unread view model.
    return object : CSLChatListCallReceiver(dataStore, this@IMCommChatListFragment) {
      override fun isReactionEnabled() = isMainTab
      override fun getUnreadViewModelKey() = getTabKey()
      override fun getLogTag() = "${this@IMCommChatListFragment.getLogTag()}_Receiver"
    }.apply {
      FragmentBinder.bind(this@IMCommChatListFragment, reactionFlow)
      attachFragment(this@IMCommChatListFragment) {
        getDataLoadStrategy() == DataLoadStrategy.REPEAT
      }
      // ignoreFirst skips the current value, so only later emissions cause a reload.
      this@IMCommChatListFragment.collectInLifecycleScope(
        dataLifecycleScope,
        fromName,
        ignoreFirst = true
      ) {
        reloadList()
      }
      // Each search event from the activity view model is forwarded to the receiver.
      teamChatViewModel.searchEventLiveData.observe(this@IMCommChatListFragment.viewLifecycleOwner) {
        onSearchEvent(it.value)
      }
      // Any later search keyword clears the selected filter.
      this@IMCommChatListFragment.collectInLifecycleScope(
        dataLifecycleScope,
        searchKeyword,
        ignoreFirst = true
      ) {
        getFilterViewModel()?.clearSelectedFilter()
      }
      // Folder name changes are passed to the filter view model.
      this@IMCommChatListFragment.collectInLifecycleScope(
        dataLifecycleScope,
        folderNames,
        ignoreFirst = true
      ) {
        getFilterViewModel()?.onFolderChanged(it)
      }
      this@IMCommChatListFragment.collectInLifecycleScope(
        dataLifecycleScope,
        refreshTrigger
      ) {
        // Reports the session ids of the visible rows, and does nothing when no list view exists.
        val sessions = listView?.visibleItems?.map { it.sessionId } ?: return@collectInLifecycleScope
        listViewModel.onSessionsLoaded(sessions)
      }
    }
  }

  @DataScopeGuard
  protected open fun createFolderCallReceiver(): CSLFolderCallReceiver? {
    return null
  }

  @DataScopeGuard
  protected open fun createSharedSpaceCallReceiver(): CSLSharedSpaceCallReceiver? {
    return null
  }

  @DataScopeGuard
  protected open fun createSubUICallReceivers(): List<NativeCallDelegate> {
    return emptyList()
  }

  /// 生命周期

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view. The binding is
    // kept for the stub, filter bar and top bar.
    binding = ZmImCommChatsListBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Logger2.info(getLogTag(), "onViewCreated")
    // The order matters: the adapter is registered before the list view gets it, the list view
    // exists before selected-session updates arrive, and the data source is switched last so
    // loaded data reaches a registered adapter.
    initListAdapter()
    initListView()
    observeListViewModel()
    initDataSource()
    initFilterBar()
    initCommBiz()
  }

  override val unreadViewModel by activityViewModelsOrNull<MergedUnreadViewModel>()

  /**
   * Unregisters the adapter's item list from the longer-lived loader so it stops receiving updates
   * for a dead view, then drops the view references.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    dataStore.removeObserver(listAdapter.itemList)
    listView = null
    binding = null
  }

  override fun onStart() {
    super.onStart()
    Logger2.info(getLogTag(), "onStart")
  }

  override fun onResume() {
    super.onResume()
    Logger2.info(getLogTag(), "onResume")
    // The adapter is told about host resume, and about pause in onPause below.
    listAdapter.onHostResume()
  }

  override fun onPause() {
    super.onPause()
    Logger2.info(getLogTag(), "onPause")
    listAdapter.onHostPause()
  }

  override fun onStop() {
    super.onStop()
    Logger2.info(getLogTag(), "onStop")
  }

  /// 筛选

  override fun onFilterChanged(filter: FilterOption<ChatListItem>?) {
    listAdapter.applyFilter(filter)
  }

  override fun onSortChanged(sort: SortOption<ChatListItem>?) {
    // A refresh is requested only when setSortOption returns true.
    if (listAdapter.setSortOption(sort)) {
      listViewModel.refreshIfNeeded()
    }
  }

  /// 列表项交互

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Results go to every attached module that implements IMessengerBinder.
    resultHandlers.forEach {
      it.onActivityResult(requestCode, resultCode, data)
    }
  }

  private fun initListView() {
    listView = binding?.chatsListView?.apply {
      // Shows or hides the whole list based on view-model live data.
      listViewModel.visibilityLiveData.observe(viewLifecycleOwner) {
        visibility = if (it) {
          View.VISIBLE
        } else {
          View.GONE
        }
      }
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          onListScrolled(newState)
        }
      })
      // Keys 0 and 1 use the same divider with a 56 dp left inset and differ only in the last
      // flag. If the drawable is missing, the map stays empty.
      val dividerConfigMap = mutableMapOf<Int, DividerItemConfig>().also { map ->
        val divider = requireContext().getDrawable(us.zoom.videomeetings.R.drawable.zm_divider_0_3)
        val offset = Rect(UiUtils.dpToPx(56f), 0, 0, 0)
        divider?.let {
          map[0] =
            DividerItemConfig(it, 0, offset, false)
          map[1] = DividerItemConfig(
            it,
            0,
            offset,
            true
          )
        }
      }
      setDataDividerConfig(DataDividerConfig(true, dividerConfigMap))
      setSpacingConfig(
        ListSpacingConfig(24)
      )
      setAdapter(listAdapter)
    }
  }

  private fun initDataSource() {
    // Data is bound to the view lifecycle owner, matching dataLifecycleScope.
    listViewModel.switchDataSource(dataLifecycleOwner, dataSource)
  }

  private fun initListAdapter() {
    dataStore.registerAdapter(listAdapter.itemList)
    listAdapter.setOnItemClickListener(object : BaseChatListAdapter.OnItemClickListener {
      override fun onItemClick(item: ChatListItem) {
        this@IMCommChatListFragment.onItemClick(item)
      }

      override fun onItemLongClick(item: ChatListItem): Boolean {
        return this@IMCommChatListFragment.onItemLongClick(item)
      }

      // The hide option requires showHideMenu and no filter set, as on a long press.
      override fun onMoreClick(item: ChatListItem?) {
        // A null item opens no menu; onMarkReadClick below does the same.
        item ?: return
        bizMenu.showContextMenu(
          this@IMCommChatListFragment,
          messengerInst,
          item,
          showHideMenu && !isFilterSet
        )
      }

      override fun onMarkReadClick(item: ChatListItem?, markRead: Boolean) {
        item ?: return
        bizMenu.updateReadState(messengerInst, item, markRead)
      }
    })
  }

  private fun onItemClick(item: ChatListItem) {
    listViewModel.openItem(item)
  }

  private fun onItemLongClick(item: ChatListItem): Boolean {
    return bizMenu.showContextMenu(
      this,
      messengerInst,
      item,
      this.showHideMenu && !isFilterSet
    )
  }

  private fun onListScrolled(newState: Int) {
    // Work runs only when scrolling settles. During a drag or fling, nothing is reported.
    if (newState != RecyclerView.SCROLL_STATE_IDLE) return

    val adapter = listAdapter
    val startTime = TimeSource.Monotonic.markNow()
    // Reports the adapter's loaded items to the view model and logs how long the call took.
    listViewModel.onSessionsLoaded(adapter.loadedItems)
    Logger2.debug(
      getLogTag(),
      "onListScrolled time cost: ${startTime.elapsedNow()}"
    )
    adapter.onScrollIdle()
  }

  // The first load runs at once; later reloads are debounced in the data scope.
  private fun reloadList() {
    val taskCache = reloadTaskCache
    if (dataStore.isFirstLoad()) {
      taskCache.dispatchNow("First")
    } else {
      taskCache.submit(dataLifecycleScope, "Reload")
    }
  }

  /// 列表项功能

  private val bizMenu by lazy {
    // One instance serves the context menu and read-state updates, and initCommBiz attaches it as
    // a module.
    CSLBizvSessionMenu(
      this,
      dataStore,
      deepLinkViewModel,
      teamChatViewModel
    )
  }

  private val bizMioWarning by lazy {
    MioLicenseModule()
  }

  private val resultHandlers = mutableListOf<IMessengerBinder>()

  /**
   * This is a fragment field, not a view field, so modules attach once per fragment even when the
   * view is recreated.
   */
  private var isCommBizAttached = false

  private fun initCommBiz() {
    if (isCommBizAttached) return
    isCommBizAttached = true
    // The owner wraps the fragment itself, unlike the adapter, which uses the view lifecycle
    // owner.
    val owner = MMViewOwner(this)
    listOfNotNull<MMFragmentModule>(
      bizMenu,
      bizMioWarning
    ).forEach {
      it.attach(this, owner)
      if (it is IMessengerBinder) {
        resultHandlers.add(it)
      }
    }
  }

  /// 折叠功能

  private fun initFilterBar() {
    // Filter bar visibility follows the mediator. Without a filter view model, the bar is left as
    // inflated.
    getFilterViewModel()?.visibilityMediator?.observe(
      viewLifecycleOwner
    ) { visible ->
      getFilterBar()?.isVisible = visible
    }
  }

  /// 通用能力

  override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()

  override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()

  override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

  /// 子类需要实现

  protected abstract fun getTabDef(): MMCLTabItemDef

  protected abstract fun getLogTag(): String

  override fun notifyScrollToTheTop() {
    // Does nothing when no view exists.
    binding?.chatsListView?.scrollToItem(0)
  }

  override fun getTopBarConfig(): ToolbarConfig {
    return ToolbarConfig().apply {
      // The title comes from the tab definition, with a menu toggle on the left.
      position = getTabDef().tabNameRes()
      leftButton = ToolbarConfig.MenuToggleConfig()
      rightButton = ToolbarConfig.ButtonConfig(false)
    }
  }

  override fun getTopBar(): ZMPrismDefaultTopBar? {
    return binding?.root?.findViewById(us.zoom.videomeetings.R.id.viewTopBar)
  }

  private val state = object : ChatListState {
    // Returns a lambda that is checked on each call, so loading is allowed only while this tab is
    // selected in the activity view model.
    override fun getCanLoad() = { teamChatViewModel.isTabSelected(getTabKey()) }
  }

  override fun getState(): ChatListState = state

  /**
   * Also used as the unread view model key and in the load state above.
   */
  override fun getTabKey() = getTabDef().tabKey()

}
