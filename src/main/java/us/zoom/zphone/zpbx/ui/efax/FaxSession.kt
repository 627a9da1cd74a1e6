/*
 * Models one fax conversation or draft and builds its recipient label, looking up names lazily
 * through ZMPhoneSearchHelper. Construction seeds displayNames from raw names or formatted numbers
 * and sets the single display number. It also looks up buddy info when exactly one recipient has a
 * jid. Later, isLoaded fills resolvedNames by contact search and getDisplayName reads both maps to
 * join the names. clear and matchesChangedJids drop cached lookups, so the next isLoaded searches
 * those numbers again.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.utils.pbx.PbxUtils

class FaxSession(
    id: String?,
    fromContact: FaxParty?,
    toContacts: List<FaxParty>?,
    files: List<FaxFileItem>?,
    coverId: String?,
    note: String?,
    createTime: Long,
    modifyTime: Long,
    previewPath: String?,
    sendStatus: Int,
    originFilePaths: List<String>?,
    isValid: Boolean,
    isUploaded: Boolean,
    filterAll: Boolean,
    filterUnread: Boolean,
    filterFollowUp: Boolean,
    filterSent: Boolean,
    filterDraft: Boolean,
    filterDeleted: Boolean,
    filterReceived: Boolean,
) : AbstractFaxHistoryItem() {
    companion object {
        // Only this many recipients are named, resolved and matched.
        private const val MAX_NAMES = 5
    }

    private var id: String? = id
    private val fromContact: FaxParty? = fromContact
    private val toContacts: List<FaxParty>? = toContacts
    private val files: List<FaxFileItem>? = files
    private val coverId: String? = coverId
    private val note: String? = note
    private var createTime: Long = createTime
    private val modifyTime: Long = modifyTime
    private val previewPath: String? = previewPath
    private val sendStatus: Int = sendStatus
    private val originFilePaths: List<String>? = originFilePaths
    private val isValid: Boolean = isValid
    private val isUploaded: Boolean = isUploaded
    private val filterAll: Boolean = filterAll
    private val filterUnread: Boolean = filterUnread
    private val filterFollowUp: Boolean = filterFollowUp
    private val filterSent: Boolean = filterSent
    private val filterDraft: Boolean = filterDraft
    private val filterDeleted: Boolean = filterDeleted
    private val filterReceived: Boolean = filterReceived
    /**
     * Formatted once from the sender's number at construction and not refreshed afterwards.
     */
    private val formattedPhone: String = PbxUtils.formatPhoneNumber(fromContact?.faxNumber)
    /**
     * Maps a number to the label to show. It is seeded by populateNames and overwritten by found
     * names, and duplicate numbers share one entry with the later recipient winning.
     */
    private val displayNames: MutableMap<String, String> = HashMap(MAX_NAMES)
    /**
     * Maps a number to the result of a contact search. An empty string marks a search that found
     * nothing, so isLoaded skips that number until the entry is removed.
     */
    private val resolvedNames: MutableMap<String, String> = HashMap(MAX_NAMES)

    private var displayNumber: String? = null

    /**
     * Properties and init blocks run in textual order, so this block must stay below the
     * declarations it reads, such as toContacts and the two maps.
     */
    init {
        populateNames()
        resolveDisplayNumber()
        val jids = collectJids()
        // Two or more recipients with jids, or none, leave buddyMeta null here.
        buddyMeta = if (jids.size == 1) resolveBuddy(jids.first()) else null
    }

    /**
     * Stops at index MAX_NAMES of toContacts, so a recipient without a number still uses up one of
     * the five positions. A recipient without a name falls back to its formatted number.
     */
    private fun populateNames() {
        val contacts = toContacts ?: return
        for ((index, party) in contacts.withIndex()) {
            if (index == MAX_NAMES) {
                break
            }
            val number = party.faxNumber
            if (!number.isNullOrEmpty()) {
                val name = party.name
                val display = if (!name.isNullOrEmpty()) name else PbxUtils.formatPhoneNumber(number)
                displayNames[number] = display
            }
        }
    }

    /**
     * Unlike the naming code, this is not capped. It returns all non-empty numbers in recipient
     * order, with duplicates kept.
     */
    private fun collectNumbers(): List<String> {
        val result = ArrayList<String>()
        toContacts?.forEach { party ->
            party.faxNumber?.takeIf { it.isNotEmpty() }?.let {
                result.add(it)
            }
        }
        return result
    }

    private fun collectJids(): List<String> {
        val result = ArrayList<String>()
        toContacts?.forEach { party ->
            party.jid?.takeIf { it.isNotEmpty() }?.let {
                result.add(it)
            }
        }
        return result
    }

    fun getPreviewPath(): String? = previewPath

    fun getSendStatus(): Int = sendStatus

    fun getToContacts(): List<FaxParty>? = toContacts

    fun isUploaded(): Boolean = isUploaded

    fun isValid(): Boolean = isValid

    /**
     * Example: recipients with numbers A and null yield one number, so A is formatted and shown.
     * Two numbers yield null.
     */
    fun resolveDisplayNumber() {
        val numbers = collectNumbers()
        displayNumber =
            if (numbers.size == 1) PbxUtils.formatPhoneNumber(numbers.first()) else null
    }

    override fun setCreateTime(time: Long) {
        createTime = time
    }

    /**
     * Turns true as soon as any lookup is recorded, including misses stored as empty strings.
     * isChecked follows the same rule.
     */
    override fun isEditable(): Boolean {
        return resolvedNames.isNotEmpty()
    }

    override fun isChecked(): Boolean {
        return resolvedNames.isNotEmpty()
    }

    /**
     * Searches only while buddyMeta is null and there is exactly one recipient. The search is
     * non-strict (false), unlike the lookups in isLoaded. A match's buddyMetaInfo is cached in
     * buddyMeta, and the result says whether it was found.
     */
    override fun isSelectable(): Boolean {
        return if (buddyMeta != null) {
            false
        } else {
            val contacts = toContacts
            if (contacts != null && contacts.size == 1) {
                val party = contacts.first()
                ZMPhoneSearchHelper.getInstance()
                    .searchMatchedItem(party.jid, party.faxNumber.orEmpty(), false)?.let {
                        buddyMeta = it.buddyMetaInfo
                    }

                buddyMeta != null
            } else {
                false
            }
        }
    }

    override fun clear() {
        resolvedNames.clear()
    }

    /**
     * Returns true when at least one label changed, which tells the caller to redraw. A recipient
     * without a number is skipped before the cap is checked, so the loop stops at index MAX_NAMES
     * only when that recipient has a number. Numbers already in resolvedNames are not searched
     * again.
     */
    override fun isLoaded(): Boolean {
        val contacts = toContacts ?: return false
        var updated = false
        for ((index, party) in contacts.withIndex()) {
            val number = party.faxNumber
            if (number.isNullOrEmpty()) {
                continue
            }
            if (index == MAX_NAMES) {
                break
            }
            if (resolvedNames[number] != null) {
                continue
            }
            if (party.isAnonymous) {
                val anonLabel =
                    ZmBaseApplication.getAppContext()?.getString(R.string.zm_pbx_fax_contact_known_695833).orEmpty()
                if (!StringUtils.isEmptyOrNull(anonLabel)) {
                    displayNames[number] = anonLabel
                    resolvedNames[number] = anonLabel
                }
                // Counts as updated even when the label string is unavailable and nothing was
                // stored.
                updated = true
            } else {
                val match =
                    ZMPhoneSearchHelper.getInstance().searchMatchedItem(party.jid, number, true)
                // A match counts only if it reports isValid and has a non-empty display name.
                val name = match?.displayName?.takeIf { match.isValid }
                if (name.isNullOrEmpty()) {
                    resolvedNames[number] = ""
                } else {
                    displayNames[number] = name
                    resolvedNames[number] = name
                    updated = true
                }
            }
        }
        return updated
    }

    override fun getCreateTime(): Long = createTime

    /**
     * Joins the labels of recipients with numbers, separated by commas. When the recipient at
     * index MAX_NAMES has a number, "..." is added and the loop stops, so six recipients A–F give
     * "A,B,C,D,E,...". An unresolved anonymous label is cached, but a name found by search here is
     * only used for this call.
     */
    override fun getDisplayName(): String {
        val builder = StringBuilder()
        val contacts = toContacts
        if (contacts != null) {
            for ((index, party) in contacts.withIndex()) {
                val number = party.faxNumber
                if (number.isNullOrEmpty()) {
                    continue
                }
                if (index == MAX_NAMES) {
                    builder.append("...")
                    break
                }
                var displayName = displayNames[number]
                if (resolvedNames[number] == null) {
                    if (party.isAnonymous) {
                        displayName =
                            ZmBaseApplication.getAppContext()
                                ?.getString(R.string.zm_pbx_fax_contact_known_695833)
                                .orEmpty()
                        if (!StringUtils.isEmptyOrNull(displayName)) {
                            displayNames[number] = displayName
                            resolvedNames[number] = displayName
                        }
                    } else {
                        val match =
                            ZMPhoneSearchHelper.getInstance()
                                .searchMatchedItem(party.jid, number, true)
                        val name = match?.displayName?.takeIf { match.isValid }
                        if (!name.isNullOrEmpty()) {
                            displayName = name
                        }
                    }
                }
                // A missing or empty label falls back to the same string resource used for
                // anonymous recipients, or to an empty string when no app context exists.
                if (displayName.isNullOrEmpty()) {
                    displayName =
                        ZmBaseApplication.getAppContext()
                            ?.getString(R.string.zm_pbx_fax_contact_known_695833)
                            .orEmpty()
                }
                builder.append(displayName).append(',')
            }
        }
        // Removes the comma after the last label. With no numbered recipients the result is an
        // empty string.
        if (builder.endsWith(',')) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    override fun getDisplayNumber(): String? = displayNumber

    override fun getId(): String? = id

    fun getCoverId(): String? = coverId

    fun getFormattedPhone(): String = formattedPhone

    fun getFiles(): List<FaxFileItem>? = files

    fun isFilterAll(): Boolean = filterAll

    fun isFilterDeleted(): Boolean = filterDeleted

    fun isFilterDraft(): Boolean = filterDraft

    fun isFilterFollowUp(): Boolean = filterFollowUp

    fun isFilterReceived(): Boolean = filterReceived

    fun isFilterSent(): Boolean = filterSent

    fun isFilterUnread(): Boolean = filterUnread

    fun getFromContact(): FaxParty? = fromContact

    fun getModifyTime(): Long = modifyTime

    fun getNote(): String? = note

    fun getOriginFilePaths(): List<String>? = originFilePaths

    override fun setId(id: String) {
        this.id = id
    }

    /**
     * Removes the cached lookup for each of the first five recipients whose jid is in the list, so
     * isLoaded searches them again. toggleChecked is called once, however many recipients matched.
     */
    override fun matchesChangedJids(changedJids: List<String>): Boolean {
        var matched = false
        val contacts = toContacts
        if (contacts != null) {
            for ((index, party) in contacts.withIndex()) {
                if (index == MAX_NAMES) {
                    break
                }
                if (changedJids.contains(party.jid)) {
                    resolvedNames.remove(party.faxNumber)
                    matched = true
                }
            }
        }
        if (matched) {
            toggleChecked()
        }
        return matched
    }

    /**
     * The cap counts entries in the collected number list, not positions in toContacts, so a
     * recipient without a number uses no slot. Example: numbers A–F with only F in the set give
     * false.
     */
    override fun matchesNumbers(numbers: Set<String?>): Boolean {
        for ((index, number) in collectNumbers().withIndex()) {
            if (index == MAX_NAMES) {
                break
            }
            if (numbers.contains(number)) {
                return true
            }
        }
        return false
    }
}
