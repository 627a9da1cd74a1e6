/*
 * Shows the apps chat list by plugging an AppsDataFilter, an AppsDataSource built from that filter
 * and an AppsSidebarModule into the shared chat-list fragment. It also supplies the apps
 * empty-state image and text, the APPS tab definition and a false showHideMenu. showAsActivity
 * opens the fragment as its own screen through SimpleActivity, with an empty Bundle.
 */
package us.zoom.zimmsg.teamchat.chatlist.app

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.EmptyStateConfig
import us.zoom.zmsg.list.ListDataSource
import us.zoom.zmsg.view.mm.ChatListItem

class CLAppsFragment : IMCommChatListFragment() {

    /**
     * Being lazy, ViewModelProvider runs only on first access; scoping it to this fragment gives
     * each fragment instance its own module.
     */
    private val filterViewModel: Lazy<AppsSidebarModule> = lazy {
        ViewModelProvider(this)[AppsSidebarModule::class.java]
    }

    override val dataFilter: DataFilter = AppsDataFilter()
    /**
     * Built on first use from whatever dataFilter holds, so overrides of dataFilter take
     * effect.
     */
    override val dataSource: ListDataSource<String, ChatListItem> by lazy { AppsDataSource(dataFilter) }

    override fun getEmptyConfigNoFilter(): EmptyStateConfig {
        return EmptyStateConfig(
            R.drawable.ic_im_chat_list_empty_apps,
            R.string.zm_im_tab_empty_tips_apps_902560
        )
    }

    override fun getLogTag(): String = TAG

    override fun getTabDef(): MMCLTabItemDef = MMCLTabItemDef.APPS

    override fun getFilterViewModel(): AppsSidebarModule = filterViewModel.value

    override val showHideMenu: Boolean = false

    companion object {
        private const val TAG = "CLAppsFragment"

        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            SimpleActivity.show(fragment, CLAppsFragment::class.java.name, Bundle(), 0, false, true)
        }
    }
}
