/*
 * Holds one phone call history record and works out what a history list shows for it: the display
 * name, the formatted number, block and failure labels, and the matched contact. Which party is
 * shown depends on event code and direction. Intercom events read the operator party, other
 * inbound calls the from party, and outbound calls the to party, and several derived methods
 * repeat that choice. Construction runs the name and contact lookups, which do real work only on
 * the main thread; resolveDisplayName, getDisplayName, lookupBuddyInfo and refreshCallLog later
 * fill or refresh the cached values. Setters only store fields and never refresh those caches.
 */
package us.zoom.zphone.zpbx.history

import android.text.TextUtils
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CmmSIPCallHistoryEmergencyInfoBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean
import us.zoom.zphone.zpbx.ui.billing.bean.CmmBillingHourBean

/**
 * Parameters marked private var become properties directly. The plain ones are copied into
 * differently named properties below, so code in the class must use the property names.
 */
class CallHistoryEntry(
    id: String?,
    private var callId: String?,
    ct: Int,
    cct: Int,
    private var startTime: Long,
    private var duration: Long,
    isInbound: Boolean,
    event: Int,
    result: Int,
    from: CallLogEntity,
    to: CallLogEntity,
    operator: CallLogEntity,
    private var recording: CmmSIPRecordingItemBean,
    private var recordingType: Int,
    private var recordingId: String?,
    private var voicemailId: String?,
    spam: Int,
    private var deleted: Boolean,
    private var deleteTime: Long,
    private var attestLevel: Int,
    private var resultReason: Int,
    private var options: Long,
    allowPlayRecording: Boolean,
    allowDownloadRecording: Boolean,
    private var version: Int,
    d911Ex: CmmSIPCallHistoryEmergencyInfoBean,
    private var callSummaryId: String?,
    private var callSummaryState: Int,
    isTrash: Boolean,
    isMissedCall: Boolean,
    isEnableFXO: Boolean,
    isRestrictedCall: Boolean,
    isThreatCall: Boolean,
    isE2EEncrypted: Boolean,
    isEmergencyCall: Boolean,
    isNormalCall: Boolean,
    isParkCall: Boolean,
    isMonitorCall: Boolean,
    isSLA: Boolean,
    isSLG: Boolean,
    isDeletePending: Boolean,
    isSupportLocation: Boolean,
    enumBelongEx: CallLogBelongFlags,
    isDraftExist: Boolean,
    isZRACall: Boolean,
    private var blockType: Int,
    cmmBillingHour: CmmBillingHourBean?,
    private var receptionist: CallLogEntity
) {
    /**
     * The fields from here to billingHour hold constructor values under new names, and each has a
     * setter except belongType.
     */
    private var recordId: String? = id
    private var callType: Int = ct
    private var callCategory: Int = cct
    private var inbound: Boolean = isInbound
    private var eventCode: Int = event
    private var resultCode: Int = result
    private var fromParty: CallLogEntity = from
    private var toParty: CallLogEntity = to
    private var operatorParty: CallLogEntity = operator
    private var spamType: Int = spam
    private var playRecordingAllowed: Boolean = allowPlayRecording
    private var downloadRecordingAllowed: Boolean = allowDownloadRecording
    private var emergencyInfo: CmmSIPCallHistoryEmergencyInfoBean = d911Ex
    private var trash: Boolean = isTrash
    private var missedCall: Boolean = isMissedCall
    private var fxoEnabled: Boolean = isEnableFXO
    private var restrictedCall: Boolean = isRestrictedCall
    private var threatCall: Boolean = isThreatCall
    private var e2eEncrypted: Boolean = isE2EEncrypted
    private var emergencyCall: Boolean = isEmergencyCall
    private var normalCall: Boolean = isNormalCall
    private var parkCall: Boolean = isParkCall
    private var monitorCall: Boolean = isMonitorCall
    private var slaCall: Boolean = isSLA
    private var slgCall: Boolean = isSLG
    private var deletePending: Boolean = isDeletePending
    private var locationSupported: Boolean = isSupportLocation
    private var belongType: CallLogBelongFlags = enumBelongEx
    private var draftExists: Boolean = isDraftExist
    private var zraCall: Boolean = isZRACall
    private var billingHour: CmmBillingHourBean? = cmmBillingHour
    /**
     * These four flags are read from belongType once, at construction. They must stay below
     * belongType's initializer because Kotlin runs property initializers in declaration order.
     */
    private val outboundCall: Boolean = belongType.blockedAggr
    private val forwarded: Boolean = belongType.sharedAggr
    private val transferred: Boolean = belongType.bmwAggr
    private val groupCall: Boolean = belongType.pickUpAggr
    /**
     * Null means the name lookup has not finished. resolveDisplayName sets it to the match, or to
     * an empty string when none was found, and skips the search while it is non-null, until
     * clearRawDisplayName resets it.
     */
    private var rawDisplayName: String? = null
    /**
     * The name the list shows, filled by the lookups or, in getDisplayName, by the party's own
     * stored name.
     */
    private var cachedDisplayName: String? = null
    /**
     * Cache for getFormattedNumber; an empty value makes it format again on the next call.
     */
    private var cachedFormattedNumber: String? = null
    /**
     * Tells whether cachedDisplayName came from a contact match; both name methods force it to
     * true when fxoEnabled is set.
     */
    private var nameResolved: Boolean = false
    private var summaryText: String? = null
    private var buddyInfo: ZmBuddyMetaInfo? = null
    /**
     * Changed only through setBuddyChecked; nothing else in this class writes it.
     */
    private var buddyChecked: Boolean = false
    /**
     * Like buddyChecked, written only by its setter.
     */
    private var flagged: Boolean = false

    /**
     * Runs after every property initializer above, so the lookups see constructor values and null
     * caches. An initializer placed below this block would run afterwards and could overwrite what
     * the lookups stored.
     */
    init {
        resolveDisplayName()
        // Intercom events have no party jid, so resolveBuddy receives null and leaves buddyInfo
        // null.
        resolveBuddy(getPartyNumber())
    }

    /**
     * Result codes 4909 and 4908 each pick a detailed or a short text. Any other code yields text
     * only for a detailed request on an outbound-flagged entry, and null otherwise. Example: 4908
     * with isDetailed false gives the same short restricted text as 4909. Each branch returns null
     * when no application instance exists.
     */
    fun getFailureMessage(isDetailed: Boolean): String? {
        val stringOrNull =
            when (resultCode) {
                4909 -> if (isDetailed) ZmBaseApplication.getInstance()?.getString(
                    R.string.pbx_call_log_out_of_location_332597) else ZmBaseApplication.getInstance()?.getString(
                    R.string.pbx_call_log_restricted_332597)
                4908 -> if (isDetailed) ZmBaseApplication.getInstance()?.getString(
                    R.string.pbx_call_log_restricted_hours_332597) else ZmBaseApplication.getInstance()?.getString(
                    R.string.pbx_call_log_restricted_332597)
                else -> if (outboundCall && isDetailed) ZmBaseApplication.getInstance()?.getString(
                    R.string.pbx_call_failed_outbound_calling_policy_405573) else null
            }
        return stringOrNull
    }

    /**
     * Block types 2 and 5 count as policy blocks; type 3 is checked by isSystemBlocked and type 50
     * by isSpecialBlock.
     */
    private fun isPolicyBlocked(): Boolean {
        return this.blockType == 2 || this.blockType == 5
    }

    fun getOptions(): Long {
        return this.options
    }

    fun hasRawDisplayName(): Boolean {
        return this.rawDisplayName != null
    }

    fun isTrash(): Boolean {
        return this.trash
    }

    fun isAnonymous(): Boolean {
        // Intercom events judge the operator party; other calls judge the remote party chosen by
        // direction, the same choice getPartyType makes.
        return if (isIntercomEvent()) this.operatorParty.isAnonymous else if (this.inbound) this.fromParty.isAnonymous else this.toParty.isAnonymous
    }

    /**
     * True only when a name match and a contact record both exist.
     */
    fun isBuddyResolved(): Boolean {
        return this.nameResolved && this.buddyInfo != null
    }

    fun getSummaryText(): String? {
        return this.summaryText
    }

    fun isMonitorCall(): Boolean {
        return this.monitorCall
    }

    fun isRestrictedCall(): Boolean {
        return this.restrictedCall
    }

    /**
     * Only resultReason 100 counts; resultCode is not consulted.
     */
    fun isCallCancelled(): Boolean {
        return this.resultReason == 100
    }

    fun getFromParty(): CallLogEntity {
        return this.fromParty
    }

    fun isPlayRecordingAllowed(): Boolean {
        return this.playRecordingAllowed
    }

    fun getPartyNumber(): String? {
        // Returns the party's jid rather than a dialable number, and null for intercom events.
        return if (isIntercomEvent()) null else if (this.inbound) getFromParty().jid else this.toParty.jid
    }

    fun isZraCall(): Boolean {
        return this.zraCall
    }

    fun getAttestLevel(): Int {
        return this.attestLevel
    }

    fun getStartTime(): Long {
        return this.startTime
    }

    fun getSpamType(): Int {
        return this.spamType
    }

    fun isDeletePending(): Boolean {
        return this.deletePending
    }

    fun isDeleted(): Boolean {
        return this.deleted
    }

    /**
     * Block type 50 also keeps isRedialable from returning true.
     */
    fun isSpecialBlock(): Boolean {
        return this.blockType == 50
    }

    fun getEventCode(): Int {
        return this.eventCode
    }

    fun isTransferred(): Boolean {
        return this.transferred
    }

    fun getResultCode(): Int {
        return this.resultCode
    }

    /**
     * Event codes 1610 and 1660 switch isAnonymous, getPartyType, getPartyNumber,
     * getPartyDisplayName and the name fallback to intercom handling.
     */
    fun isIntercomEvent(): Boolean {
        return this.eventCode == 1610 || this.eventCode == 1660
    }

    fun getCachedFormattedNumber(): String? {
        return this.cachedFormattedNumber
    }

    /**
     * Checks run in a fixed order: a system block wins over a policy block, which wins over a
     * plain spam mark. Under a policy block the threat flag beats spamType. Example: blockType 5,
     * threatCall false and spamType 3 give the blocked maybe-spam text. An unblocked entry whose
     * spamType is neither 2 nor 3 returns null.
     */
    fun getBlockedLabel(): String? {
        return if (isSystemBlocked()) {
            when (this.spamType) {
                // spamType 1 yields the same text as the default branch.
                1 -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_system_blocked_183009)
                2 -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_system_blocked_spam_183009)
                3 -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_system_blocked_maybe_spam_183009)
                else -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_system_blocked_183009)
            }
        } else if (isPolicyBlocked()) {
            when {
                this.threatCall -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_blocked_threat_359118)
                this.spamType == 2 -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_blocked_spam_183009)
                this.spamType == 3 -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_blocked_maybe_spam_183009)
                else -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_blocked_183009)
            }
        } else {
            when (this.spamType) {
                2 -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_spam_183009)
                3 -> ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_history_maybe_spam_183009)
                else -> null
            }
        }
    }

    fun getCallType(): Int {
        return this.callType
    }

    /**
     * Stores the party only; names and numbers already derived from the old party stay cached
     * until recomputed.
     */
    fun setFromParty(callLogEntity: CallLogEntity) {
        this.fromParty = callLogEntity
    }

    fun isSlaCall(): Boolean {
        return this.slaCall
    }

    fun isBuddyChecked(): Boolean {
        return this.buddyChecked
    }

    /** The party's contact lookup has run for this entry. */
    val isJidInfoLoaded: Boolean
        get() = this.buddyChecked

    /** The party is a known contact, so its presence is shown and must be fetched. */
    val needLoadPresence: Boolean
        get() = this.buddyInfo != null

    /** The party is not resolved to a contact yet, so its contact info must be fetched. */
    val needLoadBuddyInfo: Boolean
        get() = this.buddyInfo == null

    /** Rows can be selected and opened unless their deletion is still pending. */
    fun isSelectable(): Boolean {
        return !this.deletePending
    }

    fun setCallId(value: String?) {
        this.callId = value
    }

    fun isOutboundCall(): Boolean {
        return this.outboundCall
    }

    fun setOptions(value: Long) {
        this.options = value
    }

    fun isDisplayNameEmpty(): Boolean {
        // True only after a lookup finished without a match. A null raw name, meaning not yet
        // looked up, gives false because the safe call yields null.
        return this.rawDisplayName?.length == 0
    }

    fun setCallCategory(value: Int) {
        this.callCategory = value
    }

    fun isDraftExists(): Boolean {
        return this.draftExists
    }

    fun setCallType(value: Int) {
        this.callType = value
    }

    fun isE2EEncrypted(): Boolean {
        return this.e2eEncrypted
    }

    fun setEventCode(value: Int) {
        this.eventCode = value
    }

    fun isEmergencyCall(): Boolean {
        return this.emergencyCall
    }

    fun setRecordId(value: String?) {
        this.recordId = value
    }

    fun isFxoEnabled(): Boolean {
        return this.fxoEnabled
    }

    fun setResultCode(value: Int) {
        this.resultCode = value
    }

    fun isSpam(): Boolean {
        return this.spamType == 2 || this.spamType == 3
    }

    fun setRecordingId(value: String?) {
        this.recordingId = value
    }

    fun isInbound(): Boolean {
        return this.inbound
    }

    fun getCallId(): String? {
        return this.callId
    }

    fun isNameResolved(): Boolean {
        return this.nameResolved
    }

    /**
     * Changing direction changes which party the derived methods read. cachedDisplayName and
     * cachedFormattedNumber keep the old party's values until the caller recomputes them, for
     * example with clearRawDisplayName, resolveDisplayName and updateFormattedNumber.
     */
    fun setInbound(value: Boolean) {
        this.inbound = value
    }

    fun isMissedCall(): Boolean {
        return this.missedCall
    }

    fun setMissedCall(value: Boolean) {
        this.missedCall = value
    }

    fun getCallSummaryId(): String? {
        return this.callSummaryId
    }

    fun getCallSummaryState(): Int {
        return this.callSummaryState
    }

    fun isNormalCall(): Boolean {
        return this.normalCall
    }

    fun getCallCategory(): Int {
        return this.callCategory
    }

    fun isParkCall(): Boolean {
        return this.parkCall
    }

    fun setParkCall(value: Boolean) {
        this.parkCall = value
    }

    fun getDuration(): Long {
        return this.duration
    }

    fun isGroupCall(): Boolean {
        return this.groupCall
    }

    fun isLocationSupported(): Boolean {
        return this.locationSupported
    }

    fun setLocationSupported(value: Boolean) {
        this.locationSupported = value
    }

    /**
     * Only event code 1510 counts here.
     */
    fun isTerminatedEvent(): Boolean {
        return this.eventCode == 1510
    }

    fun setZraCall(value: Boolean) {
        this.zraCall = value
    }

    fun getEmergencyInfo(): CmmSIPCallHistoryEmergencyInfoBean {
        return this.emergencyInfo
    }

    fun getDeleteTime(): Long {
        return this.deleteTime
    }

    fun setThreatCall(value: Boolean) {
        this.threatCall = value
    }

    fun setTrash(value: Boolean) {
        this.trash = value
    }

    fun setRecording(cmmSIPRecordingItemBean: CmmSIPRecordingItemBean) {
        this.recording = cmmSIPRecordingItemBean
    }

    fun isFlagged(): Boolean {
        return this.flagged
    }

    fun setDuration(value: Long) {
        this.duration = value
    }

    fun setPlayRecordingAllowed(value: Boolean) {
        this.playRecordingAllowed = value
    }

    fun setStartTime(value: Long) {
        this.startTime = value
    }

    fun isDownloadRecordingAllowed(): Boolean {
        return this.downloadRecordingAllowed
    }

    fun setDeleted(value: Boolean) {
        this.deleted = value
    }

    fun getPartyType(): Int {
        // Returns the extLevel of the same party isAnonymous picks.
        return if (isIntercomEvent()) this.operatorParty.extLevel else if (this.inbound) this.fromParty.extLevel else this.toParty.extLevel
    }

    /**
     * Copies only the call summary id and state from the manager's current record. It does nothing
     * when recordId is null or the manager returns no record.
     */
    fun refreshCallLog() {
        val callHistoryManager = CmmPBXCallHistoryNewManager.getInstance()
        val currentRecordId = getRecordId()
        if (currentRecordId != null) {
            callHistoryManager.getCallLog(currentRecordId)?.let {
                setCallSummaryId(it.getCallSummaryID())
                setCallSummaryState(it.getCallSummaryState())
            }
        }
    }

    fun getVoicemailId(): String? {
        return this.voicemailId
    }

    fun getRecordingType(): Int {
        return this.recordingType
    }

    fun setRecordingType(value: Int) {
        this.recordingType = value
    }

    fun setE2EEncrypted(value: Boolean) {
        this.e2eEncrypted = value
    }

    fun setResultReason(value: Int) {
        this.resultReason = value
    }

    fun getReceptionist(): CallLogEntity {
        return this.receptionist
    }

    fun getVersion(): Int {
        return this.version
    }

    fun getRecordId(): String? {
        return this.recordId
    }

    fun setMonitorCall(value: Boolean) {
        this.monitorCall = value
    }

    fun setNameResolved(value: Boolean) {
        this.nameResolved = value
    }

    fun setNormalCall(value: Boolean) {
        this.normalCall = value
    }

    fun getBillingHour(): CmmBillingHourBean? {
        return this.billingHour
    }

    fun setVoicemailId(value: String?) {
        this.voicemailId = value
    }

    fun isForwarded(): Boolean {
        return this.forwarded
    }

    fun setFlagged(value: Boolean) {
        this.flagged = value
    }

    fun setRestrictedCall(value: Boolean) {
        this.restrictedCall = value
    }

    fun setVersion(value: Int) {
        this.version = value
    }

    /**
     * Lazy form of updateFormattedNumber: it formats getPartyDisplayName only when the cache is
     * empty. Example: with the cache already set, a later party change still returns the old text
     * until updateFormattedNumber replaces it.
     */
    fun getFormattedNumber(): String? {
        return if (isAnonymous()) {
            // Anonymous parties store an empty cache, so a later non-anonymous call formats
            // afresh.
            this.cachedFormattedNumber = ""
            ""
        } else if (TextUtils.isEmpty(this.cachedFormattedNumber)) {
            this.cachedFormattedNumber = PbxUtils.formatPhoneNumber(getPartyDisplayName())
            this.cachedFormattedNumber
        } else this.cachedFormattedNumber
    }

    fun isSystemBlocked(): Boolean {
        return this.blockType == 3
    }

    /** True for a system block (type 3) or a policy block (types 2 and 5). */
    val isBlockedCall: Boolean
        get() = isSystemBlocked() || isPolicyBlocked()

    fun setSlaCall(value: Boolean) {
        this.slaCall = value
    }

    fun setSlgCall(value: Boolean) {
        this.slgCall = value
    }

    fun getBuddyInfo(): ZmBuddyMetaInfo? {
        return this.buddyInfo
    }

    fun getRecordingId(): String? {
        return this.recordingId
    }

    fun isSlgCall(): Boolean {
        return this.slgCall
    }

    /**
     * Checks only the operator party's extLevel against 3, whatever the direction or event.
     */
    fun isPbxOperator(): Boolean {
        return this.operatorParty.extLevel == 3
    }

    /**
     * Unlike resolveDisplayName, this has no main-thread check and stores rawDisplayName only for
     * anonymous parties. While rawDisplayName stays null, each call repeats the search, and it
     * falls back to the parties' stored names below.
     */
    fun getDisplayName(): String? {
        if (this.rawDisplayName == null && !this.fxoEnabled) {
            if (isAnonymous()) {
                this.rawDisplayName = StringUtils.safeString(ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_anonymous_display_name_778065))
                if (!StringUtils.isEmptyOrNull(this.rawDisplayName)) {
                    this.cachedDisplayName = this.rawDisplayName
                }
                return this.cachedDisplayName
            }
            // Passes true as the third argument, where resolveDisplayName passes false.
            val searchMatchedItem = ZMPhoneSearchHelper.getInstance().searchMatchedItem(getPartyNumber(), getPartyDisplayName(), true)
            val fullName = if (searchMatchedItem == null || !searchMatchedItem.isValid()) null else searchMatchedItem.getDisplayName()
            if (!TextUtils.isEmpty(fullName)) {
                // nameResolved becomes true only when the match differs from the cached name; an
                // equal match leaves the flag unchanged. When the matched cloud contact has a
                // feed, the manager is asked to store the new name.
                if (!StringUtils.isSameString(this.cachedDisplayName, fullName)) {
                    val cloudContact = searchMatchedItem?.getCloudContact()
                    if (cloudContact != null && cloudContact.hasFeed()) {
                        CmmPBXCallHistoryNewManager.getInstance().updateCallLogName(getPartyDisplayName(), fullName, cloudContact.getJid(), isTrash())
                    }
                    this.cachedDisplayName = fullName
                    this.nameResolved = true
                }
            } else {
                // No match clears nameResolved but keeps any cached name.
                this.nameResolved = false
            }
        }
        if (this.fxoEnabled) {
            this.nameResolved = true
        }
        // The intercom fallback uses toParty's name, although isAnonymous looked at operatorParty.
        if (TextUtils.isEmpty(this.cachedDisplayName) && isIntercomEvent()) {
            this.cachedDisplayName = this.toParty.name
        }
        if (TextUtils.isEmpty(this.cachedDisplayName)) {
            // As a last resort, uses the remote party's stored name by direction, which may still
            // be empty or null.
            this.cachedDisplayName = if (this.inbound) this.fromParty.name else this.toParty.name
        }
        return this.cachedDisplayName
    }

    fun getRawDisplayName(): String? {
        return this.rawDisplayName
    }

    fun setDeleteTime(value: Long) {
        this.deleteTime = value
    }

    fun getOperatorParty(): CallLogEntity {
        return this.operatorParty
    }

    fun isThreatCall(): Boolean {
        return this.threatCall
    }

    fun setOperatorParty(callLogEntity: CallLogEntity) {
        this.operatorParty = callLogEntity
    }

    fun setCallSummaryId(value: String?) {
        this.callSummaryId = value
    }

    fun setToParty(callLogEntity: CallLogEntity) {
        this.toParty = callLogEntity
    }

    fun getToParty(): CallLogEntity {
        return this.toParty
    }

    fun setDeletePending(value: Boolean) {
        this.deletePending = value
    }

    /**
     * Decided from the shown party's extLevel, not from resultCode or missedCall.
     */
    fun isAnswered(): Boolean {
        return getPartyType() == 200
    }

    fun setSpamType(value: Int) {
        this.spamType = value
    }

    fun setSummaryText(value: String?) {
        this.summaryText = value
    }

    fun getResultReason(): Int {
        return this.resultReason
    }

    fun setEmergencyCall(value: Boolean) {
        this.emergencyCall = value
    }

    fun isRedialable(): Boolean {
        // Needs attestLevel 1, no spam mark (type 2 or 3), and a blockType other than 5 or 50.
        // Example: blockType 2 with attestLevel 1 and spamType 0 is redialable, although
        // isPolicyBlocked counts type 2.
        if (this.attestLevel == 1 && !isSpam() && this.blockType != 5 && this.blockType != 50) {
            return true
        }
        return false
    }

    fun setDownloadRecordingAllowed(value: Boolean) {
        this.downloadRecordingAllowed = value
    }

    fun setAttestLevel(value: Int) {
        this.attestLevel = value
    }

    fun setCallSummaryState(value: Int) {
        this.callSummaryState = value
    }

    fun setCachedDisplayName(value: String?) {
        this.cachedDisplayName = value
    }

    fun setCachedFormattedNumber(value: String?) {
        this.cachedFormattedNumber = value
    }

    fun setRawDisplayName(value: String?) {
        this.rawDisplayName = value
    }

    fun getRecording(): CmmSIPRecordingItemBean {
        return this.recording
    }

    fun setBillingHour(cmmBillingHourBean: CmmBillingHourBean?) {
        this.billingHour = cmmBillingHourBean
    }

    /**
     * Skips the lookup off the main thread or for an empty jid, leaving buddyInfo untouched for
     * lookupBuddyInfo to fill later. The third argument is false when the jid equals mySelfJid.
     */
    private fun resolveBuddy(avatarJid: String?) {
        if (!StringUtils.isEmptyOrNull(avatarJid) && AppUtils.isOnMainThread()) {
            val zMBuddySyncInstance: ZMBuddySyncInstance = MessengerModule.getInstance().getBuddySyncInstance()
            val isSelf = StringUtils.isSameString(zMBuddySyncInstance.mySelfJid, avatarJid)
            this.buddyInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoInternal(getPartyNumber(), getPartyDisplayName(), !isSelf)
        }
    }

    fun setDraftExists(value: Boolean) {
        this.draftExists = value
    }

    fun getCachedDisplayName(): String? {
        return this.cachedDisplayName
    }

    /**
     * Returns true when it stored a first or changed resolved name, or the anonymous label. It
     * returns false off the main thread, when fxoEnabled is set, or when nothing changed. Off the
     * main thread rawDisplayName stays null, so a later main-thread call retries. Example: the
     * first call matches name N while the cache is null, so the cache becomes N, nameResolved
     * becomes true, and it returns true; a second call skips the search and returns false.
     */
    fun resolveDisplayName(): Boolean {
        if (this.rawDisplayName == null && !this.fxoEnabled) {
            if (isAnonymous()) {
                // Stored in rawDisplayName so that later calls skip the anonymous branch.
                this.rawDisplayName = StringUtils.safeString(ZmBaseApplication.getInstance()?.getString(R.string.zm_sip_anonymous_display_name_778065))
                if (!StringUtils.isEmptyOrNull(this.rawDisplayName)) {
                    this.cachedDisplayName = this.rawDisplayName
                }
                return true
            } else if (!AppUtils.isOnMainThread()) {
                return false
            } else {
                val searchMatchedItem = ZMPhoneSearchHelper.getInstance().searchMatchedItem(getPartyNumber(), getPartyDisplayName(), false)
                val fullName = if (searchMatchedItem == null || !searchMatchedItem.isValid()) null else searchMatchedItem.getDisplayName()

                // Recorded before the comparison below, which reads rawDisplayName.
                this.rawDisplayName = fullName

                if (!TextUtils.isEmpty(fullName)) {
                    val sameName = StringUtils.isSameString(this.cachedDisplayName, this.rawDisplayName)
                    // An unchanged name is reapplied only to set nameResolved; a changed name
                    // whose cloud contact has a feed is also sent to the manager. A matching,
                    // already resolved name falls through and returns false.
                    if (!sameName || !this.nameResolved) {
                        if (!sameName) {
                            val cloudContact = searchMatchedItem?.getCloudContact()
                            if (cloudContact != null && cloudContact.hasFeed()) {
                                CmmPBXCallHistoryNewManager.getInstance().updateCallLogName(getPartyDisplayName(), this.rawDisplayName, cloudContact.getJid(), isTrash())
                            }
                        }
                        this.cachedDisplayName = this.rawDisplayName
                        this.nameResolved = true
                        return true
                    }
                } else {
                    // An empty name marks a finished lookup that found nothing.
                    this.rawDisplayName ?: run {
                        // Only a null result reaches this line; an empty-string result is already
                        // stored and leaves nameResolved as it was.
                        this.rawDisplayName = ""
                        this.nameResolved = false
                    }
                }
            }
        }
        // Entries with fxoEnabled skip every lookup yet still count as resolved.
        if (this.fxoEnabled) {
            this.nameResolved = true
        }

        return false
    }

    /**
     * Returns a number string and never null: the operator's number for intercom events, otherwise
     * the shown party's extension number, then its full number, then an empty string. Example: an
     * inbound call with an empty fromParty.extNumber and number N returns N.
     */
    fun getPartyDisplayName(): String {
        var number = if (isIntercomEvent()) this.operatorParty.number else null
        if (TextUtils.isEmpty(number)) {
            number = (if (this.inbound) this.fromParty else this.toParty).extNumber
        }
        if (TextUtils.isEmpty(number)) {
            number = (if (this.inbound) this.fromParty else this.toParty).number
        }
        return number ?: ""
    }

    fun clearBuddyInfo() {
        this.buddyInfo = null
    }

    fun clearRawDisplayName() {
        this.rawDisplayName = null
    }

    /**
     * Eager counterpart of getFormattedNumber: it always recomputes, so call it after changing the
     * parties or the direction.
     */
    fun updateFormattedNumber() {
        if (isAnonymous()) {
            this.cachedFormattedNumber = ""
        } else {
            this.cachedFormattedNumber = PbxUtils.formatPhoneNumber(getPartyDisplayName())
        }
    }

    fun hasBuddyInfo(): Boolean {
        return this.buddyInfo != null
    }

    fun setBuddyInfo(zmBuddyMetaInfo: ZmBuddyMetaInfo?) {
        this.buddyInfo = zmBuddyMetaInfo
    }

    fun setEmergencyInfo(cmmSIPCallHistoryEmergencyInfoBean: CmmSIPCallHistoryEmergencyInfoBean) {
        this.emergencyInfo = cmmSIPCallHistoryEmergencyInfoBean
    }

    fun setBlockType(value: Int) {
        this.blockType = value
    }

    fun getBlockType(): Int {
        return this.blockType
    }

    fun setFxoEnabled(value: Boolean) {
        this.fxoEnabled = value
    }

    /**
     * Fills buddyInfo only when it is empty and returns true only for that fill; an entry that
     * already has one returns false. Unlike resolveBuddy it has no main-thread or jid check, and
     * it takes the contact from the search match.
     */
    fun lookupBuddyInfo(): Boolean {
        if (this.buddyInfo == null) {
            val searchMatchedItem =
                ZMPhoneSearchHelper.getInstance().searchMatchedItem(getPartyNumber(), getPartyDisplayName(), false)
            if (searchMatchedItem != null) {
                this.buddyInfo = searchMatchedItem.getBuddyMetaInfo()
            }
            if (this.buddyInfo != null) {
                return true
            }
        }
        return false
    }

    /**
     * Asks the call manager whether an active call exists for the remote party's partnerAccountId.
     * The party is chosen by direction only, with no intercom case.
     */
    fun isRemoteInContacts(): Boolean {
        val partnerAccountId =
            (if (this.inbound) this.fromParty else this.toParty).partnerAccountId
        return CmmSIPCallManager.getInstance().hasActiveCallForId(partnerAccountId)
    }

    fun setReceptionist(callLogEntity: CallLogEntity) {
        this.receptionist = callLogEntity
    }

    fun setBuddyChecked(value: Boolean) {
        this.buddyChecked = value
    }
}
