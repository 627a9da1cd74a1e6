/*
 * Supplies the shared chat list fragment with what the meeting chats tab needs: a
 * MeetingChatsDataFilter that the MeetingChatsDataSource loads through, a MeetingChatsModule view
 * model scoped to this fragment, and the all-chats empty state.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import androidx.lifecycle.ViewModelProvider
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.EmptyStateConfig
import us.zoom.zmsg.list.ListDataSource
import us.zoom.zmsg.view.mm.ChatListItem

/** The meeting chats tab: the chats of persistent meetings. */
class CLMeetingChatFragment : IMCommChatListFragment() {

    /**
     * The renamed JVM getter keeps this property from clashing with the getFilterViewModel
     * override, which returns the same lazily fetched instance.
     */
    @get:JvmName("filterViewModelLazy")
    private val filterViewModel: MeetingChatsModule by lazy {
        ViewModelProvider(this)[MeetingChatsModule::class.java]
    }

    override fun getFilterViewModel(): MeetingChatsModule = filterViewModel

    override val dataFilter: DataFilter = MeetingChatsDataFilter()

    /**
     * Built on first use, and it filters with the same DataFilter instance the fragment exposes.
     */
    override val dataSource: ListDataSource<String, ChatListItem> by lazy { MeetingChatsDataSource(dataFilter) }

    override fun getEmptyConfigNoFilter(): EmptyStateConfig {
        return EmptyStateConfig(
            R.drawable.ic_im_chat_list_empty_all,
            R.string.zm_im_tab_empty_tips_all_902560
        )
    }

    override fun getLogTag() = TAG

    override fun getTabDef() = MMCLTabItemDef.MEETING_CHATS

    companion object {
        private const val TAG = "CLMeetingChatFragment"
    }
}
