/*
 * Wraps a native PBX call-service handle and forwards each request to a private external function,
 * after checking that the handle is non-zero; without a handle it returns false, 0, null or an
 * empty string. Structured inputs are copied into protobuf builders and serialized to byte arrays
 * before they reach native code, and string arguments mostly pass through safeString. Controller
 * getters turn the native pointer they get back into a wrapper object, or into null when that
 * pointer is zero. Listener attach and detach both use the IPBXCallServiceListenerUI singleton,
 * whose native handler must be initialized before it can be attached.
 */
package us.zoom.zphone.zpbx.server

import android.text.TextUtils
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallParkParam
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallPeerDataProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPushReleaseRequestProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallCDRInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallIPDRInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallRedirectInfoProto
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils.isEmptyOrNull
import us.zoom.libtools.utils.StringUtils.safeString
import us.zoom.zphone.CmmCallPeerDataBean
import us.zoom.zphone.server.ICallService
import us.zoom.zphone.server.NosSIPCallItem
import us.zoom.zphone.zpbx.conference.ISIPConferenceControllerAPI

/**
 * The nativeHandle goes to ICallService, and a value of 0 means there is no native service object,
 * so every method checks it first.
 */
class IPBXCallService(nativeHandle: Long) : ICallService(nativeHandle) {
    /**
     * Copies the bean into a CmmCallPeerDataProto and asks native code to start the call,
     * returning the native result or false when there is no handle.
     */
    fun callPeer(cmmCallPeerDataBean: CmmCallPeerDataBean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val builder = CmmCallPeerDataProto.newBuilder()
        // String fields pass through safeString before reaching the builder, because protobuf-java
        // setters reject null; numeric and flag fields are copied unchanged.
        builder
            .setCountryCode(cmmCallPeerDataBean.countryCode)
            .setPeerUri(safeString(cmmCallPeerDataBean.peerUri))
            .setNumberType(cmmCallPeerDataBean.numberType)
            .setPeerName(safeString(cmmCallPeerDataBean.peerName))
            .setPushCallActionType(cmmCallPeerDataBean.pushCallActionType)
            .setEmCallType(cmmCallPeerDataBean.emCallType)
            .setEmCallActionType(cmmCallPeerDataBean.emCallActionType)
            .setPeerLocation(safeString(cmmCallPeerDataBean.peerLocation))
            .setFlags(cmmCallPeerDataBean.callPeerFlags)
            .setMeetingDisplayName(safeString(cmmCallPeerDataBean.meetingDisplayName))
            .setSpecifyCallerId(safeString(cmmCallPeerDataBean.specifyCallerId))
        // userData stays null when the bean has no user proto, and it is passed to native code as
        // its own array, not inside the peer proto.
        val userProto = cmmCallPeerDataBean.userDataProto
        val userData = userProto?.toByteArray()
        // Kotlin property assignment calls the protobuf message setter, which rejects null, so
        // nomadicInfo and cdrInfo are set only when present and are otherwise left unset.
        if (cmmCallPeerDataBean.nomadicLocation != null) {
            builder.nomadicInfo = cmmCallPeerDataBean.nomadicLocation
        }
        if (cmmCallPeerDataBean.sipCallCDRInfoProto != null) {
            builder.cdrInfo = cmmCallPeerDataBean.sipCallCDRInfoProto
        }
        return callPeerWithDataImpl(nativeHandle, builder.build().toByteArray(), userData)
    }

    /**
     * A null or empty callID gives 0 before the handle is checked; otherwise the result is a
     * native call-item pointer, where 0 means none.
     */
    override fun getCallBaseItemByCallId(callID: String?): Long {
        if (TextUtils.isEmpty(callID)) {
            return 0
        }
        if (nativeHandle == 0L) {
            return 0
        }
        return getCallItemByCallIDImpl(nativeHandle, safeString(callID))
    }

    /**
     * Both the call id and the target number must be non-empty, and an empty one returns false
     * without calling native code.
     */
    fun switchCallToCarrier(callID: String?, targetNumber: String?): Boolean {
        if (isEmptyOrNull(callID)) {
            return false
        }
        if (isEmptyOrNull(targetNumber)) {
            return false
        }
        if (nativeHandle == 0L) {
            return false
        }
        return switchCallToCarrierImpl(
            nativeHandle,
            safeString(callID),
            safeString(targetNumber)
        )
    }

