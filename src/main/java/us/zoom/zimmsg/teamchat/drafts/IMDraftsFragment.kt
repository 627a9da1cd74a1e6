/*
 * Hosts a two-tab screen for message drafts and scheduled messages, mapping tab ids 1 and 2 to a
 * draft sub-fragment and a schedule sub-fragment. Sorting goes through DraftSortViewModel: a sort
 * button asks it to post current sort data, an observer then opens a popup menu, and the chosen
 * item writes a sort type back, which a second observer forwards to the matching sub-fragment. The
 * show_sub_topbar argument decides whether the top bar shortcut buttons or the separate filter
 * button are used. Listener callbacks from the draft sub-fragment adjust button and tab
 * visibility.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.fragmentmanager.FragmentOperator
import us.zoom.libtools.fragmentmanager.SafeTransaction
import us.zoom.prism.common.IconItem
import us.zoom.prism.menu.MenuHeader
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuRow
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter
import us.zoom.zimmsg.teamchat.drafts.model.DraftKeyProvider
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType
import us.zoom.zimmsg.teamchat.drafts.viewmodel.DraftSortViewModel
import us.zoom.zimmsg.teamchat.pager.IMPageDef
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.TabData2
import us.zoom.zmsg.list.ToolbarConfig

class IMDraftsFragment : AbsMultiTabFragment<String, DraftKeyProvider>() {

    /**
     * Position of the selected tab in getTabList(). It becomes -1 if no tab has the given id,
     * because it is set from indexOfFirst.
     */
    private var selectedTabIndex: Int = 0
    private var draftNavigationListener: BackListener? = null
    /**
     * Copied from the show_sub_topbar argument in onViewCreated. True means the top bar shortcuts
     * act as sort and delete buttons and btnFilter stays hidden.
     */
    private var isFromMoreTab: Boolean = false

    /**
     * Scoped to the activity, so it is the same instance other fragments in that activity get.
     */
    private val teamChatViewModel: IMTeamChatViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IMTeamChatViewModel::class.java)
    }

    /**
     * Created once per host instance and returned by createTabFragment, so the sort, delete and
     * select-mode calls made here reach the fragments the tabs show.
     */
    private val draftFragment: IMDraftsSubDraftFragment = IMDraftsSubDraftFragment()

    private val scheduleFragment: IMDraftsSubScheduleFragment = IMDraftsSubScheduleFragment()

    /**
     * The JvmName keeps the generated getter from clashing on the JVM with the
     * getFilterViewModel() override below. Unlike teamChatViewModel, this one is scoped to this
     * fragment.
     */
    @get:JvmName("filterViewModelLazy")
    private val filterViewModel: DraftSortViewModel by lazy {
        ViewModelProvider(this)[DraftSortViewModel::class.java]
    }

    override fun getFilterViewModel(): DraftSortViewModel = filterViewModel

    /**
     * Observers are bound to viewLifecycleOwner, so this must run after the view exists, which is
     * why onViewCreated calls it. The !! treats a null emission as impossible.
     */
    private fun setupViewModel() {
        filterViewModel.draftSortData.observe(viewLifecycleOwner, Observer {
            sortMenuAnchor()?.let { anchor ->
                showSortDraftMenu(anchor, it!!)
            }
        })
        filterViewModel.draftSortTypeData.observe(viewLifecycleOwner, Observer {
            draftFragment.sort(it!!)
        })
        filterViewModel.scheduleSortData.observe(viewLifecycleOwner, Observer {
            sortMenuAnchor()?.let { anchor ->
                showSortScheduleMenu(anchor, it!!)
            }
        })
        filterViewModel.scheduleSortTypeData.observe(viewLifecycleOwner, Observer {
            scheduleFragment.sort(it!!)
        })
    }

    /**
     * When binding is null this returns null, and the observers then skip showing a menu.
     */
    private fun sortMenuAnchor(): View? =
        if (isFromMoreTab) binding?.topBar?.btnShortcutOne else binding?.btnFilter

    /**
     * Item index 0 means delete all and 1 means select. The click handler tests only for 0, so any
     * other index enters select mode. Select and delete sit in separate groups, with select shown
     * first.
     */
    private fun showDeleteMenu(anchorView: View) {
        val deleteItem = MenuItem2(getString(R.string.zm_draft_tab_delete_delete_all_478534)).apply {
            index = 0
            trailingIcon = IconItem(R.drawable.ic_im_draft_trash)
            config.leadingIconVisible = false
            config.isDestructive = true
        }
        val selectItem = MenuItem2(getString(R.string.zm_btn_select)).apply {
            index = 1
            trailingIcon = IconItem(R.drawable.ic_im_draft_select)
            config.leadingIconVisible = false
            config.isDestructive = false
        }
        MenuPopup.factory.create(requireContext()).apply {
            setKeepOpen(true)
            setGroups(listOf(listOf(selectItem), listOf(deleteItem)))
            setOnMenuItemClickListener {
                if (it.index == 0) {
                    draftFragment.deleteAll()
                } else {
                    draftFragment.enterSelectMode()
                }
            }
            // Clearing the click listener on dismiss stops a dismissed popup from calling back
            // into the draft fragment.
            setOnDismissListener {
                setOnMenuItemClickListener(null)
            }
        }.show(anchorView)
    }

    /**
     * Each item's index is the enum's value, so fromValue(it.index) turns a click back into the
     * same sort type. Only the item equal to currentType is checked; for example, currentType
     * Oldest checks item2 alone.
     */
    private fun showSortDraftMenu(anchorView: View, currentType: IMDraftSortType) {
        val checkIcon = IconItem(R.drawable.ic_im_draft_checkmark)

        val item1 = MenuItem2(getString(R.string.zm_draft_tab_sort_most_recent_478534)).apply {
            index = IMDraftSortType.Resent.value
            leadingIcon = checkIcon
            config.selected = true
            config.checked = (currentType == IMDraftSortType.Resent)
            config.checkable = true
        }
        val item2 = MenuItem2(getString(R.string.zm_draft_tab_sort_oldest_478534)).apply {
            index = IMDraftSortType.Oldest.value
            leadingIcon = checkIcon
            config.selected = true
            config.checked = (currentType == IMDraftSortType.Oldest)
            config.checkable = true
        }
        val item3 = MenuItem2(getString(R.string.zm_draft_tab_sort_a_z_478534)).apply {
            index = IMDraftSortType.AtoZ.value
            leadingIcon = checkIcon
            config.selected = true
            config.checked = (currentType == IMDraftSortType.AtoZ)
            config.checkable = true
        }
        val item4 = MenuItem2(getString(R.string.zm_draft_tab_sort_z_a_478534)).apply {
            index = IMDraftSortType.ZtoA.value
            leadingIcon = checkIcon
            config.selected = true
            config.checked = (currentType == IMDraftSortType.ZtoA)
            config.checkable = true
        }

        MenuPopup.factory.create(requireContext()).apply {
            setKeepOpen(true)
            // A single group: the header row first, then the four options in order.
            setGroups(listOf(listOf<MenuRow>(MenuHeader(getString(R.string.zm_lbl_sort_by_119637)), item1, item2, item3, item4)))
            setOnMenuItemClickListener {
                val newType = IMDraftSortType.fromValue(it.index)
                // Writing the type triggers the draftSortTypeData observer, which passes it to
                // draftFragment.sort.
                filterViewModel.setDraftSortType(newType)
            }
            setOnDismissListener {
                setOnMenuItemClickListener(null)
            }
        }.show(anchorView)
    }

    /**
     * Follows the draft sort menu, using IMScheduleSortType values as item indexes and routing the
     * choice through setScheduleSortType to scheduleFragment.
     */
    private fun showSortScheduleMenu(anchorView: View, currentType: IMScheduleSortType) {
        val checkIcon = IconItem(R.drawable.ic_im_draft_checkmark)
        val item1 = MenuItem2(getString(R.string.zm_draft_tab_sort_first_547231)).apply {
            index = IMScheduleSortType.FirstToSend.value
            leadingIcon = checkIcon
            config.selected = true
            config.checked = (currentType == IMScheduleSortType.FirstToSend)
            config.checkable = true
        }
        val item2 = MenuItem2(getString(R.string.zm_draft_tab_sort_last_547231)).apply {
            index = IMScheduleSortType.LastToSend.value
            leadingIcon = checkIcon
            config.selected = true
            config.checked = (currentType == IMScheduleSortType.LastToSend)
            config.checkable = true
        }
        val item3 = MenuItem2(getString(R.string.zm_draft_tab_sort_a_z_478534)).apply {
            index = IMScheduleSortType.AtoZ.value
            leadingIcon = checkIcon
            config.selected = true
            config.checked = (currentType == IMScheduleSortType.AtoZ)
            config.checkable = true
        }
        val item4 = MenuItem2(getString(R.string.zm_draft_tab_sort_z_a_478534)).apply {
            index = IMScheduleSortType.ZtoA.value
            leadingIcon = checkIcon
            config.selected = true
            config.checked = (currentType == IMScheduleSortType.ZtoA)
            config.checkable = true
        }

        MenuPopup.factory.create(requireContext()).apply {
            setKeepOpen(true)
            setGroups(listOf(listOf<MenuRow>(MenuHeader(getString(R.string.zm_lbl_sort_by_119637)), item1, item2, item3, item4)))
            setOnMenuItemClickListener {
                val newType = IMScheduleSortType.fromValue(it.index)
                filterViewModel.setScheduleSortType(newType)
            }
            setOnDismissListener {
                setOnMenuItemClickListener(null)
            }
        }.show(anchorView)

    }

    /**
     * The ids must match those in getTabList. Any other id yields no fragment.
     */
    override fun createTabFragment(data: TabData2): Fragment? {
        return when (data.tabId) {
            1 -> draftFragment
            2 -> scheduleFragment
            else -> null
        }
    }

    override fun getTabKey(): String {
        return MMCLTabItemDef.DRAFTS.tabKey()
    }

    override fun getTopBarConfig(): ToolbarConfig {
        return ToolbarConfig().apply {
            position = MMCLTabItemDef.DRAFTS.tabNameRes()
            leftButton = ToolbarConfig.MenuToggleConfig()
        }
    }

    /**
     * Drops the back callback along with the view. A listener given to show() is therefore not
     * restored if the view is later recreated.
     */
    override fun onDestroyView() {
        draftNavigationListener = null
        super.onDestroyView()
    }

    /**
     * The list order sets tab positions: drafts is index 0 and scheduled is index 1.
     * selectIndex(1) and the index checks in onSelectTab depend on this order.
     */
    override fun getTabList(): List<TabData2> {
        return listOf(
            TabData2(1, R.string.zm_scheduled_message_tab_drafts_479453, "page_subdraft"),
            TabData2(2, R.string.zm_scheduled_message_tab_scheduled_479453, "page_scheduled"),
        )
    }

    /**
     * Example: selecting id 2 gives index 1. That exits draft select mode and, in the sub-top-bar
     * layout, hides the delete shortcut, which only applies to drafts.
     */
    override fun onSelectTab(id: Int) {
        super.onSelectTab(id)
        selectedTabIndex = getTabList().indexOfFirst { it.tabId == id }
        filterViewModel.setSelectedTab(selectedTabIndex)
        if (selectedTabIndex != 0) {
            draftFragment.exitSelectMode()
        }
        if (isFromMoreTab) {
            binding?.topBar?.btnShortcutTwo?.isVisible = (selectedTabIndex == 0)
            binding?.btnFilter?.isVisible = false
        }
    }

    interface BackListener {
        fun onBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        // On back, the team chat subpage is reset to the drafts page first, then the optional
        // listener is notified.
        getTopBar()?.actionListener = object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                val pageInfo = IMPageDef.PAGE_DRAFTS.pageInfo
                teamChatViewModel.setSubpage(
                    SubpageData(
                        name = pageInfo.factory.getName(),
                        parentTabKey = pageInfo.factory.getName(),
                        fragmentClassName = { pageInfo.resolveName(it) },
                        factory = pageInfo.factory
                    )
                )
                draftNavigationListener?.onBack()
            }
        }

        // Missing arguments count as false, which is the layout without the sub top bar.
        val showSubTopBar = arguments?.getBoolean("show_sub_topbar", false) ?: false
        binding?.btnFilter?.isVisible = !showSubTopBar
        binding?.topBar?.btnShortcutOne?.isVisible = showSubTopBar
        binding?.topBar?.btnShortcutTwo?.isVisible = showSubTopBar

        this.isFromMoreTab = showSubTopBar

        val startScheduleTab = arguments?.getBoolean("start_schedule_tab", false) ?: false
        // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // before the delay ends. It does nothing if binding is gone by then.
        if (startScheduleTab) {
            // Switch to the scheduled tab once the tab layout has been set up.
            lifecycleScope.launch {
                delay(100)
                binding?.tabLayout?.selectIndex(1)
            }
        }
        // The filter button and the first shortcut both only ask the view model to post sort data;
        // the observers in setupViewModel open the menu.
        binding?.btnFilter?.setOnClickListener {
            filterViewModel.postCurrentSortData()
        }
        binding?.topBar?.btnShortcutOne?.setOnClickListener {
            filterViewModel.postCurrentSortData()
        }
        // The second shortcut opens the delete and select menu anchored to itself.
        binding?.topBar?.btnShortcutTwo?.setOnClickListener {
            showDeleteMenu(it!!)
        }
        draftFragment.setDraftListener(object : IMDraftsSubDraftFragment.DraftListener {
            override fun onModeChanged(mode: IMDraftsRecyclerViewAdapter.Mode) {
                // In Edit mode both sort buttons are hidden. Leaving it restores only the button
                // that matches isFromMoreTab.
                if (mode == IMDraftsRecyclerViewAdapter.Mode.Edit) {
                    binding?.btnFilter?.isVisible = false
                    binding?.topBar?.btnShortcutOne?.isVisible = false
                } else {
                    if (isFromMoreTab) {
                        binding?.topBar?.btnShortcutOne?.isVisible = true
                        binding?.btnFilter?.isVisible = false
                    } else {
                        binding?.topBar?.btnShortcutOne?.isVisible = false
                        binding?.btnFilter?.isVisible = true
                    }
                }
            }
            // After a deletion, the tab layout returns and the cancel button hides, and loading is
            // flagged on the shared view model. Bottom tabs are re-shown only when this screen is
            // not opened through show().
            override fun onDraftsDeleted() {
                binding?.cancelBtn?.isVisible = false
                binding?.tabLayout?.isVisible = true
                teamChatViewModel.setLoadingTrue()
                if (!isFromMoreTab) {
                    teamChatViewModel.showBottomTabs()
                }
            }
            // Switches to the scheduled tab, which is index 1 in getTabList.
            override fun onScheduleCancelled() {
                binding?.tabLayout?.selectIndex(1)
            }
        })
    }

    /**
     * Replaces any listener set earlier, including one passed to show().
     */
    fun setBackButtonListener(listener: BackListener?) {
        this.draftNavigationListener = listener
    }

    companion object {
        /**
         * Always sets show_sub_topbar to true, so instances opened here use the top bar shortcuts.
         * The listener goes straight into the field before the fragment is attached. A null
         * activity makes this do nothing.
         */
        fun show(activity: ZMActivity?, listener: BackListener?, startScheduleTab: Boolean) {
            val fragment = IMDraftsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_sub_topbar", true)
                    putBoolean("start_schedule_tab", startScheduleTab)
                }
            }
            fragment.draftNavigationListener = listener
            activity?.supportFragmentManager?.run {
                FragmentOperator(this).execute {
                    addToContent(fragment, it)
                }
            }
        }

        /**
         * Replaces whatever is in the activity's root content container, tags the fragment with
         * this class's name and allows state loss on the transaction.
         */
        private fun addToContent(fragment: IMDraftsFragment, trans: SafeTransaction) {
            trans.setAllowStateLoss(true)
            trans.replaceInContainerWithTag(
                android.R.id.content,
                fragment,
                IMDraftsFragment::class.java.name
            )
        }
    }


}
