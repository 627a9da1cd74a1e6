/*
 * Keeps, filters and publishes the member list of one SMS group session to a UI that observes
 * membersLiveData. Keywords enter through fetchMembers and pass through a shared flow that delays
 * non-empty input, then trigger loadMembers. loadMembers serves the in-memory list, or seeds it
 * from the manager's cache and asks for fresh members. The group-members result arrives through a
 * listener that is registered in onCreate and removed in onDestroy of the observed lifecycle. That
 * result replaces the list, caches it and republishes it. sessionId must be set before a search;
 * otherwise loading stops without a request.
 */
package us.zoom.zphone.zpbx.ui.sms.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact

class SMSGroupMemberViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Used both to request members and to match incoming group-member results to this session.
     */
    var sessionId: String? = null
    var searchKeyword: String? = null

    /**
     * Unfiltered members. While empty, every load reads the cache and requests members again.
     */
    private val members = ArrayList<PBXMessageContact>()
    val membersLiveData by lazy { MutableLiveData<List<PBXMessageContact>>() }

    private val keywordFlow = MutableSharedFlow<String>()

    private val eventListener = object : IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
        override fun onSessionTransferEvent(
            sessionId: String?,
            eventType: Int,
            oldTransfer: PhoneProtos.SessionTransfer?,
            newTransfer: PhoneProtos.SessionTransfer?,
            isNos: Boolean
        ) {
            super.onSessionTransferEvent(sessionId, eventType, oldTransfer, newTransfer, isNos)
        }

        override fun onSessionResult(result: Int, sessionId: String?) {
            super.onSessionResult(result, sessionId)
        }

        override fun onSessionTargetResult(result: Int, sessionId: String?, targetJid: String?) {
            super.onSessionTargetResult(result, sessionId, targetJid)
        }

        override fun onGroupMembersResult(
            result: Int,
            forwardExtId: String?,
            memberList: PhoneProtos.PBXMessageContactList?
        ) {
            // Results for other sessions are ignored.
            if (StringUtils.isSameString(forwardExtId, this@SMSGroupMemberViewModel.sessionId)) {
                applyContactList(memberList)
            }
        }
    }

    init {
        viewModelScope.launch {
            // collectLatest cancels a pending delay when a newer keyword arrives. For example,
            // "a", "ab" and "abc" typed within 300 ms load only once, for "abc".
            keywordFlow.collectLatest { keyword ->
                // Debounce typing; an empty keyword is applied at once
                if (keyword.isNotEmpty()) {
                    delay(300)
                }
                searchKeyword = keyword
                loadMembers()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        IPBXMessageEventSinkUI.getInstance().addListener(eventListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        IPBXMessageEventSinkUI.getInstance().removeListener(eventListener)
    }

    fun fetchMembers(keyword: String) {
        viewModelScope.launch {
            keywordFlow.emit(keyword)
        }
    }

    private fun loadMembers() {
        if (members.isEmpty()) {
            val callId = sessionId ?: return
            // Cached contacts are published at once. The request below still runs, and its answer
            // replaces them through onGroupMembersResult.
            val cachedContacts = CmmSIPMessageManager.getInstance().getCachedContacts(callId)
            if (cachedContacts != null) {
                members.addAll(cachedContacts)
                postFilteredMembers()
            }

            CmmSIPMessageManager.getInstance().messageAPI?.requestGroupMembers(callId)
        } else {
            postFilteredMembers()
        }
    }

    private fun applyContactList(contactList: PhoneProtos.PBXMessageContactList?) {
        contactList?.let { list ->
            val contacts = list.contactsList
            // The list is rebuilt from scratch, skipping contacts with an empty jid and the
            // signed-in user.
            members.clear()

            val zoomMessenger = MessengerModule.getInstance().zoomMessenger
            val myJid = zoomMessenger?.myself?.jid
            contacts.forEach { contact ->
                val jid = contact.jid
                if (!StringUtils.isEmptyOrNull(jid) && !StringUtils.isSameString(myJid, jid)) {
                    members.add(PBXMessageContact.fromProto(contact))
                }
            }

            // Caches the filtered list, so the next empty-state load can seed from it.
            CmmSIPMessageManager.getInstance().cacheContacts(sessionId, members)
        }
        // Runs even for a null list, so the UI still receives the current members under the
        // current keyword.
        postFilteredMembers()
    }

    private fun postFilteredMembers() {
        // postValue lets this run off the main thread. Values posted in quick succession may reach
        // observers only as the last one.
        membersLiveData.postValue(
            members.filter { matchesSearch(it) }
        )
    }

    private fun matchesSearch(contact: PBXMessageContact): Boolean {
        val keyword = searchKeyword.orEmpty()
        if (keyword.isEmpty()) return true
        // Only the screen name is compared ignoring case; email, extension and formatted external
        // numbers need an exact-case substring.
        if (contact.screenName.contains(keyword, ignoreCase = true)) return true

        val buddy = contact.item ?: return false
        if (buddy.accountEmail?.contains(keyword) == true) return true
        if (buddy.buddyExtendInfo?.extensionNumber?.contains(keyword) == true) return true
        return buddy.buddyExtendInfo?.externalCloudNumbers?.any { number ->
            PbxUtils.formatPhoneNumber(number)?.contains(keyword) == true
        } == true
    }

    /**
     * Returns null when the contact has no jid or the message API is unavailable.
     */
    fun resolveSessionAddress(target: PBXMessageContact, sessionId: String): String? {
        val jid = target.jid
        if (StringUtils.isEmptyOrNull(jid)) {
            return null
        }

        return CmmSIPMessageManager.getInstance().messageAPI?.resolveSessionAddress(sessionId, jid)
    }
}
