/*
 * Receives call-service events, logs each one, lets CmmSIPCallManager act on some of them, then
 * passes each event on to every registered listener. Every event has an entry method that wraps a
 * matching Impl method in a catch-all, so listener or manager errors go to the default
 * uncaught-exception handler instead of the caller. Events that carry byte arrays are decoded as
 * protobuf messages first, and a decode failure drops the event after logging it. The native side
 * of this listener is chained to the base ICallServiceListenerUI handle, so nativeInit first makes
 * sure the base is initialized. One shared instance is reached through getInstance.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallParkParam
import com.belrozo.videobox.ptapp.PhoneProtos.PBXAICallSummaryInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.SIPCallOptionFeatureBit
import com.belrozo.videobox.ptapp.PhoneProtos.SIPCallOptionFeatureChangedBits
import java.io.IOException
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.IListener
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.server.NosCancelSIPCallItem
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean

/**
 * Extends ISIPBaseListenerUI and uses its mListenerList for fan-out and its mNativeHandler for the
 * native handle.
 */
class IPBXCallServiceListenerUI : ISIPBaseListenerUI() {

    /**
     * Callback contract for listener-side consumers. The dispatchers below deliver decoded
     * protobuf objects and beans to these methods, not raw byte arrays.
     */
    interface IPBXCallServiceListener : IListener {
        fun onSipCallCancelled(cancel_call: NosCancelSIPCallItem)
        /**
         * changedBits is the changedBitList of a decoded SIPCallOptionFeatureChangedBits message.
         * It reaches listeners only when the raw bytes parse.
         */
        fun OnCallOptionsChanged(
            callId: String?,
            changedBits: MutableList<SIPCallOptionFeatureBit>?
        )

        fun onCheckPhoneNumberFailed(number: String?)

        /**
         * Called only after the payload parses into PBXAICallSummaryInfoProto. A parse failure
         * logs and skips every listener.
         */
        fun onAICallSummaryPeerNotify(
            callId: String?,
            infoProto: PBXAICallSummaryInfoProto?
        )

        /**
         * param wraps the decoded CmmCallParkParam. CmmSIPCallManager.handleCallPark receives this
         * same bean before any listener does.
         */
        fun onParkResult2(callId: String?, param: CmmCallParkParamBean?)

        fun onSwitchCallToCarrierResult(callId: String?, is_ok: Boolean, errorCode: Int)

        fun onCallLockResult(callId: String?, block: Boolean, isOk: Boolean)

        fun onCallMediaStatusUpdate(callId: String?, status: Int, codeDetail: String?)

        fun onSyncCallQualityFeedbackResult(callId: String?, result: Boolean)

        /**
         * CmmSIPCallManager.handleInboundPushChecked gets the duplicate flag and sid before
         * listeners are called.
         */
        fun onInboundCallPushDuplicateChecked(is_duplicated: Boolean, sid: String?)

        fun onHandleVoicemailDropResult(callId: String?, resultCode: Int)

        fun onAICallSummaryResult(callId: String?, callSummaryOperate: Int, resultCode: Int)

        /**
         * callId carries the value that the dispatcher received as lineCallId.
         */
        fun onMyCallParkedEvent(parkEvent: Int, callId: String?, locNum: String?)

        fun onPBXServiceRangeChanged(state: Int)

        fun onNotifyCallQualityFeedback(callId: String?)

        fun onVNOPartnerInfoUpdated(callId: String?)

        fun onPBXMediaModeUpdate(callId: String?, media_mode: Int)

        fun onCallItemTraceIdUpdated(callId: String?, traceId: String?)
        fun onRequestMMRTokenFailed(callId: String?)
    }

    /**
     * No-op adapter that gives every callback an empty body, so a subclass overrides only the
     * events it needs. A new interface method also needs a stub here, or subclasses stop
     * compiling.
     */
    open class EmptyIPBXCallServiceListener : IPBXCallServiceListener {
        override fun onSipCallCancelled(cancel_call: NosCancelSIPCallItem) {
        }

        override fun OnCallOptionsChanged(
            callId: String?,
            changedBits: MutableList<SIPCallOptionFeatureBit>?
        ) {
        }

        override fun onCheckPhoneNumberFailed(number: String?) {
        }

        override fun onAICallSummaryPeerNotify(
            callId: String?,
            infoProto: PBXAICallSummaryInfoProto?
        ) {
        }

