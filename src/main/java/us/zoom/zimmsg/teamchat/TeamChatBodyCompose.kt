/*
 * Builds the team chat body from an activity, a parent fragment and a view binding, and routes
 * screen events to a tab bar controller and a pager controller. Construction fetches the
 * navigation and team chat view models from the activity, then initializes both controllers and
 * registers the tab bar view model's listeners. The tab bar and pager view models come from the
 * shared team chat store rather than the activity. Page change and badge observers pass straight
 * through to the pager controller.
 */
package us.zoom.zimmsg.teamchat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.teamchat.pager.BadgeListener
import us.zoom.zimmsg.teamchat.pager.IMPagerController
import us.zoom.zimmsg.teamchat.pager.PageChangeNotifier
import us.zoom.zimmsg.teamchat.pager.PageChangeObserver
import us.zoom.zimmsg.teamchat.tab.IMTabBarController
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModelFactory
import us.zoom.zimmsg.teamchat.viewmodel.SubpageViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TabBarViewModel
import us.zoom.zmsg.list.TabViewModel

class TeamChatBodyCompose(
        val activity: ZMActivity,
        val parentFragment: Fragment,
        val binding: ZmImTeamChatBinding
) : PageChangeNotifier {

    var navigationViewModel: ZmNavigationViewModel? = null

    var teamChatViewModel: IMTeamChatViewModel? = null

    val tabBarController: IMTabBarController by lazy {
        IMTabBarController(activity, parentFragment, this)
    }

    val tabBarViewModel: TabBarViewModel by lazy {
        provideTabBarViewModel()
    }

    val pagerViewModel: SubpageViewModel by lazy {
        providePagerViewModel()
    }

    val tabControllerViewModel: TabViewModel by lazy {
        ViewModelProvider(activity).get(TabViewModel::class.java)
    }

    val pagerController: IMPagerController by lazy {
        IMPagerController(activity, parentFragment, this)
    }

    init {
        initViewModels()
    }

    /**
     * navigationViewModel must be set before the factory is built, since the `!!` throws on null.
     * The lazy controllers and tabBarViewModel are first created here, in this order.
     */
    private fun initViewModels() {
        navigationViewModel = ViewModelProvider(activity).get(ZmNavigationViewModel::class.java)
        teamChatViewModel = ViewModelProvider(activity,
                IMTeamChatViewModelFactory(navigationViewModel!!)
        ).get(IMTeamChatViewModel::class.java)

        tabBarController.initialize()
        pagerController.initialize()
        tabBarViewModel.registerListeners()
    }

    fun saveState(outState: Bundle) {
        tabBarController.saveState(outState)
        pagerController.saveState(outState)
        teamChatViewModel?.onSaveInstanceState(outState)
    }

    /**
     * The bundle argument is only the `run` receiver. State comes from teamChatViewModel's
     * savedState, so nothing is restored if that is null or release has run.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState.run {
            teamChatViewModel?.savedState?.run {
                tabBarController.restoreState(this)
                pagerController.restoreState(this)
            }
        }
    }

    private fun runOnTabBarReady(block: () -> Unit) {
        tabBarViewModel.whenNativeDataReady(block)
    }

    /**
     * Only reports whether tab is the current tag; it does not switch tabs.
     */
    fun selectTab(tab: String?): Boolean {
        return tabBarController.isCurrentTag(tab)
    }

    /**
     * [PageChangeNotifier]
     */
    override fun addObserver(observer: PageChangeObserver) {
        pagerController.addObserver(observer)
    }

    override fun addBadgeListener(observer: BadgeListener) {
        pagerController.addBadgeListener(observer)
    }

    override fun removeObserver(observer: PageChangeObserver) {
        pagerController.removeObserver(observer)
    }

    override fun removeBadgeListener(observer: BadgeListener) {
        pagerController.removeBadgeListener(observer)
    }

    /**
     * The default level is 8 * 10 = 80.
     */
    fun setPagerLevel(level: Int = MAX_LEVEL * 10) {
        pagerController.changeGcStrategy(level)
    }

    fun hideTabBar() {
        tabBarController.tabBarLayout.visibility = View.GONE
    }

    fun initData() {
        // reloadTabs is deferred until tabBarViewModel reports its native data ready.
        runOnTabBarReady { reloadTabs() }
    }

    fun reloadTabs() {
        tabBarViewModel.onRemindersUnreadChanged()
    }

    fun pauseTabBar() {
        tabBarViewModel.pauseDispatching()
    }

    fun resumeTabBar() {
        tabBarViewModel.resumeDispatching()
    }

    /**
     * After this call, saveState skips the team chat view model. The tab bar controller is not
     * released.
     */
    fun release() {
        teamChatViewModel?.clearBackStack()
        navigationViewModel = null
        teamChatViewModel = null
        pagerController.release()
    }

    fun refreshOnLayout() {
        // The reload is posted to the root view's message queue, so it runs after the clear and
        // the current pass.
        tabBarController.clear()
        binding.root.post { tabBarViewModel.onRemindersUnreadChanged() }
    }

    fun showTabBar() {
        tabBarController.tabBarLayout.visibility = View.VISIBLE
    }

    companion object {
        const val MAX_LEVEL = 8
    }
}
