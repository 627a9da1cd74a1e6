/*
 * The starred chat-list page, built on IMCommChatListFragment. It supplies the filter view model,
 * a CLStarredDataFilter, a CLStarredDataSource and a StarredChatListViewModel, plus a
 * CLStarredCallReceiver whose updates trigger a page reload. Between onStart and onStop it is
 * registered on the EventBus for draft and session events. onViewCreated binds deep-link handling
 * and shows a dialog for each share-link event.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.eventbus.EventBus
import us.zoom.videomeetings.R
import us.zoom.zimmsg.draft.MMDraftsTabViewPagerFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListViewModel
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment
import us.zoom.zmsg.deeplink.bindDeepLinkViewModel
import us.zoom.zmsg.eventbus.SessionUpdateEvent
import us.zoom.zmsg.eventbus.ZMDraftEvent
import us.zoom.zmsg.list.ListDataSource
import us.zoom.zmsg.list.EmptyStateConfig
import us.zoom.zmsg.util.collectLiveDataInViewLifecycle
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.dataflow.nativecall.NativeCallDelegate

/**
 * 星标页面
 */
class CLStarredFragment : IMCommChatListFragment() {

    companion object {
        private const val TAG = "CLStarredFragment"

        /**
         * Opens this page in a SimpleActivity and sets show_sub_topbar to true in the arguments.
         */
        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            val bundle = Bundle().apply {
                putBoolean(
                    "show_sub_topbar",
                    true
                )
            }
            SimpleActivity.show(
                fragment,
                CLStarredFragment::class.java.name,
                bundle,
                0,
                false,
                true
            )

        }

    }

    /**
     * The JvmName rename is needed because the property's default getter would be
     * getFilterViewModel(), which clashes on the JVM with the overriding function below.
     */
    @get:JvmName("filterViewModelLazy")
    private val filterViewModel: CLStarredFilterViewModel by lazy {
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        ViewModelProvider(this)[CLStarredFilterViewModel::class.java]
    }

    override fun getFilterViewModel(): CLStarredFilterViewModel = filterViewModel

    /**
     * dataFilter is created eagerly, and dataSource is created lazily on first use, so the source
     * always receives this same filter instance.
     */
    override val dataFilter: DataFilter = CLStarredDataFilter()

    override val dataSource: ListDataSource<String, ChatListItem> by lazy {
        CLStarredDataSource(dataFilter)
    }

    override fun createSubUICallReceivers(): List<NativeCallDelegate> {
        // Every update reloads the page the same way, whatever the event name, neither as the first
        // screen nor as a load-more. Collection is tied to the view lifecycle, so reloads stop after the
        // view is destroyed.
        val receiver = CLStarredCallReceiver(dataStore)
        collectLiveDataInViewLifecycle(receiver.getUpdates()) {
            dataSource.loadPage(
                firstScreen = false,
                loadMore = false
            )
        }
        return listOf(receiver)
    }

    override fun createSubViewModel(dataFilter: DataFilter): IMChatListViewModel {
        return StarredChatListViewModel(dataFilter)
    }

    /**
     * Only OPEN_SCHEDULE_TAB is handled. It opens the drafts pager; every other draft event type
     * is ignored.
     */
    @Subscribe
    fun onMessageEvent(event: ZMDraftEvent) {
        when (event.eventType) {
            ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB -> {
                MMDraftsTabViewPagerFragment.show(activity, getFragmentManagerByType(1), true)
            }
            else -> {

            }
        }
    }

    /**
     * The cast assumes listViewModel is the StarredChatListViewModel made by createSubViewModel.
     * Any other type would throw ClassCastException.
     */
    @Subscribe
    fun onStarEvent(event: SessionUpdateEvent) {
        (listViewModel as StarredChatListViewModel).onSessionEvent(event)
    }

    override fun onStart() {
        super.onStart()
        // Registration is limited to onStart through onStop, so bus events posted while the
        // fragment is stopped never reach either handler.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun getLogTag(): String = TAG

    override fun getTabDef(): MMCLTabItemDef = MMCLTabItemDef.STARRED

    override val showHideMenu: Boolean
        get() = false

    /**
     * Shown when the list is empty and no filter is active. The button's action starts a new chat
     * through teamChatViewModel.
     */
    override fun getEmptyConfigNoFilter(): EmptyStateConfig
        {
            return EmptyStateConfig(
                R.drawable.ic_im_chat_list_empty_all,
                R.string.zm_im_tab_empty_tips_all_902560,
                0,
                R.string.zm_btn_channel_start_new_chat_323431
            ) {
                teamChatViewModel.startNewChat()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity attached, both deep-link binding and the share-link observer are
        // skipped.
        val ac = activity ?: return

        // 处理 deepLink。
        bindDeepLinkViewModel(
            ac,
            deepLinkViewModel,
            viewLifecycleOwner,
            childFragmentManager,
            this,
            null,
            MessengerModule.getInstance()
        ) {
            dismiss()
        }
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. The
        // dialog goes on the activity's fragment manager rather than this fragment's child
        // manager.
        deepLinkViewModel.getShareLinkEvent().observe(viewLifecycleOwner) { pair ->
            IMWelcomeToZoomShareLinkFragment.newInstance(
                pair.first.getSessionKey(),
                pair.first.getLinkIdValue(),
                pair.second
            ).show(ac.supportFragmentManager, "IMWelcomeToZoomShareLinkFragment")
        }
    }
}