        override fun onParkResult2(callId: String?, param: CmmCallParkParamBean?) {
        }

        override fun onSwitchCallToCarrierResult(callId: String?, is_ok: Boolean, errorCode: Int) {
        }

        override fun onCallLockResult(callId: String?, block: Boolean, isOk: Boolean) {
        }

        override fun onCallMediaStatusUpdate(callId: String?, status: Int, codeDetail: String?) {
        }

        override fun onSyncCallQualityFeedbackResult(callId: String?, result: Boolean) {
        }

        override fun onInboundCallPushDuplicateChecked(is_duplicated: Boolean, sid: String?) {
        }

        override fun onHandleVoicemailDropResult(callId: String?, resultCode: Int) {
        }

        override fun onAICallSummaryResult(callId: String?, callSummaryOperate: Int, resultCode: Int) {
        }

        override fun onMyCallParkedEvent(parkEvent: Int, callId: String?, locNum: String?) {
        }

        override fun onPBXServiceRangeChanged(state: Int) {
        }

        override fun onNotifyCallQualityFeedback(callId: String?) {
        }

        override fun onVNOPartnerInfoUpdated(callId: String?) {
        }

        override fun onPBXMediaModeUpdate(callId: String?, media_mode: Int) {
        }

        override fun onCallItemTraceIdUpdated(callId: String?, traceId: String?) {
        }

        override fun onRequestMMRTokenFailed(callId: String?) {
        }
    }

