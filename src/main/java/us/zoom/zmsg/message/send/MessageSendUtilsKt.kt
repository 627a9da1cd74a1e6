/*
 * Top-level helpers for the message-send path: they turn picker photos and raw paths into
 * MMFileInfo, PendingFileItem and draft items, look items up by path, and map items back to paths
 * or PhotoInfo objects. Other helpers validate timeouts, build named threads, pick share-button
 * labels, ask the messenger about a session, and decide through checkSendCondition whether
 * compose-box input can be sent. The functions keep no shared state. The conversions with nullable
 * list receivers return an empty list for null input.
 */
@file:JvmName("MessageSendUtilsKt")

package us.zoom.zmsg.message.send

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import java.util.Collections
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.model.MMFileInfo
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.PendingFileItem
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatMessageStore
import us.zoom.zmsg.photopicker.PhotoInfo
import us.zoom.zmsg.repository.MessageRepository

/**
 * 8 × 1024 × 1024 bytes.
 */
const val MAX_FILE_SIZE_BYTES = 8_388_608

fun SendListener.asFactory(): SendListener.ListenerFactory {
    // The factory ignores its input and hands back this same listener instance on every call.
    return SendListener.ListenerFactory { this }
}

fun List<String?>?.toMessageItemsFromPaths(): List<MMFileInfo> {
    // Null and empty paths are skipped; each remaining path becomes an item with type value 1 and
    // no size set.
    return this?.mapNotNull { path -> path?.takeIf(String::isNotEmpty)?.let { MMFileInfo(it, 1) } } ?: emptyList()
}

fun List<MMFileInfo>.findByPath(path: String): MMFileInfo? {
    return find { it.filePath == path }
}

/**
 * Returns the index of the first matching item, so with duplicate paths the earliest wins; -1 when
 * none matches.
 */
fun List<MMFileInfo>.indexOfPath(path: String): Int {
    forEachIndexed { index, item ->
        if (item.filePath == path) {
            return index
        }
    }
    return -1
}

fun List<PhotoInfo?>?.toMessageItemsFromPhotos(): List<MMFileInfo> {
    return this?.mapNotNull { photo ->
        photo?.path?.takeIf(String::isNotEmpty)?.let { path ->
            MMFileInfo(path, 1).apply {
                fileSize = photo.photoSize.toLong()
                // Compression is turned off exactly when the photo is marked to use the original
                // image.
                enableCompression = !photo.isUseOriginalImage
            }
        }
    } ?: emptyList()
}

fun List<PhotoInfo?>?.toPaths(): List<String> {
    return this?.mapNotNull { it?.path.takeUnless { path -> path.isNullOrEmpty() } } ?: emptyList()
}

fun List<MMFileInfo>.getFilePaths(): List<String> {
    // Only items with mimeType 2 are kept; of those, items whose path is null are then dropped.
    return filter { it.mimeType == 2 }.mapNotNull(MMFileInfo::filePath)
}

fun List<MMFileInfo>.toPhotoInfos(): List<PhotoInfo> {
    return filter { it.mimeType == 2 && it.filePath != null }
        .map { file ->
            PhotoInfo(file.filePath, !file.enableCompression)
        }
}

fun <T> List<T>.toUnmodifiableList(): List<T> {
    // Copying first means later changes to the source list do not show through the returned view.
    return Collections.unmodifiableList(toMutableList())
}

fun List<MMFileInfo>.getAllPaths(): List<String> {
    return mapNotNull(MMFileInfo::filePath)
}

fun List<MMFileInfo>.toPhotoInfoList(): List<PhotoInfo> {
    // Unlike toPhotoInfos, nothing is filtered here: every item, whatever its mimeType, yields a
    // PhotoInfo.
    return map { PhotoInfo(it.filePath, !it.enableCompression) }
}

fun checkTimeoutMillis(name: String, duration: Long, unit: TimeUnit?): Int {
    // A negative duration fails with IllegalStateException, as does a null unit; the two size
    // limits below fail with IllegalArgumentException.
    check(duration >= 0L) { "$name < 0" }
    val nonNullUnit = unit ?: error("unit == null")
    val millis = nonNullUnit.toMillis(duration)
    require(millis <= Int.MAX_VALUE.toLong()) { "$name too large." }
    // A positive duration that truncates to 0 ms is rejected: 500 MICROSECONDS gives millis 0 with
    // duration > 0, so "too small"; duration 0 passes and returns 0.
    require(millis != 0L || duration <= 0L) { "$name too small." }
    return millis.toInt()
}

fun List<PhotoInfo?>?.toMessageItemsFromPicker(fromPhotoPicker: Boolean): List<MMFileInfo> {
    return this?.mapNotNull { photo ->
        photo?.path?.takeIf(String::isNotEmpty)?.let { path ->
            MMFileInfo(path, 1).apply {
                fileSize = photo.photoSize.toLong()
                enableCompression = !photo.isUseOriginalImage
                // Same mapping as toMessageItemsFromPhotos, plus the caller's photo-picker flag.
                isFromPhotoPicker = fromPhotoPicker
            }
        }
    } ?: emptyList()
}

fun Editable?.replaceZeroWidthSpaces() {
    if (this == null) {
        return
    }
    // Each match is swapped one character for one, so the length and later indices stay valid
    // while the loop runs.
    for (i in this.indices) {
        if (this[i] == '\u200b') {
            replace(i, i + 1, " ")
        }
    }
}

