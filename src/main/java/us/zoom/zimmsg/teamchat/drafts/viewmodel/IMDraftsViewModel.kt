/*
 * Backs a drafts screen by loading, sorting, checking and deleting draft chat messages through
 * three repositories, and publishes each outcome through LiveDataWrapper fields that the UI
 * observes. Each public action launches a coroutine on viewModelScope, posts loading true, queries
 * the repositories, then posts its results. A DraftMessageMgrUI listener registered in init feeds
 * sync callbacks back into the same fields, batching ids that arrive close together before
 * publishing them. scheduleMessage keeps a DLP policy and check result in fields so that a later
 * dlpOk or dlpCancel call can hand them to showDlpWarning. onCleared undoes the listener and
 * callback registrations.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.text.Collator
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.lifecycle.LiveDataWrapper
import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType
import us.zoom.zmsg.deeplink.DeepLinkDataSource
import us.zoom.zmsg.eventbus.AllDraftsDeletedEvent
import us.zoom.zmsg.msgapp.model.ChatMessage
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.repository.SharedSpacesRepository

/**
 * Draft data comes from draftsRepository, while session names, permissions and DLP checks come
 * from chatInfoRepository.
 */
class IMDraftsViewModel(
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: DeepLinkDataSource,
    private val sharedSpacesRepository: SharedSpacesRepository
) : ViewModel() {

    private val draftsList = LiveDataWrapper<List<ChatMessage>>()
    /**
     * Ids the UI should drop from its list, posted by the sync batch job and whenever a draft
     * lookup returns null.
     */
    private val deletedDraftIds = LiveDataWrapper<List<String>>()
    private val currentDraft = LiveDataWrapper<ChatMessage>()
    private val sharedSpaceDrafts = LiveDataWrapper<List<ChatMessage>>()
    /**
     * Session id and optional thread id, posted by requestToEdit only after every check has
     * passed.
     */
    private val sessionThread = LiveDataWrapper<Pair<String, String?>>()
    private val emptyState = LiveDataWrapper<Boolean>()
    private val loading = LiveDataWrapper<Boolean>()
    private val errorType = LiveDataWrapper<DraftsErrorType>()
    private val sortType = LiveDataWrapper<IMDraftSortType>()
    /**
     * Pairs a DLP result code (2 or 3) with the draft id it applies to.
     */
    private val scheduleResult = LiveDataWrapper<Pair<Int, String?>>()
    /**
     * Carries a draft id, not message text, despite the name.
     */
    private val messageToCopy = LiveDataWrapper<String>()
    private val draftItemInfo = LiveDataWrapper<ZMsgProtos.DraftItemInfo>()
    private val contextMenu = LiveDataWrapper<ContextMenuModel>()
    /**
     * Created from the repository and removed again in onCleared.
     */
    private val sharedSpacesCallback: SharedSpaceHelperUI.SharedSpacesUICallback =
        sharedSpacesRepository.createSharedSpacesCallback()
    /**
     * Holds ids from sync callbacks until the delayed job in syncListener drains them.
     */
    private val pendingDraftIds = ConcurrentLinkedQueue<String>()
    /**
     * The pending batch job, cancelled by each new batched callback and in onCleared.
     */
    private var syncJob: Job? = null
    /**
     * Set together with dlpCheckResult only by the code-2 branch of scheduleMessage and read by
     * dlpOk and dlpCancel; a later code-2 result overwrites both.
     */
    private var dlpPolicy: IMProtos.DlpPolicy? = null
    private var dlpCheckResult: IMProtos.DlpPolicyCheckResult? = null

    /**
     * Each public property is the same object as its private wrapper, exposed under a LiveData
     * name.
     */
    val loadingLiveData: LiveDataWrapper<Boolean> = loading

    val sortTypeLiveData: LiveDataWrapper<IMDraftSortType> = sortType

    val currentDraftLiveData: LiveDataWrapper<ChatMessage> = currentDraft

    val draftsListLiveData: LiveDataWrapper<List<ChatMessage>> = draftsList

    val draftItemInfoLiveData: LiveDataWrapper<ZMsgProtos.DraftItemInfo> = draftItemInfo

    val messageToCopyLiveData: LiveDataWrapper<String> = messageToCopy

    val sharedSpaceDraftsLiveData: LiveDataWrapper<List<ChatMessage>> = sharedSpaceDrafts

    val scheduleResultLiveData: LiveDataWrapper<Pair<Int, String?>> = scheduleResult

    val deletedDraftIdsLiveData: LiveDataWrapper<List<String>> = deletedDraftIds

    val sessionThreadLiveData: LiveDataWrapper<Pair<String, String?>> = sessionThread

    val emptyStateLiveData: LiveDataWrapper<Boolean> = emptyState

    val errorTypeLiveData: LiveDataWrapper<DraftsErrorType> = errorType

    val contextMenuLiveData: LiveDataWrapper<ContextMenuModel> = contextMenu

    private val syncListener = object : DraftMessageMgrUI.DraftMessageMgrUIListener() {

        override fun onSyncDraft(
            draftCallbackInfo: ZMsgProtos.DraftCallbackInfo?,
            sessionId: String?,
            threadId: String?
        ) {
            // Callbacks without info are ignored.
            if (draftCallbackInfo == null) {
                return
            }

            val callType = draftCallbackInfo.getDraftCallbackType()
            // A callback without a draft id ends handling for every callback type.
            val draftId = draftCallbackInfo.getDraftId() ?: return

            when (callType) {
                // Types 3 and 7 reload the whole list, which also reapplies the current sort.
                3, 7 -> {
                    loadDraftsList()
                }

                // Types 2 and 6 are batched. For example, with three callbacks 400 ms apart, each
                // one cancels the previous job, so only the last job survives; it runs one second
                // after the third callback and posts all three ids in one list.
                2, 6 -> {
                    pendingDraftIds.add(draftId)

                    syncJob?.cancel()

                    // Collect ids arriving in a burst and publish them together
                    syncJob = viewModelScope.launch {
                        delay(1000)
                        val draftIds = mutableListOf<String>()
                        // first() and remove() both act on the queue head, so ids leave in arrival
                        // order.
                        while (pendingDraftIds.isNotEmpty()) {
                            val pendingId = pendingDraftIds.first()
                            draftIds.add(pendingId)
                            pendingDraftIds.remove()
                        }
                        deletedDraftIds.postValue(draftIds)
                        // A count of zero or less switches the screen to its empty state; this job
                        // is also what posts loading false after a delete request.
                        val count = draftsRepository.getDraftsCount(null)
                        emptyState.postValue(count <= 0)
                        loading.postValue(false)
                    }
                }

                // Type 4 fetches the draft again and posts it as the current draft.
                4 -> {
                    viewModelScope.launch {
                        val draftMessage = draftsRepository.getDraft(draftId)
                        currentDraft.postValue(draftMessage)
                    }
                }
            }
        }
    }

    init {
        // If getInstance returns null, no listener is registered and no sync callbacks reach this
        // model.
        DraftMessageMgrUI.getInstance()?.addListener(syncListener)
        viewModelScope.launch {
            // Every shared-space id emitted for the life of viewModelScope starts a separate load.
            sharedSpacesRepository.getSharedSpaceIdFlow().collect { sharedSpaceId ->
                updateUIBySharedSpace(sharedSpaceId)
            }
        }
    }

    fun loadDraftsList() = viewModelScope.launch {
        loading.postValue(true)
        // sortType is read after this delay, not at launch.
        delay(300)
        // A null list ends with loading false and leaves the published list and empty state
        // untouched.
        val localDraftsList = draftsRepository.loadDrafts(null) ?: run {
            loading.postValue(false)
            return@launch
        }
        val draftsList = mutableListOf<ChatMessage>()
        localDraftsList.forEach {
            draftsList.add(it)
            if (!StringUtils.isEmptyOrNull(it.threadId)) {
                // Each draft with a thread id starts a session-detail fetch; its result is not
                // used here.
                chatInfoRepository.fetchSessionDetail(it.sessionId, it.threadId, it.threadServerTime, null)
            }
        }
        when (sortType.value) {
            // Resent puts the newest lastEditTime first, the same order as the else branch used
            // when no sort type is set.
            IMDraftSortType.Resent -> if (draftsList.size > 1) draftsList.sortByDescending { it.lastEditTime }
            IMDraftSortType.Oldest -> if (draftsList.size > 1) draftsList.sortBy { it.lastEditTime }
            IMDraftSortType.AtoZ -> {
                val collator = Collator.getInstance(Locale.ROOT)
                // PRIMARY strength ignores case and accent differences, so "alpha" and "Alpha"
                // compare equal and keep their loaded order because sortWith is stable.
                collator.strength = Collator.PRIMARY

                draftsList.sortWith { o1, o2 ->
                    collator.compare(
                        chatInfoRepository.getSessionName(o1.sessionId),
                        chatInfoRepository.getSessionName(o2.sessionId)
                    )
                }
            }
            IMDraftSortType.ZtoA -> {
                val collator = Collator.getInstance(Locale.ROOT)
                collator.strength = Collator.PRIMARY

                // The compared arguments are swapped relative to AtoZ, which reverses the order.
                draftsList.sortWith { o1, o2 ->
                    collator.compare(
                        chatInfoRepository.getSessionName(o2.sessionId),
                        chatInfoRepository.getSessionName(o1.sessionId)
                    )
                }
            }
            else -> if (draftsList.size > 1) draftsList.sortByDescending { it.lastEditTime }
        }

        // The qualified name is needed because the local list shadows the field; toList posts a
        // copy, not the list being built.
        this@IMDraftsViewModel.draftsList.postValue(draftsList.toList())
        emptyState.postValue(draftsList.isEmpty())
        loading.postValue(false)
    }

    private fun updateUIBySharedSpace(sharedSpaceId: String?) = viewModelScope.launch {
        // An empty id, an unknown space, or a null or empty draft list leaves the previous
        // sharedSpaceDrafts value as it was.
        if (StringUtils.isEmptyOrNull(sharedSpaceId)) {
            return@launch
        }
        val sharedSpace = sharedSpacesRepository.getSharedSpace(sharedSpaceId) ?: return@launch
        val drafts = draftsRepository.loadDrafts(sharedSpace.sessionId) ?: return@launch
        if (drafts.isEmpty()) {
            return@launch
        }
        sharedSpaceDrafts.postValue(drafts)
    }


    override fun onCleared() {
        super.onCleared()
        // The batch job is cancelled before the scope, and listeners are removed so that callbacks
        // no longer reach this model.
        syncJob?.cancel()
        sharedSpacesRepository.removeSharedSpacesCallback(sharedSpacesCallback)
        DraftMessageMgrUI.getInstance()?.removeListener(syncListener)
        viewModelScope.cancel()
    }

    /**
     * Missing drafts are published as deleted. Result code 0 posts the id for copying. Code 1
     * first shows a warning of type 1. Code 2 saves the policy and result and asks the UI to
     * choose through scheduleResult. Code 3 shows a warning of type 4 and reports code 3. Any
     * other code posts nothing except loading false.
     */
    fun scheduleMessage(draftId: String) = viewModelScope.launch {
        loading.postValue(true)
        val draftMessage = draftsRepository.getDraft(draftId)

        if (draftMessage == null) {
            deletedDraftIds.postValue(listOf(draftId))
            loading.postValue(false)
            return@launch
        }

        val dlpCheckResult =
            chatInfoRepository.getDlpCheckResult(draftMessage.content)

        when (dlpCheckResult.first) {
            0 -> {
                messageToCopy.postValue(draftMessage.draftId)
            }

            1 -> {
                chatInfoRepository.showDlpWarning(
                    draftMessage.sessionId,
                    1,
                    dlpCheckResult.second,
                    dlpCheckResult.third
                )
                messageToCopy.postValue(draftMessage.draftId)
            }

            2 -> {
                this@IMDraftsViewModel.dlpPolicy = dlpCheckResult.second
                this@IMDraftsViewModel.dlpCheckResult = dlpCheckResult.third
                scheduleResult.postValue(2 to draftMessage.draftId)
            }

            3 -> {
                chatInfoRepository.showDlpWarning(
                    draftMessage.sessionId,
                    4,
                    dlpCheckResult.second,
                    dlpCheckResult.third
                )
                scheduleResult.postValue(3 to draftMessage.draftId)
            }
        }
        loading.postValue(false)
    }

    /**
     * Follows a code-2 scheduleResult: shows a warning of type 2 if saved DLP state exists, then
     * posts the draft id, or an empty string when the draft is gone.
     */
    fun dlpOk(draftId: String?) = viewModelScope.launch {
        if (draftId == null) {
            return@launch
        }
        loading.postValue(true)
        var message = draftsRepository.getDraft(draftId)

        if (dlpPolicy != null && dlpCheckResult != null) {
            chatInfoRepository.showDlpWarning(
                message?.sessionId ?: "",
                2,
                dlpPolicy!!,
                dlpCheckResult!!
            )
        }
        messageToCopy.postValue(message?.draftId ?: "")
        loading.postValue(false)
    }

    /**
     * Counterpart of dlpOk: shows a warning of type 3 with the saved state and posts no id.
     */
    fun dlpCancel(draftId: String?) = viewModelScope.launch {
        if (draftId == null) {
            return@launch
        }
        loading.postValue(true)
        val message = draftsRepository.getDraft(draftId)

        if (dlpPolicy != null && dlpCheckResult != null) {
            chatInfoRepository.showDlpWarning(
                message?.sessionId ?: "",
                3,
                dlpPolicy!!,
                dlpCheckResult!!
            )
        }
        loading.postValue(false)


    }

    fun loadMessageToCopy(draftId: String?) = viewModelScope.launch {
        loading.postValue(true)
        // The nullable id is passed straight to the repository, and whatever it returns is posted.
        draftItemInfo.postValue(draftsRepository.getDraftItemInfo(draftId))
        loading.postValue(false)
    }

    /**
     * Marks the draft as editing before any check runs. The checks then run in order: send
     * permissions, session or thread availability, isExternalGroup mapping to Archived, and
     * isDlpBlocked returning false mapping to NoThread. The first failing check posts its error
     * and stops.
     */
    fun requestToEdit(draftId: String) = viewModelScope.launch {
        loading.postValue(true)
        draftsRepository.setDraftEditing(draftId, true)
        val message = draftsRepository.getDraft(draftId)
        if (message == null) {
            deletedDraftIds.postValue(listOf(draftId))
            loading.postValue(false)
            return@launch
        }

        val chatSession = chatInfoRepository.getChatModel(message.sessionId)

        // A draft without a thread needs canSendMessage; a threaded draft needs canSendMessage or
        // canReplyThread. A null chat model skips this check entirely.
        if (chatSession != null && ((StringUtils.isEmptyOrNull(message.threadId) &&
                    !chatSession.canSendMessage()) ||
                    (!StringUtils.isEmptyOrNull(message.threadId) &&
                            !chatSession.canSendMessage() &&
                            !chatSession.canReplyThread()))
        ) {
            errorType.postValue(DraftsErrorType.NoSessionToEdit)
            loading.postValue(false)
            return@launch
        }

        // Drafts without a thread need their session to be available; threaded drafts need the
        // thread, located by its server time.
        if (StringUtils.isEmptyOrNull(message.threadId)) {
            if (!draftsRepository.isSessionAvailable(message.sessionId)) {
                errorType.postValue(DraftsErrorType.NoSessionToEdit)
                loading.postValue(false)
                return@launch
            }
        } else {
            if (!draftsRepository.isThreadAvailable(message.sessionId, message.threadId, message.threadServerTime)) {
                errorType.postValue(DraftsErrorType.NoThreadToEdit)
                loading.postValue(false)
                return@launch
            }
        }

        if (chatInfoRepository.isExternalGroup(message.sessionId)) {
            errorType.postValue(DraftsErrorType.Archived)
            loading.postValue(false)
            return@launch
        }

        if (!chatInfoRepository.isDlpBlocked(message.sessionId)) {
            errorType.postValue(DraftsErrorType.NoThread)
            loading.postValue(false)
            return@launch
        }

        sessionThread.postValue(Pair(message.sessionId, message.threadId))
        loading.postValue(false)
    }

    fun setSortType(sortType: IMDraftSortType) {
        // loadDraftsList runs right away but reads the sort type only after its 300 ms delay.
        this.sortType.postValue(sortType)
        loadDraftsList()
    }

    /**
     * Only posts loading true; the list update and loading false come from the sync listener's
     * batch job.
     */
    fun requestToDelete(draftId: String?, sessionId: String?, threadId: String?) =
        viewModelScope.launch {
            loading.postValue(true)
            draftsRepository.deleteDraft(draftId, sessionId, threadId)
        }

    fun requestToDeleteSelected(list: List<ChatMessage>) = viewModelScope.launch {
        loading.postValue(true)
        draftsRepository.deleteDrafts(list)
    }

    /**
     * A missing or empty draft is published as deleted, and a non-empty draft as the current
     * draft. Empty state is posted only when the count is exactly 0 and is never reset to false
     * here.
     */
    fun checkDraftEmpty(deletedDraftId: String) = viewModelScope.launch {
        loading.postValue(true)
        val messageToEdit = draftsRepository.getDraft(deletedDraftId)

        if (messageToEdit == null) {
            deletedDraftIds.postValue(listOf(deletedDraftId))
        } else if (!draftsRepository.isDraftEmpty(deletedDraftId)) {
            currentDraft.postValue(messageToEdit)
        } else {
            deletedDraftIds.postValue(listOf(deletedDraftId))
        }

        val count = draftsRepository.getDraftsCount(null)
        if (count == 0) {
            emptyState.postValue(true)
        }
        loading.postValue(false)
    }

    fun requestToDeleteAll() = viewModelScope.launch {
        loading.postValue(true)
        draftsRepository.deleteAllDrafts()
        // This baseline is read immediately after the delete request.
        var count = draftsRepository.getDraftsCount(null)
        delay(300)
        // Poll until the remaining draft count reaches zero or stops changing
        while (true) {
            val tempCount = draftsRepository.getDraftsCount(null)
            if (tempCount == 0 || count == tempCount) {
                break
            }
            count = tempCount
            delay(300)
        }
        loading.postValue(false)
        // Other screens hear about the deletion through the event bus before the list is reloaded.
        EventBus.getInstance().post(AllDraftsDeletedEvent())
        loadDraftsList()
    }

    /**
     * Posts a menu with both flags false if any blocking condition holds. Otherwise scheduling is
     * enabled only when isAllowedToJoin is false, and editing is enabled for drafts without a
     * thread or, for threaded drafts, when the asynchronous access check reports true.
     */
    fun openContextMenu(draftId: String, anchorView: View?) = viewModelScope.launch {
        val message = draftsRepository.getDraftItemInfo(draftId)

        if (message == null) {
            deletedDraftIds.postValue(listOf(draftId))
            return@launch
        }

        val chatSession = chatInfoRepository.getChatModel(message.sessionId)
        // Uses the same permission rule as requestToEdit, plus the isDlpBlocked and
        // isExternalGroup results.
        if (
            !chatInfoRepository.isDlpBlocked(message.sessionId) ||
            chatInfoRepository.isExternalGroup(message.sessionId) ||
            (!StringUtils.isEmptyOrNull(message.threadId) && chatSession != null &&
                    !chatSession.canSendMessage() && !chatSession.canReplyThread()) ||
            (StringUtils.isEmptyOrNull(message.threadId) && chatSession != null &&
                    !chatSession.canSendMessage())
        ) {
            val contentMenu = ContextMenuModel(
                false,
                false,
                message,
                anchorView
            )
            contextMenu.postValue(contentMenu)
            return@launch
        }

        if (!StringUtils.isEmptyOrNull(message.threadId)) {
            val scheduleEnabled = !chatInfoRepository.isAllowedToJoin(message.sessionId)
            // The menu is posted from the access callback, so it may arrive after this coroutine
            // has finished; a null canAccess counts as false.
            chatInfoRepository.checkMessageAccess(
                message.sessionId,
                message.threadId,
                message.threadServerTime
            ) { canAccess, _ ->
                val contentMenu = ContextMenuModel(
                    canAccess == true,
                    scheduleEnabled,
                    message,
                    anchorView
                )
                contextMenu.postValue(contentMenu)
            }
        } else {
            val scheduleEnabled = !chatInfoRepository.isAllowedToJoin(message.sessionId)
            val contentMenu = ContextMenuModel(
                true,
                scheduleEnabled,
                message,
                anchorView
            )
            contextMenu.postValue(contentMenu)
        }
    }

    /**
     * The flags tell the menu which actions to enable, and the info and anchor view are passed
     * through unchanged.
     */
    data class ContextMenuModel(
        val draftEnabled: Boolean,
        val scheduleEnabled: Boolean,
        val draftItemInfo: ZMsgProtos.DraftItemInfo?,
        val anchorView: View?
    )

    /**
     * Values posted to errorTypeLiveData by requestToEdit when a check fails.
     */
    enum class DraftsErrorType {
        NoSession,
        NoThread,
        NoSessionToEdit,
        NoThreadToEdit,
        Archived
    }
}
