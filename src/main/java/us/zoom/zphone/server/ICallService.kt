package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallPeerDataBaseProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallTransferDataProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallHandleCallProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallRegData
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallRegResultProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPDeclineCallParamProto
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.CmmCallPeerBaseBean

/**
 * Thin wrapper over a native call service. A handle of 0 means there is no native object, so every
 * method returns false, null or 0, or does nothing, without calling into native code.
 */
open class ICallService(val mNativeHandler: Long) {
    protected val nativeHandle: Long get() = mNativeHandler

    companion object {
        const val TAG = "ICallService"
    }

    fun register(proto: CmmSIPCallRegData): Boolean {
        if (mNativeHandler == 0L) return false
        // Registration data crosses to native code as serialized proto bytes.
        return registerImpl(mNativeHandler, proto.toByteArray())
    }

    /** The native service was reset; integrations re-register their listeners. */
    open fun onServiceReset() {}

    /** The native service is being released; integrations detach their listeners. */
    open fun onServiceRelease() {}

    open fun getAudioController(): IAudioController? {
        if (mNativeHandler == 0L) return null
        val handle = getAudioControllerImpl(mNativeHandler)
        // Native returns 0 when there is no audio controller. That maps to null, so no wrapper is
        // built around a 0 handle.
        return if (handle != 0L) {
            IAudioController(handle)
        } else null
    }

    open fun getCallCount(): Int {
        if (mNativeHandler == 0L) return 0
        return getCallCountImpl(mNativeHandler)
    }

    open fun getMergeCallController(): IMergeCallController? {
        if (mNativeHandler == 0L) return null
        val handle = getMergeCallControllerImpl(mNativeHandler)
        // Same mapping from 0 to null as the audio controller.
        return if (handle != 0L) {
            IMergeCallController(handle)
        } else null
    }

    open fun getOneTapJoinMeetingController(): IOneTapJoinMeetingController? {
        if (mNativeHandler == 0L) return null
        val handle = getOneTapJoinMeetingControllerImpl(mNativeHandler)
        // Same mapping from 0 to null as the audio controller.
        return if (handle != 0L) {
            IOneTapJoinMeetingController(handle)
        } else null
    }