    fun getCallItemByMonitorId(monitorID: String?): Long {
        if (isEmptyOrNull(monitorID)) {
            return 0
        }
        if (nativeHandle == 0L) {
            return 0
        }
        return getCallItemByMonitorIDImpl(nativeHandle, safeString(monitorID))
    }

    /**
     * An empty sid returns false without asking native code, so callers cannot tell it apart from
     * a native false result.
     */
    fun inboundCallPushDuplicateCheck(sid: String?): Boolean {
        if (isEmptyOrNull(sid)) {
            return false
        }
        if (nativeHandle == 0L) {
            return false
        }
        return inboundCallPushDuplicateCheckImpl(nativeHandle, safeString(sid))
    }

    /**
     * callId is non-null by type and is passed through as is, with no emptiness check, unlike the
     * nullable-id methods above.
     */
    fun requestAudioVoicemail(callId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return requestAudioVoicemailImpl(nativeHandle, callId)
    }

    /**
     * Detaches the singleton listener only if its native handler was initialized; it does not
     * uninitialize the singleton itself.
     */
    fun removePBXCallServiceListener() {
        if (nativeHandle == 0L) {
            return
        }
        val uiCallBack = IPBXCallServiceListenerUI.getInstance()
        if (uiCallBack.initialized()) {
            removePBXCallServiceListenerImpl(nativeHandle, uiCallBack.mNativeHandler)
        }
    }

    /**
     * Without a handle this returns an empty string, not null, although the native call may still
     * return null.
     */
    fun getCallIDForCompliantMeetingAutoCall(): String? {
        return if (nativeHandle == 0L) {
            ""
        } else getCallIDForCompliantMeetingAutoCallImpl(nativeHandle)
    }

    /**
     * Each call builds a new wrapper around whatever pointer native code returns, and a zero
     * pointer gives null. The four controller getters below follow the same pattern.
     */
    fun getRecordingController(): ICallRecordingController? {
        if (nativeHandle == 0L) {
            return null
        }
        val recordingController = getRecordingControllerImpl(nativeHandle)
        return if (recordingController == 0L) {
            null
        } else ICallRecordingController(recordingController)
    }

    fun getE2EECallController(): IE2EECallController? {
        if (nativeHandle == 0L) {
            return null
        }
        val e2eeCallController = getE2EECallControllerImpl(nativeHandle)
        return if (e2eeCallController == 0L) {
            null
        } else IE2EECallController(e2eeCallController)
    }

    fun getHandoffCallController(): IHandoffCallController? {
        if (nativeHandle == 0L) {
            return null
        }
        val handoffCallController = getHandoffCallControllerImpl(nativeHandle)
        return if (handoffCallController == 0L) {
            null
        } else IHandoffCallController(handoffCallController)
    }

