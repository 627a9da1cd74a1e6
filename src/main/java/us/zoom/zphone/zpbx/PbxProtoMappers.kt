package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxBlindTransferResponseProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxCompleteWarmTransferResponseProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxConferenceNotificationProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxDirectCallResponseBaseProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxParticipantThirdPartyProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxStartConferenceResponseProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxStartWarmTransferResponseProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxTransferToVoicemailResponseProto
import com.belrozo.videobox.ptapp.PhoneProtos.ConferenceParticipantEventProto
import com.belrozo.videobox.ptapp.PhoneProtos.ConferenceParticipantProto

//region helpers
fun createBaseBean(
    cmd: Int,
    traceId: String?,
    isSuccess: Boolean,
    errorMsg: String,
    action: Int
): DirectCallResponse {
    // Any failure maps to -1 and success to 0. No other result codes come from these builders.
    val result = if (isSuccess) 0 else -1
    return DirectCallResponse(cmd, result, errorMsg, traceId, action)
}

/**
 * Each builder below fixes its own command code and passes everything else through unchanged.
 */
fun createStartWarmTransferBean(
    traceId: String?,
    peerNumber: String?,
    mTransferCallId: String?,
    isSuccess: Boolean,
    errorMsg: String,
    action: Int
): StartWarmTransferResponse {
    val baseBean = createBaseBean(
        13, // start warm transfer command
        traceId, isSuccess, errorMsg, action
    )
    return StartWarmTransferResponse(baseBean, peerNumber, mTransferCallId)
}

fun createCompleteWarmTransferBean(
    traceId: String?,
    peerNumber: String?,
    isSuccess: Boolean,
    errorMsg: String,
    action: Int
): CmmPbxCompleteWarmTransferResponseProtoBean {
    val baseBean = createBaseBean(
        14, // complete warm transfer command
        traceId, isSuccess, errorMsg,
        action
    )
    return CmmPbxCompleteWarmTransferResponseProtoBean(baseBean, peerNumber)
}

fun createBlindTransferBean(
    traceId: String?,
    peerNumber: String?,
    isSuccess: Boolean,
    errorMsg: String,
    action: Int
): CmmPbxBlindTransferResponseProtoBean {
    val baseBean = createBaseBean(
        16, // blind transfer command
        traceId, isSuccess, errorMsg, action
    )
    return CmmPbxBlindTransferResponseProtoBean(baseBean, peerNumber)
}

fun createTransferToVoicemailBean(
    traceId: String?,
    peerNumber: String?,
    isSuccess: Boolean,
    errorMsg: String,
    action: Int
): TransferToVoicemailResponse {

    val baseBean = createBaseBean(
        17, // transfer to voicemail command
        traceId, isSuccess, errorMsg,
        action
    )
    return TransferToVoicemailResponse(baseBean, peerNumber)
}

fun createStartConferenceBean(
    traceId: String?,
    isSuccess: Boolean,
    errorMsg: String,
    action: Int,
    additionalCallIds: ArrayList<String>,
    failedCallIds: ArrayList<String>,
    conferenceCallId: String,
    mergedCallId: String
): StartConferenceResponse {
    val baseBean = createBaseBean(
        21, // start conference command
        traceId, isSuccess, errorMsg, action
    )
    // Both ID lists go into the response as given. An empty list leaves the matching proto field
    // empty.
    return StartConferenceResponse(
        baseBean,
        additionalCallIds,
        failedCallIds,
        conferenceCallId,
        mergedCallId
    )
}
//endregion

//region BaseResponse
fun DirectCallResponse.toDirectCallResponseProto(): CmmPbxDirectCallResponseBaseProto {
    val builder = CmmPbxDirectCallResponseBaseProto.newBuilder()
    builder.cmd = cmdValue
    builder.result = resultValue
    // Generated protobuf setters throw on null, so nullable strings are sent as an empty string
    // instead.
    builder.errorMsg = errorMsgValue ?: ""
    builder.traceId = traceIdValue ?: ""
    builder.action = actionValue
    return builder.build()
}
//endregion

//region Mergecall
fun StartConferenceResponse.toStartConferenceResponseProto(): CmmPbxStartConferenceResponseProto {
    val builder = CmmPbxStartConferenceResponseProto.newBuilder()
    builder.baseResponse = baseBeanValue.toDirectCallResponseProto()
    // addAll appends in list order and throws if an element is null.
    builder.addAllAdditionalCallIds(additionalCallIdsValue)
    builder.addAllFailedCallIds(failedCallIdsValue)
    // conferenceCallId and mergedCallId are non-null here, so they need no empty-string fallback.
    builder.conferenceCallId = conferenceCallIdValue
    builder.mergedCallId = mergedCallIdValue
    return builder.build()
}
//endregion