    open fun getRegisterResult(): CmmSIPCallRegResultProto? {
        if (mNativeHandler == 0L) return null
        val bytes = getRegisterResultImpl(mNativeHandler)
        var result: CmmSIPCallRegResultProto? = null
        // Null or empty bytes mean there is no result. A parse failure is logged and also yields
        // null, so callers never see the exception.
        if (bytes != null && bytes.isNotEmpty()) {
            try {
                result = CmmSIPCallRegResultProto.parseFrom(bytes)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getRegisterResult] exception")
            }
        }
        return result
    }

    fun getDataPath(): String? {
        if (mNativeHandler == 0L) return null
        return getDataPathImpl(mNativeHandler)
    }

    fun getRegisterStatus(): Int {
        if (mNativeHandler == 0L) {
            // Fixed status returned when there is no native object, instead of querying native
            // code.
            return 4
        }
        return getRegisterStatusImpl(mNativeHandler)
    }

    open fun manualTriggerReconnection(): Boolean {
        if (mNativeHandler == 0L) return false
        return manualTriggerReconnectionImpl(mNativeHandler)
    }

    fun unregister(userName: String): Boolean {
        if (mNativeHandler == 0L) return false
        return unRegistrarImpl(mNativeHandler, userName)
    }

    open fun callPeer(bean: CmmCallPeerBaseBean): Boolean {
        if (mNativeHandler == 0L) return false
        val builder = CmmCallPeerDataBaseProto.newBuilder()
        // Strings go through StringUtils.safeString and a null country code becomes 0, because
        // generated protobuf setters throw on null.
        val data = builder
            .setCountryCode(bean.countryCode ?: 0)
            .setPeerUri(StringUtils.safeString(bean.peerUri))
            .setPeerName(StringUtils.safeString(bean.peerName))
            .setDisplayNumber(StringUtils.safeString(bean.displayNumber))
            .setExternalSource(StringUtils.safeString(bean.externalSource))
            .setUiData(bean.userDataProto)
            .setIsAnonymous(bean.isAnonymous)
            .build()
        return callPeerWithDataImpl(mNativeHandler, data.toByteArray())
    }

    open fun getCallBaseItemByCallId(callId: String?): Long {
        // Returns a raw native handle. It is 0 when there is no native object.
        if (mNativeHandler == 0L) return 0
        return getCallBaseItemByCallIDImpl(mNativeHandler, StringUtils.safeString(callId))
    }

    open fun hangupAllCalls(reason: Int): Boolean {
        if (mNativeHandler == 0L) return false
        return hangupAllCallsImpl(mNativeHandler, reason)
    }

    open fun dismiss(callId: String?) {
        val nativeHandle = mNativeHandler
        // Nothing is returned, so with no native object the dismiss is silently dropped.
        if (nativeHandle == 0L) return
        dismissImpl(nativeHandle, StringUtils.safeString(callId))
    }

    open fun sendDTMF(callId: String?, key: String?): Boolean {
        if (mNativeHandler == 0L) return false
        return sendDTMFImpl(mNativeHandler, StringUtils.safeString(callId), StringUtils.safeString(key))
    }

    open fun handleCall(callId: String?, actionType: Int, hangupReason: Int): Boolean {
        if (mNativeHandler == 0L) return false
        // Rejected before the proto is built, since setCallId would throw on a null id.
        if (StringUtils.isEmptyOrNull(callId)) return false
        val data = CmmSIPCallHandleCallProto.newBuilder()
            .setCallId(callId)
            .setActionType(actionType)
            .setHangupCauseDesc(hangupReason)
            .build()
        return handleCallImpl(mNativeHandler, data.toByteArray())
    }

    open fun declineCall(callId: String?, declineReason: Int, declineScenario: Int, cause_desc: Int): Boolean {
        if (mNativeHandler == 0L) return false
        // Same null-or-empty id guard as handleCall, for the same reason.
        if (StringUtils.isEmptyOrNull(callId)) return false
        val data = CmmSIPDeclineCallParamProto.newBuilder()
            .setCallId(callId)
            .setDeclineReason(declineReason)
            .setDeclineScenario(declineScenario)
            .setCauseDesc(cause_desc)
            .build()
        return declineCallImpl(mNativeHandler, data.toByteArray())
    }

    open fun transferCall(data: CmmCallTransferDataProto?): Boolean {
        if (mNativeHandler == 0L) return false
        // Null transfer data is refused rather than serialized.
        if (data == null) return false
        return transferCallImpl(mNativeHandler, data.toByteArray())
    }

    open fun completeWarmTransfer(callId: String): Boolean {
        if (mNativeHandler == 0L) return false
        return completeWarmTransferImpl(mNativeHandler, StringUtils.safeString(callId))
    }

    open fun cancelWarmTransfer(): Boolean {
        if (mNativeHandler == 0L) return false
        return cancelWarmTransferImpl(mNativeHandler)
    }

    open fun getCallBaseItemByIndex(index: Int): Long {
        // The index goes to native code as given. The result is 0 when there is no native object.
        if (mNativeHandler == 0L) return 0
        return getCallBaseItemByIndexImpl(mNativeHandler, index)
    }

    open fun checkIfBridgeAllowed(source: String, target: String): Boolean {
        if (mNativeHandler == 0L) return false
        return checkIfBridgeAllowedImpl(mNativeHandler, source, target)
    }

    private external fun registerImpl(nativeHandle: Long, arr: ByteArray): Boolean
    private external fun getAudioControllerImpl(nativeHandler: Long): Long
    private external fun getCallCountImpl(nativeHandle: Long): Int
    private external fun getMergeCallControllerImpl(nativeHandler: Long): Long
    private external fun getOneTapJoinMeetingControllerImpl(nativeHandle: Long): Long
    private external fun getDataPathImpl(nativeHandler: Long): String?
    private external fun getRegisterResultImpl(nativeHandler: Long): ByteArray?
    private external fun getRegisterStatusImpl(nativeHandler: Long): Int
    private external fun manualTriggerReconnectionImpl(nativeHandle: Long): Boolean
    private external fun unRegistrarImpl(nativeHandler: Long, userName: String?): Boolean
    private external fun callPeerWithDataImpl(nativeHandler: Long, peerData: ByteArray): Boolean
    private external fun getCallBaseItemByCallIDImpl(nativeHandle: Long, callId: String): Long
    private external fun hangupAllCallsImpl(nativeHandle: Long, reason: Int): Boolean
    private external fun dismissImpl(nativeHandle: Long, callId: String)
    private external fun sendDTMFImpl(nativeHandle: Long, callId: String, key: String): Boolean
    private external fun handleCallImpl(nativeHandle: Long, data: ByteArray): Boolean
    private external fun declineCallImpl(nativeHandle: Long, data: ByteArray): Boolean
    private external fun transferCallImpl(nativeHandle: Long, data: ByteArray): Boolean
    private external fun completeWarmTransferImpl(nativeHandle: Long, callId: String): Boolean
    private external fun cancelWarmTransferImpl(nativeHandle: Long): Boolean
    private external fun getCallBaseItemByIndexImpl(nativeHandle: Long, index: Int): Long
    private external fun checkIfBridgeAllowedImpl(nativeHandle: Long, source: String?, target: String?): Boolean

    // Members CmmSipApi calls on this service (engine actions; natives in the style above)

    fun disconnectCall(callId: String?): Boolean {
        if (mNativeHandler == 0L) return false
        return disconnectCallImpl(mNativeHandler, StringUtils.safeString(callId))
    }

    fun isCallableTarget(callId: String?, target: String?): Boolean {
        if (mNativeHandler == 0L) return false
        return isCallableTargetImpl(mNativeHandler, StringUtils.safeString(callId), StringUtils.safeString(target))
    }

    private external fun disconnectCallImpl(nativeHandle: Long, callId: String): Boolean
    private external fun isCallableTargetImpl(nativeHandle: Long, callId: String, target: String): Boolean
}
