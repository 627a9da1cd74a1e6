/*
 * Shows the direct messages tab of the chat list. DmSessionFilter is passed to a DmDataSource,
 * which loads the sessions. The filter and sort options come from a DmChatListModules view model
 * scoped to this fragment. When the list is empty, the screen offers a button that starts a new
 * chat.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import kotlin.jvm.JvmStatic
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.EmptyStateConfig
import us.zoom.zmsg.list.ListDataSource
import us.zoom.zmsg.view.mm.ChatListItem

internal class CLDMsFragment : IMCommChatListFragment() {

    companion object {

        private const val TAG = "CLDMsFragment"

        /**
         * Opens this fragment inside SimpleActivity, passing a bundle with show_sub_topbar set to
         * true.
         */
        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            val bundle = Bundle()
            bundle.putBoolean("show_sub_topbar", true)
            SimpleActivity.show(fragment, CLDMsFragment::class.java.name, bundle, 0, false, true)
        }
    }

    override val dataFilter: DataFilter = DmSessionFilter()

    /**
     * Lazy creation defers building the loader until first use, when dataFilter is already set.
     */
    protected override val dataSource: ListDataSource<String, ChatListItem> by lazy {
        DmDataSource(dataFilter)
    }

    /**
     * The empty state shows an icon, a tip and a button label; the button's listener starts a new
     * chat through teamChatViewModel.
     */
    protected override fun getEmptyConfigNoFilter(): EmptyStateConfig
        = EmptyStateConfig(
            us.zoom.videomeetings.R.drawable.ic_im_chat_list_empty_all,
            us.zoom.videomeetings.R.string.zm_im_tab_empty_tips_all_902560,
            0,
            rectRes = us.zoom.videomeetings.R.string.zm_btn_channel_start_new_chat_323431,
            listener = {
                teamChatViewModel.startNewChat()
            })

    override fun getLogTag(): String {
        return TAG
    }

    override fun getTabDef(): MMCLTabItemDef {
        return MMCLTabItemDef.DIRECTION_MESSAGES
    }

    /**
     * The getter is renamed because its default JVM name would clash with the getFilterViewModel
     * override below.
     */
    @get:JvmName("filterViewModelLazy")
    private val filterViewModel: DmChatListModules by lazy {
        // ViewModelProvider(this) scopes the view model to this fragment, so the fragment gets
        // back the same instance across configuration changes.
        ViewModelProvider(this)[DmChatListModules::class.java]
    }

    override fun getFilterViewModel(): DmChatListModules = filterViewModel
}
