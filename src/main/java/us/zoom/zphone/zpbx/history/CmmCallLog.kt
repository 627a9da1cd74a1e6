/*
 * Exposes one call-history record held by native code to Kotlin, through a raw handle and a set of
 * JNI functions. Each public getter checks the handle first. A zero handle returns a fixed
 * fallback (null, false, 0 or -1) without calling native code; otherwise the matching private
 * external function is called with the handle. The getters for from, to, operator info and
 * recording wrap a returned non-zero handle in a new CmmCallLogEntity or CmmCallRecording, so
 * navigation continues through those wrappers. Emergency info arrives as protobuf bytes and is
 * parsed into a CmmSIPCallHistoryEmergencyInfoBean.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.zphone.zpbx.CmmSIPCallHistoryEmergencyInfoBean

/**
 * The handle is a val and the only state. Every getter calls into native code on each call, and
 * nothing is cached on the Kotlin side.
 */
class CmmCallLog(val nativeHandle: Long) {
    companion object {
        const val TAG = "CmmCallLog"
        /**
         * Returned by getAttestLevel for a zero handle. The other integer getters use a literal 0
         * or -1 instead.
         */
        const val DEFAULT_VALUE = 0
    }

    // 主叫、被叫信息
    fun getFrom(): CmmCallLogEntity? {
        // A zero handle short-circuits here, so the native getter is never called with it. The
        // same guard opens every public method below.
        if (nativeHandle == 0L) {
            return null
        }
        // The native side returns another handle, not an object. A returned 0 is mapped to null
        // below, so callers get null both for a zero own handle and for a zero returned handle.
        val fromImpl = getFromImpl(nativeHandle)
        return if (fromImpl != 0L) {
            CmmCallLogEntity(fromImpl)
        } else {
            null
        }
    }

    // 主叫、被叫信息
    fun getTo(): CmmCallLogEntity? {
        if (nativeHandle == 0L) {
            return null
        }
        val toImpl = getToImpl(nativeHandle)
        return if (toImpl != 0L) {
            CmmCallLogEntity(toImpl)
        } else {
            null
        }
    }

    // 计费方
    fun getOperatorInfo(): CmmCallLogEntity? {
        if (nativeHandle == 0L) {
            return null
        }
        val operatorInfoImpl = getOperatorInfoImpl(nativeHandle)
        return if (operatorInfoImpl != 0L) {
            CmmCallLogEntity(operatorInfoImpl)
        } else {
            null
        }
    }

    // 获取呼叫方式
    fun getConnectType(): Int {
        // For a zero handle, getConnectType, getCallType, getResult, getResultReason and getEvent
        // all return -1. By contrast, getCallSummaryState, getRecordingType, getSpam and
        // getVersion fall back to 0.
        if (nativeHandle == 0L) {
            return -1
        }
        return getConnectTypeImpl(nativeHandle)
    }

