/*
 * Fans native PBX messaging callbacks out to Kotlin listeners through one process-wide instance.
 * Most public methods named On… walk the listener collection inherited from ISIPBaseListenerUI,
 * keep entries that implement PBXMessageEventListener, and call the same-named lowercase method
 * with the arguments unchanged. OnNotifySubscribeRequest instead asks listeners a question and
 * returns a Boolean, and notifySessionTransferTimeout is the one dispatcher not named On…. init
 * and nativeUninit create and release mNativeHandler, which IPBXMessageDataAPI.registerSink reads
 * when linking this sink to a store. Every listener method has an empty default, so implementers
 * override only the events they need.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * PBX SMS events (sessions, messages, files, transfers, unread counts) from the native side; each
 * is passed to every registered PBXMessageEventListener. Any failure is handed to the default
 * uncaught exception handler.
 */
class IPBXMessageEventSinkUI private constructor() : ISIPBaseListenerUI() {

    /**
     * Every member has a default body. An implementation compiles with no overrides and ignores
     * all events it does not override. The interface also extends ZmMarker, whose members are not
     * defined here.
     */
    interface PBXMessageEventListener : ZmMarker {
        /**
         * Defaults to false. Unless some listener overrides it, OnNotifySubscribeRequest always
         * returns false.
         */
        fun isCurrentSession(str: String?, str2: String?): Boolean = false
        fun onAutoReplyPoliciesLoaded(code: Int, sessionId: String?, myJid: String?, mapList: PhoneProtos.AutoReplyPoliciesMapList?) {}
        fun onContactsUpdated(jidList: List<String>?) {}
        fun onDeleteSessionsDone(result: Int, requestId: String?, removed: List<String>?) {}
        fun onEngagedSessionsRefreshed() {}
        fun onFileDownloadProgress(webFileIndex: PhoneProtos.WebFileIndex?, i: Int) {}
        fun onFileDownloadTimeout(webFileIndex: PhoneProtos.WebFileIndex?) {}
        fun onFileDownloadTokenResult(result: Int, downloadHandle: String?, token: PhoneProtos.PBXFileDownloadToken?) {}
        fun onFileItemChanged(index: PhoneProtos.WebFileIndex?) {}
        fun onFileProgress(index: PhoneProtos.WebFileIndex?, state: Int, progress: Int, success: Int) {}
        fun onFileStateChanged(index: PhoneProtos.WebFileIndex?, state: Int) {}
        fun onFileStatusChanged(webFileIndex: PhoneProtos.WebFileIndex?) {}
        fun onFileTransferDownloaded(webFileIndex: PhoneProtos.WebFileIndex?, error: Int) {}
        fun onFileTransferProgress(webFileIndex: PhoneProtos.WebFileIndex?, ratio: Int, completeSize: Int, bitPerSecond: Int) {}
        fun onFileTransferUploadTimeout(webFileIndex: PhoneProtos.WebFileIndex?) {}
        fun onFileTransferUploaded(webFileIndex: PhoneProtos.WebFileIndex?, error: Int) {}
        fun onGroupMembersResult(result: Int, forwardExtId: String?, memberList: PhoneProtos.PBXMessageContactList?) {}
        fun onLoadMoreDone(result: Int, requestId: String?, list: List<String>?) {}
        fun onMessageAdded(str: String?, str2: String?) {}
        fun onMessageListLoaded(i: Int, str: String?, str2: String?, pBXMessageList: PhoneProtos.PBXMessageList?) {}
        fun onMessageListUpdated(code: Int, sessionId: String?, myJid: String?, attachments: List<String>?) {}
        fun onMessageStatusResult(i: Int, str: String?, str2: String?, list: List<String>?, list2: List<String>?, list3: List<String>?) {}
        fun onMessageUpdated(type: Int, chatKey: String?, fileId: String?) {}
        fun onMessagesSent(type: Int, chatKey: String?, subSessionId: String?, messageIdList: List<String>?, failedList: List<String>?, failedReasonList: List<String>?) {}
        fun onMessagesUpdated(type: Int, chatKey: String?, subSessionId: String?, messageIdList: List<String>?) {}
        fun onNewMessageReceived(chatKey: String?, message: String?) {}
        fun onPendingActionDone(success: Boolean, sessionId: String?, code: Int, extra: String?) {}
        fun onPresenceChanged(sessionId: String?, externalUserId: String?) {}
        fun onRecipientsUpdated(sessionId: String?, members: List<String>?) {}
        fun onReconnected() {}
        fun onReplyRequestDone(i: Int, str: String?, str2: String?) {}
        /**
         * Two onRequestDone overloads that differ only in the fourth parameter: an Int here, a
         * List in the next. Overriding one does not cover the other, so a listener must override
         * each overload it wants.
         */
        fun onRequestDone(errorCode: Int, phoneNumber: String?, sessionId: String?, sessionType: Int) {}
        fun onRequestDone(code: Int, sessionId: String?, myJid: String?, attachments: List<String>?) {}
        fun onRequestDoneForTemplates(errorCode: Int, sessionID: String?, fromNumber: String?, templateList: PhoneProtos.PBXMessageTemplateList?) {}
        fun onRequestSyncMessages(j: Long, z: Boolean) {}
        fun onScreenStatusUpdated(code: Int, sessionId: String?, screenNameList: List<String>?, screenActionList: List<String>?, actionParameter: List<String>?) {}
        fun onSendMessageResult(i: Int, str: String?, str2: String?, str3: String?, str4: String?) {}
        fun onSessionAdded(s: String?) {}
        fun onSessionBlockChanged(account: String?, list: List<String>?) {}
        fun onSessionCleared(s: String?) {}
        fun onSessionDeleted(str: String?) {}
        fun onSessionDetailChanged(result: Int, errorMessage: String?, sessionId: String?, newId: String?, oldId: String?) {}
        fun onSessionDraftChanged(result: Int, errorMessage: String?, sessionId: String?, draftItems: List<String>?) {}
        /**
         * Takes the old value before the new one, the same order as onSessionTransferEvent but the
         * reverse of onSessionTransferChanged.
         */
        fun onSessionEngagedChanged(sessionId: String?, oldEngaged: PhoneProtos.PBXSessionEngaged?, newEngaged: PhoneProtos.PBXSessionEngaged?) {}
        fun onSessionFlagChanged(s: String?, s2: String?) {}
        fun onSessionListReloaded() {}
        fun onSessionListsUpdated(result: Int, requestId: String?, added: List<String>?, changed: List<String>?, removed: List<String>?) {}
        fun onSessionMembersChanged(result: Int, errorMessage: String?, sessionId: String?, membersId: List<String>?) {}
        fun onSessionMessageLoaded(str: String?, str2: String?) {}
        fun onSessionReleased(i: Int, str: String?, str2: String?) {}
        fun onSessionRemoved(sessionId: String?) {}
        fun onSessionReplaced(newId: String?, oldId: String?) {}
        fun onSessionRequestResult(i: Int, str: String?) {}
        fun onSessionResult(result: Int, sessionId: String?) {}
        fun onSessionSelectionChanged(sessionId: String?) {}
        /**
         * Overloaded with the next method by parameter types: (Int, String?) here and (String?,
         * String?) there. Each is dispatched separately.
         */
        fun onSessionStatusChanged(i: Int, str: String?) {}
        fun onSessionStatusChanged(sessionId: String?, groupId: String?) {}
        fun onSessionSynced(s: String?) {}
        fun onSessionTagChanged(result: Int, requestId: String?, s: String?) {}
        fun onSessionTargetResult(result: Int, sessionId: String?, targetJid: String?) {}
        /**
         * Here newValue comes before oldValue. The next two methods take oldTransfer before
         * newTransfer, so an override must read the arguments by position for each one.
         */
        fun onSessionTransferChanged(sessionId: String?, result: Int, newValue: PhoneProtos.SessionTransfer?, oldValue: PhoneProtos.SessionTransfer?, isAdded: Boolean) {}
        fun onSessionTransferEvent(sessionId: String?, eventType: Int, oldTransfer: PhoneProtos.SessionTransfer?, newTransfer: PhoneProtos.SessionTransfer?, isNos: Boolean) {}
        /**
         * Same signature as onSessionTransferEvent but a separate method. A listener that
         * overrides one does not receive the other's events.
         */
        fun onSessionTransferUpdated(sessionId: String?, eventType: Int, oldTransfer: PhoneProtos.SessionTransfer?, newTransfer: PhoneProtos.SessionTransfer?, isNos: Boolean) {}
        fun onSessionTransferred(sessionId: String?, code: Int, transfer: PhoneProtos.SessionTransfer?, extra: PhoneProtos.SessionTransfer?, result: Boolean) {}
        fun onSessionUnreadCountUpdated(unreadCountList: PhoneProtos.PBXSessionUnreadCountList?) {}
        fun onSessionUpdated(str: String?, str2: String?) {}
        fun onSessionsDeleted(i: Int, str: String?, list: List<String>?) {}
        fun onSessionsRemoved(list: List<String>?) {}
        fun onSessionsReset(result: Int) {}
        fun onSessionsSynced(type: Int, chatKey: String?, messageIdList: List<String>?, deliveredMessageIdList: List<String>?, readMessageIdList: List<String>?) {}
        fun onSessionsUpdated(type: Int, chatKey: String?, messageIdList: List<String>?) {}
        fun onSyncMessageListLoaded(code: Int, sessionId: String?, myJid: String?, messageList: PhoneProtos.PBXMessageList?) {}
        fun onTransferFailed(i: Int, str: String?, str2: String?) {}
        fun onTransferTargetNotReplied(str: String?) {}
        /**
         * Overloaded: the no-argument form and the Int form are reached by different dispatchers,
         * OnUnreadCountChanged() and OnUnreadCountChanged(Int).
         */
        fun onUnreadCountChanged() {}
        fun onUnreadCountChanged(unreadCount: Int) {}
        fun onUnreadCountsChanged(unreadCounts: PhoneProtos.PBXSessionUnreadCountList?) {}
        fun onWebFileDownloadDone(fileIndex: PhoneProtos.WebFileIndex?) {}
        fun onWebFileDownloadResult(fileIndex: PhoneProtos.WebFileIndex?, result: Int) {}
        fun onWebFileIndexUpdated(fileIndex: PhoneProtos.WebFileIndex?, reason: Int) {}
        /**
         * These four local-session events pair with createLocalSession and deleteLocalSession on
         * IPBXMessageDataAPI by name only; nothing here ties them together.
         */
        fun onLocalSessionDeleted(sessionId: String?) {}
        fun onLocalSessionMessageDeleted(sessionId: String?, guid: String?) {}
        fun onNewLocalSessionCreated(sessionId: String?) {}
        fun onNewLocalSessionMessageCreated(sessionId: String?, guid: String?) {}
        fun onSessionAutoReleased() {}
        /**
         * Reached only through notifySessionTransferTimeout, not through a method named On….
         */
        fun onSessionTransferTimeout(sessionId: String?) {}
    }

