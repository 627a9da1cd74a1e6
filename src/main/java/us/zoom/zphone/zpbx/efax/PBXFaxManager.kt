/*
 * Gives the rest of the app one fax entry point that forwards each call to a native-backed fax
 * service, or to the data service that service hands out. Commands go to the service and read
 * queries go to the data service. Both are looked up again on every call, so nothing is cached,
 * and a missing module turns every call into a fallback of null, false, -1 or 0. Call init once
 * before use so the native side gets its event sink and data-storage sink. release undoes init and
 * clears both the initialized flag and the enabled flag.
 */
package us.zoom.zphone.zpbx.efax

import us.zoom.core.helper.Logger2
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.ui.efax.FaxCoverInfo
import us.zoom.zphone.zpbx.ui.efax.FaxFilterParams
import us.zoom.zphone.zpbx.ui.efax.FaxHistoryItem
import us.zoom.zphone.zpbx.ui.efax.FaxSession
import us.zoom.zphone.zpbx.ui.efax.PbxFaxInput

object PBXFaxManager {

    private const val TAG = "PBXFaxManager"

    /**
     * Recomputed on every read through the service getter. PBXFaxService.getDataService builds a
     * new PBXFaxDataService wrapper each time, so two calls never share an instance, and this is
     * null whenever either layer is unavailable.
     */
    private val dataService: PBXFaxDataService?
        get() = service?.getDataService()
    private const val MAX_RECIPIENTS = 50

    /**
     * Resolved fresh from the module manager on each access. It is null when there is no cloud PBX
     * module or the module returns no fax API.
     */
    private val service: PBXFaxService?
        get() = CmmSIPModuleManager.getInstance().cloudPbxModule?.getPBXFaxServiceAPI()

    /**
     * Guards init and release so each runs at most once per init/release cycle.
     */
    private var initialized: Boolean = false
    /**
     * Set only by enable and cleared only by release. init does not touch it, so isEnabled can be
     * false on an initialized manager.
     */
    private var enabled: Boolean = false

    fun enable() {
        enabled = true
    }

    fun getCoverTemplateById(id: String): FaxCoverInfo? {
        Logger2.debug(TAG, "getCoverTemplatesByID")
        return dataService?.getCoverTemplateById(id)
    }

    fun getAllCoverTemplates(): List<FaxCoverInfo>? {
        Logger2.debug(TAG, "getAllCoverTemplates")
        return dataService?.getAllCoverTemplates()
    }

    fun getAllHistory(): List<FaxHistoryItem>? {
        Logger2.debug(TAG, "getAllHistory")
        return dataService?.getAllHistory()
    }

    fun getAllDrafts(): List<FaxSession>? {
        Logger2.debug(TAG, "getAllDraft")
        return dataService?.getAllDrafts()
    }

    fun filterHistoryByIds(filters: List<Int>): List<FaxHistoryItem>? {
        Logger2.debug(TAG, "filterHistory")
        return dataService?.filterHistory(filters)
    }

    fun filterHistory(filterParam: FaxFilterParams): List<FaxHistoryItem>? {
        Logger2.debug(TAG, "filterHistory")
        return dataService?.filterHistoryV2(filterParam)
    }

    fun filterDraft(filterParam: FaxFilterParams): List<FaxSession>? {
        Logger2.debug(TAG, "filterDraft")
        return dataService?.filterDrafts(filterParam)
    }

    fun getFaxDraftItem(id: String): PBXFaxDraftItem? {
        Logger2.debug(TAG, "getFaxDraftItemByID")
        return dataService?.getFaxDraftItemById(id)
    }

    fun getFaxHistoryItem(id: String): FaxHistoryItem? {
        Logger2.debug(TAG, "getFaxHistoryItemByID")
        return dataService?.getFaxHistoryById(id)
    }

    fun getFaxDraftBeanById(id: String): FaxSession? {
        Logger2.debug(TAG, "getFaxDraftItemBeanByID")
        return dataService?.getFaxDraftById(id)
    }

    fun getDataFolder(): String? {
        Logger2.debug(TAG, "getDataFolder")
        return dataService?.getDataFolder()
    }

    /**
     * The -1 fallback marks "data service unavailable" and cannot be confused with a real limit.
     */
    fun getRecipientsLimit(): Int {
        Logger2.debug(TAG, "getRecipientsLimitImpl")
        return dataService?.getRecipientsLimit() ?: -1
    }

    /**
     * Returns -1 rather than 0 when the data service is missing, so callers can tell "unknown"
     * from "no unread faxes".
     */
    fun getUnreadCount(): Int {
        Logger2.debug(TAG, "getUnreadCount")
        return dataService?.getUnreadCount() ?: -1
    }

    fun hasMoreOldFaxes(): Boolean {
        Logger2.debug(TAG, "hasMoreOldFaxs")
        return dataService?.hasMoreOldFaxes() ?: false
    }

    fun saveDraft(input: PbxFaxInput): FaxSession? {
        Logger2.debug(TAG, "saveDraft")
        return dataService?.saveDraft(input)
    }

    val fileQuantityLimit: Int
        get() {
            Logger2.debug(TAG, "getFileQuantityLimit")
            return dataService?.getFileQuantityLimit() ?: -1
        }

    val fileSizeLimit: Int
        get() {
            Logger2.debug(TAG, "getFileSizeLimit")
            return dataService?.getFileSizeLimit() ?: -1
        }