    // 获取呼叫类型
    fun getCallType(): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return getCallTypeImpl(nativeHandle)
    }

    // 获取呼叫结果
    fun getResult(): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return getResultImpl(nativeHandle)
    }

    // 获取呼叫结果reason
    fun getResultReason(): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return getResultReasonImpl(nativeHandle)
    }

    // 呼叫方向
    fun isInbound(): Boolean {
        // The Kotlin getter is isInbound but the native function is getIsInboundImpl. False comes
        // back both for a native false and for a zero handle.
        if (nativeHandle == 0L) {
            return false
        }
        return getIsInboundImpl(nativeHandle)
    }

    // 事件类型
    fun getEvent(): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return getEventImpl(nativeHandle)
    }

    // 呼叫id
    fun getID(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getIDImpl(nativeHandle)
    }

    // 对应不同协议的callid，SIP为call-id, ZPBX为peerid
    fun getCallID(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getCallIDImpl(nativeHandle)
    }

    // 过滤选项
    fun getOptions(): Long {
        // The native Long is returned unchanged, and a zero handle yields 0L.
        if (nativeHandle == 0L) {
            return 0L
        }
        return getOptionsImpl(nativeHandle)
    }

    // 未接原因为park
    fun isParkCall(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isParkCallImpl(nativeHandle)
    }

    // 未接原因为被限制
    fun isRestrictedCall(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isRestrictedCallImpl(nativeHandle)
    }

    // 未接原因为SLG呼叫
    fun isSLG(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isSLGImpl(nativeHandle)
    }

    // 未接原因为SLA呼叫
    fun isSLA(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isSLAImpl(nativeHandle)
    }

    // 是否为普通呼叫
    fun isNormalCall(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isNormalCallImpl(nativeHandle)
    }

    // 是否为monitor呼叫
    fun isMonitorCall(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isMonitorCallImpl(nativeHandle)
    }

    // 是否端到端加密
    fun isE2EEncrypted(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isE2EEncryptedImpl(nativeHandle)
    }

    // 是否支持位置信息
    fun isSupportLocation(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isSupportLocationImpl(nativeHandle)
    }

    // 被系统block掉的呼叫记录
    fun isBlockedAggr(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isBlockedAggrImpl(nativeHandle)
    }

    // 是否为park聚合的呼叫记录
    fun isParkedAggr(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isParkedAggrImpl(nativeHandle)
    }

    // 是否等待删除
    fun isDeletePending(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isDeletePendingImpl(nativeHandle)
    }

    // 获取recording对象
    fun getRecording(): CmmCallRecording? {
        if (nativeHandle == 0L) {
            return null
        }
        // Same pattern as getFrom: a non-zero returned handle becomes a new CmmCallRecording on
        // each call, and zero becomes null.
        val recordingImpl = getRecordingImpl(nativeHandle)
        return if (recordingImpl != 0L) {
            CmmCallRecording(recordingImpl)
        } else {
            null
        }
    }

    // 是否加入到垃圾箱
    fun isTrash(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isTrashImpl(nativeHandle)
    }

    // 获取voicemail id
    fun getVoicemailID(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getVoicemailIDImpl(nativeHandle)
    }

    // 呼叫开始时间
    fun getStartTime(): Long {
        // getStartTime, getDuration and getDeleteTime pass the native Long through with no unit
        // conversion, and return 0L for a zero handle.
        if (nativeHandle == 0L) {
            return 0L
        }
        return getStartTimeImpl(nativeHandle)
    }

    // durations
    fun getDuration(): Long {
        if (nativeHandle == 0L) {
            return 0L
        }
        return getDurationImpl(nativeHandle)
    }

    // 从垃圾箱中删除时间
    fun getDeleteTime(): Long {
        if (nativeHandle == 0L) {
            return 0L
        }
        return getDeleteTimeImpl(nativeHandle)
    }

    // 删除状态
    fun isDeleted(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return getDeletedImpl(nativeHandle)
    }

    // 是否为紧急呼叫
    fun isEmergencyCall(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isEmergencyCallImpl(nativeHandle)
    }

    // 紧急呼叫时的位置信息
    fun getEmergencyInfo(): CmmSIPCallHistoryEmergencyInfoBean? {
        if (nativeHandle == 0L) {
            return null
        }
        // The record's emergency data comes over as serialized protobuf bytes, which may be null.
        val d911Ex = getD911ExImpl(nativeHandle)
        // 避免出现protobuf异常
        return if (d911Ex != null && d911Ex.isNotEmpty()) {
            try {
                val emergencyInfo =
                    PhoneProtos.CmmSIPCallHistoryEmergencyInfoProto.parseFrom(d911Ex)
                CmmSIPCallHistoryEmergencyInfoBean.protoToSIPHistoryEmerengencyInfo(emergencyInfo)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getD911Ex]exception")
                null
            }
        } else {
            null
        }
    }

    // Aggregated call summaryid
    fun getCallSummaryID(): String? {
        // For a non-zero handle the returned id can be passed to
        // CmmCallLogService.getCallLogBySummaryID to fetch a record by summary id.
        if (nativeHandle == 0L) {
            return null
        }
        return getCallSummaryIDImpl(nativeHandle)
    }

    // Aggregated call summary state
    fun getCallSummaryState(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getCallSummaryStateImpl(nativeHandle)
    }

    // 录音类型
    fun getRecordingType(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getRecordingTypeImpl(nativeHandle)
    }

    // 是否为spam call
    fun getSpam(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getSpamImpl(nativeHandle)
    }

    /**
     * Returns DEFAULT_VALUE (0) for a zero handle, which is the same number as the literal 0 in
     * the neighbouring getters.
     */
    fun getAttestLevel(): Int {
        if (nativeHandle == 0L) {
            return DEFAULT_VALUE
        }
        return getAttestLevelImpl(nativeHandle)
    }

    // 是否为threat call
    fun isThreatCall(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isThreatCallImpl(nativeHandle)
    }

    // call fxo enable state
    fun isEnableFXO(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isEnableFXOImpl(nativeHandle)
    }

    // 录音id
    fun getRecordingID(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getRecordingIDImpl(nativeHandle)
    }

    // 版本号
    fun getVersion(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getVersionImpl(nativeHandle)
    }

    /**
     * Asks native code directly; the answer is not derived here from getResult or getResultReason.
     */
    fun isMissedCall(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isMissedCallImpl(nativeHandle)
    }

    // 以下是原生接口

    private external fun getFromImpl(nativeHandler: Long): Long

    /**
     * Each external is reached only from its public wrapper, after the zero check. The
     * Long-returning ones yield handles that the wrappers turn into further objects.
     */
    private external fun getToImpl(nativeHandler: Long): Long

    private external fun getOperatorInfoImpl(nativeHandler: Long): Long

    private external fun getConnectTypeImpl(nativeHandler: Long): Int

    private external fun getCallTypeImpl(nativeHandler: Long): Int

    private external fun getResultImpl(nativeHandler: Long): Int

    private external fun getResultReasonImpl(nativeHandler: Long): Int

    private external fun getIsInboundImpl(nativeHandler: Long): Boolean

    private external fun getEventImpl(nativeHandler: Long): Int

    private external fun getIDImpl(nativeHandler: Long): String?

    private external fun getCallIDImpl(nativeHandler: Long): String?

    private external fun getOptionsImpl(nativeHandler: Long): Long

    private external fun isParkCallImpl(nativeHandler: Long): Boolean

    private external fun isRestrictedCallImpl(nativeHandler: Long): Boolean

    private external fun isSLGImpl(nativeHandler: Long): Boolean

    private external fun isSLAImpl(nativeHandler: Long): Boolean

    private external fun isNormalCallImpl(nativeHandler: Long): Boolean

    private external fun isMonitorCallImpl(nativeHandler: Long): Boolean

    private external fun isE2EEncryptedImpl(nativeHandler: Long): Boolean

    private external fun isSupportLocationImpl(nativeHandler: Long): Boolean

    private external fun isBlockedAggrImpl(nativeHandler: Long): Boolean

    private external fun isParkedAggrImpl(nativeHandler: Long): Boolean

    private external fun isDeletePendingImpl(nativeHandler: Long): Boolean

    private external fun getRecordingImpl(nativeHandler: Long): Long

    private external fun isTrashImpl(nativeHandler: Long): Boolean

    private external fun getVoicemailIDImpl(nativeHandler: Long): String?

    private external fun getStartTimeImpl(nativeHandler: Long): Long

    private external fun getDurationImpl(nativeHandler: Long): Long

    private external fun getDeleteTimeImpl(nativeHandler: Long): Long

    private external fun getDeletedImpl(nativeHandler: Long): Boolean

    private external fun isEmergencyCallImpl(nativeHandler: Long): Boolean

    /**
     * Returns serialized CmmSIPCallHistoryEmergencyInfoProto bytes, read only by getEmergencyInfo.
     */
    private external fun getD911ExImpl(nativeHandle: Long): ByteArray?

    private external fun getCallSummaryIDImpl(nativeHandle: Long): String?

    private external fun getCallSummaryStateImpl(nativeHandle: Long): Int

    private external fun getRecordingTypeImpl(nativeHandle: Long): Int

    private external fun getSpamImpl(nativeHandle: Long): Int

    private external fun getAttestLevelImpl(nativeHandle: Long): Int

    private external fun isThreatCallImpl(nativeHandle: Long): Boolean

    private external fun isEnableFXOImpl(nativeHandle: Long): Boolean

    private external fun getRecordingIDImpl(nativeHandle: Long): String?

    private external fun getVersionImpl(nativeHandle: Long): Int

    private external fun isMissedCallImpl(nativeHandle: Long): Boolean
}
