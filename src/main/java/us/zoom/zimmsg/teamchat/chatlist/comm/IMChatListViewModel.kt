package us.zoom.zimmsg.teamchat.chatlist.comm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.DataListener
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.list.MMListViewModel
import us.zoom.zmsg.view.mm.ChatListItem

/** The view model of one chat list tab: the tab's sessions, loaded through its data source. */
open class IMChatListViewModel(protected val dataFilter: DataFilter) : MMListViewModel<String, ChatListItem>() {

    private var sessionId = "IMChatListViewModel"

    override val loader = FilteredChatList()

    private val selected = MutableStateFlow<String?>(null)

    /** The session last opened from this list. */
    val selectedSession: StateFlow<String?> = selected

    private val badgeCount = MutableStateFlow(0)

    /** The unread messages of the list's sessions. */
    val badgeCountLive: StateFlow<Int> = badgeCount

    init {
        loader.addObserver(object : DataListener<String, ChatListItem> {
            override fun onItemAdded(value: ChatListItem) = countBadge()
            override fun onItemRemoved(value: ChatListItem) = countBadge()
            override fun onItemUpdated(value: ChatListItem, resort: Boolean) = countBadge()
            override fun onDataListChanged(dataList: List<ChatListItem>) = countBadge()
            override fun onClear() = countBadge()
        })
    }

    private var active = false

    private fun countBadge() {
        if (!active) return
        badgeCount.value = loader.sumBy { it.unreadCount }
    }

    /** Marks the session selected and asks the view to open it. */
    fun openItem(item: ChatListItem) {
        selected.value = item.sessionId
        postReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.Session, item.sessionId))
    }

    /** Names this view model in the log. */
    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    /** Only the active (main) tab counts its unread messages into [badgeCountLive]. */
    fun setActive(active: Boolean) {
        this.active = active
        countBadge()
    }

    /** The sessions now shown by the list are bound again, so their presence and info are current. */
    fun onSessionsLoaded(sessions: List<String>) {
        sessions.forEach { loader.updateByKey(it, false) }
    }

    override fun getLogTag(): String = sessionId
}
