/*
 * Converts fax data between PhoneProtos messages and plain Kotlin classes in both directions. The
 * parse functions read proto getters into new UI objects, and they nest: a send result maps its
 * draft through toFaxDraft, which maps parties and files through toSipEntity and toFaxFileItem.
 * The build functions fill fresh proto builders from UI inputs. The functions share no state and
 * need no particular call order.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * Proto 与 UI 数据类之间的转换。
 *
 * 单数据的解析用 .toXXX() 扩展函数；列表用 .map { it.toXXX() }；
 * 重复字段的写入用 addAll。
 */

/** 12 小时（毫秒） */
private const val HALF_DAY_MILLIS = 43200000
private const val DISPLAY_LIMIT = 5
private const val SEPARATOR = ","
private const val ELLIPSIS = "..."

// ================================================================
// 解析（PB → UI data class）
// ================================================================

fun PhoneProtos.CmmFaxFileItemProto.toFaxFileItem(): FaxFileItem = FaxFileItem(
    id, isFileDownloading, isFileDownloaded, localFileName, localFilePath, fileSize
)

/**
 * Arguments are positional, so they must follow FaxParty's constructor order, and swapping two
 * fields of the same type would still compile.
 */
fun PhoneProtos.CmmSIPEntity2Proto.toSipEntity(): FaxParty = FaxParty(
    number, name, jid, attestLevel, isAnonymous, accountId, extensionId, faxNumber
)

/**
 * Named arguments make the order free here; the nested fromEntity, toEntity and fileItem messages
 * go through the converters above. An unset proto message reads as its default instance, so these
 * fields are never null.
 */
fun PhoneProtos.CmmFaxHistoryItemProto.toFaxHistoryItem(): FaxHistoryItem = FaxHistoryItem(
    id = id,
    accountId = accountId,
    extensionId = extensionId,
    direction = direction,
    fromEntity = fromEntity.toSipEntity(),
    toEntity = toEntity.toSipEntity(),
    fileItem = fileItem.toFaxFileItem(),
    filePageCount = filePageCount,
    coverId = coverId,
    note = note,
    sendStatus = sendStatus,
    readStatus = readStatus,
    createTime = createTime,
    modifyTime = modifyTime,
    previewPath = previewPath,
    isInbound = isInbound,
    isOutbound = isOutbound,
    canBlock = canBlock,
    isFollowUp = isFollowUp,
    isSent = isSent,
    isDraft = isDraft,
    isDeleted = isDeleted,
    isUnread = isUnread,
    isReceived = isReceived,
    isFailed = isFailed,
    isSharedFrom = isSharedFrom,
    canDelete = canDelete,
    canDownload = canDownload,
    filterAll = filterAll,
    filterUnread = filterUnread,
    filterFollowUp = filterFollowUp,
    filterSent = filterSent,
    filterDraft = filterDraft,
    filterDeleted = filterDeleted,
    filterReceived = filterReceived,
    fromLocation = fromLocation,
    toLocation = toLocation,
    server_status = serverStatus,
    convert_status = convertStatus
)

/**
 * Repeated proto fields are mapped one element at a time, so an empty field gives an empty list;
 * originFilePaths takes the getter's list as is.
 */
fun PhoneProtos.CmmFaxDraftItemProto.toFaxDraft(): FaxSession = FaxSession(
    id = id,
    fromContact = fromEntity.toSipEntity(),
    toContacts = toEntityList.map { it.toSipEntity() },
    files = fileItemList.map { it.toFaxFileItem() },
    coverId = coverId,
    note = note,
    createTime = createTime,
    modifyTime = modifyTime,
    previewPath = previewPath,
    sendStatus = sendStatus,
    originFilePaths = originFilesPathList,
    isValid = isValid,
    isUploaded = isUploaded,
    filterAll = filterAll,
    filterUnread = filterUnread,
    filterFollowUp = filterFollowUp,
    filterSent = filterSent,
    filterDraft = filterDraft,
    filterDeleted = filterDeleted,
    filterReceived = filterReceived
)

/**
 * Positional, like toSipEntity: the order must match FaxSendError's constructor.
 */
fun PhoneProtos.CmmPBXFaxContactWithErrorProto.toFailedRecipient(): FaxSendError = FaxSendError(
    toNumber, toName, toJid, errorCode
)

/**
 * History items are read from the list inside the createdHistory wrapper message.
 */
fun PhoneProtos.CmmSendFaxResultProto.toSendFaxResult(): FaxSendResult = FaxSendResult(
    state = sendState,
    errorCode = errorCode,
    draft = originalDraft.toFaxDraft(),
    historyItems = createdHistory.faxHistorysList.map { it.toFaxHistoryItem() },
    failedRecipients = failedRecipientsList.map { it.toFailedRecipient() }
)

/**
 * Positional, so the order must match FaxCoverInfo's constructor.
 */
fun PhoneProtos.CmmFaxCoverProto.toFaxCover(): FaxCoverInfo = FaxCoverInfo(
    coverId, title, previewFileId, smallPreviewFilePath, originalPreviewFilePath
)

// ================================================================
// 构建（UI → PB input）
// ================================================================

fun FaxRecipient.toContactProto(): PhoneProtos.CmmPBXFaxContactProto =
    PhoneProtos.CmmPBXFaxContactProto.newBuilder()
        .setToNumber(toNumber)
        .setToName(toName)
        .setToJid(toJid)
        .build()

/**
 * A fresh builder is filled step by step and built once at the end.
 */
fun PbxFaxInput.toInputProto(): PhoneProtos.CmmPBXFaxInputProto {
    val builder = PhoneProtos.CmmPBXFaxInputProto.newBuilder()
    // coverId 为 null 时不设置
    if (coverId != null) builder.setCoverId(coverId)
    // Protobuf builder setters change the builder in place, so discarding the chain's return value
    // loses nothing.
    builder
        .setFromNumber(fromNumber)
        .setFromName(fromName)
        .setFromJid(fromJid)
    // contacts + filePaths 走 .addAll
    builder.addAllContactVec(contacts.map { it.toContactProto() })
    // File paths are appended in list order, and an empty list adds nothing.
    builder.addAllFilePathVec(filePaths)
    builder.setNote(note)
    return builder.build()
}

/**
 * Each filter list is copied into its own repeated field, and an empty list leaves that field
 * empty.
 */
fun FaxFilterParams.toFilterProto(): PhoneProtos.CmmFaxFilterParamProto =
    PhoneProtos.CmmFaxFilterParamProto.newBuilder()
        .addAllTypeList(typeList)
        .addAllStatusList(statusList)
        .addAllLineNumberList(lineNumberList)
        .build()
