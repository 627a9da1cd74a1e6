/*
 * Converts call-log protos into CallHistoryEntry objects. The from, to, operator and receptionist
 * party protos go through toCallLogEntity, while the recording, emergency, belong-flag and billing
 * sub-messages go through their own converters. The list converter applies the single-entry
 * conversion to each proto in turn.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.CmmSIPCallHistoryEmergencyInfoBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean
import us.zoom.zphone.zpbx.ui.billing.bean.toCmmBillingHourBean

/**
 * Arguments are positional, so their order must match CallHistoryEntry's constructor exactly; any
 * reordering would silently swap same-typed fields.
 */
fun PhoneProtos.CmmCallLogProto.toCallLog(): CallHistoryEntry =
    CallHistoryEntry(
        id,
        callId,
        callType,
        connectType,
        startTime,
        duration,
        isInbound,
        event,
        result,
        from.toCallLogEntity(),
        to.toCallLogEntity(),
        operatorInfo.toCallLogEntity(),
        CmmSIPRecordingItemBean.protoToSIPRecordingItemBean(recording),
        recordingType,
        recordingId,
        voicemailId,
        spam,
        deleted,
        deleteTime,
        attestLevel,
        resultReason,
        options,
        allowPlayRecording,
        allowDownloadRecording,
        version,
        CmmSIPCallHistoryEmergencyInfoBean.protoToSIPHistoryEmerengencyInfo(d911Ex),
        callSummaryId,
        callSummaryState,
        isTrash,
        isMissedCall,
        isEnableFxo,
        isRestrictedCall,
        isThreatCall,
        isE2Ee,
        isEmergencyCall,
        isNormalCall,
        isParkCall,
        isMonitorCall,
        isSla,
        isSlg,
        isDeletePending,
        isSupportLocation,
        CallLogBelongFlags(enumBelongEx),
        isDraftExist,
        isZraCall,
        blockType,
        if (hasCmmBillingHour()) {
            // Billing is optional: when hasCmmBillingHour is false the entry gets null instead of
            // a bean built from the proto's default message.
            cmmBillingHour.toCmmBillingHourBean()
        } else {
            null
        },
        receptionist.toCallLogEntity()
    )

/**
 * Keeps the proto's order; an empty proto list yields an empty list.
 */
fun PhoneProtos.CmmCallLogProtoList.toCallLogList(): List<CallHistoryEntry> {
    return mutableListOf<CallHistoryEntry>().apply {
        callLogsList.forEach { add(it.toCallLog()) }
    }
}
