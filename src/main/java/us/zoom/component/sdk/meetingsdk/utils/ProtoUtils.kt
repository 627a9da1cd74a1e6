/*
 * Converts conference-instance, user and buddy info to protobuf bytes and back. Each encoder
 * builds a nested ZmConfInstInfoProto builder and sets it inside the outer builder before
 * serializing. Each decoder rebuilds concrete ZmConfInstInfo, ZmUserInfo or ZmBuddyInfo objects
 * directly, without going through the SDK container factory. Decoders return null and log when
 * given null input or when parsing throws. The object holds no state.
 */
package us.zoom.component.sdk.meetingsdk.utils

import com.belrozo.videobox.confapp.ConfAppProtos.ZmBuddyInfoProto
import com.belrozo.videobox.confapp.ConfAppProtos.ZmConfInstInfoProto
import com.belrozo.videobox.confapp.ConfAppProtos.ZmUserInfoListProto
import com.belrozo.videobox.confapp.ConfAppProtos.ZmUserInfoProto
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.component.sdk.meetingsdk.scene.buddy.ZmBuddyInfo
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstInfo
import us.zoom.component.sdk.meetingsdk.scene.user.ZmUserInfo
import us.zoom.core.helper.Logger2

object ProtoUtils {
    private const val TAG = "ZmProtoUtils"

    //region ZmConfInstInfo
    /**
     * @description 辅助方法, 将 [info] 包装为 protobuf 中的 ZmConfInstInfo, 以供后面 UserInfo、BuddyInfo 等工作使用
     */
    private fun toConfInstInfoProto(info: ConfInstInfo): ZmConfInstInfoProto.Builder {
        // Returns the unbuilt builder so that callers can nest it with setConfInstInfo, or build
        // it alone for encodeConfInstInfo.
        val builder = ZmConfInstInfoProto.newBuilder()
        builder.confInstType = info.confInstType
        builder.roomID = info.roomID
        return builder
    }

    /**
     * @description 将 [info] 进行 protobuf 编码
     */
    fun encodeConfInstInfo(info: ConfInstInfo): ByteArray = toConfInstInfoProto(info).build().toByteArray()

    /**
     * @description 将 [data] 还原为 [ZmConfInstInfo]
     */
    fun decodeConfInstInfo(data: ByteArray?): ConfInstInfo? {
        if (data == null) {
            Logger2.e(TAG, "parseZmConfInstInfoProto, data == null")
            return null
        }
        // Any exception from parseFrom, such as malformed bytes, is caught, so callers see null
        // instead of a crash.
        return try {
            ZmConfInstInfoProto.parseFrom(data).run { ZmConfInstInfo(confInstType, roomID) }
        } catch (e: Exception) {
            Logger2.e(TAG, "parseZmConfInstInfoProto, parse ZmConfInstInfo failed")
            null
        }
    }
    //endregion

    //region ZmUserInfo
    private fun toUserInfoProto(info: UserInfo): ZmUserInfoProto.Builder {
        // The nested conference info is built first, so every encoded user carries its type and
        // room ID.
        val confInstInfo = toConfInstInfoProto(info.confInstInfo)
        val builder = ZmUserInfoProto.newBuilder()
        builder.setConfInstInfo(confInstInfo)
        builder.userID = info.userID
        builder.nativeHandle = info.nativeHandle
        return builder
    }

    fun encodeUserInfo(info: UserInfo): ByteArray = toUserInfoProto(info).build().toByteArray()

    fun decodeUserInfo(data: ByteArray?): UserInfo? {
        if (data == null) {
            Logger2.e(TAG, "decodeZmUserInfo, data == null")
            return null
        }
        return try {
            // The nativeHandle value is copied exactly as stored in the bytes; nothing here checks
            // that it still refers to a live object.
            ZmUserInfoProto.parseFrom(data).run {
                ZmUserInfo(
                    ZmConfInstInfo(
                        confInstInfo.confInstType,
                        confInstInfo.roomID
                    ),
                    userID,
                    nativeHandle
                )
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "parseZmUserInfoProto, parse ZmUserInfo failed")
            null
        }
    }

    /**
     * Returns null only for null input or a parse failure; a list message with no entries gives an
     * empty list.
     */
    fun decodeUserInfos(data: ByteArray?): List<UserInfo>? {
        if (data == null) {
            Logger2.e(TAG, "decodeZmUserInfos, data == null")
            return null
        }
        return try {
            ZmUserInfoListProto.parseFrom(data).run {
                val results = mutableListOf<UserInfo>()
                // Entries keep their wire order; for example, two users encoded as A then B decode
                // as A then B.
                this.userInfosList.forEach {
                    results.add(
                        ZmUserInfo(
                            ZmConfInstInfo(
                                it.confInstInfo.confInstType,
                                it.confInstInfo.roomID
                            ),
                            it.userID,
                            it.nativeHandle
                        )
                    )
                }
                results
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "parseZmUserInfoProto, parse ZmUserInfo failed")
            null
        }
    }

    /**
     * Pairs with decodeUserInfos, since both use ZmUserInfoListProto.
     */
    fun encodeUserInfos(infos: List<UserInfo>): ByteArray =
        toUserInfoListProto(infos).build().toByteArray()

    private fun toUserInfoListProto(infos: List<UserInfo>): ZmUserInfoListProto.Builder =
        ZmUserInfoListProto.newBuilder().apply {
            // Each user is added with its own nested conference info, so the users in one list can
            // belong to different instances.
            infos.forEach {
                this.addUserInfos(toUserInfoProto(it))
            }
        }
    //endregion

    //region ZmBuddyInfo
    private fun toBuddyInfoProto(info: BuddyInfo): ZmBuddyInfoProto.Builder {
        // Same layout as toUserInfoProto, with jid in place of userID.
        val confInstInfo = toConfInstInfoProto(info.confInstInfo)
        val builder = ZmBuddyInfoProto.newBuilder()
        builder.setConfInstInfo(confInstInfo)
        builder.jid = info.jid
        builder.nativeHandle = info.nativeHandle
        return builder
    }

    fun encodeBuddyInfo(info: BuddyInfo): ByteArray =
        toBuddyInfoProto(info).build().toByteArray()

    fun decodeBuddyInfo(data: ByteArray?): BuddyInfo? {
        if (data == null) {
            Logger2.e(TAG, "decodeZmBuddyInfo, data == null")
            return null
        }
        return try {
            // Decoding fails as a whole: one bad field gives null, not a partly filled
            // ZmBuddyInfo.
            ZmBuddyInfoProto.parseFrom(data).run {
                ZmBuddyInfo(
                    ZmConfInstInfo(confInstInfo.confInstType, confInstInfo.roomID),
                    jid,
                    nativeHandle
                )
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "parseZmBuddyInfoProto, parse ZmBuddyInfo failed")
            null
        }
    }
    //endregion
}
