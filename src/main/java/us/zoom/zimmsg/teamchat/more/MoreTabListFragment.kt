/*
 * Shows the chat tabs under "More" as a vertical list, with a button that opens the tab reorder
 * screen. onCreateView inflates the binding and wires that button. onViewCreated builds the list,
 * gets the activity-scoped navigation and chat view models, activates the list view model and then
 * starts the observers. The observers feed the adapter: full list results replace the rows, the
 * tab flow updates badges, and the show and hide flows change each tab's hidden state. A clicked
 * tab key is turned into a navigateToTab call on the chat view model, and onDestroyView drops the
 * binding and view-model references.
 */
package us.zoom.zimmsg.teamchat.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentMoreTabsBinding
import us.zoom.zimmsg.teamchat.getStoreOwner
import us.zoom.zimmsg.teamchat.observeState
import us.zoom.zimmsg.teamchat.tabreorder.ReorderTabBarFragment
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModelFactory

class MoreTabListFragment : ZMFragment() {
    companion object {
        private const val TAG = "MoreTabListFragment"
        const val NAME = "moreTabs"
    }

    private var _binding: ZmFragmentMoreTabsBinding? = null
    /**
     * Non-null accessor over _binding, so any use before onCreateView or after onDestroyView
     * throws.
     */
    private val binding: ZmFragmentMoreTabsBinding get() = _binding!!

    /**
     * Scoped to the owner from getStoreOwner() and created lazily on first access, which happens
     * in initView.
     */
    private val viewModel by lazy {
        ViewModelProvider(getStoreOwner()).get(MoreTabListViewModel::class.java)
    }

    private val adapter: MoreTabListAdapter by lazy {
        MoreTabListAdapter(requireContext())
    }

    private var chatViewModel: IMTeamChatViewModel? = null

    private var navigationViewModel: ZmNavigationViewModel? = null

    /**
     * Stays true until the first onResume, so chat refresh events that arrive before it are
     * ignored; onResume runs its own refreshFromModel anyway.
     */
    private var mIsFirstOnResumed = true

    private fun initView() {
        binding.tabListRv.let {
            it.adapter = adapter.apply {
                setOnTabClickListener(getTabClickListener())
            }
            // The vertical orientation here matches the layout manager set below, so dividers are
            // drawn between rows.
            it.addItemDecoration(TabDividerDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
                setDrawable(requireContext().getDrawable(R.drawable.zm_divider_0_5))
            })
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        navigationViewModel = ViewModelProvider(requireActivity()).get(ZmNavigationViewModel::class.java)
        // The !! cannot fail because navigationViewModel was assigned on the line above; both view
        // models are scoped to the host activity.
        chatViewModel = ViewModelProvider(requireActivity(), IMTeamChatViewModelFactory(navigationViewModel!!))
            .get(IMTeamChatViewModel::class.java)
        // Called before registerObservers, because onViewCreated runs initView first.
        viewModel.onActivated()
        initAccessibilityHardText()
    }

    private fun initAccessibilityHardText(){
        // Joins the title, a comma separator and a button label into one description, so a screen
        // reader announces the text as a button.
        binding.reorderTv.contentDescription =
            getString(R.string.zm_cl_customize_tab_order_title_868475) +
                getString(R.string.zm_mm_group_names_list_comma) +
                getString(R.string.zm_msg_button_292937)
    }