    /**
     * Unlike the two limits above, this falls back to 0, so a missing data service reads the same
     * as having no drafts.
     */
    val draftCount: Int
        get() {
            Logger2.debug(TAG, "getDraftCount")
            return dataService?.getDraftCount() ?: 0
        }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Goes to the service, not the data service. The result is the draft session parsed from the
     * native reply, or null if there is no service or the reply is empty or unparsable.
     */
    fun requestSendFax(input: PbxFaxInput): FaxSession? {
        Logger2.debug(TAG, "requestSendFax")
        return service?.requestSendFax(input)
    }

    /**
     * The request methods from here on pass reqId through unchanged. A false return covers both
     * "no service" and a native refusal.
     */
    fun requestRecentFaxHistory(reqId: String): Boolean {
        Logger2.debug(TAG, "requestRecentFaxHistory")
        return service?.requestRecentFaxHistory(reqId) ?: false
    }

    fun requestDownloadItemPreview(faxId: String): Boolean {
        Logger2.debug(TAG, "requestDownloadItemPreview")
        return service?.requestDownloadItemPreview(faxId) ?: false
    }

    fun requestResendFax(faxIds: List<String>, reqId: String): Boolean {
        Logger2.debug(TAG, "requestResendFax")
        return service?.requestResendFax(faxIds, reqId) ?: false
    }

    fun requestUpdateFaxReadStatus(
        faxIds: List<String>,
        status: Boolean,
        reqId: String
    ): Boolean {
        Logger2.debug(TAG, "requestUpdateFaxReadStatus")
        return service?.requestUpdateFaxReadStatus(faxIds, status, reqId) ?: false
    }

    fun requestDeleteFax(faxIds: List<String>, reqId: String): Boolean {
        Logger2.debug(TAG, "requestDeleteFax")
        return service?.requestDeleteFax(faxIds, reqId) ?: false
    }

    /**
     * Returns null only when the service is missing. Otherwise it returns whatever string the
     * native download call produces.
     */
    fun downloadFax(faxId: String, reqId: String): String? {
        Logger2.debug(TAG, "downloadFax")
        return service?.downloadFax(faxId, reqId)
    }

    fun requestPermanentDeleteFax(faxIds: List<String>, reqId: String): Boolean {
        Logger2.debug(TAG, "requestPermanentDeleteFax")
        return service?.requestPermanentDeleteFax(faxIds, reqId) ?: false
    }

    fun requestBlockFaxNumber(paramsByte: ByteArray, reqId: String): Boolean {
        Logger2.debug(TAG, "requestBlockFaxNumber")
        return service?.requestBlockFaxNumber(paramsByte, reqId) ?: false
    }

    fun requestUnBlockFaxNumber(paramsByte: ByteArray, reqId: String): Boolean {
        Logger2.debug(TAG, "requestUnBlockFaxNumber")
        return service?.requestUnBlockFaxNumber(paramsByte, reqId) ?: false
    }

    fun requestRecoverFax(faxIds: List<String>, reqId: String): Boolean {
        Logger2.debug(TAG, "requestRecoverFax")
        return service?.requestRecoverFax(faxIds, reqId) ?: false
    }

    fun cancelUpload(draftId: String): Boolean {
        Logger2.debug(TAG, "cancelUpload")
        return service?.cancelUpload(draftId) ?: false
    }

    fun cancelDownload(reqId: String): Boolean {
        Logger2.debug(TAG, "cancelDownload")
        return service?.cancelDownload(reqId) ?: false
    }

    /**
     * Unlike the other deletes, draft removal is handled by the data service rather than the
     * service.
     */
    fun deleteFaxDraft(ids: List<String>): Boolean {
        Logger2.debug(TAG, "deleteFaxDraft")
        return dataService?.deleteFaxDrafts(ids) ?: false
    }

    /**
     * The -1 fallback matches the value PBXFaxService itself returns for a zero handle.
     */
    fun validateUploadingFiles(originPaths: List<String>): Int {
        Logger2.debug(TAG, "validateUploadingFiles")
        return service?.validateUploadingFiles(originPaths) ?: -1
    }

    fun requestFollowUpFax(faxIds: List<String>, followup: Boolean, reqId: String): Boolean {
        Logger2.debug(TAG, "requestFollowUpFax")
        return service?.requestFollowUpFax(faxIds, followup, reqId) ?: false
    }

    fun requestSendFaxFromDraft(faxId: String): Boolean {
        Logger2.debug(TAG, "requestSendFaxFromDraft")
        return service?.requestSendFaxFromDraft(faxId) ?: false
    }

    /**
     * initialized becomes true even if the service was null or already initialized on the native
     * side. A later init therefore does nothing until release runs.
     */
    fun init() {
        if (initialized) {
            return
        }
        Logger2.info(TAG, "init")
        // Setup runs only when the native service reports it is not yet initialized. The order is
        // initialize, then event sink, then data-storage sink. Inside apply, dataService resolves
        // the service getter again rather than using it.
        service?.takeIf { !it.isInited() }?.apply {
            initialize()
            addEventSink()
            dataService?.registerDataStorageSink()
        }
        initialized = true
    }

    /**
     * Teardown runs in reverse of init: the event sink is removed before the service is released,
     * and the data-storage sink is unregistered last. Every service? here re-resolves the getter.
     */
    fun release() {
        if (!initialized) {
            return
        }
        Logger2.info(TAG, "release")
        service?.removeEventSink()
        service?.release()
        dataService?.unregisterDataStorageSink()
        enabled = false
        initialized = false
    }
}
