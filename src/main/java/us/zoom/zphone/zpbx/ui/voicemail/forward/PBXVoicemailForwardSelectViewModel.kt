/*
 * Builds and publishes the sorted list of contacts that can receive a shared item, with the
 * allowed contacts chosen by the share type given to the factory. A query set through setFilter
 * first starts an asynchronous local contact search. Its response stores the returned JIDs in
 * buddyTypeHelper, and searchBuddies then merges local, numeric and cached server matches, filters
 * them per share type and posts them with a search-done event. When nothing matches it asks the
 * server, and the server's callback reruns searchBuddies. Delayed reruns do nothing unless their
 * keyword still equals the current filter, and the listeners added in init are removed in
 * onCleared.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.Event2
import java.text.Collator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.LocaleRegionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.model.WebSearchResult
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.single.IMCallbackSingleton
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.SearchState
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

/**
 * shareType is compared against the literals "arg_share_call", "arg_share_summary" and
 * "arg_share_voicemail". It decides which buddy types pass and which eligibility rules
 * buildResultItems applies.
 */
class PBXVoicemailForwardSelectViewModel(
    private val shareType: String?
) : ViewModel() {

    companion object {
        private const val TAG = "PBXVoicemailForwardSelectViewModel"

        /**
         * Lets a ViewModelProvider build this model with its shareType; asking for any class this
         * one cannot be assigned to throws IllegalArgumentException.
         */
        class Factory(private val shareType: String?) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(PBXVoicemailForwardSelectViewModel::class.java)) {
                    return PBXVoicemailForwardSelectViewModel(shareType) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
    /**
     * Handles for pending delayed reruns. cancelJobs cancels the contact, update and refresh jobs,
     * while searchJob is cancelled only by the single-JID update callback and onCleared.
     */
    private var contactJob: Job? = null
    private var updateJob: Job? = null
    private var refreshJob: Job? = null
    private var searchJob: Job? = null
    
    private val resultsLiveData = MutableLiveData<List<PBXVoicemailForwardItem>>()
    private val loadingLiveData = MutableLiveData<Event2<Boolean>>()
    private val searchDoneLiveData = MutableLiveData<Event2<Boolean>>()

    /**
     * Current query, with "" meaning none. searchBuddies returns early unless its keyword equals
     * this, so a late callback for an older query never overwrites newer results.
     */
    private var filter = ""

    /**
     * Server search results cached under their keyword by collectCachedBuddies; buildResultItems
     * looks up buddy metadata here before asking the buddy helper.
     */
    private var webSearchResult: WebSearchResult? = null
    /**
     * Ids of the outstanding server and local searches; responses carrying any other id are
     * ignored.
     */
    private var searchReqId: String? = null
    private var localSearchReqId: String? = null

    /**
     * Holds the query of the last accepted local search and the JIDs it returned, which
     * collectLocalBuddies reuses instead of searching again.
     */
    private val buddyTypeHelper = SearchState()
    /**
     * JIDs queued by buildResultItems for a vCard refresh and not yet updated.
     */
    private val pendingJids = HashSet<String>()
    /**
     * JIDs whose update has arrived; buildResultItems still skips them when they fail the
     * same-account check but never queues them again.
     */
    private val knownJids = HashSet<String>()

    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        // Moves a pending JID to the known set and reruns the search after 500 ms, restarting that
        // delay if another single update arrives first.
        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            if (jid == null) return
            if (pendingJids.contains(jid)) {
                pendingJids.remove(jid)
                knownJids.add(jid)
                searchJob?.cancel()
                searchJob = viewModelScope.launch { 
                    delay(500)
                    searchBuddies(filter) 
                }
            }
        }

        // Only JIDs that were pending count; any one of them triggers a single debounced rerun for
        // the whole batch.
        override fun onIndicateInfoUpdatedWithJIDs(jids: MutableList<String>?) {
            if (jids.isNullOrEmpty()) return
            var hasUpdate = false
            jids.forEach { jid ->
                if (pendingJids.contains(jid)) {
                    pendingJids.remove(jid)
                    knownJids.add(jid)
                    hasUpdate = true
                }
            }
            if (hasUpdate) {
                scheduleRefresh()
            }
        }

        // Accepts only the response to the request made in requestSearch, cancels other pending
        // reruns and rebuilds after 300 ms. By then collectCachedBuddies can find the server data
        // stored under this key, unless the filter changed meanwhile.
        override fun onSearchBuddyByKeyV2(
            key: String?,
            contactType: String?,
            reqId: String?,
            result: Int,
            messengerInst: MessengerInstance
        ) {
            if (!StringUtils.isSameString(reqId, searchReqId)) return
            cancelJobs()
            updateJob = viewModelScope.launch {
                delay(300)
                searchBuddies(key)
            }
        }
    }
    
    private val pbxOptionsListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun OnPBXFeatureOptionsChanged(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            // For a non-empty change list, a loading event is posted when bit 45 changed with SIP
            // integration on, when PBX is enabled, or when isPbxFeature17 holds; otherwise nothing
            // happens.
            if (changedBits.isNullOrEmpty()) return

            if (PbxFeatureOptions.hasFeatureBit(
                    changedBits,
                    45
                ) && CmmSIPCallManager.getInstance().isSipIntegrationEnabled
            ) {
                notifyResultsChanged()
            } else if (PbxUtils.isPbxEnabled()) {
                notifyResultsChanged()
            } else if (PbxFeatureOptions.isPbxFeature17()) {
                notifyResultsChanged()
            }
        }

        override fun OnRequestDoneForUpdatePBXFeatureOptions(
            is_ok: Boolean,
            changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?
        ) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(is_ok, changedBits)
            // Failed updates are ignored; successful ones use the same checks as above without the
            // feature-17 branch.
            if (!is_ok) return

            if (PbxFeatureOptions.hasFeatureBit(
                    changedBits,
                    45
                ) && CmmSIPCallManager.getInstance().isSipIntegrationEnabled
            ) {
                notifyResultsChanged()
            } else if (PbxUtils.isPbxEnabled()) {
                notifyResultsChanged()
            }
        }

        override fun onQueryPBXUserInfoDone(
            is_ok: Boolean,
            webResponseProto: PhoneProtos.CmmPBXWebResponseProto?
        ) {
            // is_ok is not checked: SIP integration posts a loading event, otherwise a debounced
            // rebuild runs.
            if (CmmSIPCallManager.getInstance().isSipIntegrationEnabled) {
                notifyResultsChanged()
            } else {
                scheduleRefresh()
            }
        }
    }

    private val imCallback = object : IMCallbackUI.SimpleIMCallbackUIListener() {
        override fun Indicate_LocalSearchContactResponse(
            requestId: String?,
            result: MutableList<String>
        ) {
            // Clearing the id makes any repeat response with the same id fail this check.
            if (!StringUtils.isSameString(requestId, localSearchReqId)) return
            localSearchReqId = null
            val expected = buddyTypeHelper.query
            if (expected != filter) return
            // The 300 ms delay lets a newer query replace this one, so the query is compared with
            // the filter again after it.
            contactJob = viewModelScope.launch {
                delay(300)
                if (buddyTypeHelper.query != filter) return@launch
                
                // An empty local result clears the searched JIDs and reruns the search, so no
                // earlier JIDs are reused.
                if (result.isEmpty()) {
                    buddyTypeHelper.setSearchedJids(ArrayList<String>())
                    searchBuddies(buddyTypeHelper.query)
                    return@launch
                }

                // Without a messenger the rebuild still runs, and searchBuddies itself returns
                // early when no messenger is available.
                val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: run {
                    searchBuddies(buddyTypeHelper.query)
                    return@launch
                }
                
                // For large buddy groups, presence for the matched JIDs is requested before the
                // list is built.
                if (result.isNotEmpty() && zoomMessenger.isAnyBuddyGroupLarge()) {
                    zoomMessenger.getBuddiesPresence(result, true)
                }

                // Stored so collectLocalBuddies uses these JIDs rather than running a strict
                // search for the same query.
                val searchedJids = ArrayList(result)
                if (searchedJids.size > 0) {
                    buddyTypeHelper.setSearchedJids( searchedJids )
                }

                searchBuddies(buddyTypeHelper.query)
            }
        }
    }
    
    /**
     * Registers all three listeners before the first build. searchBuddies(null) maps null to "",
     * which equals the initial filter, so a list is posted at once.
     */
    init {
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener)
        IDataServiceListenerUI.Companion.getInstance().addListener(pbxOptionsListener)
        IMCallbackSingleton.getInstance().addListener(imCallback)
        searchBuddies(null)
    }

    fun getShareType() = shareType

    fun getLoadingState(): LiveData<Event2<Boolean>> = loadingLiveData
    fun getSearchDoneState(): LiveData<Event2<Boolean>> = searchDoneLiveData
    fun getResults(): LiveData<List<PBXVoicemailForwardItem>> = resultsLiveData

    /**
     * Cancels every delayed rerun and unregisters the listeners so later callbacks cannot reach a
     * cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        cancelJobs()
        searchJob?.cancel()
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener)
        IDataServiceListenerUI.Companion.getInstance().removeListener(pbxOptionsListener)
        IMCallbackSingleton.getInstance().removeListener(imCallback)
    }

    /**
     * Joins the allowed buddy types with commas, so a list holding 1 and 2 gives "1,2";
     * requestSearch sends this with the server search.
     */
    private fun getBuddyTypesArg(): String {
        val types = when {
            StringUtils.isSameString(shareType, "arg_share_call") -> DEFAULT_TYPES
            StringUtils.isSameString(shareType, "arg_share_summary") -> PRIMARY_TYPES
            else -> ALL_RECIPIENT_TYPES
        }
        return if (types.isEmpty()) "" else types.joinToString(",")
    }

    /**
     * Debounces rebuilds: each call cancels the previous one, so a burst of updates within 300 ms
     * causes one rebuild.
     */
    private fun scheduleRefresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            delay(300)
            searchBuddies(filter)
        }
    }

    /**
     * Posts only a loading event and does not rebuild the results.
     */
    private fun notifyResultsChanged() {
        loadingLiveData.value = Event2(true)
    }

    /**
     * Null becomes "" and an unchanged query is ignored. If the local search starts, results
     * arrive through imCallback; if it cannot start (empty query, no messenger, no search manager
     * or no request id), the list is rebuilt at once.
     */
    fun setFilter(query: String?) {
        val q = query ?: ""
        if (filter == q) return
        filter = q
        cancelJobs()

        if (!localSearchContactsAsync(query)) {
            searchBuddies(q)
        }
    }

    /**
     * Needs at least three characters and the current filter. When the messenger's buddy search
     * data already holds this key, the list is rebuilt from it; otherwise the server request's id
     * is kept for onSearchBuddyByKeyV2 to match.
     */
    fun requestSearch(query: String?) {
        val keyword = query ?: ""
        if (!isFilterLongEnough(keyword)) return
        if (keyword != filter) return

        val messenger: ZoomMessenger = MessengerModule.getInstance().getZoomMessenger()
            ?: return

        val data: ZoomBuddySearchData? = messenger.buddySearchData
        val matches = data?.searchKey
        if (StringUtils.isSameString(matches, keyword)) {
            searchBuddies(keyword)
            return
        }
        searchReqId = messenger.searchBuddyByKeyV2(
            keyword, getBuddyTypesArg(),
            "PBXClient_PBXVoicemailForwardSelectViewModel"
        )
    }

    /**
     * Requests at most 200 buddy and personal contacts, without channels, passing a localized
     * notes label built from the user's own screen name, or "" when unavailable.
     * buddyTypeHelper.query is set only when a request id comes back, and the result tells
     * setFilter whether to wait for the callback.
     */
    private fun localSearchContactsAsync(filter: String?): Boolean {
        Logger2.e(TAG, "localSearchContactsAsync")
        if (filter.isNullOrEmpty()) return false
        val zoomMessenger = MessengerModule.getInstance().getZoomMessenger() ?: return false
        val srhMgr = MessengerModule.getInstance().getSearchMgr() ?: return false

        var myNote = ""
        val buddy = zoomMessenger.getMyself()
        if (buddy != null) {
            val context = ZmBaseApplication.getAppContext()
            val meta = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance())

            if (meta != null && context != null) {
                myNote = context.getString(
                    us.zoom.videomeetings.R.string.zm_mm_msg_my_notes_65147,
                    meta.screenName
                )
            }
        }

        val uesrFilter = IMProtos.LocalSearchContactFilter.newBuilder()
        uesrFilter.setKeyWord(filter)
        uesrFilter.setMaxCount(200L)
        uesrFilter.setNeedSearchBuddy(true)
        uesrFilter.setNeedSearchChannel(false)
        uesrFilter.setMyNoteL10N(myNote)
        uesrFilter.setNeedSearchPersonal(true)
        uesrFilter.setNeedMatchChannelMember(false)

        localSearchReqId = srhMgr.localSearchContact(uesrFilter.build())
        val haveFilter = !StringUtils.isEmptyOrNull(localSearchReqId)

        if (haveFilter) {
            buddyTypeHelper.query = filter
        }

        return haveFilter
    }

    /**
     * Merges local and cached matches into a set, so a JID found both ways appears once. The
     * search-done flag is false when cached server data was used, false after starting a server
     * request because nothing matched, and otherwise true only for keywords of three or more
     * characters, so "ab" gives false and "abc" gives true.
     */
    private fun searchBuddies(query: String?) {
        val keyword = query ?: ""
        if (keyword != filter) return

        val zoomMessenger: ZoomMessenger = MessengerModule.getInstance().getZoomMessenger()
            ?: return

        val buddies = HashSet<String>()

        collectLocalBuddies(keyword, zoomMessenger, buddies)
        val cached = collectCachedBuddies(keyword, zoomMessenger, buddies)
        val buddiesList = buddies.toList()
        val sorted = buildResultItems(zoomMessenger, buddiesList)

        var haveFilter = !cached
        if (!cached) {
            if (sorted.isNotEmpty()) {
                haveFilter = isFilterLongEnough(keyword)
            } else {
                // requestSearch cannot loop back into this method here, because a buddy search key
                // equal to the keyword would already have made cached true.
                requestSearch(query)
                haveFilter = false
            }
        }

        // Nothing matched: offer the typed e-mail address itself as a target
        if (shareType == "arg_share_summary" && sorted.isEmpty() && StringUtils.isValidEmail(query)) {
            val buddyMeta = ZmBuddyMetaInfo( MessengerModule.getInstance() )
            buddyMeta.screenName = query
            buddyMeta.setAccoutEmail(query)
            sorted.add(PBXVoicemailForwardItem(buddyMeta, 4, false))
        }

        searchDoneLiveData.value = Event2(haveFilter)
        resultsLiveData.value = sorted
    }

    /**
     * A numeric filter looks contacts up by number and adds allowed JIDs directly, leaving jids
     * empty so the steps below do nothing. Otherwise it reuses the local search JIDs for this
     * query or runs a strict search capped at 200, then keeps only allowed types.
     */
    private fun collectLocalBuddies(
        filter: String,
        messenger: ZoomMessenger,
        buddies: MutableSet<String>
    ) {
        var jids: List<String> = listOf()

        if (isNumericFilter()) {
            val group = messenger.fuzzyGetBuddyWithNumber( filter, true )

            if (group != null) {
                for (i in 0 until group.itemListCount) {
                    val item = group.getItemList(i) ?: continue
                    val jid = item.jid ?: continue
                    messenger.getBuddyWithJID(jid)?.also { buddy ->
                        if (isBuddyTypeAllowed(buddy.buddyType)) {
                            buddies.add( jid )
                        }
                    }
                }
            }
        } else {
            jids = if (buddyTypeHelper.query == filter) {
                buddyTypeHelper.getSearchedJids()
            } else {
                messenger.localStrictSearchBuddiesAdvance(
                    filter,
                    null,
                    200
                )
            } ?: listOf()
        }

        if (jids.isNotEmpty() && messenger.isAnyBuddyGroupLarge()) {
            messenger.getBuddiesPresence( jids, true )
        }

        if (jids.isNotEmpty()) {
            jids = jids.filter { jid ->
                messenger.getBuddyWithJID( jid )?.let { isBuddyTypeAllowed(it.buddyType) } == true
            }
        }

        buddies.addAll( jids )
    }

    /**
     * Returns true when server results for this exact keyword exist. The cache is used first;
     * otherwise the messenger's buddy search data for the same key rebuilds the cache, keeping
     * allowed buddies whose metadata can be built, and requests their presence.
     */
    private fun collectCachedBuddies(
        filter: String,
        messenger: ZoomMessenger,
        buddies: MutableSet<String>
    ): Boolean {
        webSearchResult?.let {
            if (filter == it.getKey()) {
                val jids = it.getJids()
                buddies.addAll(jids.toList())

                return true
            }
        }

        val data: ZoomBuddySearchData? = messenger.getBuddySearchData()
        data?.let {
            val matches = it.searchKey
            if (filter == matches) {
                val state = WebSearchResult()
                webSearchResult = state

                val list = ArrayList<String>()
                state.key = filter

                for (i in 0 until it.buddyCount) {
                    val sb = it.getBuddyAt(i) ?: continue
                    val jid: String = sb.jid ?: continue
                    if (!isBuddyTypeAllowed(sb.buddyType)) continue

                    val info = ZmBuddyMetaInfo.fromZoomBuddy( sb, MessengerModule.getInstance() )
                    if (info != null) {
                        list.add(jid)
                        state.putItem(jid, info)
                    }
                }

                buddies.addAll(list)
                messenger.getBuddiesPresence(list, false)
                return true
            }
        }

        return false
    }

    /**
     * Reads the field, not a parameter: "123" is numeric, while "12" and "12a" are not.
     */
    private fun isNumericFilter(): Boolean {
        if (filter.length < 3) return false
        return filter.all { it.isDigit() }
    }

    /**
     * Returns an empty list when there are no JIDs or no own buddy. Each JID is looked up in the
     * server cache, then the buddy helper, and skipped when neither has it.
     */
    private fun buildResultItems(messenger: ZoomMessenger, jids: List<String>): ArrayList<PBXVoicemailForwardItem> {
        val items = ArrayList<PBXVoicemailForwardItem>()
        if (jids.isEmpty()) return items
        val myself = messenger.getMyself() ?: return items

        for (jid in jids) {
            val data = webSearchResult?.findByJid(jid) ?: MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(jid) ?: continue
            
            // Voicemail skips account status 1 or 2 and the user; contacts failing the
            // same-account check are queued for a refresh and skipped, as are contacts blocked by
            // IB and those with neither an extension nor additional numbers.
            if (StringUtils.isSameString(shareType, "arg_share_voicemail")) {
                if (data.accountStatus == 1 || data.accountStatus == 2 || jid == myself.jid) continue
                val ext = data.buddyExtendInfo
                if (ext != null) {
                     if (!ext.isReallySameAccountContact) {
                        if (!knownJids.contains(jid)) {
                            pendingJids.add(jid)
                        }
                        continue
                    }
                    if (ext.isPhoneCallBlockedByIB) continue

                    val extNum = ext.extensionNumber
                    if (extNum.isNullOrEmpty()) {
                         val nums = ext.getProfileAdditionalNumbersObj()
                         if (nums == null || nums !is List<*> || nums.isEmpty()) continue
                    }
                }
            } else {
                // Other share types skip blocked and IM-blocked contacts; summary also skips
                // contacts without an account email, queuing those failing the same-account check.
                if (data.isBlocked()) continue
                val ext = data.buddyExtendInfo
                if (ext != null && ext.isIMBlockedByIB) continue

                if (StringUtils.isSameString(shareType, "arg_share_summary") && StringUtils.isEmptyOrNull(data.getAccountEmail())) {
                     if (ext != null && !ext.isReallySameAccountContact) {
                         if (!knownJids.contains(jid)) {
                            pendingJids.add(jid)
                        }
                     }
                     continue
                }
            }

            // Contact types missing from TYPE_MAPPING are dropped, and summary sharing always uses
            // type 4.
            val contactType = TYPE_MAPPING[data.getContactType()]
            if (contactType != null) {
                 var type = contactType
                 if (StringUtils.isSameString(shareType, "arg_share_summary")) {
                     type = 4
                 }
                 items.add(PBXVoicemailForwardItem(data, type, false))
            }
        }
        
        // pendingJids is not cleared here, so JIDs still waiting for an update are requested again
        // on every rebuild until a callback removes them.
        if (pendingJids.size > 0) {
            Logger2.e(TAG, "[getSortedResult] refresh notSameAccountContacts VCards, size: ${pendingJids.size}")
            messenger.refreshBuddyVCards(pendingJids.toList(), true)
        }
        
        items.sortWith(BuddyComparator())
        return items
    }

    private fun isBuddyTypeAllowed(buddyType: Int): Boolean {
        return when {
            StringUtils.isSameString(shareType, "arg_share_call") -> DEFAULT_TYPES.contains(buddyType)
            StringUtils.isSameString(shareType, "arg_share_summary") -> PRIMARY_TYPES.contains(buddyType)
            else -> ALL_RECIPIENT_TYPES.contains(buddyType)
        }
    }

    private fun isFilterLongEnough(keyword: String): Boolean = keyword.length >= 3

    private fun cancelJobs() {
        contactJob?.cancel()
        updateJob?.cancel()
        refreshJob?.cancel()
    }

    /**
     * Sorts by sort key, falling back to account email and then "". Primary collator strength
     * ignores case and accents, so "Émile" and "emile" compare equal.
     */
    private class BuddyComparator : Comparator<PBXVoicemailForwardItem> {
        private val collator = Collator.getInstance(LocaleRegionUtils.getDisplayLocale()).apply { strength = Collator.PRIMARY }
        override fun compare(o1: PBXVoicemailForwardItem, o2: PBXVoicemailForwardItem): Int {
            if (o1 === o2) return 0
            return collator.compare(getSortName(o1.addrBookItem), getSortName(o2.addrBookItem))
        }
        private fun getSortName(item: ZmBuddyMetaInfo): String {
            var sortKey = item.sortKey
            if (sortKey.isNullOrEmpty()) {
                sortKey = item.accountEmail
            }
            return sortKey ?: ""
        }
    }
}
