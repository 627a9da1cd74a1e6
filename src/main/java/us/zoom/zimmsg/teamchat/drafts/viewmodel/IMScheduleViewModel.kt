/*
 * Backs a scheduled-messages screen by loading scheduled chat messages, sorting them by the chosen
 * sort type, and publishing the list together with empty and loading flags through LiveData.
 * Actions on a single draft (delete, copy, open, send now, cancel, context menu) each run in
 * viewModelScope and look up the draft info by id. Each action reports its outcome through
 * LiveData or event wrappers. Many of these coroutines post to the same _loading flag, so
 * overlapping calls can clear it while another is still running. A draft-sync listener registered
 * at construction reloads the list for some callback types. A shared-space id flow feeds a
 * separate sticky list, and onCleared ends both registrations.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.lifecycle.LiveDataWrapper
import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType
import us.zoom.zmsg.deeplink.DeepLinkDataSource
import us.zoom.zmsg.msgapp.model.ChatMessage
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.repository.ScheduleMessageRepository
import us.zoom.zmsg.repository.SharedSpacesRepository
import us.zoom.zmsg.util.StickyLiveData

class IMScheduleViewModel(
    private val scheduledMessageRepository: ScheduleMessageRepository,
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: DeepLinkDataSource,
    private val sharedSpacesRepository: SharedSpacesRepository
) : ViewModel() {
    private val _loading = MutableLiveData<Boolean>()
    val loading
        get() = _loading as LiveData<Boolean>

    /**
     * loadScheduledMessages reads this value to pick the sort; a null value falls to the send-time
     * ascending branch.
     */
    val sortType = LiveDataWrapper<IMScheduleSortType>()

    /**
     * Holds session id, thread id and draft id. Only openSchedule posts it, when the session is
     * not an external group and isDlpBlocked returns true.
     */
    private val _sessionInfo = MutableLiveData<Triple<String,String,String>>()
    val sessionInfo
        get() = _sessionInfo as LiveData<Triple<String,String,String>>

    private val _empty = MutableLiveData<Boolean>()
    val empty
        get() = _empty as LiveData<Boolean>

    private val _sendDone = MutableLiveData<Boolean>()
    val sendDone
        get() = _sendDone as LiveData<Boolean>

    private val _deleting = MutableLiveData<Boolean>()
    val deleting
        get() = _deleting as LiveData<Boolean>

    private val _cancelDone = MutableLiveData<Boolean>()
    val cancelDone
        get() = _cancelDone as LiveData<Boolean>

    private val _draftItemInfo = MutableLiveData<ZMsgProtos.DraftItemInfo>()
    val draftItemInfo
        get() = _draftItemInfo as LiveData<ZMsgProtos.DraftItemInfo>

    val contextMenuEvents = LiveDataWrapper<ContextMenuModel>()

    val draftErrorEvents = LiveDataWrapper<IMDraftsViewModel.DraftsErrorType>()

    private val _messages = MutableLiveData<List<ChatMessage>>()
    val messages
        get() = _messages as LiveData<List<ChatMessage>>

    /**
     * Filled only by updateUIBySharedSpace with the current shared space's scheduled messages,
     * separately from _messages.
     */
    private val messagesHolder = StickyLiveData<List<ChatMessage>>()
    val messagesFlow = messagesHolder as LiveData<List<ChatMessage>>

    /**
     * Created once per view model and removed again in onCleared.
     */
    private val sharedSpacesCallback = sharedSpacesRepository.createSharedSpacesCallback()

    private val draftMessageListener: DraftMessageMgrUI.DraftMessageMgrUIListener =
        object : DraftMessageMgrUI.DraftMessageMgrUIListener() {
            override fun onSyncDraft(
                draftCallbackInfo: ZMsgProtos.DraftCallbackInfo?,
                sessionId: String?,
                threadId: String?
            ) {
                draftCallbackInfo?.let {
                    // These callback types trigger a reload of the scheduled list
                    when (it.draftCallbackType) {
                        // Callback types 6 through 10 reload the whole list; every other type is
                        // ignored.
                        6, 7, 8, 9, 10 -> {
                            loadScheduledMessages()
                        }
                    }
                }
            }
        }

    /**
     * The listener added here must be removed in onCleared, and the shared-space collection runs
     * until viewModelScope is cancelled.
     */
    init {
        DraftMessageMgrUI.getInstance()?.addListener(draftMessageListener)
        viewModelScope.launch {
            sharedSpacesRepository.getSharedSpaceIdFlow().collect {
                updateUIBySharedSpace(it)
            }
        }
    }

    fun loadScheduledMessages() = viewModelScope.launch {
        // isEmpty records whether loading was already true. In that case this call neither sets
        // nor clears the flag and leaves it to whoever set it.
        val isEmpty = _loading.value == true
        if (!isEmpty) {
            _loading.postValue(true)
        }
        // Every load waits one second before reading the repository, including loads started by
        // sort changes and sync callbacks.
        delay(1000)

        // A null result publishes nothing, so messages and empty keep their previous values.
        val messages = scheduledMessageRepository.getScheduledMessages(null) ?: run {
            if (!isEmpty) {
                _loading.postValue(false)
            }
            return@launch
        }
        val temp = mutableListOf<ChatMessage>()
        messages.forEach {
            temp.add(it)
            // Threaded messages trigger an access check with a null callback, so the result is not
            // used here and the message stays in the list either way.
            if (!StringUtils.isEmptyOrNull(it.threadId)) {
                chatInfoRepository.checkMessageAccess(it.sessionId, it.threadId, it.threadServerTime, null)
            }
        }
        when (sortType.value) {
            IMScheduleSortType.AtoZ -> {
                // PRIMARY strength compares base letters only, so case and accents are ignored;
                // "apple" and "Apple" compare equal and keep their relative order under the stable
                // sort.
                val collator = Collator.getInstance(Locale.ROOT)
                collator.strength = Collator.PRIMARY
                temp.sortWith(Comparator { o1: ChatMessage, o2: ChatMessage ->
                    collator.compare(
                        chatInfoRepository.getSessionName(o1.sessionId),
                        chatInfoRepository.getSessionName(o2.sessionId)
                    )
                })
            }

            IMScheduleSortType.ZtoA -> {
                val collator = Collator.getInstance(Locale.ROOT)
                collator.strength = Collator.PRIMARY
                // Same collator setup with the session names swapped, giving descending name
                // order.
                temp.sortWith(Comparator { o1: ChatMessage, o2: ChatMessage ->
                    collator.compare(
                        chatInfoRepository.getSessionName(o2.sessionId),
                        chatInfoRepository.getSessionName(o1.sessionId)
                    )
                })
            }

            IMScheduleSortType.LastToSend -> {
                // Lists of zero or one element are already ordered, so sorting is skipped for
                // them.
                if (temp.size > 1) {
                    temp.sortWith(LastToSendComparator())
                }
            }

            IMScheduleSortType.FirstToSend -> {
                if (temp.size > 1) {
                    temp.sortWith(FirstToSendComparator())
                }
            }

            else -> {
                if (temp.size > 1) {
                    temp.sortWith(SendTimeAscComparator())
                }
            }
        }

        // toList publishes a copy rather than the mutable temp list. The empty flag is posted
        // right after from the same list.
        _messages.postValue(temp.toList())
        _empty.postValue(temp.isEmpty())
        if (!isEmpty) {
            _loading.postValue(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        DraftMessageMgrUI.getInstance()?.removeListener(draftMessageListener)
        sharedSpacesRepository.removeSharedSpacesCallback(sharedSpacesCallback)
        viewModelScope.cancel()
    }

    /**
     * Updates the holder only for a non-empty id, a known space and a non-empty message list. In
     * every other case the holder keeps its previous value.
     */
    private fun updateUIBySharedSpace(sharedSpaceId: String) = viewModelScope.launch {
        if (!StringUtils.isEmptyOrNull(sharedSpaceId)) {
            val shareSpace = sharedSpacesRepository.getSharedSpace(sharedSpaceId) ?: return@launch

            val messages =
                scheduledMessageRepository.getScheduledMessages(shareSpace.getSpaceId()) ?: return@launch

            if (messages.isEmpty()) {
                return@launch
            }

            messagesHolder.postValue(messages)
        }
    }

    /**
     * Shows loading around the repository call and posts no result of its own.
     */
    fun deleteSchedule(draftId: String) = viewModelScope.launch {
        _loading.postValue(true)
        scheduledMessageRepository.deleteScheduledDraft(draftId)
        _loading.postValue(false)
    }

    /**
     * Posts whatever getDraftInfo returns, including null, for the caller to copy from.
     */
    fun loadMessageToCopy(draftId: String) = viewModelScope.launch {
        _loading.postValue(true)
        val draftItemInfo = scheduledMessageRepository.getDraftInfo(draftId)
        _draftItemInfo.postValue(draftItemInfo)
        _loading.postValue(false)
    }

    fun openSchedule(draftId: String) = viewModelScope.launch {
        _loading.postValue(true)
        // The draft is marked inactive before any check runs, so it stays inactive even when a
        // later check fails.
        draftsRepository.setDraftActive(draftId, false)
        val draftItemInfo = scheduledMessageRepository.getDraftInfo(draftId) ?: run {
            _loading.postValue(false)
            return@launch
        }
        // A draft with no thread needs its session to be available; a threaded draft needs its
        // thread, looked up by session, thread id and server time.
        if (StringUtils.isEmptyOrNull(draftItemInfo.threadId)) {
            if (!draftsRepository.isSessionAvailable(draftItemInfo.sessionId)) {
                draftErrorEvents.postValue(IMDraftsViewModel.DraftsErrorType.NoSessionToEdit)
                _loading.postValue(false)
                return@launch
            }
        } else {
            if (!draftsRepository.isThreadAvailable(
                    draftItemInfo.sessionId,
                    draftItemInfo.threadId,
                    draftItemInfo.threadServerTime
                )
            ) {
                draftErrorEvents.postValue(IMDraftsViewModel.DraftsErrorType.NoThreadToEdit)
                _loading.postValue(false)
                return@launch
            }
        }
        // Only drafts in a non-external-group session for which isDlpBlocked is true reach
        // sessionInfo.
        if (!chatInfoRepository.isExternalGroup(draftItemInfo.sessionId) && chatInfoRepository.isDlpBlocked(
                draftItemInfo.sessionId
            )
        ) {
            _sessionInfo.postValue(
                Triple(
                    draftItemInfo.sessionId,
                    draftItemInfo.threadId,
                    draftItemInfo.draftId
                )
            )
            _loading.postValue(false)
            return@launch
        }
        // Every draft that passes the availability checks but not the condition above ends with
        // the Archived error.
        draftErrorEvents.postValue(IMDraftsViewModel.DraftsErrorType.Archived)
        _loading.postValue(false)
    }

    fun sendNow(draftId: String) = viewModelScope.launch {
        _loading.postValue(true)
        // A missing draft returns here and clears loading.
        val draftItemInfo = scheduledMessageRepository.getDraftInfo(draftId) ?: run {
            _loading.postValue(false)
            return@launch
        }

        // Reschedule one second from now so the message goes out right away
        val newDraftInfo = ZMsgProtos.DraftItemInfo.newBuilder(draftItemInfo)
            .setScheduledTime(System.currentTimeMillis() + 1000)
            .setActiveDraft(false)
            .build()
        // After the update, a two-second wait runs before loading is cleared and sendDone is set
        // to true.
        scheduledMessageRepository.updateScheduledDraft(newDraftInfo)
        delay(2000)
        _loading.postValue(false)
        _sendDone.postValue(true)
    }

    /**
     * Mirrors sendNow: cancels the draft, waits two seconds, then clears loading and posts
     * cancelDone.
     */
    fun cancelSchedule(draftId: String) = viewModelScope.launch {
        _loading.postValue(true)
        scheduledMessageRepository.cancelScheduledDraft(draftId)
        delay(2000)
        _loading.postValue(false)
        _cancelDone.postValue(true)
    }

    /**
     * Posts the new type and then reloads; the reload reads sortType.value only after its
     * one-second delay.
     */
    fun setSortType(sortType: IMScheduleSortType) {
        this.sortType.postValue(sortType)
        loadScheduledMessages()
    }

    /**
     * draftEnabled is true only for a DLP-blocked, non-external-group session. A threaded draft in
     * such a session also needs the access check to return true, and a null answer counts as
     * false. A draft that is not found posts nothing.
     */
    fun openContextMenu(draftId: String?, anchorView: View?) = viewModelScope.launch {
        val draftItemInfo = scheduledMessageRepository.getDraftInfo(draftId) ?: return@launch
        if (chatInfoRepository.isDlpBlocked(draftItemInfo.sessionId) && !chatInfoRepository.isExternalGroup(
                draftItemInfo.sessionId
            )
        ) {
            if (!StringUtils.isEmptyOrNull(draftItemInfo.threadId)) {
                chatInfoRepository.checkMessageAccess(
                    draftItemInfo.sessionId,
                    draftItemInfo.threadId,
                    draftItemInfo.threadServerTime
                ) { isAllow, _ ->
                    contextMenuEvents.postValue(
                        ContextMenuModel(
                            isAllow == true,
                            draftItemInfo,
                            anchorView
                        )
                    )
                }
            } else {
                contextMenuEvents.postValue(ContextMenuModel(true, draftItemInfo, anchorView))
            }
        } else {
            contextMenuEvents.postValue(ContextMenuModel(false, draftItemInfo, anchorView))
        }
    }

    /**
     * Event payload for the context menu: whether the draft actions are enabled, the draft itself
     * and the view to anchor the menu to.
     */
    data class ContextMenuModel(
        val draftEnabled: Boolean,
        val draftItemInfo: ZMsgProtos.DraftItemInfo?,
        val anchorView: View?
    )
}