    /**
     * TAG prefixes every log line written by the dispatchers.
     */
    companion object {
        const val TAG = "IPBXCallServiceListenerUI"

        @JvmStatic
        fun getInstance(): IPBXCallServiceListenerUI = INSTANCE

        /**
         * Created on first access under a lock, so concurrent first calls to getInstance share one
         * instance.
         */
        private val INSTANCE: IPBXCallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXCallServiceListenerUI()
        }
    }


    // Binds to the base call service listener, initializing it first when needed.
    override fun nativeInit(): Long {
        // run is inline, so the return 0L below exits nativeInit itself. If the base listener is
        // not initialized and its init() yields 0, this listener skips its own native init and
        // reports 0.
        val baseHandle = ICallServiceListenerUI.instance.run {
            if (!initialized() && init() == 0L) {
                return 0L
            } else {
                // Reached when the base was already initialized or init() returned non-zero. The
                // base's handle then becomes the parent passed to nativeInitImpl.
                mNativeHandler
            }
        }
        return nativeInitImpl(baseHandle);
    }

    override fun nativeUninit() {
        // Release runs only while initialized() reports true. The handle is then set to 0, so this
        // object no longer holds the released value.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(baseCallServiceHandle: Long): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Each entry method in this class has this shape. It runs the Impl and hands any Throwable to
     * the default uncaught-exception handler rather than letting it propagate. If no default
     * handler is set, the ?. call drops the error silently.
     */
    protected fun OnCallOptionsChanged(callId: String?, data: ByteArray?) {
        try {
            OnCallOptionsChangedImpl(callId, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Unlike most Impl methods this one is protected. It decodes the bytes, lets the manager apply
     * the changed feature bits, then notifies listeners.
     */
    protected fun OnCallOptionsChangedImpl(callId: String?, data: ByteArray?) {
        Logger2.info(TAG, "OnCallOptionsChangedImpl begin, ")
        val changed = try {
            // Parse failures are caught as IOException and logged. The resulting null tells the
            // next line to stop.
            SIPCallOptionFeatureChangedBits.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallOptionsChangedImpl parse data failed!")
            null
        }
        // Stops before the manager or any listener is touched, so a malformed payload produces
        // only the error log.
        changed ?: return
        CmmSIPCallManager.getInstance().handleCallOptionFeatures(callId, changed.changedBitList)
        // Each registered listener is cast to IPBXCallServiceListener. A listener of another type
        // throws ClassCastException, which the wrapper catches, and listeners after it in the list
        // are not called for that event. The same rule holds for every loop below.
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).OnCallOptionsChanged(callId, changed.changedBitList)
        }
        Logger2.info(TAG, "OnCallOptionsChangedImpl end")
    }

    /**
     * This entry method is public while the others are protected. It uses the same catch-all
     * wrapping.
     */
    fun OnPBXServiceRangeChanged(state: Int) {
        try {
            OnPBXServiceRangeChangedImpl(state)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The manager is called first, then listeners. The duplicate flag and sid pass through
     * unchanged.
     */
    private fun OnInboundCallPushDuplicateCheckedImpl(isDuplicate: Boolean, sid: String?) {
        Logger2.info(
            TAG,
            "OnInboundCallPushDuplicateCheckedImpl begin, %b, %s",
            isDuplicate,
            sid
        )
        CmmSIPCallManager.getInstance().handleInboundPushChecked(isDuplicate, sid)
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onInboundCallPushDuplicateChecked(isDuplicate, sid)
        }
        Logger2.info(TAG, "OnInboundCallPushDuplicateCheckedImpl end")
    }

    protected fun OnInboundCallPushDuplicateChecked(isDuplicate: Boolean, sid: String?) {
        try {
            OnInboundCallPushDuplicateCheckedImpl(isDuplicate, sid)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCheckPhoneNumberFailed(number: String) {
        try {
            OnCheckPhoneNumberFailedImpl(number)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnCheckPhoneNumberFailedImpl(number: String) {
        Logger2.info(
            TAG,
            "OnCheckPhoneNumberFailedImpl begin, %s",
            number
        )
        // The failed number is reported to the manager as an invalid callout number before
        // listeners hear of it.
        CmmSIPCallManager.getInstance().onCalloutNumberInvalid(number)
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onCheckPhoneNumberFailed(number)
        }

        Logger2.info(TAG, "OnCheckPhoneNumberFailedImpl end")
    }

    private fun OnPBXServiceRangeChangedImpl(state: Int) {
        Logger2.info(
            TAG,
            "OnPBXServiceRangeChangedImpl begin, %d",
            state
        )
        // The range state is stored through setTransferState, and listeners then receive the same
        // integer.
        CmmSIPCallManager.getInstance().setTransferState(state)
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onPBXServiceRangeChanged(state)
        }
        Logger2.info(TAG, "OnPBXServiceRangeChangedImpl end")
    }

    protected fun OnSyncCallQualityFeedbackResult(callId: String, result: Boolean) {
        try {
            OnSyncCallQualityFeedbackResultImpl(callId, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnSyncCallQualityFeedbackResultImpl(callId: String, result: Boolean) {
        Logger2.info(
            TAG,
            "OnSyncCallQualityFeedbackResultImpl begin"
        )
        // The manager shows its feedback toast for this callId and result before listeners run.
        CmmSIPCallManager.getInstance().showCallFeedbackToast(callId, result)
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onSyncCallQualityFeedbackResult(callId, result)
        }
        Logger2.info(TAG, "OnSyncCallQualityFeedbackResultImpl end")
    }

    protected fun NotifyCallQualityFeedback(callId: String) {
        try {
            NotifyCallQualityFeedbackImpl(callId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun NotifyCallQualityFeedbackImpl(callId: String) {
        Logger2.info(
            TAG,
            "NotifyCallQualityFeedbackImpl begin"
        )
        // The manager is notified first, so its feedback handling starts before any listener is
        // called.
        CmmSIPCallManager.getInstance().notifyCallQualityFeedback(callId)
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onNotifyCallQualityFeedback(callId)
        }
        Logger2.info(TAG, "NotifyCallQualityFeedbackImpl end")
    }

    protected fun OnCallLockResult(callId: String, block: Boolean, isOk: Boolean) {
        try {
            OnCallLockResultImpl(callId, block, isOk)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Only logs and fans out, with no manager step, so block and isOk reach listeners exactly as
     * received.
     */
    private fun OnCallLockResultImpl(callId: String, block: Boolean, isOk: Boolean) {
        Logger2.info(
            TAG,
            "OnCallLockResultImpl begin, %s",
            callId
        )
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onCallLockResult(callId, block, isOk)
        }
        Logger2.info(TAG, "OnCallLockResultImpl end")
    }

    protected fun OnAICallSummaryPeerNotify(callId: String?, info: ByteArray?) {
        try {
            OnAICallSummaryPeerNotifyImpl(callId, info)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnAICallSummaryPeerNotifyImpl(callId: String?, info: ByteArray?) {
        Logger2.info(
            TAG,
            "OnAICallSummaryPeerNotifyImpl begin, %s",
            callId
        )
        // Only InvalidProtocolBufferException is caught here. Any other throwable from parsing,
        // including one raised by the !! assertion, propagates to the wrapper's catch-all.
        val content = try {
            PBXAICallSummaryInfoProto.parseFrom(info)!!
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnAICallSummaryPeerNotifyImpl, parse content failed!")
            // Returning here skips both the end log and every listener.
            return
        }

        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onAICallSummaryPeerNotify(callId, content)
        }

        Logger2.info(TAG, "OnAICallSummaryPeerNotifyImpl end")
    }

    protected fun OnAICallSummaryResult(callId: String?, operate: Int, resultCode: Int) {
        try {
            OnAICallSummaryResultImpl(callId, operate, resultCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Only callId and operate are logged. resultCode goes straight to listeners without a manager
     * step.
     */
    private fun OnAICallSummaryResultImpl(callId: String?, operate: Int, resultCode: Int) {
        Logger2.info(
            TAG,
            "OnAICallSummaryResultImpl begin, %s,%d",
            callId, operate
        )

        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onAICallSummaryResult(callId, operate, resultCode)
        }

        Logger2.info(TAG, "OnAICallSummaryResultImpl end")
    }

    protected fun OnPBXMediaModeUpdate(callId: String?, media_mode: Int) {
        try {
            OnPBXMediaModeUpdateImpl(callId, media_mode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnPBXMediaModeUpdateImpl(callId: String?, media_mode: Int) {
        Logger2.info(
            TAG,
            "OnPBXMediaModeUpdateImpl begin, %d",
            media_mode
        )
        // media_mode goes to handleCallHoldAction for this call before listeners see it.
        CmmSIPCallManager.getInstance().handleCallHoldAction(callId, media_mode)
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onPBXMediaModeUpdate(callId, media_mode)
        }
        Logger2.info(TAG, "OnPBXMediaModeUpdateImpl end")
    }

    protected fun OnVNOPartnerInfoUpdated(callId: String) {
        try {
            OnVNOPartnerInfoUpdatedImpl(callId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Listener-only event: nothing in CmmSIPCallManager is called for partner info updates.
     */
    private fun OnVNOPartnerInfoUpdatedImpl(callId: String) {
        Logger2.info(
            TAG,
            "OnVNOPartnerInfoUpdatedImpl begin, %s",
            callId
        )

        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onVNOPartnerInfoUpdated(callId)
        }

        Logger2.info(TAG, "OnVNOPartnerInfoUpdatedImpl end")
    }

    protected fun OnCallItemTraceIdUpdated(callId: String?, traceId: String?) {
        try {
            OnCallItemTraceIdUpdatedImpl(callId, traceId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnCallItemTraceIdUpdatedImpl(callId: String?, traceId: String?) {
        Logger2.info(
            TAG,
            "OnCallItemTraceIdUpdatedImpl begin, %s,%s",
            callId, traceId
        )
        // updateCallNotification receives the new trace id for callId before listeners are
        // notified.
        CmmSIPCallManager.getInstance().updateCallNotification(callId, traceId)

        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onCallItemTraceIdUpdated(callId, traceId)
        }

        Logger2.info(TAG, "OnCallItemTraceIdUpdatedImpl end")
    }

    protected fun OnHandleVoicemailDropResult(callId: String?, resultCode: Int) {
        try {
            OnHandleVoicemailDropResultImpl(callId, resultCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Listener-only event: resultCode is neither logged nor handed to the manager.
     */
    private fun OnHandleVoicemailDropResultImpl(callId: String?, resultCode: Int) {
        Logger2.info(
            TAG,
            "OnHandleVoicemailDropResultImpl begin"
        )

        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onHandleVoicemailDropResult(callId, resultCode)
        }

        Logger2.info(TAG, "OnHandleVoicemailDropResultImpl end")
    }

    /**
     * lineCallId is forwarded as the callId argument of the Impl and of the listener callback.
     */
    protected fun OnMyCallParkedEvent(parkEvent: Int, lineCallId: String?, locNum: String?) {
        try {
            OnMyCallParkedEventImpl(parkEvent, lineCallId, locNum)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnRequestMMRTokenFailed(callId: String) {
        try {
            OnRequestMMRTokenFailedImpl(callId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnRequestMMRTokenFailedImpl(callId: String) {
        Logger2.info(
            TAG,
            "OnRequestMMRTokenFailedImpl begin"
        )
        // sendEvent gets callId before listeners are told the MMR token request failed.
        CmmSIPCallManager.getInstance().sendEvent(callId)
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onRequestMMRTokenFailed(callId)
        }

        Logger2.info(TAG, "OnRequestMMRTokenFailedImpl end")
    }

    private fun OnMyCallParkedEventImpl(parkEvent: Int, callId: String?, locNum: String?) {
        Logger2.info(
            TAG,
            "OnMyCallParkedEventImpl begin, %d, %s ,%s",
            parkEvent, callId, locNum
        )

        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onMyCallParkedEvent(parkEvent, callId, locNum)
        }

        Logger2.info(TAG, "OnMyCallParkedEventImpl end")
    }

    protected fun OnParkResult2(callId: String, data: ByteArray?) {
        try {
            OnParkResult2Impl(callId, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnParkResult2Impl(callId: String, data: ByteArray?) {
        Logger2.info(
            TAG,
            "OnParkResult2Impl begin  %s",
            callId
        )

        val param = try {
            // An InvalidProtocolBufferException is logged, and the method returns before any
            // manager or listener call.
            CmmCallParkParam.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnParkResult2Impl, parse content failed!")
            return
        }

        // A null parse result is treated like a failed parse and ends the method silently.
        param ?: return

        // Logs the decoded event, locNum, beginTime and timeOut next to callId, which helps trace
        // a park result once decoding succeeds.
        Logger2.info(
            TAG,
            "OnParkResult2Impl begin, %d, %s ,param:%s,%d,%d",
            param.event, callId, param.locNum,
            param.beginTime, param.timeOut
        )

        // One bean is built from callId and the decoded message. The manager and each listener
        // receive this same instance rather than separate copies.
        val paramBean = CmmCallParkParamBean(callId, param)
        CmmSIPCallManager.getInstance().handleCallPark(callId, paramBean)
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onParkResult2(callId, paramBean)
        }

        Logger2.info(TAG, "OnParkResult2Impl end")
    }

    protected fun OnSwitchCallToCarrierResult(callId: String?, is_ok: Boolean, errorCode: Int) {
        try {
            OnSwitchCallToCarrierResultImpl(callId, is_ok, errorCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallMediaStatusUpdate(callId: String?, status: Int, codeDetail: String?) {
        try {
            OnCallMediaStatusUpdateImpl(callId, status, codeDetail)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnSwitchCallToCarrierResultImpl(callId: String?, is_ok: Boolean, errorCode: Int) {
        Logger2.info(
            TAG,
            "OnSwitchCallToCarrierResultImpl begin, %s, %b, %d",
            callId, is_ok, errorCode
        )

        // Called with is_ok as well as errorCode, so the manager runs for successful switches too.
        // Listeners follow with the same three values.
        CmmSIPCallManager.getInstance().showSwitchToCarrierError(callId, is_ok, errorCode)
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onSwitchCallToCarrierResult(callId, is_ok, errorCode)
        }

        Logger2.info(TAG, "OnSwitchCallToCarrierResultImpl end")
    }

    private fun OnCallMediaStatusUpdateImpl(callId: String?, status: Int, codeDetail: String?) {
        Logger2.info(
            TAG,
            "OnCallMediaStatusUpdateImpl begin, %s, %d, %s",
            callId, status, codeDetail
        )

        // Listener-only event: status and codeDetail are logged and forwarded unchanged.
        for (iListener in mListenerList.getAll()) {
            (iListener as IPBXCallServiceListener).onCallMediaStatusUpdate(callId, status, codeDetail)
        }

        Logger2.info(TAG, "OnCallMediaStatusUpdateImpl end")
    }

    /**
     * cancel_call arrives here as a String, while the listener interface's onSipCallCancelled
     * takes a NosCancelSIPCallItem.
     */
    protected fun OnSipCallCancelled(cancel_call: String?) {
        try {
            OnSipCallCancelledImpl(cancel_call)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Routed to IMainService through ServiceBridge instead of mListenerList. If no IMainService is
     * registered, the cancellation is dropped without any log.
     */
    private fun OnSipCallCancelledImpl(cancel_call: String?) {
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if (mainService != null) {
            mainService.OnSipCallCancelledImpl(cancel_call)
        }

    }
}
