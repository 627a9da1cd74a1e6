/*
 * Converts merge-call parameters between the Kotlin bean and its protobuf message, field by field,
 * so both sides carry the same five values.
 */
@file:JvmName("MergeCallParamMappingKt")

package us.zoom.zphone.zpbx.conference

import com.belrozo.videobox.ptapp.PhoneProtos

fun MergeCallParamBean.toProto(): PhoneProtos.MergeCallParamProto {
    return PhoneProtos.MergeCallParamProto.newBuilder()
        .setAddCallId(addCallId)
        .setMergeCallId(mergeCallId)
        .setAddCallType(addCallType)
        .setMergeCallType(mergeCallType)
        .setIsNeedHold(isNeedHold)
        .build()
}

/**
 * Inverse of toProto: a bean taken to proto and back is equal to the original, because data class
 * equality compares all five fields.
 */
fun PhoneProtos.MergeCallParamProto.toBean(): MergeCallParamBean {
    return MergeCallParamBean(
        mergeCallId = mergeCallId,
        mergeCallType = mergeCallType,
        addCallId = addCallId,
        addCallType = addCallType,
        isNeedHold = isNeedHold
    )
}
