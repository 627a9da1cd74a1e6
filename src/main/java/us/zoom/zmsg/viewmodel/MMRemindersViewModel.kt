/*
 * Loads the reminders of one filter type and pairs each with its message item. It publishes the
 * list as a Success result, first from init and again on each refresh. Cancelling a reminder and
 * opening one from a notification both end in refresh. A notification stores a pending session and
 * server time, and the next refresh emits the matching row's index on scrollPositions. Scroll
 * indexes, toast string ids and counts of unavailable reminders go out as one-off events through
 * shared flows without replay.
 */
package us.zoom.zmsg.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.videomeetings.R
import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.livedata.RemindersLivedata.Companion.ReminderFilterType
import us.zoom.zmsg.model.ReminderItem
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.repository.ReminderRepository
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.viewmodel.helper.ViewModelResult

/**
 * The reminders list of one filter type: each reminder the engine reports, with the message it is
 * set on. Reminders whose message can no longer be loaded are left out and counted in
 * [noLongerAvailable].
 */
class MMRemindersViewModel(
    private val repo: ReminderRepository,
    application: Application,
    private val inst: MessengerInstance,
    private val navContext: NavigationComponent,
    val messageEventListener: MessageEventListener,
    bizPreviewDownloader: LinkPreviewModule,
    private val filterType: ReminderFilterType,
) : AndroidViewModel(application) {

    /**
     * Stays Loading until the first refresh coroutine publishes its list.
     */
    private val _remindersData = MutableLiveData<ViewModelResult<List<ReminderItem>>>(ViewModelResult.Loading)
    val remindersData: LiveData<ViewModelResult<List<ReminderItem>>> = _remindersData

    /**
     * With no replay, a value emitted while nothing collects is lost. The single extra buffer slot
     * lets one value wait for a slow collector.
     */
    private val _scrollPositions = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val scrollPositions: SharedFlow<Int> = _scrollPositions.asSharedFlow()

    /** String resource ids of the messages to toast. */
    private val _toastMessages = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val toastMessages: SharedFlow<Int> = _toastMessages.asSharedFlow()

    private val _noLongerAvailable = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val noLongerAvailable: SharedFlow<Int> = _noLongerAvailable.asSharedFlow()

    /**
     * The last published list. getReminderIndex searches it, so its positions match the rows that
     * observers received.
     */
    private var items: List<ReminderItem> = emptyList()
    private var needsScroll = false
    private var pendingSessionId: String? = null
    private var pendingServerTime = 0L

    init {
        refresh()
    }

    fun isRemindersEnabled(): Boolean = repo.isReminderEnabled()

    fun needsScroll(): Boolean = needsScroll

    fun setNeedsScroll(needsScroll: Boolean) {
        this.needsScroll = needsScroll
    }

    /** Position of the reminder's row in the list; null when it is not listed. */
    fun getReminderIndex(reminderInfo: IMProtos.ReminderInfo): Int? {
        // A reminder is matched by session and server time only, and an absent row gives null, not
        // -1.
        val index = items.indexOfFirst {
            it.reminderInfo.session == reminderInfo.session && it.reminderInfo.svrTime == reminderInfo.svrTime
        }
        return if (index >= 0) index else null
    }

    /** Removes the reminder from its message; false when the engine refuses. */
    fun updateReminder(reminderInfo: IMProtos.ReminderInfo): Boolean {
        // Any nonzero result counts as refusal, and then neither the toast nor the reload happens.
        if (repo.cancelReminder(reminderInfo.session, reminderInfo.svrTime) != 0) {
            return false
        }
        _toastMessages.tryEmit(R.string.zm_mm_reminders_canceled_reminder_285622)
        refresh()
        return true
    }

    /** Opened from a reminder notification: the list scrolls to that message's reminder once loaded. */
    fun applyNotification(sessionId: String, serverTime: Long) {
        // Only one target is kept, so a second call made before a refresh reads it replaces the
        // first.
        pendingSessionId = sessionId
        pendingServerTime = serverTime
        needsScroll = true
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            val loaded = ArrayList<ReminderItem>()
            var unavailable = 0
            // The repository gets the filter's ordinal, so reordering ReminderFilterType's
            // constants changes which reminders load.
            for (info in repo.getReminders(filterType.ordinal)) {
                val message = createMessageItem(info)
                // Reminders whose messenger, session or message is gone are counted, not listed.
                // For example, 5 reminders with 2 deleted messages publish 3 rows and emit 2.
                if (message == null) {
                    unavailable++
                } else {
                    loaded.add(ReminderItem(message, info))
                }
            }
            // Set before publishing, so getReminderIndex and the observers see the same list.
            items = loaded
            _remindersData.value = ViewModelResult.Success(loaded)
            if (unavailable > 0) {
                _noLongerAvailable.emit(unavailable)
            }
            val sessionId = pendingSessionId ?: return@launch
            val index = loaded.indexOfFirst {
                it.reminderInfo.session == sessionId && it.reminderInfo.svrTime == pendingServerTime
            }
            // Cleared even when no row matches, so a later refresh does not look for that target
            // again.
            pendingSessionId = null
            if (index >= 0) {
                _scrollPositions.emit(index)
            }
        }
    }

    private fun createMessageItem(info: IMProtos.ReminderInfo): MessageItem? {
        val zoomMessenger = inst.zoomMessenger ?: return null
        val session = zoomMessenger.getSessionById(info.session) ?: return null
        val message = session.getMessageById(info.msgId) ?: return null
        return MessageItem.create(
            inst, navContext, message, info.session, zoomMessenger, session.isGroup, false,
            getApplication<Application>(), ZmBuddyMetaInfo.fromZoomBuddy(session.sessionBuddy, inst), null
        )
    }
}
