/*
 * Relays call-service events to the call manager, the call event dispatcher and every listener
 * registered in the inherited listener list. Each protected On... entry point wraps a private
 * ...Impl method and hands any Throwable to the thread's default uncaught-exception handler.
 * Within an Impl method, shared managers are notified first and listeners last, usually in that
 * fixed order. Action results, remote failures, status updates and terminations are dropped early
 * when the call item has call type 10. Byte-array payloads are parsed as protobuf messages before
 * dispatch, and one lazily created instance binds and releases the native handler through
 * nativeInit and nativeUninit.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos
import kotlin.jvm.JvmStatic
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.business.common.CommonBusinessManager
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.CallEventDispatcher
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.SipRegResult
import us.zoom.zphone.utils.pbx.PbxHelper
import us.zoom.zphone.zpbx.ui.PBXLocationAssistFragment

/**
 * Relies on the inherited mListenerList for the listeners it loops over, and on the inherited
 * mNativeHandler for the handle that nativeUninit releases.
 */
class ICallServiceListenerUI : ISIPBaseListenerUI() {

    private fun OnCallActionResultImpl(sId: String, action: Int, bOK: Boolean, errCode: Int) {
        Logger2.e(TAG, "OnCallActionResultImpl begin, %s,%d,%b,%d", sId, action, bOK, errCode)
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(sId)
        // call type 10: compliant user has joined a meeting, UI callbacks are skipped
        if (callItem?.getCallType() == 10) {
            Logger2.e(TAG, "OnCallActionResult: Compliant User join Meeting remove UI CallBack")
            return
        }
        // The call manager is updated before the loop, so every listener callback runs after
        // onCallActionResult has returned.
        CmmSIPCallManager.getInstance().onCallActionResult(sId, action, bOK, errCode)
        // Every registered entry is cast to ICallServiceListener. If a listener of another type is
        // registered, the cast throws ClassCastException and the remaining listeners are skipped.
        // The throw then reaches the catch in the protected wrapper.
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            l.OnCallActionResult(sId, action, bOK, errCode)
        }
        Logger2.e(TAG, "OnCallActionResultImpl end")
    }

    private fun OnCallRemoteOperationFailImpl(sId: String, reasonCode: Int, codeDetail: String?) {
        Logger2.e(
            TAG,
            "OnCallRemoteOperationFailImpl begin, %s,%d,%s",
            sId,
            reasonCode,
            codeDetail
        )
        // This branch runs before the empty-id check, so it also handles events with an empty sId.
        // In that case neither showCallErrorForCode nor any listener is called; only the location
        // prompt or the CDR notification happens.
        if (PbxFeatureOptions.isPbxFeature106() && reasonCode == 807) {
            if (PbxHelper.needsLocationPermission()) {
                PBXLocationAssistFragment.show()
            } else {
                CmmSIPCallManager.getInstance().notifyCdrInfoChangeForIndiaUser()
            }
            return
        }
        // A null or empty id ends processing quietly: there is no error display, no listener call
        // and no "end" log line.
        if (StringUtils.isEmptyOrNull(sId)) {
            return
        }
        // The null-safe detail goes to showCallErrorForCode and the log, but the listeners below
        // still receive the raw codeDetail, which may be null.
        val safeDetail: String = StringUtils.safeString(codeDetail)
        Logger2.e(
            TAG,
            "OnCallRemoteOperationFailImpl begin, %s,%d,%s",
            sId,
            reasonCode,
            safeDetail
        )
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(sId)
        // Same call type 10 filter as in OnCallActionResultImpl, applied after the empty-id and
        // feature-106 checks.
        if (callItem?.getCallType() == 10) {
            Logger2.e(
                TAG,
                "OnCallRemoteOperationFail: Compliant User join Meeting remove UI CallBack" +
                        "codeDetail:" + safeDetail +
                        ",reasonCode" + reasonCode
            )
            return
        }
        CmmSIPCallManager.getInstance().showCallErrorForCode(sId, reasonCode, safeDetail)
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            l.OnCallRemoteOperationFail(sId, reasonCode, codeDetail)
        }
        Logger2.e(TAG, "OnCallRemoteOperationFailImpl end")
    }

    private fun OnCallStatusUpdateImpl(callId: String, status: Int) {
        Logger2.e(TAG, "OnCallStatusUpdateImpl begin, %s,%d", callId, status)
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)
        if (callItem?.getCallType() == 10) {
            Logger2.e(
                TAG,
                "notifyOnCallStatusUpdate: Compliant User join Meeting remove UI CallBack"
            )
            return
        }
        // The order is call manager, then CallEventDispatcher, then listeners; all three are
        // skipped for call type 10.
        CmmSIPCallManager.getInstance().OnCallStatusUpdate(callId, status)
        CallEventDispatcher.getInstance().onCallStatusUpdate(callId, status)
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            l.OnCallStatusUpdate(callId, status)
        }
        Logger2.e(TAG, "OnCallStatusUpdateImpl end")
    }

    private fun OnCallTerminateImpl(pszCallID: String, reason: Int) {
        Logger2.e(TAG, "OnCallTerminateImpl begin, %s,%d", pszCallID, reason)
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(pszCallID)
        // Logs the call's status before the manager processes the termination; a call id with no
        // call item is neither logged here nor filtered out.
        if (callItem != null) {
            Logger2.e(TAG, "OnCallTerminateImpl , %s,%d", pszCallID, callItem.getCallStatus())
        }
        if (callItem?.getCallType() == 10) {
            Logger2.e(
                TAG,
                "OnCallTerminate: Compliant User join Meeting remove UI CallBack" +
                        "reason:" + reason
            )
            return
        }
        // Call type 10 returns above, so for those calls neither the manager nor
        // clearCallIdIfMatches is reached.
        CmmSIPCallManager.getInstance().OnCallTerminate(pszCallID, reason)
        CallEventDispatcher.getInstance().onCallTerminate(pszCallID, reason)
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            l.OnCallTerminate(pszCallID, reason)
        }
        // This runs only after every listener has returned, so listeners can still match the
        // terminated id during their callbacks. If any listener throws, this line is skipped.
        CmmSIPCallManager.getInstance().clearCallIdIfMatches(pszCallID)
        Logger2.e(TAG, "OnCallTerminateImpl end");
    }

    /**
     * Unlike status and termination events, transfer results have no call type 10 filter and no
     * call-item lookup.
     */
    private fun OnCallTransferResultImpl(callId: String, transferResult: Int) {
        Logger2.e(TAG, "OnCallTransferResultImpl begin, %s,%d", callId, transferResult)
        CmmSIPCallManager.getInstance().onCallTransferResult(callId, transferResult)
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            l.OnCallTransferResult(callId, transferResult)
        }
        Logger2.e(TAG, "OnCallTransferResultImpl end")
    }

    private fun OnHangupAllCallsResultImpl(bSuccess: Boolean) {
        Logger2.e(TAG, "OnHangupAllCallsResult begin, %b", bSuccess)
        // A hang-up-all result goes to CallEventDispatcher and the listeners only; the call
        // manager is not told.
        CallEventDispatcher.getInstance().onHangupAllCalls(bSuccess)
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            l.OnHangupAllCallsResult(bSuccess)
        }
        Logger2.e(TAG, "OnHangupAllCallsResult end");
    }

    /**
     * New calls pass no call type 10 filter. The order is CommonBusinessManager, call manager,
     * CallEventDispatcher, then listeners.
     */
    private fun OnNewCallGeneratedImpl(pszCallID: String, type: Int) {
        Logger2.e(TAG, "OnNewCallGeneratedImpl begin, %s,%d", pszCallID, type)
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(pszCallID)
        if (callItem != null) {
            // The call item may already exist when this event arrives, so its status is logged if
            // it is found.
            Logger2.e(TAG, "OnNewCallGeneratedImpl , %s,%d", pszCallID, callItem.getCallStatus())
        }
        CommonBusinessManager.getInstance().onNewCallGenerated(pszCallID, type)
        CmmSIPCallManager.getInstance().onNewCallGenerated(pszCallID, type)
        CallEventDispatcher.getInstance().onNewCallGenerated(pszCallID, type)
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            l.OnNewCallGenerated(pszCallID, type)
        }
        Logger2.e(TAG, "OnNewCallGeneratedImpl end");
    }

    private fun OnPeerInfoUpdatedImpl(pszCallID: String?) {
        // A null call id is passed to listeners unchanged, since OnPeerInfoUpdated accepts a
        // nullable id.
        Logger2.e(TAG, "OnPeerInfoUpdatedImpl begin, %s", pszCallID)
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            l.OnPeerInfoUpdated(pszCallID)
        }
        Logger2.e(TAG, "OnPeerInfoUpdatedImpl end");
    }

    private fun OnRegisterResultImpl(resultProto: ByteArray?) {
        Logger2.e(TAG, "OnRegisterResultImpl start");
        // The listener list is read before parsing, so only listeners present at this moment
        // receive this result.
        val listeners = mListenerList.getAll()
        var result: PhoneProtos.CmmSIPCallRegResultProto? = null
        // A null array, an empty array and a parse failure all leave result null. SipRegResult is
        // still built from null and dispatched, so listeners always get a result object.
        if (resultProto != null && resultProto.size > 0) {
            try {
                result = PhoneProtos.CmmSIPCallRegResultProto.parseFrom(resultProto)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.exception(TAG, e, "[OnRegisterResultImpl]exception")
            }
        }
        val regResult: SipRegResult = SipRegResult(result)
        Logger2.e(
            TAG,
            "OnRegisterResultImpl %d, %d, %s, %s",
            regResult.getRegStatus(),
            regResult.getRespCode(),
            regResult.getRespDesc(),
            regResult.getRespCodeDetail()
        )
        // The manager sees the registration result before any listener does.
        CmmSIPCallManager.getInstance().onRegisterResult(regResult)
        for (listener in listeners) {
            val l = listener as ICallServiceListener
            l.OnRegisterResult(regResult)
        }
        Logger2.e(TAG, "OnRegisterResultImpl end")
    }

    private fun OnSendDTMFResultImpl(sId: String?, key: String?, bOK: Boolean) {
        Logger2.e(TAG, "OnSendDTMFResultImpl begin, %s,%s,%b", sId, key, bOK)
        // A missing call id drops the event. Otherwise safeString below turns a null key into a
        // non-null String for the listener.
        if (StringUtils.isEmptyOrNull(sId)) {
            return
        }
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            // safeString is recomputed on every pass of the loop. Because sId is already known to
            // be non-empty here, callId equals sId.
            val callId: String = StringUtils.safeString(sId)
            val dtmfKey: String = StringUtils.safeString(key)
            l.OnSendDTMFResult(callId, dtmfKey, bOK)
        }
        Logger2.e(TAG, "OnSendDTMFResultImpl end")
    }

    private fun OnUpdateIndicatorStatusImpl(sId: String, callStatus: ByteArray?) {
        Logger2.e(TAG, "OnUpdateIndicatorStatusImpl begin")
        // A null payload returns before parsing, and no listener is told.
        if (callStatus == null) {
            return
        }
        // If parsing fails, the exception is logged and the method returns, so listeners only ever
        // receive a parsed CmmIndicatorStatus. An empty array is not rejected here; protobuf
        // parses it as a message with default field values.
        val status: PhoneProtos.CmmIndicatorStatus = try {
            PhoneProtos.CmmIndicatorStatus.parseFrom(callStatus)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.exception(TAG, e, "OnUpdateIndicatorStatusImpl, parse content failed!")
            return
        }
        Logger2.e(
            TAG,
            "OnUpdateIndicatorStatusImpl callId:%s,status:%f,%b,%b,%b,%d",
            sId, status.getCallQuality(),
            status.getHasHdFlag(),
            status.getHasEncryptFlag(),
            status.getHasPqE2EFlag(),
            status.getCallMode()
        )
        for (listener in mListenerList.getAll()) {
            val l = listener as ICallServiceListener
            l.OnUpdateIndicatorStatus(sId, status)
        }
        Logger2.e(TAG, "OnUpdateIndicatorStatusImpl end")
    }

    /**
     * The same wrapper pattern is used by every protected entry point. Any Throwable from the
     * Impl, including a listener's exception, goes to the default handler with the current thread.
     * If no default handler is set, the error is silently dropped.
     */
    protected fun OnCallActionResult(callId: String, actionType: Int, bOK: Boolean, errorCode: Int) {
        try {
            OnCallActionResultImpl(callId, actionType, bOK, errorCode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * codeDetail may be null; it is normalized only inside the Impl for the manager call.
     */
    protected fun OnCallRemoteOperationFail(callId: String, reasonCode: Int, codeDetail: String?) {
        try {
            OnCallRemoteOperationFailImpl(callId, reasonCode, codeDetail)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallStatusUpdate(callId: String, status: Int) {
        try {
            OnCallStatusUpdateImpl(callId, status)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallTerminate(callId: String, reason: Int) {
        try {
            OnCallTerminateImpl(callId, reason)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallTransferResult(callId: String, transferResult: Int) {
        try {
            OnCallTransferResultImpl(callId, transferResult)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnHangupAllCallsResult(bSuccess: Boolean) {
        try {
            OnHangupAllCallsResultImpl(bSuccess)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnNewCallGenerated(callId: String, type: Int) {
        try {
            OnNewCallGeneratedImpl(callId, type)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnPeerInfoUpdated(callId: String?) {
        try {
            OnPeerInfoUpdatedImpl(callId)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The raw serialized bytes are forwarded; parsing and null handling happen in
     * OnRegisterResultImpl.
     */
    protected fun OnRegisterResult(regResult: ByteArray?) {
        try {
            OnRegisterResultImpl(regResult)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnSendDTMFResult(callId: String?, key: String?, bOK: Boolean) {
        try {
            OnSendDTMFResultImpl(callId, key, bOK)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The status bytes are parsed inside the Impl; a null array or a parse failure ends there
     * without any dispatch.
     */
    protected fun OnUpdateIndicatorStatus(callId: String, status: ByteArray?) {
        try {
            OnUpdateIndicatorStatusImpl(callId, status)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Returns the handle produced by the native side; nativeInitImpl is declared external below.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Does nothing unless initialized() holds. After releasing through nativeUninitImpl, it sets
     * mNativeHandler to 0.
     */
    override fun nativeUninit() {
        if (!initialized()) {
            return;
        }
        nativeUninitImpl(mNativeHandler);
        mNativeHandler = 0
    }

    /**
     * Callbacks get decoded values rather than raw bytes: a SipRegResult, a parsed
     * CmmIndicatorStatus, and non-null call id and key strings for DTMF. Only
     * OnCallRemoteOperationFail and OnPeerInfoUpdated take nullable strings.
     */
    interface ICallServiceListener : ZmMarker {
        fun OnCallActionResult(callId: String, actionType: Int, bOK: Boolean, errorCode: Int)

        fun OnCallRemoteOperationFail(callId: String, reason: Int, codeDetail: String?)

        fun OnCallStatusUpdate(callId: String, status: Int)

        fun OnCallTerminate(callId: String, reason: Int)

        fun OnCallTransferResult(callId: String, transferResult: Int)

        fun OnHangupAllCallsResult(bSuccess: Boolean)

        fun OnNewCallGenerated(callId: String, type: Int)

        fun OnPeerInfoUpdated(callId: String?)

        fun OnRegisterResult(result: SipRegResult)

        fun OnSendDTMFResult(callId: String, key: String, bOK: Boolean)

        fun OnUpdateIndicatorStatus(callId: String, status: PhoneProtos.CmmIndicatorStatus)
    }

    /**
     * Every method is an empty override, so an open subclass can override only the callbacks it
     * needs.
     */
    open class EmptyCallServiceListener : ICallServiceListener {
        override fun OnCallActionResult(callId: String, actionType: Int, bOK: Boolean, errorCode: Int) {

        }

        override fun OnCallRemoteOperationFail(callId: String, reason: Int, codeDetail: String?) {

        }

        override fun OnCallStatusUpdate(callId: String, status: Int) {

        }

        override fun OnCallTerminate(callId: String, reason: Int) {

        }

        override fun OnCallTransferResult(callId: String, transferResult: Int) {

        }

        override fun OnHangupAllCallsResult(bSuccess: Boolean) {

        }

        override fun OnNewCallGenerated(callId: String, type: Int) {

        }

        override fun OnPeerInfoUpdated(callId: String?) {

        }

        override fun OnRegisterResult(result: SipRegResult) {

        }

        override fun OnSendDTMFResult(callId: String, key: String, bOK: Boolean) {

        }

        override fun OnUpdateIndicatorStatus(callId: String, status: PhoneProtos.CmmIndicatorStatus) {

        }

    }

    companion object {
        const val TAG = "ICallServiceListenerUI"

        @JvmStatic
        val instance: ICallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ICallServiceListenerUI()
        }
    }

    /**
     * A public way in that still goes through the protected wrapper, so exceptions reach the
     * uncaught-exception handler as with other events.
     */
    fun handleOnCallTerminate(callId: String, reason: Int) {
        OnCallTerminate(callId, reason);
    }

    /**
     * Same as handleOnCallTerminate, but routes a new-call event through the OnNewCallGenerated
     * wrapper.
     */
    fun handleOnNewCallGenerated(callId: String, type: Int) {
        OnNewCallGenerated(callId, type);
    }

    /**
     * Implemented natively; its return value is what nativeInit passes back.
     */
    private external fun nativeInitImpl(): Long

    /**
     * Takes the handle stored in mNativeHandler, which nativeUninit resets to 0 after this call.
     */
    private external fun nativeUninitImpl(nativeHandle: Long)
}
