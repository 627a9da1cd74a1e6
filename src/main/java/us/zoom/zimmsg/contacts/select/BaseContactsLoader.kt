package us.zoom.zimmsg.contacts.select

import androidx.lifecycle.MutableLiveData
import us.zoom.zimmsg.contacts.MMSelectContactsListItem
import us.zoom.zimmsg.contacts.select.comm.ContactSelectionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * A selection manager that fills its list itself: subclasses load the contacts for the current
 * filter text and hand each one to the selection listener, then call [notifyLoaded].
 */
abstract class BaseContactsLoader(config: ContactSelectConfig) : ContactSelectionManager(config) {

    protected var filterText: String? = null
        private set

    /** The channel or chat session whose members are listed when no group is set. */
    @JvmField
    protected var expandedIds: String? = null

    /** Posted true when a search request goes out and false when its answer has come. */
    @JvmField
    protected val searchLoadingLiveData = MutableLiveData<Boolean>()

    /** Posted true when the listed users are asked whether they are in the channel. */
    @JvmField
    protected val channelUsersLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * Decides whether a buddy that is neither the user, a contact nor a personal contact still
     * gets an item. The base adds no rule of its own here.
     */
    protected open fun shouldIncludeBuddy(
        messenger: ZoomMessenger,
        jid: String?,
        buddy: ZoomBuddy,
        item: ZmBuddyMetaInfo,
        allowStranger: Boolean
    ): Boolean = true

    /** True when [buddy] gets no item at all, the user included ([isSelf]). */
    protected open fun isContactFiltered(
        messenger: ZoomMessenger,
        jid: String?,
        buddy: ZoomBuddy,
        item: ZmBuddyMetaInfo,
        isSelf: Boolean
    ): Boolean = false

    protected abstract fun loadContacts()

    protected abstract fun onSelectedJid(jid: String)

    protected open fun onFilterChanged(filter: String?, oldFilter: String?) {
        reload()
    }

    /** Called by the search box; an unchanged text does nothing. */
    fun search(query: String?) {
        val oldFilter = filterText
        if (oldFilter == query) {
            return
        }
        filterText = query
        onFilterChanged(query, oldFilter)
    }

    fun reload() {
        dataSet.clear()
        loadContacts()
    }

    protected fun notifyLoaded() {
        onDataLoaded()
        selectionListener?.onSelectionChanged()
    }

    /** Called by [notifyLoaded] once a load has finished; does nothing here. */
    protected open fun onDataLoaded() {
    }

    /** Puts a search result in the list, in place of a row with the same item id. */
    protected fun addSearchResult(item: MMSelectContactsListItem) {
        adapter?.addOrReplaceItem(item)
    }

    /** The row of a typed phone number, named and keyed by the number; null for an empty one. */
    protected fun createPhoneItem(phoneNumber: String?): MMSelectContactsListItem? {
        if (phoneNumber.isNullOrEmpty()) {
            return null
        }
        val info = ZmBuddyMetaInfo.initContactRequestScreenNameItem(false, phoneNumber, MessengerModule.getInstance())
        return MMSelectContactsListItem(info).apply { itemId = phoneNumber }
    }

    /** The row of a typed email address, keyed by the address; null for an empty one. */
    protected fun createEmailItem(email: String?): MMSelectContactsListItem? {
        if (email.isNullOrEmpty()) {
            return null
        }
        val info = ZmBuddyMetaInfo.initItemFromEmail(false, email, MessengerModule.getInstance())
        return MMSelectContactsListItem(info).apply { itemId = email }
    }

    /** The row of a typed jid, keyed by the jid; null for an empty one. */
    protected fun createJidItem(jid: String?): MMSelectContactsListItem? {
        if (jid.isNullOrEmpty()) {
            return null
        }
        val info = ZmBuddyMetaInfo.initContactRequestJidEmailItem(false, null, jid, null, MessengerModule.getInstance())
        return MMSelectContactsListItem(info)
    }

    /** Hook called before the item of a picked search result is built; does nothing here. */
    protected open fun onJidChanged(jid: String?, state: Boolean) {
    }

    /**
     * Builds the list item of [buddy], or null when there is no buddy, when cloud buddies are
     * excluded and this is one, when [isContactFiltered] says so, or when it is a stranger that
     * [shouldIncludeBuddy] refuses.
     */
    protected open fun buildContactItem(
        messenger: ZoomMessenger,
        buddy: ZoomBuddy?,
        removePrefixNumber: String?,
        excludeCloudBuddies: Boolean,
        pbxBuddy: ZoomBuddy?
    ): MMSelectContactsListItem? {
        if (buddy == null) {
            return null
        }
        val info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance()) ?: return null
        if (excludeCloudBuddies && info.isCloudContact) {
            return null
        }
        val jid = buddy.jid
        val isSelf = jid != null && jid == messenger.myself?.jid
        if (isContactFiltered(messenger, jid, buddy, info, isSelf)) {
            return null
        }
        val isStranger = !isSelf && !jid.isNullOrEmpty() && !messenger.isMyContact(jid) && !info.isPersonalContact
        if (isStranger && !shouldIncludeBuddy(messenger, jid, buddy, info, false)) {
            return null
        }
        return MMSelectContactsListItem(info)
    }
}
