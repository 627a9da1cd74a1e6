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
     * Lazy because ViewModelProvider(this) needs the fragment attached. The model is scoped to
     * this fragment.
     */
    private val filterViewModel: Lazy<AppsSidebarModule> = lazy {
        ViewModelProvider(this)[AppsSidebarModule::class.java]
    }

    private val dataFilter: DataFilter = AppsDataFilter()
    /**
     * Built on first use from whatever getDataFilter returns, so overrides of getDataFilter take
     * effect.
     */
    private val dataSource by lazy { AppsDataSource(getDataFilter()) }

    override fun getDataFilter(): DataFilter = dataFilter
    override fun getDataSource(): ListDataSource<String, ChatListItem> = dataSource

    override fun getEmptyConfigNoFilter(): EmptyStateConfig {
        return EmptyStateConfig(
            R.drawable.ic_im_chat_list_empty_apps,
            R.string.zm_im_tab_empty_tips_apps_902560
        )
    }

    override fun getLogTag(): String = TAG

    override fun getTabDef(): MMCLTabItemDef = MMCLTabItemDef.APPS

    override fun getFilterViewModel(): AppsSidebarModule = filterViewModel.value

    override fun getShowHideMenu(): Boolean = false

    companion object {
        private const val TAG = "CLAppsFragment"

        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            // Opens with an empty Bundle, so the fragment starts with no arguments.
            SimpleActivity.show(fragment, CLAppsFragment::class.java.name, Bundle(), 0, false, true)
        }
    }
}
