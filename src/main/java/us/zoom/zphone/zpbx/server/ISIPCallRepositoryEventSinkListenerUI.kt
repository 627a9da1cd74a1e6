/*
 * Fans native repository events for call history, voicemail, recordings, transcripts, blocking and
 * trash out to Kotlin listeners from one shared object. getInstance lazily builds the only
 * instance. init obtains a native handle through nativeInit and keeps it in the inherited
 * mNativeHandler, and nativeUninit releases that handle and sets it to zero. Each On... method
 * walks the inherited mListenerList, keeps only CallHistoryListener entries, and forwards its
 * arguments to the matching listener method in the same order without changing them. The listener
 * list and native handle are the state shared across all calls, and init has to come before
 * nativeUninit for release to do anything.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean

/**
 * Call history, voicemail and recording repository events from the native side; each is passed to
 * every registered CallHistoryListener. Any failure is handed to the default uncaught exception
 * handler.
 */
class ISIPCallRepositoryEventSinkListenerUI private constructor() : ISIPBaseListenerUI() {

    /**
     * Every method here has an empty default body, so an implementer overrides only the events it
     * cares about; an event with no override is received and ignored. Because the dispatchers test
     * for this type, an object registered in mListenerList that does not implement it never hears
     * any of these events.
     */
    interface CallHistoryListener : ZmMarker {
        /**
         * id is a non-null String here and in the dispatcher, unlike most ids in this interface,
         * so the dispatcher must never be called with null for it.
         */
        fun OnRequestDoneForVoicemailPartialInfo(result: Int, id: String, maskPiiFlag: Int) {}
        fun OnUpdateVoicemailSharedRelationship() {}
        fun OnVoiceMailDeleted(deleteDatas: List<String>?, bOK: Boolean, errorCode: Int) {}
        /**
         * From here down the listener names start with a lowercase letter, while the dispatchers
         * that call them start with uppercase On; only the first three methods above keep the
         * uppercase form on both sides.
         */
        fun onAttachmentDownloadResult(meetingId: String?, status: Int, ownerItemType: Int, attachmentFileProto: PhoneProtos.CmmSIPMediaFileItemProto?) {}
        fun onAudioFileDownloadFinished(reqId: String?, fileInfo: PhoneProtos.CmmSIPMediaFileItemProto?, result: Int, errCode: Int) {}
        fun onAudioFileDownloadProgress(reqId: String?, audioFileId: String?, ownerType: Int, percent: Int) {}
        fun onBlockPhoneNumbersDone(errorCode: Int, infoList: PhoneProtos.CmmSIPCallBlockNumberParamList?) {}
        fun onCallHistoryInvalidated(bClearLocalDB: Boolean) {}
        fun onCallHistoryReset(bResetLocalDB: Boolean) {}
        fun onCallHistoryUpdated(errorCode: Int) {}
        fun onDeleteCallHistoryResult(failedIds: List<String>?, isDelete: Boolean) {}
        fun onDeleteDataResult(ids: List<String>?, result: Boolean, reason: Int) {}
        fun onDeleteVoicemailResult(failedIds: List<String>?, isDelete: Boolean, errorCode: Int) {}
        fun onDownloadVoicemailDone(requestKey: String?, mediaFileItem: PhoneProtos.CmmSIPMediaFileItemProto?, result: Int, downloadMode: Int) {}
        fun onLanguageUpdated(_inVTResult: Int, _inUId: String?, _inSetLangCode: String?, _inIsSetDefault: Boolean, vtRet: Int) {}
        fun onMarkNumbersNotSpamDone(errorCode: Int, infoList: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {}
        fun onMediaFileDownloadFinished(reqId: String?, proto: PhoneProtos.CmmSIPMediaFileItemProto?, result: Int, errorCode: Int) {}
        fun onMediaFileDownloadResult(callId: String?, fileItemProto: PhoneProtos.CmmSIPMediaFileItemProto?, result: Int, ownerItemType: Int) {}
        fun onMediaFileDownloaded(requestKey: String?, result: Int, type: Int, mediaFileItem: PhoneProtos.CmmSIPMediaFileItemProto?) {}
        /**
         * This overload and the next share a name and differ only in the trailing traceId, so an
         * override must match the arity that the wanted dispatcher calls; overriding one does not
         * receive calls meant for the other.
         */
        fun onMediaFileRequestResult(historyId: String?, fileId: String?, result: Int) {}
        fun onMediaFileRequestResult(callId: String?, fileId: String?, result: Int, traceId: String?) {}
        fun onMoreCallHistorySyncFinished(latest_data: List<String>?, past_data: List<String>?, update_data: List<String>?, bOK: Boolean) {}
        fun onMoreSyncFinished(addHistoryIds: List<String>?, pastHistoryIds: List<String>?, updateHistoryIds: List<String>?, bHandled: Boolean) {}
        fun onMoreTrashVoicemailSyncFinished(addedIds: List<String>?, pastIds: List<String>?, updatedIds: List<String>?, success: Boolean) {}
        fun onMoreVoicemailSyncFinished(addedIds: List<String>?, pastIds: List<String>?, updatedIds: List<String>?, success: Boolean) {}
        fun onRecordingTranscriptUpdated(result: Int, message: String?, res: CmmRecordingTranscriptBean?) {}
        fun onRequestDoneForPlayRecordingURL(reqId: String?, redirectPlayUri: String?, result: Int) {}
        fun onRequestDoneForPlayVoicemailURL(reqId: String?, redirectPlayUri: String?, result: Int, requestId: String?) {}
        fun onRequestMediaGrantDone(requestKey: String?, mediaUrl: String?, result: Int, grantUrl: String?) {}
        fun onRequestPlayVoicemailUrlResult(voicemailId: String?, redirectPlayUri: String?, result: Int, reqId: String?) {}
        fun onRequestRecordingTranscriptDone(result: Int, uuid: String?, lang: String?, isSetDefault: Boolean, type: Int) {}
        fun onRequestVoicemailByIdDone(result: Int, id: String?, requestKey: String?) {}
        fun onShareVoicemailResult(sessionId: String?, failShareList: PhoneProtos.CmmPbxShareMemberList?, failReason: Int, errorCode: Int) {}
        fun onSharedRelationshipsChanged() {}
        fun onSyncByLineFinished(proto: PhoneProtos.CmmSyncCallHistoryByLineResultProto?) {}
        fun onSyncFailed(bGetLatest: Boolean) {}
        fun onSyncResult(missedHistoryIds: List<String>?, recordingHistoryIds: List<String>?, summaryHistoryIds: List<String>?, bHandled: Boolean) {}
        fun onSyncStarted(bTrashCheck: Boolean) {}
        fun onTranscriptLangUpdated(errorType: Int, fileId: String?, langId: String?, enabled: Boolean, transStatus: Int) {}
        fun onTranscriptTaskUpdated(_inVTResult: Int, _inUId: String?, _inTranscriptTask: PhoneProtos.CmmSIPCallTranscriptTaskProto?, _inTranscriptTaskType: Int) {}
        /**
         * Both id and txt are declared non-null, so the dispatcher that feeds this method carries
         * the same precondition.
         */
        fun onTranscriptionResult(_inVTResult: Int, id: String, txt: String, _inASREngine: Int) {}
        fun onTrashCallHistoryDeleted(trashedHistoryIds: List<String>?, bRemoved: Boolean) {}
        fun onTrashEmptied(success: Boolean) {}
        fun onTrashOperateFinished(serverError: Int, operateType: Int, remindType: Int, totalCount: Int) {}
        fun onTrashOperationDone(operateType: Int, filterType: Int, count: Int, errCode: Int) {}
        fun onTrashVoicemailChanged(changeIDs: List<String>?, success: Boolean) {}
        fun onTrashVoicemailFullSyncFinished(success: Boolean) {}
        fun onTrashedItemsSynced(trashedItemIds: List<String>?, isSuccess: Boolean) {}
        fun onUnblockPhoneNumbersDone(errorCode: Int, infoList: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {}
        fun onVoicemailDeleted(callIDs: List<String>?, success: Boolean, result: Int) {}
        fun onVoicemailFullSyncFinished(success: Boolean) {}
        /**
         * This method and onVoicemailStatusUpdated take the same proto type, once through the
         * import and once fully qualified, but they are separate events fed by separate
         * dispatchers.
         */
        fun onVoicemailInfoUpdated(voicemailUpdateInfo: CmmSIPCallVoicemailUpdateInfoProto?) {}
        fun onVoicemailSettingsChanged() {}
        fun onVoicemailStatusUpdated(voicemailUpdateInfo: PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto?) {}
        fun onVoicemailUpdated(errorCode: Int) {}
        fun onVoicemailUrlReady(result: Int, voicemailId: String?, voicemailUrl: String?, isDownload: Boolean, requestCode: Int) {}
    }

    /** Listens to nothing until a subclass overrides the events it needs. */
    open class CallRepositoryListenerAdapter : CallHistoryListener

    /**
     * Holds the single instance; the constructor is private, so getInstance is the only way to
     * obtain one.
     */
    companion object {
        @Volatile
        private var instance: ISIPCallRepositoryEventSinkListenerUI? = null

        @JvmStatic
        fun getInstance(): ISIPCallRepositoryEventSinkListenerUI {
            // Double-checked creation: the first read skips the lock once the instance exists, and
            // the second read under the lock stops a second construction. If two threads both see
            // null, the first to get the lock creates and stores the instance, and the second then
            // finds it non-null and returns the same object.
            return instance ?: synchronized(this) {
                instance ?: ISIPCallRepositoryEventSinkListenerUI().also { instance = it }
            }
        }
    }

    /**
     * Guarded by the inherited initialized() check, so repeated calls skip nativeInit and return
     * the handle already stored in mNativeHandler rather than creating another native object.
     */
    override fun init(): Long {
        if (!initialized()) {
            mNativeHandler = nativeInit()
        }
        return mNativeHandler
    }

    /**
     * Kotlin checks the non-null id parameter on entry, before the try block, so a null from a
     * Java or native caller throws NullPointerException to that caller instead of reaching the
     * uncaught exception handler below.
     */
    fun OnRequestDoneForVoicemailPartialInfo(result: Int, id: String, maskPiiFlag: Int) {
        try {
            // Listeners are called in the order mListenerList.all yields them, and entries of
            // other listener types are skipped; a listener registered twice in that list would be
            // called twice.
            mListenerList.all.forEach { if (it is CallHistoryListener) it.OnRequestDoneForVoicemailPartialInfo(result, id, maskPiiFlag) }
        } catch (e: Throwable) {
            // The try wraps the whole loop, so a throw from one listener ends the loop and
            // listeners after it miss this event. When no default handler is installed, the safe
            // call makes the throwable disappear without a trace.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Events without arguments, such as this one, only signal that something changed; listeners
     * have to query any new state themselves.
     */
    fun OnUpdateVoicemailSharedRelationship() {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.OnUpdateVoicemailSharedRelationship() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnVoiceMailDeleted(deleteDatas: List<String>?, bOK: Boolean, errorCode: Int) {
        try {
            // deleteDatas, like every nullable list in these dispatchers, is passed through as is,
            // so listeners must handle both null and an empty list.
            mListenerList.all.forEach { if (it is CallHistoryListener) it.OnVoiceMailDeleted(deleteDatas, bOK, errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Dispatcher and listener names differ in case from here on, for example
     * OnAttachmentDownloadResult calls onAttachmentDownloadResult. Renaming either side means
     * updating the forwarding call.
     */
    fun OnAttachmentDownloadResult(meetingId: String?, status: Int, ownerItemType: Int, attachmentFileProto: PhoneProtos.CmmSIPMediaFileItemProto?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onAttachmentDownloadResult(meetingId, status, ownerItemType, attachmentFileProto) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnAudioFileDownloadFinished(reqId: String?, fileInfo: PhoneProtos.CmmSIPMediaFileItemProto?, result: Int, errCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onAudioFileDownloadFinished(reqId, fileInfo, result, errCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Each progress report is forwarded as it arrives, with no throttling, deduplication or range
     * check on percent here, so listeners see every value the caller passes.
     */
    fun OnAudioFileDownloadProgress(reqId: String?, audioFileId: String?, ownerType: Int, percent: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onAudioFileDownloadProgress(reqId, audioFileId, ownerType, percent) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The block-number proto list is forwarded as received and may be null, for example together
     * with a non-zero errorCode; this method itself does not read either value.
     */
    fun OnBlockPhoneNumbersDone(errorCode: Int, infoList: PhoneProtos.CmmSIPCallBlockNumberParamList?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onBlockPhoneNumbersDone(errorCode, infoList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * bClearLocalDB is only forwarded; nothing in this class touches a local database, so any
     * clearing is up to the listeners.
     */
    fun OnCallHistoryInvalidated(bClearLocalDB: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onCallHistoryInvalidated(bClearLocalDB) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallHistoryReset(bResetLocalDB: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onCallHistoryReset(bResetLocalDB) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallHistoryUpdated(errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onCallHistoryUpdated(errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * failedIds carries ids that failed, and isDelete says which operation they came from; both
     * are passed through unchanged.
     */
    fun OnDeleteCallHistoryResult(failedIds: List<String>?, isDelete: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onDeleteCallHistoryResult(failedIds, isDelete) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnDeleteDataResult(ids: List<String>?, result: Boolean, reason: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onDeleteDataResult(ids, result, reason) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnDeleteVoicemailResult(failedIds: List<String>?, isDelete: Boolean, errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onDeleteVoicemailResult(failedIds, isDelete, errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnDownloadVoicemailDone(requestKey: String?, mediaFileItem: PhoneProtos.CmmSIPMediaFileItemProto?, result: Int, downloadMode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onDownloadVoicemailDone(requestKey, mediaFileItem, result, downloadMode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The argument order is kept exactly: _inVTResult, _inUId, _inSetLangCode, _inIsSetDefault,
     * then vtRet last. Swapping same-typed Int arguments here would compile but mislabel the
     * results.
     */
    fun OnLanguageUpdated(_inVTResult: Int, _inUId: String?, _inSetLangCode: String?, _inIsSetDefault: Boolean, vtRet: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onLanguageUpdated(_inVTResult, _inUId, _inSetLangCode, _inIsSetDefault, vtRet) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Uses the Unblock param list type, the same type OnUnblockPhoneNumbersDone forwards, so one
     * listener helper can handle both results.
     */
    fun OnMarkNumbersNotSpamDone(errorCode: Int, infoList: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMarkNumbersNotSpamDone(errorCode, infoList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Argument order is reqId, proto, result, errorCode, unlike OnMediaFileDownloaded below, which
     * puts result and type before the proto.
     */
    fun OnMediaFileDownloadFinished(reqId: String?, proto: PhoneProtos.CmmSIPMediaFileItemProto?, result: Int, errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMediaFileDownloadFinished(reqId, proto, result, errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMediaFileDownloadResult(callId: String?, fileItemProto: PhoneProtos.CmmSIPMediaFileItemProto?, result: Int, ownerItemType: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMediaFileDownloadResult(callId, fileItemProto, result, ownerItemType) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * result comes before type and both are Int, so a mix-up in the forwarding call would still
     * compile; keep the order matched to the listener signature.
     */
    fun OnMediaFileDownloaded(requestKey: String?, result: Int, type: Int, mediaFileItem: PhoneProtos.CmmSIPMediaFileItemProto?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMediaFileDownloaded(requestKey, result, type, mediaFileItem) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Three-argument overload; it forwards to the three-argument listener method, not to the
     * traceId variant.
     */
    fun OnMediaFileRequestResult(historyId: String?, fileId: String?, result: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMediaFileRequestResult(historyId, fileId, result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Four-argument overload; the extra traceId decides which listener method is called, and only
     * overrides of that variant receive this call.
     */
    fun OnMediaFileRequestResult(callId: String?, fileId: String?, result: Int, traceId: String?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMediaFileRequestResult(callId, fileId, result, traceId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The three lists are kept apart and passed in the order latest, past, update; a listener that
     * merges them has to do so itself.
     */
    fun OnMoreCallHistorySyncFinished(latest_data: List<String>?, past_data: List<String>?, update_data: List<String>?, bOK: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMoreCallHistorySyncFinished(latest_data, past_data, update_data, bOK) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMoreSyncFinished(addHistoryIds: List<String>?, pastHistoryIds: List<String>?, updateHistoryIds: List<String>?, bHandled: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMoreSyncFinished(addHistoryIds, pastHistoryIds, updateHistoryIds, bHandled) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMoreTrashVoicemailSyncFinished(addedIds: List<String>?, pastIds: List<String>?, updatedIds: List<String>?, success: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMoreTrashVoicemailSyncFinished(addedIds, pastIds, updatedIds, success) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The dispatcher is spelled VoiceMail while the listener method is spelled Voicemail; Kotlin
     * names are case-sensitive, so the spelling has to be kept exactly as written.
     */
    fun OnMoreVoiceMailSyncFinished(addedIds: List<String>?, pastIds: List<String>?, updatedIds: List<String>?, success: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onMoreVoicemailSyncFinished(addedIds, pastIds, updatedIds, success) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The transcript bean is passed by reference to every listener in turn, so a listener that
     * mutates it changes what later listeners see.
     */
    fun OnRecordingTranscriptUpdated(result: Int, message: String?, res: CmmRecordingTranscriptBean?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onRecordingTranscriptUpdated(result, message, res) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestDoneForPlayRecordingURL(reqId: String?, redirectPlayUri: String?, result: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onRequestDoneForPlayRecordingURL(reqId, redirectPlayUri, result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * reqId and requestId are both forwarded, in that order, with redirectPlayUri and result
     * between them; listeners tell the two ids apart only by position.
     */
    fun OnRequestDoneForPlayVoicemailURL(reqId: String?, redirectPlayUri: String?, result: Int, requestId: String?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onRequestDoneForPlayVoicemailURL(reqId, redirectPlayUri, result, requestId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestMediaGrantDone(requestKey: String?, mediaUrl: String?, result: Int, grantUrl: String?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onRequestMediaGrantDone(requestKey, mediaUrl, result, grantUrl) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Here the voicemail id comes first and reqId last, the reverse of
     * OnRequestDoneForPlayVoicemailURL above, although both carry a redirect URI and a result.
     */
    fun OnRequestPlayVoicemailUrlResult(voicemailId: String?, redirectPlayUri: String?, result: Int, reqId: String?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onRequestPlayVoicemailUrlResult(voicemailId, redirectPlayUri, result, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestRecordingTranscriptDone(result: Int, uuid: String?, lang: String?, isSetDefault: Boolean, type: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onRequestRecordingTranscriptDone(result, uuid, lang, isSetDefault, type) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * result comes first here, unlike most request-done dispatchers, where ids come first.
     */
    fun OnRequestVoicemailByIdDone(result: Int, id: String?, requestKey: String?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onRequestVoicemailByIdDone(result, id, requestKey) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * failShareList may be null, and failReason and errorCode are separate Int values passed in
     * that order.
     */
    fun OnShareVoicemailResult(sessionId: String?, failShareList: PhoneProtos.CmmPbxShareMemberList?, failReason: Int, errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onShareVoicemailResult(sessionId, failShareList, failReason, errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSharedRelationshipsChanged() {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onSharedRelationshipsChanged() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The whole by-line sync result proto is forwarded in one argument rather than unpacked into
     * fields.
     */
    fun OnSyncByLineFinished(proto: PhoneProtos.CmmSyncCallHistoryByLineResultProto?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onSyncByLineFinished(proto) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSyncFailed(bGetLatest: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onSyncFailed(bGetLatest) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The three id lists are passed in the order missed, recording, summary, and then bHandled,
     * exactly as the listener signature expects.
     */
    fun OnSyncResult(missedHistoryIds: List<String>?, recordingHistoryIds: List<String>?, summaryHistoryIds: List<String>?, bHandled: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onSyncResult(missedHistoryIds, recordingHistoryIds, summaryHistoryIds, bHandled) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * bTrashCheck is forwarded unchanged; this class keeps no sync state between OnSyncStarted and
     * the later sync-finished or failed events.
     */
    fun OnSyncStarted(bTrashCheck: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onSyncStarted(bTrashCheck) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnTranscriptLangUpdated(errorType: Int, fileId: String?, langId: String?, enabled: Boolean, transStatus: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTranscriptLangUpdated(errorType, fileId, langId, enabled, transStatus) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnTranscriptTaskUpdated(_inVTResult: Int, _inUId: String?, _inTranscriptTask: PhoneProtos.CmmSIPCallTranscriptTaskProto?, _inTranscriptTaskType: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTranscriptTaskUpdated(_inVTResult, _inUId, _inTranscriptTask, _inTranscriptTaskType) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * id and txt are non-null parameters, so, as with OnRequestDoneForVoicemailPartialInfo, a null
     * from the caller fails at entry, outside the try block.
     */
    fun OnTranscriptionResult(_inVTResult: Int, id: String, txt: String, _inASREngine: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTranscriptionResult(_inVTResult, id, txt, _inASREngine) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnTrashCallHistoryDeleted(trashedHistoryIds: List<String>?, bRemoved: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTrashCallHistoryDeleted(trashedHistoryIds, bRemoved) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnTrashEmptied(success: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTrashEmptied(success) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Four Int values in the order serverError, operateType, remindType, totalCount;
     * OnTrashOperationDone below uses a different order of similar values, so the two must not be
     * confused.
     */
    fun OnTrashOperateFinished(serverError: Int, operateType: Int, remindType: Int, totalCount: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTrashOperateFinished(serverError, operateType, remindType, totalCount) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * errCode comes last here, while OnTrashOperateFinished puts its serverError first.
     */
    fun OnTrashOperationDone(operateType: Int, filterType: Int, count: Int, errCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTrashOperationDone(operateType, filterType, count, errCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnTrashVoicemailChanged(changeIDs: List<String>?, success: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTrashVoicemailChanged(changeIDs, success) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnTrashVoicemailFullSyncFinished(success: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTrashVoicemailFullSyncFinished(success) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * An empty or null trashedItemIds is forwarded as is, together with isSuccess.
     */
    fun OnTrashedItemsSynced(trashedItemIds: List<String>?, isSuccess: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onTrashedItemsSynced(trashedItemIds, isSuccess) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUnblockPhoneNumbersDone(errorCode: Int, infoList: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onUnblockPhoneNumbersDone(errorCode, infoList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnVoicemailDeleted(callIDs: List<String>?, success: Boolean, result: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onVoicemailDeleted(callIDs, success, result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Only a success flag is sent; the changed ids arrive through the other voicemail sync events.
     */
    fun OnVoicemailFullSyncFinished(success: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onVoicemailFullSyncFinished(success) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Takes the same proto type as OnVoicemailStatusUpdated below but calls
     * onVoicemailInfoUpdated, so a listener has to override the method matching the event it
     * needs.
     */
    fun OnVoicemailInfoUpdated(voicemailUpdateInfo: CmmSIPCallVoicemailUpdateInfoProto?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onVoicemailInfoUpdated(voicemailUpdateInfo) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnVoicemailSettingsChanged() {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onVoicemailSettingsChanged() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnVoicemailStatusUpdated(voicemailUpdateInfo: PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto?) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onVoicemailStatusUpdated(voicemailUpdateInfo) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnVoicemailUpdated(errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onVoicemailUpdated(errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * isDownload and requestCode are forwarded in the same position as they arrive; nothing here
     * checks that voicemailUrl is non-null when result reports success.
     */
    fun OnVoicemailUrlReady(result: Int, voicemailId: String?, voicemailUrl: String?, isDownload: Boolean, requestCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallHistoryListener) it.onVoicemailUrlReady(result, voicemailId, voicemailUrl, isDownload, requestCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Delegates to the private JNI method, so init, through the base contract, is what creates the
     * native counterpart.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Bound by JNI to a native implementation; if the native library lacks a matching symbol,
     * calling it throws UnsatisfiedLinkError.
     */
    private external fun nativeInitImpl(): Long

    /**
     * Returns at once when initialized() reports false, so calling it before init or twice in a
     * row does not pass a stale handle to native code.
     */
    override fun nativeUninit() {
        if (!initialized()) {
            return
        }
        nativeUninitImpl(mNativeHandler)
        // Cleared right after release so mNativeHandler no longer holds the value of the freed
        // native object.
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
}
