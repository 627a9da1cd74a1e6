/*
 * Gives call history screens one process-wide entry point to the cloud PBX module's call log,
 * recording and block services. Each service is looked up again from CmmSIPModuleManager on every
 * access. When the module is absent, methods that need a service return a fallback such as null,
 * false, 0 or 2, or do nothing. The only state kept between calls is the id of the last block
 * session, which is used to find that session again. resetAll registers event sinks and the block
 * session listener, clearAll removes them, and the add/remove listener methods attach UI listeners
 * to the sink singletons.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.ui.ContactInfo
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CallHistoryFilter
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.server.CmmBlockService
import us.zoom.zphone.zpbx.server.CmmBlockSessionService
import us.zoom.zphone.zpbx.ui.CallNumberInfo

/**
 * The constructor is private, so the single instance comes only from getInstance.
 */
class CmmPBXCallHistoryNewManager private constructor() {

    companion object {
        const val TAG = "CmmPbxCallHistoryNewManager"

        /**
         * SYNCHRONIZED lazy builds the instance once, even when several threads call getInstance
         * for the first time at once.
         */
        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmPBXCallHistoryNewManager() }
        @JvmStatic
        fun getInstance(): CmmPBXCallHistoryNewManager = instanceLazy.value
    }

    /**
     * Holds the id of the last session that blockSessionService returned. It is empty when no
     * session has been resolved yet or the last lookup found none.
     */
    private var lastPhoneNumber: String = ""

    /**
     * Resolved on every read, so it follows the module's current state; null when cloudPbxModule
     * is absent.
     */
    private val blockService: CmmBlockService?
        get() {
            val manager = CmmSIPModuleManager.getInstance().cloudPbxModule
            if (manager != null) {
                return manager.getSipBlockService()
            }
            return null
        }

    private val blockSessionService: CmmBlockSessionService?
        get() {
            // With no cached id, this asks for the current block session and caches its id.
            // Otherwise it looks up the cached id, and if that session is gone it falls back to
            // getBlockSession and caches the new id. Example: cached "a", getBlockSessionById("a")
            // returns null, getBlockSession returns session "b", so "b" is cached and returned.
            if (StringUtils.isEmptyOrNull(lastPhoneNumber)) {
                val blockService = this.blockService
                var blockSession: CmmBlockSessionService? = null
                if (blockService != null) {
                    blockSession = blockService.getBlockSession()
                }
                // orEmpty keeps the cache non-null. A missing session leaves it empty, so the next
                // read takes this first branch again.
                lastPhoneNumber = blockSession?.id.orEmpty()
                return blockSession
            }
            val sessionById = this.blockService?.getBlockSessionById(lastPhoneNumber)
            if (sessionById == null) {
                val blockService = this.blockService
                var blockSession: CmmBlockSessionService? = null
                if (blockService != null) {
                    blockSession = blockService.getBlockSession()
                }
                lastPhoneNumber = blockSession?.id.orEmpty()
                return blockSession
            }
            return sessionById
        }

    private val callLogService: CmmCallLogService?
        get() {
            val manager = CmmSIPModuleManager.getInstance().cloudPbxModule
            if (manager != null) {
                return manager.getSipCallLogService()
            }
            return null
        }

    private val recordingService: CmmRecordingService?
        get() {
            val manager = CmmSIPModuleManager.getInstance().cloudPbxModule
            if (manager != null) {
                return manager.getSipRecordingService()
            }
            return null
        }

    /**
     * Undoes resetAll by detaching the call log and recording event sinks and the block session
     * listener. Reading blockSessionService here can itself update the cached session id.
     */
    fun clearAll() {
        callLogService?.removeEventSink()
        recordingService?.clearEventSink()
        blockSessionService?.unregisterListener()
    }

    /**
     * A null filter returns null without touching the service. Otherwise the filter is converted
     * with toProto and the service's view is returned.
     */
    fun getCallLogView(filterBean: CallLogFilter?): CmmCallLogView? {
        if (filterBean == null) return null
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.getCallLogView(filterBean.toProto())
        }
        return null
    }

    /**
     * Returns the result of saveFilterParam for the filter's proto, or null when the service is
     * unavailable. Callers must therefore handle null apart from false.
     */
    fun isCallLogsDeletable(filterBean: CallLogFilter): Boolean? {
        return this.callLogService?.saveFilterParam(filterBean.toProto())
    }

    /**
     * Builds the filter items from the enabled type list; returns null when that list is
     * unavailable.
     */
    fun getCallTypeItems(): ArrayList<CallHistoryFilter>? {
        val filterTypes = getCallLogTypes() ?: return null
        val filterBean = getFilterBean()
        val arrayList = ArrayList<CallHistoryFilter>()
        for (i in filterTypes) {
            // Type 3 is always left out, and type 4 is kept only when isPbxFeature85 is on.
            // Example: enabled types [1, 3, 4] with the feature off yield a single item, for type
            // 1.
            if (i != 3 && (i != 4 || PbxFeatureOptions.isPbxFeature85())) {
                val item = CallHistoryFilter()
                item.setFilterType(i)
                // Type 4 is checked when the saved filter has any line numbers. Every other type
                // is checked when the saved filters list contains it.
                item.setChecked(
                    if (i == 4) filterBean.lineNumbers.isEmpty()
                        .not() else filterBean.filters.contains(i)
                )
                arrayList.add(item)
            }
        }
        return arrayList
    }

    /**
     * Returns the raw enabled filter list from the service. hasBlockedCalls also reads it to look
     * for type 3.
     */
    fun getCallLogTypes(): IntArray? {
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.getEnabledFilterList()
        }
        return null
    }

    /**
     * Returns null when isPbxFeature85 is off, there is no cloud PBX, or SipLineManager has no
     * caller ids. Otherwise it returns the caller id items followed by the user's own extension.
     */
    fun getCallerIdItems(): ArrayList<ContactInfo>? {
        if (!PbxFeatureOptions.isPbxFeature85()) return null

        val cloudPbx = CmmSipApi.getCloudPbx()
        if (cloudPbx != null) {
            val list = SipLineManager.getInstance().getCallerIds()
            if (list.isNullOrEmpty()) return null

            val arrayList = ArrayList<ContactInfo>()
            val extension = cloudPbx.getExtension()
            val isCallerUiHideBlockedNumbers = SipLineManager.getInstance().isCallerUiHideBlockedNumbers()

            for (proto in list) {
                // Skips entries with a null number, blocked-type entries when the UI hides blocked
                // numbers, and locked-mode entries.
                if (proto?.number != null) {
                    if (isCallerUiHideBlockedNumbers && proto.isTypeBlock) continue
                    if (proto.isModeLocked) continue

                    val displayName = proto.displayNumber
                    // An entry whose displayNumber equals the extension is not added here, so the
                    // extension shows up only through the item added below. Each item's number
                    // holds proto.name and its name holds displayNumber.
                    if (displayName != extension) {
                        val callerItem = ContactInfo()
                        callerItem.setNumber(proto.name)
                        callerItem.setName(displayName)
                        callerItem.setDisplayName(PbxUtils.formatPhoneNumber(displayName))
                        callerItem.setPeerNumber(proto.sourceExtensionId)
                        arrayList.add(callerItem)
                    }
                }
            }

            // The extension item is added only for a non-empty extension. Its number field holds
            // the localized extension title, which is null when no application context is
            // available.
            if (extension != null) {
                if (!extension.isEmpty()) {
                    val extensionItem = ContactInfo()
                    extensionItem.setName(extension)
                    val context = ZmBaseApplication.getContext()
                    extensionItem.setNumber(context?.getString(R.string.zm_title_extension_35373))
                    extensionItem.setDisplayName(extension)
                    extensionItem.setPeerNumber(cloudPbx.getExtensionId())
                    arrayList.add(extensionItem)
                }
            }
            return arrayList
        }
        return null
    }

    /**
     * Never returns null: it falls back to CallLogFilter(0) when the service is missing or has no
     * saved filter. hideZra is set on the returned object on every call, from the current flags.
     */
    fun getFilterBean(): CallLogFilter {
        val callLogService = this.callLogService
        var filter: CallLogFilter? = null
        if (callLogService != null) {
            filter = callLogService.getFilterParam()
        }
        if (filter == null) {
            filter = CallLogFilter(0)
        }
        filter.hideZra = (
            CmmSipApi.isKiwiIndexUrlNotEmpty() && PbxFeatureOptions.isPbxFeature182() && PbxFeatureOptions.isPbxFeature170()
        )
        return filter
    }

    /**
     * Returns the unread count from the service, or 0 when the service is unavailable.
     */
    fun getCallLogCount(): Int {
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.getUnreadCount()
        }
        return 0
    }

    fun isBlockEnabled(): Boolean {
        val blockService = this.blockService
        return (blockService != null) && blockService.isBlockEnabled()
    }

    /**
     * False when isPbxFeature40 is off or the type list is unavailable. Otherwise it is true only
     * if type 3 is among the enabled types.
     */
    fun hasBlockedCalls(): Boolean {
        if (!PbxFeatureOptions.isPbxFeature40()) return false
        return getCallLogTypes()?.any { it == 3 } ?: false
    }

    /**
     * Returns the result of requestRecoverAllCallLog, or false without a service.
     */
    fun hasPendingCallLogs(): Boolean {
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.requestRecoverAllCallLog()
        }
        return false
    }

    /**
     * Registers the call log and recording event sinks and the block session listener; clearAll
     * removes each of them.
     */
    fun resetAll() {
        callLogService?.setEventSink()
        recordingService?.registerEventSink()
        blockSessionService?.registerListener()
    }

    /**
     * Calls createCallLogView rather than getCallLogView, and has no null check on the filter.
     */
    fun getCallLogViewForFilter(filterBean: CallLogFilter): CmmCallLogView? {
        return this.callLogService?.createCallLogView(filterBean.toProto())
    }

    /**
     * Returns the service's isOldCallLogExist for the given flag, or false without a service.
     */
    fun setAllCallLogsTrash(isTrash: Boolean): Boolean {
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.isOldCallLogExist(isTrash)
        }
        return false
    }

    /**
     * Passes the flag to requestClearCallLog and returns its result.
     */
    fun setTrashMode(isTrash: Boolean): Boolean {
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.requestClearCallLog(isTrash)
        }
        return false
    }

    /**
     * Clears the unread count through the service, then removes missed-call notifications through
     * IMainService. Each step is skipped on its own when its service is absent.
     */
    fun clearMissedCalls() {
        callLogService?.requestClearUnreadCount()
        ServiceBridge.getInstance().getService(IMainService::class.java)?.removeAllMissCallNotifications()
    }

    /**
     * A null id returns null without a lookup.
     */
    fun getRecording(recordingId: String?): CmmCallRecording? {
        if (recordingId == null) return null
        return recordingService?.getRecording(recordingId)
    }

    /**
     * A null or empty number gives 0 without a lookup. Otherwise this returns the block service's
     * spam level, or 0 when that service is missing.
     */
    fun getBlockReason(number: String?): Int {
        return if (number.isNullOrEmpty()) {
            0
        } else {
            blockService?.getSpamLevel(number) ?: 0
        }
    }

    /**
     * The fallback here is 2, not 0, for both an empty number and a missing block service.
     * Otherwise it returns the spam type.
     */
    fun getBlockStatus(number: String?): Int {
        return if (number.isNullOrEmpty()) {
            2
        } else {
            blockService?.getSpamType(number) ?: 2
        }
    }

    /**
     * True only for a non-empty id and a requestPlayRecordingUrl call that returns true. The ==
     * true comparison turns a missing service into false.
     */
    fun hasRecording(recordingId: String?): Boolean {
        return !recordingId.isNullOrEmpty() && recordingService?.requestPlayRecordingUrl(recordingId) == true
    }

    /**
     * Passes the ids and the flag to requestDeleteCallLog; false without a service.
     */
    fun setCallLogsTrashed(idList: List<String>, isTrash: Boolean): Boolean {
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.requestDeleteCallLog(idList, isTrash)
        }
        return false
    }

    fun getCallLog(callLogId: String): CmmCallLog? {
        return this.callLogService?.getCallLogByID(callLogId)
    }

    /**
     * Passes the ids to requestRecoverCallLog and returns its result.
     */
    fun deleteCallLogs(idList: List<String>): Boolean {
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.requestRecoverCallLog(idList)
        }
        return false
    }

    /**
     * A null filter gives false. Otherwise this returns destroyCallLog's result for the filter
     * proto, and a missing service also gives false.
     */
    fun hasCallLogsForFilter(filterBean: CallLogFilter?): Boolean {
        return if (filterBean == null) {
            false
        } else {
            this.callLogService?.destroyCallLog(filterBean.toProto()) == true
        }
    }

    /**
     * Passes the numbers to the current block session's unsubscribe. Returns null when no session
     * is found, Unit otherwise.
     */
    fun blockNumbers(numbers: MutableList<String>): Unit? = blockSessionService?.unsubscribe(numbers)

    /**
     * A null id returns null without a lookup.
     */
    fun getRecordingItem(fileId: String?): PhoneProtos.CmmSIPMediaFileItemProto? {
        return if (fileId == null) null else recordingService?.getMediaFileItemById(fileId)
    }

    /**
     * Does nothing unless the number, name and contact id are all non-empty. That check is what
     * lets the non-null assertions below hold.
     */
    fun updateCallLogName(phoneNumber: String?, newName: String?, contactId: String?, needUpdateTrash: Boolean) {
        if (!StringUtils.isEmptyOrNull(phoneNumber) &&
            !StringUtils.isEmptyOrNull(newName) &&
            !StringUtils.isEmptyOrNull(contactId)
        ) {
            callLogService?.applyNewNameForSpecificNumber(
                phoneNumber!!, newName!!, contactId!!, needUpdateTrash
            )
        }
    }

    /**
     * Clears the subscription on the current block session; returns null when there is none.
     */
    fun clearBlockSession(): Unit? = blockSessionService?.clearSubscription()

    /**
     * Listener registration goes to the UI sink singleton and does not need the PBX module.
     */
    fun removeCallLogListener(callLogListener: CmmCallLogServiceSinkUI.CallLogListener) {
        CmmCallLogServiceSinkUI.getInstance().removeListener(callLogListener)
    }

    fun removeRecordingListener(recordingListener: CmmRecordingServiceSinkUI.Listener) {
        CmmRecordingServiceSinkUI.getInstance().removeListener(recordingListener)
    }

    /**
     * Returns false for a missing or empty number, or when the network is unavailable, before
     * anything is built or sent.
     */
    fun unblockPhoneNumber(callNumberInfo: CallNumberInfo?): Boolean {
        var number: String? = null
        if (callNumberInfo != null) {
            number = callNumberInfo.number
        }
        if (callNumberInfo == null || number == null || number.isEmpty()) {
            return false
        }

        Logger2.e(TAG, "unblockPhoneNumber, number:$number")

        val context = ZmBaseApplication.getContext()
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false
        }

        // Builds a one-element list with type value 2, the number exactly as given, and the prefix
        // through safeString as the owner name.
        val paramList = PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder()
            .addAllParams(
                listOf(
                    PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
                        .setT(2)
                        .setPhoneNumber(number)
                        .setOwnerName(StringUtils.safeString(callNumberInfo.prefix))
                        .build()
                )
            )
            .build()
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.unblockPhoneNumber(paramList)
        }
        return false
    }

    /**
     * Uses the same fallback of 2 as getBlockStatus, but reads getBlockLevel.
     */
    fun getBlockedStatus(number: String?): Int {
        return if (number.isNullOrEmpty()) {
            2
        } else {
            blockService?.getBlockLevel(number) ?: 2
        }
    }

    fun addCallLogListener(callLogListener: CmmCallLogServiceSinkUI.CallLogListener) {
        CmmCallLogServiceSinkUI.getInstance().addListener(callLogListener)
    }

    fun addRecordingListener(recordingListener: CmmRecordingServiceSinkUI.Listener) {
        CmmRecordingServiceSinkUI.getInstance().addListener(recordingListener)
    }

    /**
     * Delegates with an empty comment.
     */
    fun blockPhoneNumber(callNumberInfo: CallNumberInfo?, reason: String?): Boolean {
        return blockPhoneNumberWithComment(callNumberInfo, reason, "")
    }

    /**
     * Unlike unblockPhoneNumber and markNotSpam, this path does no network check. It also runs the
     * number through PbxUtils.normalizeNumber before sending.
     */
    fun blockPhoneNumberWithComment(callNumberInfo: CallNumberInfo?, reason: String?, comment: String?): Boolean {
        val number = callNumberInfo?.number
        if (callNumberInfo == null || number.isNullOrEmpty()) {
            return false
        }

        val paramBuild = PhoneProtos.CmmSIPCallBlockNumberParam.newBuilder()
            .setT(2)
            .setOwnerName(StringUtils.safeString(callNumberInfo.prefix))
            .setPhoneNumber(PbxUtils.normalizeNumber(number))
            .setReason(StringUtils.safeString(reason))
            .setComment(StringUtils.safeString(comment))
            .build()

        // Logs the whole built parameter, including the number, reason and comment.
        Logger2.e(TAG, "blockPhoneNumber, param: $paramBuild")

        val paramList = PhoneProtos.CmmSIPCallBlockNumberParamList.newBuilder()
            .addAllParams(listOf(paramBuild))
            .build()
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.blockPhoneNumber(paramList)
        }
        return false
    }

    /**
     * A null or empty id is ignored; otherwise the id is passed to requestDownloadMediaFile.
     */
    fun deleteRecording(recordingId: String?) {
        if (recordingId.isNullOrEmpty()) return
        recordingService?.requestDownloadMediaFile(recordingId)
    }

    /**
     * Returns isOldRecordingExist for the flag from the call log service, not the recording
     * service.
     */
    fun updateTrashState(isTrash: Boolean): Boolean {
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.isOldRecordingExist(isTrash)
        }
        return false
    }

    /**
     * Returns 0 for an empty number or when there is no block service; otherwise the value of
     * getBlockType.
     */
    fun getBlockCount(number: String?): Int {
        return if (number.isNullOrEmpty()) {
            0
        } else {
            blockService?.getBlockType(number) ?: 0
        }
    }

    /**
     * Passes the numbers to the current block session's subscribe; returns null when there is no
     * session.
     */
    fun unblockNumbers(numbers: MutableList<String>): Unit? = blockSessionService?.subscribe(numbers)

    /**
     * Uses the same guards as unblockPhoneNumber: a missing or empty number, or no network, gives
     * false.
     */
    fun markNotSpam(callNumberInfo: CallNumberInfo?): Boolean {
        var number: String? = null
        if (callNumberInfo != null) {
            number = callNumberInfo.number
        }
        if (callNumberInfo == null || number == null || number.isEmpty()) {
            return false
        }

        Logger2.e(TAG, "markPhoneNumbersNotSpam, number:$number")

        val context = ZmBaseApplication.getContext()
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false
        }

        // Builds the same unblock parameter shape as unblockPhoneNumber, but sends it to
        // markPhoneNumbersNotSpam.
        val param = PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
            .setT(2)
            .setPhoneNumber(number)
            .setOwnerName(StringUtils.safeString(callNumberInfo.prefix))
            .build()
        val paramList = PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder()
            .addAllParams(listOf(param))
            .build()
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.markPhoneNumbersNotSpam(paramList)
        }
        return false
    }

    /**
     * Only null is rejected here, so an empty id still reaches requestRecordingTranscript.
     */
    fun removeRecording(recordingId: String?) {
        if (recordingId == null) return
        recordingService?.requestRecordingTranscript(recordingId)
    }

    /**
     * Returns whether the service places the log inside the filter; false when the service is
     * missing.
     */
    fun filterCallLog(callLog: CmmCallLog, paramBean: CallLogFilter): Boolean {
        val callLogService = this.callLogService
        if (callLogService != null) {
            return callLogService.isCallLogInFilter(callLog, paramBean.toProto())
        }
        return false
    }

    /**
     * Both ids are required; if either is null this does nothing.
     */
    fun linkRecordingToCallLog(recordingId: String?, callLogId: String?) {
        if (recordingId == null || callLogId == null) return
        recordingService?.requestRecording(recordingId, callLogId)
    }

    /**
     * The param may be null and is passed on unchanged; returns false without a recording service.
     */
    fun setTranscriptLanguage(param: PhoneProtos.CmmSIPCallTranscriptLangParam?): Boolean {
        val recordingService = this.recordingService
        if (recordingService != null) {
            return recordingService.requestUpdateDefaultTranscript(param)
        }
        return false
    }
}
