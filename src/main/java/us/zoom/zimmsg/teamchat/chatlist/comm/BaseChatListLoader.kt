/*
 * Loads the chat list of one sidebar tab. loadPage asks the messenger for the tab's session ids,
 * builds a ChatListItem for each one that the tab's DataFilter accepts, and posts the result to
 * LiveData. Subclasses supply the sidebar type and log tag. They may also choose the snapshot list
 * or override how ids are fetched and how items are built.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.list.ListDataSource
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.viewmodel.ApiResponse
import us.zoom.zmsg.viewmodel.MMApiSuccess

/** Loads the chat list of one sidebar tab: its session ids from the engine, kept by the tab's [DataFilter]. */
abstract class BaseChatListLoader(protected val dataFilter: DataFilter) : ListDataSource<String, ChatListItem>() {

    private val liveData = MutableLiveData<ApiResponse<LoadResult>>()

    abstract fun getLogTag(): String

    abstract fun getSidebarType(): Int

    open fun isUseSnapshot(): Boolean = false

    override fun getLiveData(): LiveData<ApiResponse<LoadResult>> = liveData

    /**
     * firstScreen and loadMore are ignored, so every call loads the whole list in one pass.
     */
    override fun loadPage(firstScreen: Boolean, loadMore: Boolean) {
        val messenger = MessengerModule.getInstance().zoomMessenger
        val sessionIds = messenger?.let { getSessionIds(it) }
        // A missing messenger or id list is still posted as a success, with null data, so
        // observers get a result rather than an error.
        if (messenger == null || sessionIds == null) {
            Logger2.log(getLogTag(), "no sessions to load")
            liveData.postValue(MMApiSuccess(null))
            return
        }
        // postValue lets this run off the main thread.
        liveData.postValue(MMApiSuccess(LoadResult(loadSessions(messenger, sessionIds), false)))
    }

    open fun getSessionIds(messenger: ZoomMessenger): List<String>? =
        messenger.getSessionIdsBySidebarType(getSidebarType(), isUseSnapshot())

    open fun loadSessions(messenger: ZoomMessenger, syncList: List<String>): List<ChatListItem> =
        syncList.mapNotNull { loadSessionItem(messenger, it, true) }

    /** Null when the session is gone or the tab's filter leaves it out. */
    protected fun loadSessionItem(messenger: ZoomMessenger, sessionId: String?, withBuddyInfo: Boolean): ChatListItem? {
        val session = sessionId?.let { messenger.getSessionById(it) } ?: return null
        if (!dataFilter.accept(messenger, session)) return null
        return ChatListItem.create(
            session, messenger, ZmBaseApplication.a(), withBuddyInfo,
            MessengerModule.getInstance(), NavigationServiceImpl.getInstance()
        )
    }
}