    /** Listens to nothing until a subclass overrides the events it needs. */
    open class PBXMessageEventAdapter : PBXMessageEventListener

    /**
     * Holds the single instance. Because the constructor is private, getInstance is the only way
     * to obtain one, and nothing here ever clears it.
     */
    companion object {
        @Volatile
        private var instance: IPBXMessageEventSinkUI? = null

        @JvmStatic
        fun getInstance(): IPBXMessageEventSinkUI {
            // Double-checked locking. Suppose threads A and B both read null without the lock. A
            // enters synchronized, finds null again, creates the object and stores it. B then
            // enters, re-reads, finds A's object and returns it. Later calls return from the
            // unlocked read without taking the lock.
            return instance ?: synchronized(this) {
                instance ?: IPBXMessageEventSinkUI().also { instance = it }
            }
        }
    }

    /**
     * Repeated calls are harmless: while initialized() is true, the existing mNativeHandler is
     * returned and nativeInit is not called again. IPBXMessageDataAPI.registerSink treats a 0
     * return as failure and otherwise registers mNativeHandler, so the two must hold the same
     * handle.
     */
    override fun init(): Long {
        if (!initialized()) {
            mNativeHandler = nativeInit()
        }
        return mNativeHandler
    }

    /**
     * Template for the dispatchers below. The whole forEach sits inside one try, so if a listener
     * throws, listeners later in the collection are not called for that event. Delivery order is
     * the iteration order of mListenerList.all.
     */
    fun OnAutoReplyPoliciesLoaded(code: Int, sessionId: String?, myJid: String?, mapList: PhoneProtos.AutoReplyPoliciesMapList?) {
        try {
            // Entries that are not PBXMessageEventListener are skipped without notice, so adding
            // another listener type to the same collection does not disturb these events.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onAutoReplyPoliciesLoaded(code, sessionId, myJid, mapList) }
        } catch (e: Throwable) {
            // Catching Throwable also catches Errors. The throwable is reported to the default
            // handler and not rethrown, so this method returns normally to its caller. If no
            // default handler is set, ?. drops the throwable with no trace.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnContactsUpdated(jidList: List<String>?) {
        try {
            // The same jidList reference is handed to every listener without a copy, so a listener
            // that keeps it holds the caller's list object.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onContactsUpdated(jidList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Parameters are declared nullable on purpose. Kotlin inserts a null check for each non-null
     * parameter of a public function, so changing one to non-null would make a null from a Java or
     * native caller throw before any listener runs. The catch here would not see that exception,
     * because the check runs before the try.
     */
    fun OnDeleteSessionsDone(result: Int, requestId: String?, removed: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onDeleteSessionsDone(result, requestId, removed) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnEngagedSessionsRefreshed() {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onEngagedSessionsRefreshed() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileDownloadProgress(webFileIndex: PhoneProtos.WebFileIndex?, i: Int) {
        try {
            // The Int is forwarded without range or unit checks; its meaning is left to the
            // listener.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileDownloadProgress(webFileIndex, i) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileDownloadTimeout(webFileIndex: PhoneProtos.WebFileIndex?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileDownloadTimeout(webFileIndex) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileDownloadTokenResult(result: Int, downloadHandle: String?, token: PhoneProtos.PBXFileDownloadToken?) {
        try {
            // Pairs by name with IPBXMessageDataAPI.getDownloadToken, which returns the same
            // PBXFileDownloadToken type synchronously; this dispatcher only relays what it is
            // given.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileDownloadTokenResult(result, downloadHandle, token) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileItemChanged(index: PhoneProtos.WebFileIndex?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileItemChanged(index) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileProgress(index: PhoneProtos.WebFileIndex?, state: Int, progress: Int, success: Int) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileProgress(index, state, progress, success) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileStateChanged(index: PhoneProtos.WebFileIndex?, state: Int) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileStateChanged(index, state) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileStatusChanged(webFileIndex: PhoneProtos.WebFileIndex?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileStatusChanged(webFileIndex) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileTransferDownloaded(webFileIndex: PhoneProtos.WebFileIndex?, error: Int) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileTransferDownloaded(webFileIndex, error) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileTransferProgress(webFileIndex: PhoneProtos.WebFileIndex?, ratio: Int, completeSize: Int, bitPerSecond: Int) {
        try {
            // ratio, completeSize and bitPerSecond are forwarded in the order received, with no
            // arithmetic. Any scaling or unit conversion belongs in the listener.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileTransferProgress(webFileIndex, ratio, completeSize, bitPerSecond) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileTransferUploadTimeout(webFileIndex: PhoneProtos.WebFileIndex?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileTransferUploadTimeout(webFileIndex) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFileTransferUploaded(webFileIndex: PhoneProtos.WebFileIndex?, error: Int) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onFileTransferUploaded(webFileIndex, error) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnGroupMembersResult(result: Int, forwardExtId: String?, memberList: PhoneProtos.PBXMessageContactList?) {
        try {
            // The contact list object is shared by all listeners, like the other message arguments
            // here; nothing is parsed or copied in this method.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onGroupMembersResult(result, forwardExtId, memberList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLoadMoreDone(result: Int, requestId: String?, list: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onLoadMoreDone(result, requestId, list) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMessageAdded(str: String?, str2: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onMessageAdded(str, str2) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMessageListLoaded(i: Int, str: String?, str2: String?, pBXMessageList: PhoneProtos.PBXMessageList?) {
        try {
            // The message list is passed by reference to each listener in turn, so every listener
            // sees the same object.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onMessageListLoaded(i, str, str2, pBXMessageList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMessageListUpdated(code: Int, sessionId: String?, myJid: String?, attachments: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onMessageListUpdated(code, sessionId, myJid, attachments) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMessageStatusResult(i: Int, str: String?, str2: String?, list: List<String>?, list2: List<String>?, list3: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onMessageStatusResult(i, str, str2, list, list2, list3) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMessageUpdated(type: Int, chatKey: String?, fileId: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onMessageUpdated(type, chatKey, fileId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMessagesSent(type: Int, chatKey: String?, subSessionId: String?, messageIdList: List<String>?, failedList: List<String>?, failedReasonList: List<String>?) {
        try {
            // Six arguments are forwarded by position. messageIdList, failedList and
            // failedReasonList share one type, so swapping two of them here would still compile.
            // Keep the order identical to the listener signature.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onMessagesSent(type, chatKey, subSessionId, messageIdList, failedList, failedReasonList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMessagesUpdated(type: Int, chatKey: String?, subSessionId: String?, messageIdList: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onMessagesUpdated(type, chatKey, subSessionId, messageIdList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnNewMessageReceived(chatKey: String?, message: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onNewMessageReceived(chatKey, message) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnPendingActionDone(success: Boolean, sessionId: String?, code: Int, extra: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onPendingActionDone(success, sessionId, code, extra) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnPresenceChanged(sessionId: String?, externalUserId: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onPresenceChanged(sessionId, externalUserId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRecipientsUpdated(sessionId: String?, members: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onRecipientsUpdated(sessionId, members) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnReconnected() {
        try {
            // Carries no arguments, so listeners must query state themselves, for example through
            // IPBXMessageDataAPI, to learn what changed.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onReconnected() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnReplyRequestDone(i: Int, str: String?, str2: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onReplyRequestDone(i, str, str2) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestDone(errorCode: Int, phoneNumber: String?, sessionId: String?, sessionType: Int) {
        try {
            // This overload and the next share a name and three leading types. Kotlin and the JVM
            // pick between them by the fourth parameter's type (Int versus List), so any caller
            // must match the exact signature.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onRequestDone(errorCode, phoneNumber, sessionId, sessionType) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestDone(code: Int, sessionId: String?, myJid: String?, attachments: List<String>?) {
        try {
            // The List form of OnRequestDone forwards to the List overload of onRequestDone.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onRequestDone(code, sessionId, myJid, attachments) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestDoneForTemplates(errorCode: Int, sessionID: String?, fromNumber: String?, templateList: PhoneProtos.PBXMessageTemplateList?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onRequestDoneForTemplates(errorCode, sessionID, fromNumber, templateList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestSyncMessages(j: Long, z: Boolean) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onRequestSyncMessages(j, z) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnScreenStatusUpdated(code: Int, sessionId: String?, screenNameList: List<String>?, screenActionList: List<String>?, actionParameter: List<String>?) {
        try {
            // Three List arguments of one type are forwarded by position, so the same ordering
            // caution as OnMessagesSent applies.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onScreenStatusUpdated(code, sessionId, screenNameList, screenActionList, actionParameter) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSendMessageResult(i: Int, str: String?, str2: String?, str3: String?, str4: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSendMessageResult(i, str, str2, str3, str4) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionAdded(s: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionAdded(s) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionBlockChanged(account: String?, list: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionBlockChanged(account, list) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionCleared(s: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionCleared(s) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionDeleted(str: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionDeleted(str) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionDetailChanged(result: Int, errorMessage: String?, sessionId: String?, newId: String?, oldId: String?) {
        try {
            // Forwards sessionId, newId and oldId in that order. OnSessionReplaced below puts
            // newId first with no sessionId.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionDetailChanged(result, errorMessage, sessionId, newId, oldId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionDraftChanged(result: Int, errorMessage: String?, sessionId: String?, draftItems: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionDraftChanged(result, errorMessage, sessionId, draftItems) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionEngagedChanged(sessionId: String?, oldEngaged: PhoneProtos.PBXSessionEngaged?, newEngaged: PhoneProtos.PBXSessionEngaged?) {
        try {
            // Old value before new value, passed straight through.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionEngagedChanged(sessionId, oldEngaged, newEngaged) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionFlagChanged(s: String?, s2: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionFlagChanged(s, s2) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionListReloaded() {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionListReloaded() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionListsUpdated(result: Int, requestId: String?, added: List<String>?, changed: List<String>?, removed: List<String>?) {
        try {
            // added, changed and removed are separate nullable lists. A listener receives null
            // rather than an empty list if null arrives.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionListsUpdated(result, requestId, added, changed, removed) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionMembersChanged(result: Int, errorMessage: String?, sessionId: String?, membersId: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionMembersChanged(result, errorMessage, sessionId, membersId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionMessageLoaded(str: String?, str2: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionMessageLoaded(str, str2) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionReleased(i: Int, str: String?, str2: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionReleased(i, str, str2) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionRemoved(sessionId: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionRemoved(sessionId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionReplaced(newId: String?, oldId: String?) {
        try {
            // newId comes before oldId, the reverse of the usual old-then-new order of the
            // transfer and engaged events.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionReplaced(newId, oldId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionRequestResult(i: Int, str: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionRequestResult(i, str) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionResult(result: Int, sessionId: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionResult(result, sessionId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionSelectionChanged(sessionId: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionSelectionChanged(sessionId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionStatusChanged(i: Int, str: String?) {
        try {
            // The (Int, String?) overload. The next method is the (String?, String?) one; each
            // reaches its own listener overload.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionStatusChanged(i, str) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionStatusChanged(sessionId: String?, groupId: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionStatusChanged(sessionId, groupId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionSynced(s: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionSynced(s) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionTagChanged(result: Int, requestId: String?, s: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionTagChanged(result, requestId, s) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionTargetResult(result: Int, sessionId: String?, targetJid: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionTargetResult(result, sessionId, targetJid) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionTransferChanged(sessionId: String?, result: Int, newValue: PhoneProtos.SessionTransfer?, oldValue: PhoneProtos.SessionTransfer?, isAdded: Boolean) {
        try {
            // Forwards newValue before oldValue, matching onSessionTransferChanged, while the two
            // methods below forward old before new.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionTransferChanged(sessionId, result, newValue, oldValue, isAdded) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionTransferEvent(sessionId: String?, eventType: Int, oldTransfer: PhoneProtos.SessionTransfer?, newTransfer: PhoneProtos.SessionTransfer?, isNos: Boolean) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionTransferEvent(sessionId, eventType, oldTransfer, newTransfer, isNos) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionTransferUpdated(sessionId: String?, eventType: Int, oldTransfer: PhoneProtos.SessionTransfer?, newTransfer: PhoneProtos.SessionTransfer?, isNos: Boolean) {
        try {
            // Identical in shape to OnSessionTransferEvent but dispatched to
            // onSessionTransferUpdated, so the two events never reach each other's listeners.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionTransferUpdated(sessionId, eventType, oldTransfer, newTransfer, isNos) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionTransferred(sessionId: String?, code: Int, transfer: PhoneProtos.SessionTransfer?, extra: PhoneProtos.SessionTransfer?, result: Boolean) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionTransferred(sessionId, code, transfer, extra, result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionUnreadCountUpdated(unreadCountList: PhoneProtos.PBXSessionUnreadCountList?) {
        try {
            // Carries the same PBXSessionUnreadCountList type as OnUnreadCountsChanged further
            // down, but goes to a different listener method. A listener wanting both must override
            // both.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionUnreadCountUpdated(unreadCountList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionUpdated(str: String?, str2: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionUpdated(str, str2) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionsDeleted(i: Int, str: String?, list: List<String>?) {
        try {
            // Same parameter shape as OnDeleteSessionsDone but a different listener method. The
            // two are not merged anywhere here.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionsDeleted(i, str, list) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionsRemoved(list: List<String>?) {
        try {
            // The plural list form. OnSessionRemoved above carries one id, and each reaches only
            // its own listener method.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionsRemoved(list) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionsReset(result: Int) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionsReset(result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionsSynced(type: Int, chatKey: String?, messageIdList: List<String>?, deliveredMessageIdList: List<String>?, readMessageIdList: List<String>?) {
        try {
            // messageIdList, deliveredMessageIdList and readMessageIdList share a type and are
            // forwarded by position, so keep their order matched to the listener.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionsSynced(type, chatKey, messageIdList, deliveredMessageIdList, readMessageIdList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSessionsUpdated(type: Int, chatKey: String?, messageIdList: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionsUpdated(type, chatKey, messageIdList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSyncMessageListLoaded(code: Int, sessionId: String?, myJid: String?, messageList: PhoneProtos.PBXMessageList?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSyncMessageListLoaded(code, sessionId, myJid, messageList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnTransferFailed(i: Int, str: String?, str2: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onTransferFailed(i, str, str2) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnTransferTargetNotReplied(str: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onTransferTargetNotReplied(str) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUnreadCountChanged() {
        try {
            // The no-argument form. The Int overload below is a separate entry point reaching a
            // separate listener overload.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onUnreadCountChanged() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUnreadCountChanged(unreadCount: Int) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onUnreadCountChanged(unreadCount) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUnreadCountsChanged(unreadCounts: PhoneProtos.PBXSessionUnreadCountList?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onUnreadCountsChanged(unreadCounts) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnWebFileDownloadDone(fileIndex: PhoneProtos.WebFileIndex?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onWebFileDownloadDone(fileIndex) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnWebFileDownloadResult(fileIndex: PhoneProtos.WebFileIndex?, result: Int) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onWebFileDownloadResult(fileIndex, result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnWebFileIndexUpdated(fileIndex: PhoneProtos.WebFileIndex?, reason: Int) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onWebFileIndexUpdated(fileIndex, reason) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLocalSessionDeleted(sessionId: String?) {
        try {
            // This and the next three dispatchers carry local-session events, with guid naming the
            // message where one is given; they follow the same forward-and-catch pattern.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onLocalSessionDeleted(sessionId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLocalSessionMessageDeleted(sessionId: String?, guid: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onLocalSessionMessageDeleted(sessionId, guid) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnNewLocalSessionCreated(sessionId: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onNewLocalSessionCreated(sessionId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnNewLocalSessionMessageCreated(sessionId: String?, guid: String?) {
        try {
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onNewLocalSessionMessageCreated(sessionId, guid) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /** True when a listener shows this session already, so no notification is needed. */
    fun OnNotifySubscribeRequest(sessionId: String?, messageId: String?): Boolean {
        try {
            // any stops at the first listener that returns true, so later listeners are not asked.
            // For example, if A returns false and B returns true, C is never called and the result
            // is true. With no matching listeners, any returns false.
            return mListenerList.all.any { it is PBXMessageEventListener && it.isCurrentSession(sessionId, messageId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
        // Reached after the catch or after a throw from isCurrentSession, so an exception counts
        // as "no listener shows this session".
        return false
    }

    fun OnSessionAutoReleased() {
        try {
            // Takes no arguments. Any affected sessions must be looked up by the listener, for
            // example through IPBXMessageDataAPI.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionAutoReleased() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun notifySessionTransferTimeout(sessionId: String?) {
        try {
            // The one dispatcher not named On…, forwarding to onSessionTransferTimeout with the
            // same catch-and-report handling.
            mListenerList.all.forEach { if (it is PBXMessageEventListener) it.onSessionTransferTimeout(sessionId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        // Called by init only while initialized() is false. It returns whatever the native
        // allocation produced, and init stores that value in mNativeHandler unchecked.
        return nativeInitImpl()
    }

    /**
     * An external function binds by class and function name. Renaming it or moving the class makes
     * the first call throw UnsatisfiedLinkError.
     */
    private external fun nativeInitImpl(): Long

    override fun nativeUninit() {
        // Does nothing unless initialized() reports true, so calling it twice is harmless as far
        // as this method goes.
        if (!initialized()) {
            return
        }
        nativeUninitImpl(mNativeHandler)
        // Clearing the field after release means later reads, such as registerSink's
        // getMNativeHandler, see 0 instead of a freed handle.
        mNativeHandler = 0L
    }

    /**
     * Receives the handle explicitly rather than reading the field, so the release completes
     * before mNativeHandler is reset.
     */
    private external fun nativeUninitImpl(nativeHandle: Long)
}
