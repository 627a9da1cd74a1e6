/*
 * Represents one fax record in the history list, built from server fields and extended with lazy
 * contact-name resolution. The peer party is the sender for inbound faxes and the recipient
 * otherwise. Its JID and raw number drive contact lookups through ZMPhoneSearchHelper.
 * getDisplayName and isLoaded fill displayName, cachedName and knownContact, while isChecked,
 * isEditable and isNameUnresolved read that state back. matchesChangedJids clears cachedName and
 * buddyMeta, so the next isLoaded or isSelectable call looks the peer up again.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.business.utils.ZmPhoneUtils
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.utils.pbx.PbxUtils

/**
 * Each argument is kept in a private property. Flags such as isInbound are stored as inbound
 * because a property named isInbound would clash on the JVM with the isInbound() function.
 */
class FaxHistoryItem(
    id: String?,
    accountId: String?,
    extensionId: String?,
    direction: Int,
    fromEntity: FaxParty?,
    toEntity: FaxParty?,
    fileItem: FaxFileItem?,
    filePageCount: Int,
    coverId: String?,
    note: String?,
    sendStatus: Int,
    readStatus: Int,
    createTime: Long,
    modifyTime: Long,
    previewPath: String?,
    isInbound: Boolean,
    isOutbound: Boolean,
    canBlock: Boolean,
    isFollowUp: Boolean,
    isSent: Boolean,
    isDraft: Boolean,
    isDeleted: Boolean,
    isUnread: Boolean,
    isReceived: Boolean,
    isFailed: Boolean,
    isSharedFrom: Boolean,
    canDelete: Boolean,
    canDownload: Boolean,
    filterAll: Boolean,
    filterUnread: Boolean,
    filterFollowUp: Boolean,
    filterSent: Boolean,
    filterDraft: Boolean,
    filterDeleted: Boolean,
    filterReceived: Boolean,
    fromLocation: String?,
    toLocation: String?,
    server_status: Int,
    convert_status: Int,
) : AbstractFaxHistoryItem() {

    /**
     * Only createTime and id are var, so setCreateTime and setId can replace them; every other
     * field is fixed at construction.
     */
    private var createTime: Long = createTime
    private var id: String? = id
    private val accountId: String? = accountId
    private val extensionId: String? = extensionId
    private val direction: Int = direction
    private val fromEntity: FaxParty? = fromEntity
    private val toEntity: FaxParty? = toEntity
    private val fileItem: FaxFileItem? = fileItem
    private val filePageCount: Int = filePageCount
    private val coverId: String? = coverId
    private val note: String? = note
    private val sendStatus: Int = sendStatus
    private val readStatus: Int = readStatus
    private val modifyTime: Long = modifyTime
    private val previewPath: String? = previewPath
    private val inbound: Boolean = isInbound
    private val outbound: Boolean = isOutbound
    private val canBlock: Boolean = canBlock
    private val followUp: Boolean = isFollowUp
    private val sent: Boolean = isSent
    private val draft: Boolean = isDraft
    private val deleted: Boolean = isDeleted
    private val unread: Boolean = isUnread
    private val received: Boolean = isReceived
    private val failed: Boolean = isFailed
    private val sharedFrom: Boolean = isSharedFrom
    private val canDelete: Boolean = canDelete
    private val canDownload: Boolean = canDownload
    private val filterAll: Boolean = filterAll
    private val filterUnread: Boolean = filterUnread
    private val filterFollowUp: Boolean = filterFollowUp
    private val filterSent: Boolean = filterSent
    private val filterDraft: Boolean = filterDraft
    private val filterDeleted: Boolean = filterDeleted
    private val filterReceived: Boolean = filterReceived
    private val server_status: Int = server_status
    private val convert_status: Int = convert_status
    private val fromLocation: String? = fromLocation
    private val toLocation: String? = toLocation

    /**
     * Formatted once from the sender's fax number; getDisplayNumber returns it for inbound faxes.
     */
    private val fromNumber = PbxUtils.formatPhoneNumber(
        fromEntity?.faxNumber
    )

    /**
     * JID of the peer party (the sender when inbound, else the recipient); null if that party or
     * its JID is missing.
     */
    private val peerRawNumber: String?
        get() = (if (inbound) fromEntity else toEntity)?.jid

    /**
     * Unformatted peer fax number, or an empty string when absent; matchesNumbers compares against
     * this value, not the formatted one.
     */
    val peerNumber: String
        get() = if (inbound) fromEntity?.faxNumber.orEmpty()
        else toEntity?.faxNumber.orEmpty()

    private val toNumber = PbxUtils.formatPhoneNumber(
        toEntity?.faxNumber
    )

    /**
     * displayName is the name shown. cachedName is null until a lookup result is stored and empty
     * when none was found. knownContact is null before a lookup, true after a contact name was
     * found and false when none was.
     */
    private var displayName: String? = null
    private var cachedName: String? = null
    private var knownContact: Boolean? = null

    /**
     * Must stay below the inbound, fromEntity and toEntity properties: Kotlin runs initializers in
     * source order, and above them peerRawNumber would read false and null.
     */
    init {
        this.buddyMeta = resolveBuddy(peerRawNumber)
    }

    fun isFilterDraft(): Boolean {
        return this.filterDraft
    }

    fun isFilterFollowUp(): Boolean {
        return this.filterFollowUp
    }

    fun isFilterReceived(): Boolean {
        return this.filterReceived
    }

    fun isFilterSent(): Boolean {
        return this.filterSent
    }

    fun isFilterUnread(): Boolean {
        return this.filterUnread
    }

    fun getFromEntity(): FaxParty? {
        return fromEntity
    }

    fun getFromLocation(): String? {
        return fromLocation
    }

    fun getModifyTime(): Long {
        return modifyTime
    }

    fun getNote(): String? {
        return note
    }

    fun getPreviewPath(): String? {
        return previewPath
    }

    fun getReadStatus(): Int {
        return readStatus
    }

    fun getSendStatus(): Int {
        return sendStatus
    }

    fun getServerStatus(): Int {
        return server_status
    }

    fun getToEntity(): FaxParty? {
        return toEntity
    }

    fun getToLocation(): String? {
        return toLocation
    }

    fun isDeleted(): Boolean {
        return deleted
    }

    fun isDraft(): Boolean {
        return draft
    }

    fun isFailed(): Boolean {
        return failed
    }

    fun isFollowUp(): Boolean {
        return followUp
    }

    /**
     * True when the follow-up list (filter 2) must not show this fax: it is no longer marked for
     * follow-up, or it has been deleted.
     */
    fun isExcludedFromFilter(): Boolean {
        return !followUp || deleted
    }

    /**
     * Send statuses 3 and 4 are the ones the list shows with the loading animation.
     */
    fun isInProgress(): Boolean = sendStatus == 3 || sendStatus == 4

    fun isInbound(): Boolean {
        return inbound
    }

    /**
     * Runs getDisplayName first if no lookup has happened. A known contact returns true. Otherwise
     * it returns false when there is no display name, true when ZmPhoneUtils.extractNameText
     * yields nothing from that name, and false when it yields text.
     */
    fun isNameUnresolved(): Boolean {
        if (knownContact == null) {
            getDisplayName()
        }
        if (knownContact != true) {
            val name = displayName?.takeIf { it.isNotEmpty() } ?: return false
            val over = ZmPhoneUtils.extractNameText(name)
            if (over.isNullOrEmpty()) {
                return true
            }
            return false
        }
        return true
    }

    fun isOutbound(): Boolean {
        return outbound
    }

    fun isReceived(): Boolean {
        return received
    }

    fun isSent(): Boolean {
        return sent
    }

    fun isSharedFrom(): Boolean {
        return sharedFrom
    }

    fun isUnread(): Boolean {
        return unread
    }

    fun getAccountId(): String? {
        return accountId
    }

    fun isCanBlock(): Boolean {
        return canBlock
    }

    fun isCanDelete(): Boolean {
        return canDelete
    }

    fun isCanDownload(): Boolean {
        return canDownload
    }

    fun getConvertStatus(): Int {
        return convert_status
    }

    fun getCoverId(): String? {
        return coverId
    }

    fun getDirection(): Int {
        return direction
    }

    fun getFromNumber(): String {
        return fromNumber
    }

    fun getLocation(): String? {
        return if (inbound) fromLocation else toLocation
    }

    fun getToNumber(): String {
        return toNumber
    }

    fun getExtensionId(): String? {
        return extensionId
    }

    fun getFileItem(): FaxFileItem? {
        return fileItem
    }

    fun getFilePageCount(): Int {
        return filePageCount
    }

    fun isFilterAll(): Boolean {
        return filterAll
    }

    fun isFilterDeleted(): Boolean {
        return filterDeleted
    }

    /**
     * True only when cachedName is the empty string. isLoaded stores that when its search finds no
     * name; the anonymous branch stores it when no app context is available.
     */
    override fun isChecked(): Boolean {
        return cachedName?.isEmpty() == true
    }

    /**
     * A hit on the peer JID clears cachedName and buddyMeta, so isLoaded and isSelectable repeat
     * their lookups; returns whether the JID was listed.
     */
    override fun matchesChangedJids(changedJids: List<String>): Boolean {
        val changed = changedJids.contains(peerRawNumber)
        if (changed) {
            clear()
            toggleChecked()
        }
        return changed
    }

    /**
     * Compares the raw peer number, so the set must hold numbers in that same unformatted form.
     */
    override fun matchesNumbers(numbers: Set<String?>): Boolean {
        return numbers.contains(peerNumber)
    }

    override fun setCreateTime(createTime: Long) {
        this.createTime = createTime
    }

    /**
     * True once a lookup has stored any cachedName, even an empty one.
     */
    override fun isEditable(): Boolean {
        return cachedName != null
    }

    /**
     * Searches only while buddyMeta is null and returns true just when that search yields a buddy;
     * once buddyMeta is set it returns false without searching.
     */
    override fun isSelectable(): Boolean {
        if (buddyMeta == null) {
            val result = ZMPhoneSearchHelper.getInstance()
                .searchMatchedItem(peerRawNumber, peerNumber, false)
            if (result != null) {
                buddyMeta = result.buddyMetaInfo
            }
            if (buddyMeta != null) {
                return true
            }
        }
        return false
    }

    override fun clear() {
        cachedName = null
    }

    /**
     * Looks up at most once while cachedName is null and returns true when the shown name should
     * change. A null or anonymous peer stores the anonymous label and returns true. Otherwise a
     * valid search result's name becomes cachedName. With no result, cachedName becomes "",
     * knownContact false, and the result is false. A found name equal to displayName for an
     * already known contact returns false; any other found name is adopted and returns true.
     */
    override fun isLoaded(): Boolean {
        if (cachedName == null) {
            val fromParty = if (inbound) fromEntity else toEntity
            val item = fromParty
            val number = peerNumber
            // isAnonymous != false holds both for an anonymous party and for a null party.
            if (item?.isAnonymous != false) {
                val context = ZmBaseApplication.getAppContext()
                cachedName =
                    context?.getString(R.string.zm_pbx_fax_contact_known_695833).orEmpty()
                if (!StringUtils.isEmptyOrNull(cachedName)) {
                    displayName = cachedName
                }
                return true
            }

            val result = ZMPhoneSearchHelper.getInstance()
                .searchMatchedItem(peerRawNumber, number, false)
            cachedName = if (result != null && result.isValid()) result.displayName else null
            // A valid result with an empty name leaves cachedName empty and knownContact
            // unchanged.
            if (cachedName.isNullOrEmpty()) {
                if (cachedName == null) {
                    cachedName = ""
                    knownContact = false
                }
                return false
            }
            return if (StringUtils.isSameString(displayName, cachedName) && knownContact == true) {
                false
            } else {
                knownContact = true
                displayName = cachedName
                true
            }
        }
        return false
    }

    override fun getCreateTime(): Long {
        return createTime
    }

    /**
     * Unlike isLoaded, this search path never stores the found name in cachedName. Each call
     * therefore searches again until isLoaded or the anonymous branch sets cachedName. The last
     * search argument is true here and false in isLoaded.
     */
    override fun getDisplayName(): String? {
        val cachedDisplay = cachedName
        if (cachedDisplay == null) {
            val fromParty = if (inbound) fromEntity else toEntity
            val item = fromParty
            val anonymous = item?.isAnonymous
            if (anonymous == null || anonymous) {
                val context = ZmBaseApplication.getAppContext()
                cachedName = context?.getString(R.string.zm_pbx_fax_contact_known_695833).orEmpty()
                cachedName.takeIf { !StringUtils.isEmptyOrNull(it) }?.also {
                    displayName = cachedName
                }
                // Returns before the party-name fallback below, so an empty anonymous label
                // returns the previous displayName, possibly null.
                return displayName
            }

            val result = ZMPhoneSearchHelper.getInstance()
                .searchMatchedItem(peerRawNumber, peerNumber, true)
            val name = if (result != null && result.isValid()) result.displayName else null
            // No name marks the peer as not a known contact but keeps any earlier displayName.
            if (name.isNullOrEmpty()) {
                knownContact = false
            } else if (!StringUtils.isSameString(displayName, name)) {
                displayName = name
                knownContact = true
            }
        }
        // Uses the name carried on the peer party when no contact name is available.
        if (displayName.isNullOrEmpty()) {
            val fromParty = if (inbound) fromEntity else toEntity
            displayName = fromParty?.name
        }
        return displayName
    }

    override fun getDisplayNumber(): String {
        return if (inbound) fromNumber else toNumber
    }

    override fun getId(): String? {
        return id
    }

    override fun setId(id: String) {
        this.id = id
    }
}
