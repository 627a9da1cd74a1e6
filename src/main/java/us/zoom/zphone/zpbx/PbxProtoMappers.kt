/*
 * Maps phone call-control results between plain Kotlin beans and generated protobuf messages. The
 * create helpers build a response bean for one command: each fixes its command code and turns the
 * success flag into a result code through createBaseBean. The response extensions then turn each
 * bean into its proto, nesting the shared base response built by toDirectCallResponseProto.
 * Conference notifications convert each updated participant one by one. The participant readers
 * turn incoming participant protos, possibly null, into beans with empty defaults.
 */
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
): CmmPbxDirectCallResponseBaseProtoBean {
    // Only two result codes come out of here. For example, isSuccess false with cmd 21 gives
    // result -1, and true gives 0, so a caller cannot pass a more specific code.
    val result = if (isSuccess) 0 else -1
    return CmmPbxDirectCallResponseBaseProtoBean(cmd, result, errorMsg, traceId, action)
}

/**
 * Each create helper below fixes its own command code and hands the other arguments to
 * createBaseBean unchanged, so callers never choose cmd themselves.
 */
fun createStartWarmTransferBean(
    traceId: String?,
    peerNumber: String?,
    mTransferCallId: String?,
    isSuccess: Boolean,
    errorMsg: String,
    action: Int
): CmmPbxStartWarmTransferResponseProtoBean {
    val baseBean = createBaseBean(
        13, // start warm transfer command
        traceId, isSuccess, errorMsg, action
    )
    return CmmPbxStartWarmTransferResponseProtoBean(baseBean, peerNumber, mTransferCallId)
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
    // peerNumber becomes mTransferTarget, which toBlindTransferResponseProto later writes as
    // transferTarget, or as an empty string when it is null.
    return CmmPbxBlindTransferResponseProtoBean(baseBean, peerNumber)
}

fun createTransferToVoicemailBean(
    traceId: String?,
    peerNumber: String?,
    isSuccess: Boolean,
    errorMsg: String,
    action: Int
): CmmPbxTransferToVoicemailResponseProtoBean {

    val baseBean = createBaseBean(
        17, // transfer to voicemail command
        traceId, isSuccess, errorMsg,
        action
    )
    return CmmPbxTransferToVoicemailResponseProtoBean(baseBean, peerNumber)
}

/**
 * Both id lists reach the proto through addAll in toStartConferenceResponseProto in their given
 * order; an empty list yields an empty repeated field.
 */
fun createStartConferenceBean(
    traceId: String?,
    isSuccess: Boolean,
    errorMsg: String,
    action: Int,
    additionalCallIds: ArrayList<String>,
    failedCallIds: ArrayList<String>,
    conferenceCallId: String,
    mergedCallId: String
): CmmPbxStartConferenceResponseProtoBean {
    val baseBean = createBaseBean(
        21, // start conference command
        traceId, isSuccess, errorMsg, action
    )
    return CmmPbxStartConferenceResponseProtoBean(
        baseBean,
        additionalCallIds,
        failedCallIds,
        conferenceCallId,
        mergedCallId
    )
}
//endregion

//region BaseResponse
fun CmmPbxDirectCallResponseBaseProtoBean.toDirectCallResponseProto(): CmmPbxDirectCallResponseBaseProto {
    // Worked example: createBaseBean(16, null, false, "busy", a) converts to cmd 16, result -1,
    // errorMsg "busy", traceId "" and action a.
    val builder = CmmPbxDirectCallResponseBaseProto.newBuilder()
    builder.cmd = mCmd
    builder.result = mResult
    // Generated protobuf-java setters throw on null, so nullable bean fields are replaced with the
    // empty string before assignment.
    builder.errorMsg = mErrorMsg ?: ""
    builder.traceId = mTraceId ?: ""
    builder.action = mAction
    return builder.build()
}
//endregion

//region Mergecall
fun CmmPbxStartConferenceResponseProtoBean.toStartConferenceResponseProto(): CmmPbxStartConferenceResponseProto {
    val builder = CmmPbxStartConferenceResponseProto.newBuilder()
    // The nested base response always comes from toDirectCallResponseProto, so its null-to-empty
    // rules also hold for every transfer and conference response below.
    builder.baseResponse = mBaseBean.toDirectCallResponseProto()
    builder.addAllAdditionalCallIds(mAdditionalCallIds)
    builder.addAllFailedCallIds(mFailedCallIds)
    builder.conferenceCallId = mConferenceCallId
    builder.mergedCallId = mMergedCallId
    return builder.build()
}
//endregion