fun createThreadFactory(name: String, daemon: Boolean): ThreadFactory {
    return ThreadFactory { runnable ->
        newNamedThread(name, daemon, runnable)
    }
}

private fun newNamedThread(name: String, daemon: Boolean, runnable: Runnable?): Thread {
    return Thread(runnable, name).apply {
        isDaemon = daemon
    }
}

fun List<MMFileInfo>.containsPath(path: String): Boolean {
    for (item in this) {
        if (item.filePath == path) {
            return true
        }
    }
    return false
}

fun getShareButtonText(type: Int, context: Context): String {
    return when (type) {
        1 -> context.getString(R.string.zm_btn_share_dropbox)
        2 -> context.getString(R.string.zm_btn_share_one_drive)
        3 -> context.getString(R.string.zm_btn_share_google_drive)
        4 -> context.getString(R.string.zm_btn_share_box)
        5 -> context.getString(R.string.zm_btn_share_share_point_139850)
        else -> ""
    }
}

fun isNotInMessenger(
    sessionid: String,
    messengerInst: MessengerInstance,
    zmMessengerRepository: MessageRepository
): Boolean {
    return !zmMessengerRepository.isInMessenger(sessionid, messengerInst)
}

fun isMultipleMessageSupported(messengerInst: MessengerInstance): Boolean {
    // A missing messenger counts as not supported.
    return messengerInst.zoomMessenger?.fileAndTextMsgOption == 1
}

fun isPersistentMeetingSession(sessionid: String, messengerInst: MessengerInstance): Boolean {
    // Any missing link (messenger, session or session group) yields false.
    val zoomMessenger = messengerInst.zoomMessenger ?: return false
    val session = zoomMessenger.getSessionById(sessionid) ?: return false
    val group = session.sessionGroup ?: return false
    return group.isPersistentMeetingGroup
}

/**
 * The JVM name avoids a signature clash with the List<String?> toSendItems below, since both erase
 * to the same parameter type.
 */
@JvmName("toDraftFileItems")
fun List<MMFileInfo>?.toSendItems(): List<ChatMessageStore.DraftFileItem> {
    return this?.mapNotNull { item ->
        item.filePath?.takeIf(String::isNotEmpty)?.let { rawPath ->
            ChatMessageStore.DraftFileItem(rawPath, item.id)
        }
    } ?: emptyList()
}

/** The draft's file items keyed by their local path, in list order (null or empty paths dropped). */
fun List<MMFileInfo>?.toPathMap(): LinkedHashMap<String, ChatMessageStore.DraftFileItem> {
    val map = LinkedHashMap<String, ChatMessageStore.DraftFileItem>()
    // With duplicate paths, the later item replaces the value but the key keeps its first
    // position.
    toSendItems().forEach { map[it.path] = it }
    return map
}

/** The compose box's pending items for local file paths (storage type 0, a local file); null or empty paths are dropped. */
fun List<String?>?.toSendItems(): List<PendingFileItem> {
    return this?.mapNotNull { path -> path?.takeIf(String::isNotEmpty)?.let { PendingFileItem(it, 0) } } ?: emptyList()
}

/** The paths of pending compose-box items, in order, as a list the caller may change; null items are dropped. */
fun List<PendingFileItem?>?.getPaths(): MutableList<String> {
    return this?.mapNotNull { it?.path }?.toMutableList() ?: mutableListOf()
}

/**
 * Returns 3 for a "/giphy" command, 2 when the input qualifies, otherwise 1.
 */
fun MessageSendModel.checkSendCondition(
    sessionId: String? = this.sessionId,
    checkPainText: Boolean = this.isActionCopyMsg,
    messengerInst: MessengerInstance,
    editable: Editable?
): Int {
    val editText = commandEditText
    // Without a command edit text or editable, the answer depends only on a non-empty robotJid and
    // non-null text.
    if (editText == null || editable == null) {
        return if (robotJid.isNullOrEmpty() || this.text == null) {
            1
        } else {
            2
        }
    }

    if (TextUtils.isEmpty(this.text)) {
        return 1
    }

    val zoomMessenger = messengerInst.zoomMessenger ?: return 1
    val session = zoomMessenger.getSessionById(sessionId) ?: return 1
    // A one-to-one session with a robot buddy may always send non-empty text.
    if (!session.isGroup && session.sessionBuddy?.isRobot == true) {
        return 2
    }

    val commands = editText.getTextCommand(editable, 1)
    if (commands.isEmpty()) {
        // With no command found, plain text qualifies only when checkPainText is true.
        return if (checkPainText && editText.isPlainText(editable, sessionId)) 2 else 1
    }

    val firstCommand = commands[0]
    // The span of the first command in this.text, compared below against the command's own text.
    val commandText = this.text?.subSequence(firstCommand.start, firstCommand.end)?.toString()
    val commandBody = firstCommand.text

    if (!firstCommand.prefix.isNullOrEmpty() && commandBody != null) {
        // Trimming with it <= ' ' strips spaces and control characters at both ends.
        val trimmedCommand = commandText?.trim { it <= ' ' }
        val trimmedBody = commandBody.trim { it <= ' ' }.toString()
        // A prefixed command whose whole span equals its body returns 2. Because this runs first,
        // a prefixed "/giphy" whose span equals its body returns 2, not 3.
        if (StringUtils.isSameString(trimmedCommand, trimmedBody)) {
            return 2
        }
    }

    // Reached only when the equality check above did not return.
    if (commandBody != null && StringUtils.isSameString("/giphy", commandBody.trim { it <= ' ' }.toString())) {
        return 3
    }

    return 1
}
