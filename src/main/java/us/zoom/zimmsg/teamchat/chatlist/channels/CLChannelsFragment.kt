/*
 * Shows the channels tab of the chat list by plugging the channels filter, data source and
 * filter/sort view model into the shared chat list fragment. It also supplies the empty state for
 * an unfiltered list. The data source is created lazily on first access and reads dataFilter at
 * that point.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels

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

class CLChannelsFragment: IMCommChatListFragment() {

    companion object {
        private const val TAG = "CLChannelsFragment"

        /**
         * Opens this fragment in its own SimpleActivity, started from the given fragment with an
         * empty argument bundle.
         */
        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            SimpleActivity.show(
                fragment,
                CLChannelsFragment::class.java.name,
                Bundle(),
                0,
                false,
                true
            )
        }
    }

    /**
     * The JvmName on the getter avoids a JVM signature clash with the explicit getFilterViewModel
     * override below, which returns this same instance.
     */
    @get:JvmName("filterViewModelLazy")
    private val filterViewModel: CLChannelsModule by lazy {
        // Scoped to this fragment's ViewModelStore, so the same module is kept across
        // configuration changes.
        ViewModelProvider(this)[CLChannelsModule::class.java]
    }

    override fun getFilterViewModel(): CLChannelsModule = filterViewModel

    override val dataFilter: DataFilter = CLChannelsDataFilter()

    override val dataSource: ListDataSource<String, ChatListItem> by lazy { CLChannelsDataSource(dataFilter) }

    /**
     * Builds the empty state for an unfiltered list, with the channels icon, tip text and a button
     * whose click starts joining a public group.
     */
    override fun getEmptyConfigNoFilter(): EmptyStateConfig {
        return EmptyStateConfig(
            R.drawable.ic_im_chat_list_empty_channels,
            R.string.zm_im_tab_empty_tips_channels_902560,
            0,
            R.string.zm_btn_join_public_group_326355,
            {
                teamChatViewModel.showJoinPublicGroup()
            }
        )
    }

    override fun getLogTag() = TAG

    override fun getTabDef() = MMCLTabItemDef.CHANNELS
}