//region BlindTransfer/TransferToVoicemail
fun CmmPbxBlindTransferResponseProtoBean.toBlindTransferResponseProto(): CmmPbxBlindTransferResponseProto {
    val builder = CmmPbxBlindTransferResponseProto.newBuilder()
    builder.baseResponse = mBaseBean.toDirectCallResponseProto()
    builder.transferTarget = mTransferTarget ?: ""
    return builder.build()
}

fun CmmPbxTransferToVoicemailResponseProtoBean.toTransferToVoicemailResponseProto(): CmmPbxTransferToVoicemailResponseProto {
    val builder = CmmPbxTransferToVoicemailResponseProto.newBuilder()
    builder.baseResponse = mBaseBean.toDirectCallResponseProto()
    builder.transferTarget = mTransferTarget ?: ""
    return builder.build()
}
//endregion

//region WarmTransfer
fun CmmPbxStartWarmTransferResponseProtoBean.toStartWarmTransferResponseProto(): CmmPbxStartWarmTransferResponseProto {
    val builder = CmmPbxStartWarmTransferResponseProto.newBuilder()
    builder.baseResponse = mBaseBean.toDirectCallResponseProto()
    builder.transferTarget = mTransferTarget ?: ""
    builder.transferCallId = mTransferCallId ?: ""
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
fun ConferenceParticipantProto?.toParticipantBean(): CmmPbxParticipantThirdPartyProtoBean =
    CmmPbxParticipantThirdPartyProtoBean(
        mName = this?.name ?: "",
        mNumber = this?.number ?: "",
        mType = this?.ptype ?: 0,
        mMemberId = this?.memberId ?: "",
        mFlags = this?.flags ?: ""
    )

/**
 * Produces the same bean as toParticipantBean on the same receiver. A null proto gives empty
 * strings and type 0, so the result is never null.
 */
fun ConferenceParticipantProto?.toThirdPartyParticipant(): CmmPbxParticipantThirdPartyProtoBean =
    CmmPbxParticipantThirdPartyProtoBean(
        mName = this?.name ?: "",
        mNumber = this?.number ?: "",
        mType = this?.ptype ?: 0,
        mMemberId = this?.memberId ?: "",
        mFlags = this?.flags ?: ""
    )

/**
 * A null event gives empty strings and type 0. Otherwise only the event's nested participant is
 * read.
 */
fun ConferenceParticipantEventProto?.toParticipantBean(): CmmPbxParticipantThirdPartyProtoBean =
    CmmPbxParticipantThirdPartyProtoBean(
        mName = this?.participant?.name ?: "",
        mNumber = this?.participant?.number ?: "",
        mType = this?.participant?.ptype ?: 0,
        mMemberId = this?.participant?.memberId ?: "",
        mFlags = this?.participant?.flags ?: ""
    )

/**
 * Copies the three scalar fields and then appends each entry of mUpdatedList in list order,
 * converted by toParticipantThirdPartyProto.
 */
fun CmmPbxConferenceNotificationProtoBean.toConferenceNotificationProto(): CmmPbxConferenceNotificationProto {
    val builder = CmmPbxConferenceNotificationProto.newBuilder()
    builder.action = mAction
    // No null fallback is needed here, unlike the response mappers, because the notification bean
    // declares its ids as non-null strings defaulting to empty.
    builder.traceId = mTraceId
    builder.conferenceId = mConferenceId
    mUpdatedList.forEach {
        builder.addUpdatedList(it.toParticipantThirdPartyProto())
    }
    return builder.build()
}

/**
 * Every field is copied one-to-one. mType goes into the proto field ptype.
 */
fun CmmPbxParticipantThirdPartyProtoBean.toParticipantThirdPartyProto(): CmmPbxParticipantThirdPartyProto {
    val builder = CmmPbxParticipantThirdPartyProto.newBuilder()
    builder.name = mName
    builder.number = mNumber
    builder.ptype = mType
    builder.memberId = mMemberId
    builder.flags = mFlags
    return builder.build()
}
//endregion