    private fun registerObservers() {
        // On success the list is shown, the rows are replaced and the list scrolls to the top; an
        // empty success still shows the list rather than the empty view and is only logged. On
        // failure the rows are cleared and the empty container is shown.
        observeState(viewModel.tabListUpdates, viewLifecycleOwner) {
            success {
                changeBodyContainer(false)
                adapter.refreshTabs(it)
                binding.tabListRv.scrollToPosition(0)
                if (it.isEmpty()) {
                    Logger2.w(TAG, "[registerObservers\$moreTabList] tab list in more is empty.")
                }
            }
            failed {
                Logger2.w(TAG, "[registerObservers\$moreTabList] receive empty list.")
                adapter.refreshTabs(mutableListOf())
                changeBodyContainer(true)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tabListFlow.collect { response ->
                val tabList = response.data ?: run {
                    Logger2.w(TAG, "[registerObservers\$refreshTabListEvent] The tab list received from vm is null")
                    return@collect
                }
                tabList.forEach { adapter.updateTabBadge(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // If chatViewModel or chatSubfragment is null, the safe-call chain collects nothing
            // and the coroutine ends at once; otherwise each event refreshes badges once the first
            // resume has passed.
            chatViewModel?.chatSubfragment?.refreshEvents?.collect {
                Logger2.e(TAG, "[notifyTabListUpdate\$withResumed] refresh more tab.")
                //first onResumed
                if (mIsFirstOnResumed) return@collect
                viewModel.refreshBadges()
            }
        }

        // These two use the view's scope and touch only the adapter, never the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only non-null data reaches the adapter; show marks the tab not hidden, and the hide
            // collector below does the opposite.
            viewModel.showTabFlow.collect { response ->
                response.data?.let { tab ->
                    adapter.setTabHidden(tab, false)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hideTabFlow.collect { response ->
                response.data?.let { tab ->
                    adapter.setTabHidden(tab, true)
                }
            }
        }
    }

    private fun gotoReorderTabBar() {
        // If no fragment manager is returned for this type, the reorder screen is not shown.
        getFragmentManagerByType(1)?.let { fragmentManager ->
            ReorderTabBarFragment.show(fragmentManager)
        }
    }

    private fun getTabClickListener(): OnTabClickListener =
        OnTabClickListener { key ->
            Logger2.e(TAG, "OnTabClickListener, key: $key")
            // The when has no else branch, so a key outside these fourteen strings is logged but
            // does nothing.
            when (key) {
                "Mentions" -> gotoMentions()
                "Bookmarks" -> gotoBookmarks()
                "Files" -> gotoFiles()
                "Meeting chats" -> gotoMeetingChats()
                "Apps" -> gotoApps()
                "External" -> gotoExternal()
                "Starred" -> gotoStarred()
                "Sent" -> gotoSent()
                "Shared spaces" -> gotoSharedSpaces()
                "Reminders" -> gotoReminders()
                "DMs" -> gotoDMs()
                "Folders" -> gotoFolders()
                "Channels" -> gotoChannels()
                "Drafts" -> gotoDrafts()
            }
        }

    /**
     * Every goto helper passes its own key together with show_sub_topbar set to true.
     */
    private fun gotoBookmarks() {
        chatViewModel?.navigateToTab("Bookmarks", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoMentions() {
        chatViewModel?.navigateToTab("Mentions", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoReminders() {
        chatViewModel?.navigateToTab("Reminders", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoExternal() {
        chatViewModel?.navigateToTab("External", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoFiles() {
        chatViewModel?.navigateToTab("Files", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoMeetingChats() {
        chatViewModel?.navigateToTab("Meeting chats", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoApps() {
        chatViewModel?.navigateToTab("Apps", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoStarred() {
        chatViewModel?.navigateToTab("Starred", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoSent() {
        chatViewModel?.navigateToTab("Sent", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoSharedSpaces() {
        chatViewModel?.navigateToTab("Shared spaces", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoDMs() {
        chatViewModel?.navigateToTab("DMs", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoFolders() {
        chatViewModel?.navigateToTab("Folders", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoChannels() {
        chatViewModel?.navigateToTab("Channels", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    private fun gotoDrafts() {
        chatViewModel?.navigateToTab("Drafts", Bundle().apply { putBoolean("show_sub_topbar", true) })
    }

    /**
     * Exactly one of the empty container and the list is visible after each call.
     */
    internal fun changeBodyContainer(showEmptyView: Boolean) {
        if (showEmptyView) {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.tabListRv.visibility = View.GONE
        } else {
            binding.emptyContainer.visibility = View.GONE
            binding.tabListRv.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        _binding = ZmFragmentMoreTabsBinding.inflate(inflater, container, false)

        binding.reorderTv.setOnClickListener {
            gotoReorderTabBar()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the coroutines launched on the view scope, then nulls the binding and both view
        // models; initView fetches the view models again when the view is recreated.
        viewLifecycleOwner.lifecycleScope.cancel()
        _binding = null
        navigationViewModel = null
        chatViewModel = null
    }

    override fun onResume() {
        super.onResume()
        // Cleared before refreshFromModel, so refresh events from now on call refreshBadges.
        mIsFirstOnResumed = false
        viewModel.refreshFromModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerObservers()
    }

    /**
     * These internal accessors expose the binding, view model and adapter to other code in the
     * same module.
     */
    internal fun getBinding(): ZmFragmentMoreTabsBinding = binding

    internal fun getViewModel(): MoreTabListViewModel = viewModel

    internal fun getAdapter(): MoreTabListAdapter = adapter

}