    fun getConferenceControllerAPI(): ISIPConferenceControllerAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val conferenceControllerAPI = getConferenceControllerAPIImpl(nativeHandle)
        return if (conferenceControllerAPI == 0L) {
            null
        } else ISIPConferenceControllerAPI(conferenceControllerAPI)
    }

    fun getLiveTranscriptionCallController(): ILiveTranscriptionCallController? {
        if (nativeHandle == 0L) {
            return null
        }
        val liveTranscriptionAPI = getLiveTranscriptionCallControllerImpl(nativeHandle)
        return if (liveTranscriptionAPI == 0L) {
            null
        } else ILiveTranscriptionCallController(liveTranscriptionAPI)
    }

    /**
     * Lazily initializes the shared listener. Short-circuit evaluation means init() runs only when
     * the listener is not already initialized, and a zero result from init() skips the native
     * attach.
     */
    fun setPBXCallServiceListener() {
        if (nativeHandle == 0L) {
            return
        }
        val uiCallBack = IPBXCallServiceListenerUI.getInstance()
        if (!uiCallBack.initialized() && uiCallBack.init() == 0L) {
            return
        }
        setPBXCallServiceListenerImpl(nativeHandle, uiCallBack.mNativeHandler)
    }

    fun dropVoicemail(callId: String, voicemailId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return dropVoicemailImpl(nativeHandle, callId, voicemailId)
    }

    /**
     * The park parameters are serialized to bytes and sent along with the line call id.
     */
    fun pickupParkedCall(lineCallId: String, info: CmmCallParkParam): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val infoArray = info.toByteArray()
        return pickupParkedCallImpl(nativeHandle, lineCallId, infoArray)
    }

    /**
     * A negative index returns 0 before the handle is checked, so native code only ever receives
     * indexes of 0 or more.
     */
    override fun getCallBaseItemByIndex(index: Int): Long {
        if (index < 0) {
            return 0
        }
        return if (nativeHandle == 0L) {
            0
        } else getCallItemByIndexImpl(nativeHandle, index)
    }

    /**
     * Picks up an inbound pushed call. Its peer proto carries fewer fields than callPeer's: flags,
     * em call action type, meeting display name and caller id are not set here.
     */
    fun inboundCallPushPickup(
        cmmCallPeerDataBean: CmmCallPeerDataBean,
        redirectInfo: NosSIPCallItem.RedirectInfo?,
        sid: String?,
        callID: String?,
        forwardLineId: String?,
        traceId: String?,
        to: String?,
        origCallee: String,
        companyName: String,
        thirdParyCallerIdType: Int,
        caProfileType: Int,
        lineOptions: Long,
        cdrInfo: CmmSIPCallCDRInfoProto?
    ): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val builder = CmmCallPeerDataProto.newBuilder()
        builder
            .setCountryCode(cmmCallPeerDataBean.countryCode)
            .setPeerUri(safeString(cmmCallPeerDataBean.peerUri))
            .setNumberType(cmmCallPeerDataBean.numberType)
            .setPeerName(safeString(cmmCallPeerDataBean.peerName))
            .setPushCallActionType(cmmCallPeerDataBean.pushCallActionType)
            .setEmCallType(cmmCallPeerDataBean.emCallType)
            .setPeerLocation(safeString(cmmCallPeerDataBean.peerLocation))
        // Each optional part starts as a zero-length array, so native code always receives a
        // non-null array, and an absent part arrives as empty bytes.
        var redirectInfoArray = ByteArray(0)
        if (redirectInfo != null) {
            redirectInfoArray = CmmSIPCallRedirectInfoProto.newBuilder()
                .setLastType(redirectInfo.lastType)
                .setLastNumber(safeString(redirectInfo.lastNumber))
                .setLastName(safeString(redirectInfo.lastName))
                .setEndType(redirectInfo.endType)
                .setEndNumber(safeString(redirectInfo.endNumber))
                .setEndName(safeString(redirectInfo.endName))
                .setEndExtId(safeString(redirectInfo.endExtId))
                .build()
                .toByteArray()
        }
        var cdrInfoArray = ByteArray(0)
        if (cdrInfo != null) {
            cdrInfoArray = cdrInfo.toByteArray()
        }
        // The three push-path nodes map by position: pushCallPathNode becomes originalNode,
        // pushCallPathNodeAlt becomes forwardNode and pushCallPathNodeLast becomes toNode, each
        // serialized through its toProto.
        var originalNode = ByteArray(0)
        if (cmmCallPeerDataBean.pushCallPathNode != null) {
            originalNode = cmmCallPeerDataBean.pushCallPathNode!!.toProto().toByteArray()
        }
        var forwardNode = ByteArray(0)
        if (cmmCallPeerDataBean.pushCallPathNodeAlt != null) {
            forwardNode = cmmCallPeerDataBean.pushCallPathNodeAlt!!.toProto().toByteArray()
        }
        var toNode = ByteArray(0)
        if (cmmCallPeerDataBean.pushCallPathNodeLast != null) {
            toNode = cmmCallPeerDataBean.pushCallPathNodeLast!!.toProto().toByteArray()
        }

        // Arguments are matched to the native parameters by position only. For example, sid goes
        // to sId, callID to serverId and forwardLineId to siplb, so keep the order aligned when
        // adding or removing arguments.
        return inboundCallPushPickupImpl(
            nativeHandle,
            builder.build().toByteArray(),
            redirectInfoArray,
            safeString(sid),
            safeString(callID),
            safeString(forwardLineId),
            safeString(traceId),
            safeString(to),
            origCallee,
            companyName,
            thirdParyCallerIdType,
            caProfileType,
            lineOptions,
            cdrInfoArray,
            originalNode,
            forwardNode,
            toNode
        )
    }

    /**
     * Releases a pushed call using the same id mapping as pickup: pushCallID becomes serverId and
     * forwardLienId becomes siplb, all packed into one CmmPushReleaseRequestProto.
     */
    fun inboundCallPushRelease(
        pushCallActionType: Int,
        sid: String,
        peerUri: String?,
        pushCallID: String?,
        forwardLienId: String?,
        traceId: String?,
        phoneCallAction: Int,
        cdrInfo: CmmSIPCallCDRInfoProto?
    ): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // A null CDR is replaced by the default instance, because setCdrInfo rejects null; native
        // code therefore always receives a cdrInfo field.
        val cdrInfoProtoLocal = cdrInfo ?: CmmSIPCallCDRInfoProto.getDefaultInstance()
        val releaseBuilder: CmmPushReleaseRequestProto? = CmmPushReleaseRequestProto.newBuilder()
            .setPushCallActionType(pushCallActionType)
            .setSid(safeString(sid))
            .setPeerUri(safeString(peerUri))
            .setServerId(safeString(pushCallID))
            .setSiplb(safeString(forwardLienId))
            .setTraceId(safeString(traceId))
            .setPhoneCallAction(phoneCallAction)
            .setCdrInfo(cdrInfoProtoLocal)
            .build()
        return if (releaseBuilder == null) {
            false
        } else inboundCallPushReleaseImpl(nativeHandle, releaseBuilder.toByteArray())
    }

    /**
     * Passes a push-call step and its elapsed value to native logging, with every string run
     * through safeString.
     */
    fun printPushCallLog(
        step: Int,
        callingId: String?,
        sid: String?,
        callID: String?,
        pushCallPath: String?,
        elapse: Long
    ): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return printPushCallLogImpl(
            nativeHandle, step, safeString(callingId), safeString(sid), safeString(callID), safeString(pushCallPath), elapse
        )
    }

    fun lockCall(callId: String, isLock: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return lockCallImpl(nativeHandle, callId, isLock)
    }

    fun requestSyncCallQualityFeedback(callID: String, index: Int, description: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else requestSyncCallQualityFeedbackImpl(nativeHandle, callID, index, description)
    }

    /**
     * A null cdrInfo returns false before the handle is checked. The debug log records only the
     * location-access flag before the proto is serialized.
     */
    fun notifyCDRInfoChange(callID: String?, cdrInfo: CmmSIPCallCDRInfoProto?): Boolean {
        if (cdrInfo == null) {
            return false
        }
        if (nativeHandle == 0L) {
            return false
        }
        Logger2.debug("ICallService", "notifyCDRInfoChange: isallow:" + cdrInfo.isAllowAccessLocation)
        return notifyCDRInfoChangeImpl(nativeHandle, safeString(callID), cdrInfo.toByteArray())
    }

    /**
     * Same order of checks as notifyCDRInfoChange, but there is no call id, and the IPDR proto is
     * sent alone.
     */
    fun notifyIPDRInfoChange(ipdrInfo: CmmSIPCallIPDRInfoProto?): Boolean {
        if (ipdrInfo == null) {
            return false
        }
        if (nativeHandle == 0L) {
            return false
        }
        return notifyIPDRInfoChangeImpl(nativeHandle, ipdrInfo.toByteArray())
    }

    /**
     * The isEmpty check above makes callID non-null here, which is what allows the !! when it is
     * passed to native code.
     */
    fun aiCallSummary(callID: String?, operate: Int): Boolean {
        if (TextUtils.isEmpty(callID)) {
            return false
        }
        return if (nativeHandle == 0L) {
            false
        } else aiCallSummaryImpl(nativeHandle, callID!!, operate)
    }

    /**
     * Every native entry point takes the raw handle first. Boolean and Long results are returned
     * to callers unchanged.
     */
    private external fun aiCallSummaryImpl(nativeHandle: Long, callID: String, operate: Int): Boolean
    private external fun callPeerWithDataImpl(nativeHandler: Long, data: ByteArray, userData: ByteArray?): Boolean
    private external fun dropVoicemailImpl(nativeHandle: Long, callID: String, vmID: String): Boolean
    private external fun getCallIDForCompliantMeetingAutoCallImpl(nativeHandle: Long): String?
    private external fun getCallItemByCallIDImpl(nativeHandler: Long, callID: String): Long
    private external fun getCallItemByIndexImpl(nativeHandler: Long, index: Int): Long
    private external fun getCallItemByMonitorIDImpl(nativeHandler: Long, monitorID: String): Long
    private external fun getConferenceControllerAPIImpl(nativeHandler: Long): Long
    private external fun getE2EECallControllerImpl(nativeHandler: Long): Long
    private external fun getHandoffCallControllerImpl(nativeHandler: Long): Long
    private external fun getLiveTranscriptionCallControllerImpl(nativeHandler: Long): Long
    private external fun getRecordingControllerImpl(nativeHandler: Long): Long
    private external fun inboundCallPushDuplicateCheckImpl(nativeHandle: Long, sid: String): Boolean
    private external fun inboundCallPushPickupImpl(
        nativeHandle: Long,
        callPeerData: ByteArray,
        redirectInfo: ByteArray,
        sId: String,
        serverId: String,
        siplb: String,
        traceId: String,
        toSipUri: String,
        calledNumber: String,
        toLineId: String,
        thirdType: Int,
        attestLevel: Int,
        callOptions: Long,
        cdrInfo: ByteArray,
        originalNode: ByteArray,
        forwardNode: ByteArray,
        toNode: ByteArray
    ): Boolean

    private external fun inboundCallPushReleaseImpl(nativeHandle: Long, pushReleaseRequestData: ByteArray): Boolean
    private external fun lockCallImpl(nativeHandle: Long, callID: String, isLock: Boolean): Boolean
    private external fun notifyCDRInfoChangeImpl(nativeHandle: Long, callID: String, cdrInfo: ByteArray): Boolean
    private external fun notifyIPDRInfoChangeImpl(nativeHandle: Long, cdrInfo: ByteArray): Boolean
    private external fun pickupParkedCallImpl(nativeHandle: Long, lineCallId: String, data: ByteArray): Boolean
    private external fun printPushCallLogImpl(nativeHandle: Long, step: Int, callingId: String, sid: String, callID: String, pushCallPath: String, elapse: Long): Boolean
    private external fun removePBXCallServiceListenerImpl(nativeHandler: Long, uiCallBack: Long)
    private external fun requestAudioVoicemailImpl(nativeHandle: Long, callID: String): Boolean
    private external fun requestSyncCallQualityFeedbackImpl(nativeHandle: Long, callID: String, index: Int, description: String): Boolean
    private external fun setPBXCallServiceListenerImpl(nativeHandler: Long, uiCallBack: Long)
    private external fun switchCallToCarrierImpl(nativeHandle: Long, callIdToSwitch: String, targetNumber: String): Boolean

    // Members CmmSipApi calls on this service (engine values and actions; natives in the style above)

    fun getCurrentCallId(): String? {
        // Like getCallIDForCompliantMeetingAutoCall, a missing handle gives an empty string rather
        // than null.
        if (nativeHandle == 0L) {
            return ""
        }
        return getCurrentCallIdImpl(nativeHandle)
    }

    /**
     * A null callID is passed through safeString rather than rejected, so native code decides what
     * an empty id means.
     */
    fun isCallTransferable(callID: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isCallTransferableImpl(nativeHandle, safeString(callID))
    }

    fun setCallOption(callID: String?, enable: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return setCallOptionImpl(nativeHandle, safeString(callID), enable)
    }

    /**
     * Serializes the park parameters the same way pickupParkedCall does, but the call id may be
     * null here and goes through safeString.
     */
    fun parkCall(callID: String?, info: CmmCallParkParam): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return parkCallImpl(nativeHandle, safeString(callID), info.toByteArray())
    }

    private external fun getCurrentCallIdImpl(nativeHandle: Long): String?
    private external fun isCallTransferableImpl(nativeHandle: Long, callID: String): Boolean
    private external fun setCallOptionImpl(nativeHandle: Long, callID: String, enable: Boolean): Boolean
    private external fun parkCallImpl(nativeHandle: Long, callID: String, data: ByteArray): Boolean
}
