/*
 * Shows the external area as a multi-tab screen with up to three pages: external contacts, contact
 * requests and sent chat invites. Tabs come from a fragment-scoped
 * ExternalRequestsFragmentViewModel. Each tab's id is its TabType ordinal, which createTabFragment
 * matches to build the child page. Contact requests are marked read on resume and on tab switches
 * while that tab is current. A search-bar click on the contacts tab reaches child pages through
 * the activity-scoped ExternalSharedViewModel.
 */
package us.zoom.zimmsg.teamchat.external

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zimmsg.viewmodel.ExternalRequestsFragmentViewModel
import us.zoom.zmsg.dataflow.FlowItem
import us.zoom.zmsg.dataflow.NativeCallController
import us.zoom.zmsg.dataflow.SearchBarClickHandler
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.FilterSortViewModel
import us.zoom.zmsg.list.TabData2
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.sessionaction.ActionValue

class IMExternalFragment :
    AbsMultiTabFragment<
        String,
        FlowItem
        >(),
    ExternalTabHost,
    NativeCallController,
    SearchBarClickHandler {

    // Scoped to this fragment and built by NewInstanceFactory, so the view model comes from its
    // no-argument constructor.
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(ExternalRequestsFragmentViewModel::class.java)
    }

    private val teamChatViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            IMTeamChatViewModel::class.java
        )
    }

    // Activity scope lets other fragments in the same activity observe the searchTrigger set here.
    private val sharedViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            ExternalSharedViewModel::class.java
        )
    }

    override fun getFilterViewModel(): FilterSortViewModel<FlowItem>? = null

    // Tabs follow the order buildTabs returns. With no attached context the list is empty, and tab
    // types without a case here are left out.
    override fun getTabList(): List<TabData2> {
        val tabList = mutableListOf<TabData2>()
        context?.run {
            mViewModel.buildTabs(context = this)
                .forEach {
                    when (it.tabType) {
                        ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS -> {
                            tabList += TabData2(
                                ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS.ordinal,
                                R.string.zm_im_external_tab_contacts_902560,
                                "page_contacts"
                            )
                        }

                        ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST -> {
                            tabList += TabData2(
                                ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST.ordinal,
                                R.string.zm_im_external_tab_requests_902560,
                                "page_contacts_requests"
                            )
                        }

                        ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES -> {
                            tabList += TabData2(
                                ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES.ordinal,
                                R.string.zm_im_external_tab_invites_902560,
                                "page_chat_invites"
                            )
                        }

                        else -> {}
                    }
                }
        }
        return tabList
    }

    // Ids matching none of the three ordinals give null. The contacts and requests pages get this
    // fragment's own arguments Bundle, not a copy. For contacts, the show-title-bar flag is first
    // written into that Bundle, so a fragment without arguments passes neither the flag nor any
    // arguments.
    override fun createTabFragment(tabData: TabData2): Fragment? {
        return when (tabData.tabId) {
            ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST.ordinal -> {
                ContactRequestsFragment().apply {
                    arguments = this@IMExternalFragment.arguments
                }
            }
            ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES.ordinal -> {
                ChannelRequestsFragment()
            }
            ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS.ordinal -> {
                IMExternalContactsFragment().also {
                    arguments?.putBoolean(EXTRA_SHOW_TITLE_BAR, shouldShowTopBar())
                    it.arguments = this@IMExternalFragment.arguments
                }
            }
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()
        setAllContactRequestReaded()
    }

    override fun onSelectTab(tabId: Int) {
        super.onSelectTab(tabId)
        setAllContactRequestReaded()
    }

    // Reading the unread flag first means the read call is made only when something is unread. A
    // null messenger or buddy group skips both.
    private fun setAllContactRequestReaded() {
        // Marks pending contact requests as read while the requests tab is shown
        if (currentTab()?.tabId == ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST.ordinal) {
            if (MessengerProvider.getZoomMessenger()?.zoomMessengerExternalBuddyGroup?.isContactRequestUnread == true) {
                MessengerProvider.getZoomMessenger()?.zoomMessengerExternalBuddyGroup?.setAllContactRequestReaded()
            }
        }
    }

    override fun getTabLayout(): View? {
        return binding?.tabLayout
    }

    override fun getTabKey(): String {
        return MMCLTabItemDef.EXTERNAL.tabKey()
    }

    override fun getTopBarConfig(): ToolbarConfig {
        return ToolbarConfig().apply {
            position = R.string.zm_mm_opt_external_860337
        }
    }

    override fun getTopBarView(): ZMPrismDefaultTopBar? {
        return getTopBar()
    }

    // Only on the contacts tab does it post a true ActionValue and report the click as handled.
    // Other tabs, or no current tab, return false.
    override fun onClickSearchBar(): Boolean {
        when (currentTab()?.tabId) {
            ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS.ordinal -> {
                sharedViewModel.searchTrigger.value = ActionValue(true)
                return true
            }
        }
        return false
    }

    companion object {
        const val EXTRA_SHOW_TITLE_BAR = "extra_show_title_bar"
    }
}
