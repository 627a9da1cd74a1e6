/*
 * Converts breakout-room settings, room lists and user lists between Kotlin data classes and
 * protobuf byte arrays from ConfAppProtos. Encoders fill IBOConfigs or PreCreateBOConfigs through
 * their builders and serialize them. Decoders parse the bytes, log the parsed message and map each
 * repeated entry to a UI item. Every decoder catches any exception and returns either a default
 * CreateBoConfigs or an empty list, so callers never see a parse failure. The object keeps no
 * state beyond the log tag, so its calls can come in any order.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

import androidx.compose.ui.graphics.Color
import com.belrozo.videobox.confapp.ConfAppProtos.BORoomUsersUniversalProtos
import com.belrozo.videobox.confapp.ConfAppProtos.BORoomsProto
import com.belrozo.videobox.confapp.ConfAppProtos.IBOConfigs
import com.belrozo.videobox.confapp.ConfAppProtos.PreCreateBOConfigs
import com.belrozo.videobox.confapp.ConfAppProtos.UuiMoveToInfoProtos
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.core.helper.Logger2

object ZmBOProtoUtils {
    private const val TAG = "ZmBOProtoUtils"
    /**
     * Builds from the text input fields, not the numeric ones, so values typed by the user are
     * parsed here. The bytes it returns can be read back with getBoConfigsFromProto.
     */
    fun encodeConfigs(data: CreateBoConfigs): ByteArray = IBOConfigs.newBuilder().apply {
        bEnableTimer = data.enableTimer
        // A blank or non-numeric limit becomes 1. Any number that parses, including 0 or a
        // negative, is passed through unchanged.
        nUserConfigMaxRoomUserLimits = data.inputUserConfigMaxRoomUserLimits.toLongOrNull() ?: 1L
        nAttendeeMode = data.attendeeMode
        nPanelistMode = data.panelistMode
        bEnableUserConfigMaxRoomUserLimits = data.enableUserConfigMaxRoomUserLimits
        bAllowAttendeeChooseRoom = data.allowAttendeeChooseRoom
        bAllowPanelistChooseRoom = data.allowPanelistChooseRoom
        bAllowReturnMainSessionAtAnyTime = data.allowReturnMainSessionAtAnyTime
        bAutoMoveAssignedPanelistIntoBO = data.autoMoveAssignedPanelistIntoBO
        bAutoMoveJoinedIntoMainSession = data.autoMoveJoinedIntoMainSession
        bContainAttendee = data.containAttendee
        bNotifyMeWhenTimeUp = data.notifyMeWhenTimeUp
        // Uses the same fallback as the room limit: "" or "abc" gives 1 minute, and "15" gives 15.
        nMinutesForTimer = data.inputMinutesForTimer.toLongOrNull() ?: 1L
        bCountdownAfterClosing = data.countdownAfterClosing
        // The countdown has a floor of 10 seconds: "30" stays 30, while "5", "-3" and "x" all
        // become 10.
        nSecondsForCountdown =
            data.inputSecondsForCountdown.toLongOrNull()?.takeIf { it >= 10 } ?: 10
    }.build().toByteArray()

    /**
     * Reverses encodeConfigs by copying each proto field into the matching CreateBoConfigs field.
     * Each number is written both as a number and as its decimal string, so the input fields show
     * the decoded value.
     */
    fun getBoConfigsFromProto(configsArray: ByteArray): CreateBoConfigs {
        return try {
            val configsProto = IBOConfigs.parseFrom(configsArray)
            Logger2.log(TAG, ",getBoConfigsFromProto configsProto==$configsProto")
            CreateBoConfigs(
                containAttendee = configsProto.bContainAttendee,
                panelistMode = configsProto.nPanelistMode,
                attendeeMode = configsProto.nAttendeeMode,
                allowPanelistChooseRoom = configsProto.bAllowPanelistChooseRoom,
                allowAttendeeChooseRoom = configsProto.bAllowAttendeeChooseRoom,
                allowReturnMainSessionAtAnyTime = configsProto.bAllowReturnMainSessionAtAnyTime,
                autoMoveAssignedPanelistIntoBO = configsProto.bAutoMoveAssignedPanelistIntoBO,
                autoMoveJoinedIntoMainSession = configsProto.bAutoMoveJoinedIntoMainSession,
                enableTimer = configsProto.bEnableTimer,
                minutesForTimer = configsProto.nMinutesForTimer,
                inputMinutesForTimer = configsProto.nMinutesForTimer.toString(),
                notifyMeWhenTimeUp = configsProto.bNotifyMeWhenTimeUp,
                countdownAfterClosing = configsProto.bCountdownAfterClosing,
                secondsForCountdown = configsProto.nSecondsForCountdown,
                inputSecondsForCountdown = configsProto.nSecondsForCountdown.toString(),
                enableUserConfigMaxRoomUserLimits = configsProto.bEnableUserConfigMaxRoomUserLimits,
                userConfigMaxRoomUserLimits = configsProto.nUserConfigMaxRoomUserLimits,
                inputUserConfigMaxRoomUserLimits = configsProto.nUserConfigMaxRoomUserLimits.toString()
            )
        } catch (e: Exception) {
            // Any parse or mapping failure, including malformed bytes, yields CreateBoConfigs with
            // its constructor defaults instead of an error.
            CreateBoConfigs()
        }
    }

    /**
     * Wraps the room count and template name with a default IBOConfigs. Unlike encodeConfigs, this
     * reads the numeric fields, so no fallback to 1 or 10 is applied and the numbers are sent as
     * stored.
     */
    fun encodePreCreateConfigs(
        roomCount: Long,
        templateRoomName: String,
        configs: CreateBoConfigs
    ): ByteArray = PreCreateBOConfigs.newBuilder().apply {
        Logger2.log(TAG, ",encodePreCreateConfigs roomCount=$roomCount templateRoomName=$templateRoomName")
        this.roomCount = roomCount
        // This method always sends pre-assignment loading and the inclusion of host and cohost in
        // auto assignment as false.
        loadFromPreAssign = false
        this.templateRoomName = templateRoomName
        autoAssignIncludeHostCohost = false
        Logger2.log(TAG, ",encodePreCreateConfigs configs=$configs")
        this.defaultConfigs = IBOConfigs.newBuilder().apply {
            bEnableTimer = configs.enableTimer
            nUserConfigMaxRoomUserLimits = configs.userConfigMaxRoomUserLimits
            nAttendeeMode = configs.attendeeMode
            nPanelistMode = configs.panelistMode
            bEnableUserConfigMaxRoomUserLimits = configs.enableUserConfigMaxRoomUserLimits
            bAllowAttendeeChooseRoom = configs.allowAttendeeChooseRoom
            bAllowPanelistChooseRoom = configs.allowPanelistChooseRoom
            bAllowReturnMainSessionAtAnyTime = configs.allowReturnMainSessionAtAnyTime
            bAutoMoveAssignedPanelistIntoBO = configs.autoMoveAssignedPanelistIntoBO
            bAutoMoveJoinedIntoMainSession = configs.autoMoveJoinedIntoMainSession
            bContainAttendee = configs.containAttendee
            bCountdownAfterClosing = configs.countdownAfterClosing
            bNotifyMeWhenTimeUp = configs.notifyMeWhenTimeUp
            nMinutesForTimer = configs.minutesForTimer
            nSecondsForCountdown = configs.secondsForCountdown
        }.build()
    }.build().toByteArray()

    /**
     * Parses a BORoomUsersUniversalProtos message into user items, keeping proto order but
     * dropping entries that have no user name.
     */
    fun decodeRoomUsersListFromProto(roomsArray: ByteArray): List<ZmRoomUserItem> {
        return try {
            val roomUsersProto: BORoomUsersUniversalProtos =
                BORoomUsersUniversalProtos.parseFrom(roomsArray)
            Logger2.log(
                "ZmBOProtoUtils",
                ",decodeRoomUsersListFromProto roomUsersProto==$roomUsersProto"
            )
            val roomUsersList = roomUsersProto.universalUsersOrBuilderList
            // Filtering runs before mapping, so getAvatarColor is only called with a non-empty
            // name.
            roomUsersList.filter {
                !it.userName.isNullOrEmpty() // not Empty
            }.map { userProto ->
                ZmRoomUserItem(
                    userName = userProto.userName,
                    userAvatarUrl = userProto.bgImagePath,
                    joinIndex = userProto.joinIndex,
                    isPanelistFlagShow = userProto.isPanelistFlagShow,
                    isNotJoinedFlagShow = userProto.isNotJoinedFlagShow,
                    bgColor = Color(CreateBoUtils.getAvatarColor(userProto.userName)),
                    currentInRoomId = userProto.roomId.toInt(),
                )
            }
        } catch (e: Exception) {
            // Malformed bytes give an empty list, which callers cannot tell apart from a room with
            // no named users.
            emptyList()
        }
    }

    /**
     * Maps each BORoomsProto entry to a ZmRoomLabelItem in proto order, converting userCount and
     * index with toLong and id with toInt.
     */
    fun decodeRoomListFromProto(roomsArray: ByteArray): List<ZmRoomLabelItem> {
        return try {
            val roomsProto: BORoomsProto = BORoomsProto.parseFrom(roomsArray)
            Logger2.log("ZmBOProtoUtils", ",decodeRoomListFromProto roomsProto==$roomsProto")
            val roomsProtoList = roomsProto.boRoomsOrBuilderList
            roomsProtoList.map { roomProto ->
                ZmRoomLabelItem(
                    roomName = roomProto.name,
                    userCount = roomProto.userCount.toLong(),
                    roomId = roomProto.id.toInt(),
                    isTemplateName = roomProto.isTemplateName,
                    index = roomProto.index.toLong(),
                )
            }
        } catch (e: Exception) {
            // A parse failure returns an empty list, and ZmBoRoomPagingSource then treats that
            // page as the last one.
            emptyList()
        }
    }

    /**
     * Performs the same decoding and mapping as decodeRoomListFromProto and differs only in its
     * log message, so both return equal lists for equal input.
     */
    fun getRoomItemsFromArray(arrayList: ByteArray): List<ZmRoomLabelItem> {
        return try {
            val roomsProto: BORoomsProto = BORoomsProto.parseFrom(arrayList)
            Logger2.log("ZmBOProtoUtils", ",getRoomItemsFromArray roomsProto==$roomsProto")
            val roomsProtoList = roomsProto.boRoomsOrBuilderList
            roomsProtoList.map { roomProto ->
                ZmRoomLabelItem(
                    roomName = roomProto.name,
                    userCount = roomProto.userCount.toLong(),
                    roomId = roomProto.id.toInt(),
                    isTemplateName = roomProto.isTemplateName,
                    index = roomProto.index.toLong(),
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 获取可移动到的房间列表
     */
    fun decodeMoveToRoomListFromProto(roomsArray: ByteArray): List<ZmMoveToRoomItem> {
        // Each UuiMoveToInfoProtos entry becomes a ZmMoveToRoomItem in proto order, with roomId
        // and the move-to item type copied without conversion.
        return try {
            val roomsProto: UuiMoveToInfoProtos = UuiMoveToInfoProtos.parseFrom(roomsArray)
            Logger2.log("ZmBOProtoUtils", ",decodeMoveToRoomListFromProto roomsProto==$roomsProto")
            val roomsProtoList = roomsProto.uuiMoveToInfoOrBuilderList
            roomsProtoList.map { roomProto ->
                ZmMoveToRoomItem(
                    roomId = roomProto.roomId,
                    roomName = roomProto.roomName,
                    isAskToJoin = roomProto.isAskToJoin,
                    type = roomProto.moveToItemType,
                    currentRoomUserCount = roomProto.userCount,
                )
            }
        } catch (e: Exception) {
            // On failure the move-to paging source gets an empty page, which ends paging because
            // nextKey becomes null.
            emptyList()
        }
    }
}