//region BlindTransfer/TransferToVoicemail
fun CmmPbxBlindTransferResponseProtoBean.toBlindTransferResponseProto(): CmmPbxBlindTransferResponseProto {
    val builder = CmmPbxBlindTransferResponseProto.newBuilder()
    builder.baseResponse = mBaseBean.toDirectCallResponseProto()
    // A missing transfer target is sent as an empty string, never as null.
    builder.transferTarget = mTransferTarget ?: ""
    return builder.build()
}

fun TransferToVoicemailResponse.toTransferToVoicemailResponseProto(): CmmPbxTransferToVoicemailResponseProto {
    val builder = CmmPbxTransferToVoicemailResponseProto.newBuilder()
    builder.baseResponse = baseBeanValue.toDirectCallResponseProto()
    builder.transferTarget = transferTargetValue ?: ""
    return builder.build()
}
//endregion

//region WarmTransfer
fun StartWarmTransferResponse.toStartWarmTransferResponseProto(): CmmPbxStartWarmTransferResponseProto {
    val builder = CmmPbxStartWarmTransferResponseProto.newBuilder()
    builder.baseResponse = baseBeanValue.toDirectCallResponseProto()
    builder.transferTarget = transferTargetValue ?: ""
    // A missing transfer call ID becomes an empty string, just as the target does.
    builder.transferCallId = transferCallIdValue ?: ""
    return builder.build()
}

fun CmmPbxCompleteWarmTransferResponseProtoBean.toCompleteWarmTransferResponseProto(): CmmPbxCompleteWarmTransferResponseProto {
    val builder = CmmPbxCompleteWarmTransferResponseProto.newBuilder()
    builder.baseResponse = mBaseBean.toDirectCallResponseProto()
    builder.transferTarget = mTransferTarget ?: ""
    return builder.build()
}
//endregion

//region Conference notify
fun ConferenceParticipantProto?.toParticipantBean(): ThirdPartyParticipant =
    ThirdPartyParticipant(
        name = this?.name ?: "",
        number = this?.number ?: "",
        type = this?.ptype ?: 0,
        memberId = this?.memberId ?: "",
        flags = this?.flags ?: ""
    )

/**
 * Same mapping as toParticipantBean above. A null receiver gives empty strings and type 0, so the
 * result is never null.
 */
fun ConferenceParticipantProto?.toThirdPartyParticipant(): ThirdPartyParticipant =
    ThirdPartyParticipant(
        name = this?.name ?: "",
        number = this?.number ?: "",
        type = this?.ptype ?: 0,
        memberId = this?.memberId ?: "",
        flags = this?.flags ?: ""
    )

/**
 * A null event yields an all-default participant: empty strings and type 0.
 */
fun ConferenceParticipantEventProto?.toParticipantBean(): ThirdPartyParticipant =
    ThirdPartyParticipant(
        name = this?.participant?.name ?: "",
        number = this?.participant?.number ?: "",
        type = this?.participant?.ptype ?: 0,
        memberId = this?.participant?.memberId ?: "",
        flags = this?.participant?.flags ?: ""
    )

fun CmmPbxConferenceNotificationProtoBean.toConferenceNotificationProto(): CmmPbxConferenceNotificationProto {
    val builder = CmmPbxConferenceNotificationProto.newBuilder()
    builder.action = mAction
    // mTraceId is non-null with an empty default, so it is set directly without a fallback.
    builder.traceId = mTraceId
    builder.conferenceId = mConferenceId
    // Participants keep their list order. An empty list produces a notification with no updated
    // entries.
    mUpdatedList.forEach {
        builder.addUpdatedList(it.toParticipantThirdPartyProto())
    }
    return builder.build()
}

/**
 * Every field is copied one-to-one. typeValue goes into the proto field ptype.
 */
fun ThirdPartyParticipant.toParticipantThirdPartyProto(): CmmPbxParticipantThirdPartyProto {
    val builder = CmmPbxParticipantThirdPartyProto.newBuilder()
    builder.name = nameValue
    builder.number = numberValue
    builder.ptype = typeValue
    builder.memberId = memberIdValue
    builder.flags = flagsValue
    return builder.build()
}
//endregion
