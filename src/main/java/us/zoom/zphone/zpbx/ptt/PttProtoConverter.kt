/*
 * Extension functions that map generated protobuf messages to the push-to-talk models, and one
 * push-info model back to its proto. Users and speech users are converted with the same toPttUser
 * mapping.
 */
package us.zoom.zphone.zpbx.ptt

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * Users are mapped element-wise, so a channel built here always has a non-null list, possibly
 * empty.
 */
fun PhoneProtos.ISIPPTTChannelProto.toPttChannel(): PttChannel = PttChannel(
        channelId = channelId,
        channelName = channelName,
        channelDes = channelDes,
        memberCount = memberCount,
        autoJoin = isAutoJoin,
        users = usersList.map { it.toPttUser() }
    )

fun PhoneProtos.ISIPPTTUserProto.toPttUser(): PttUser = PttUser(
        userId = userId,
        userName = userName,
        jid = jid
    )

/**
 * The nested speechUser goes through toPttUser like channel members.
 */
fun PhoneProtos.ISIPPTTChannelSpeechProto.toPttChannelSpeech(): PttChannelSpeechBean = PttChannelSpeechBean(
        speechId = speechId,
        channelId = channelId,
        userBean = speechUser.toPttUser()
    )

/**
 * Only token and deviceType are set on the built proto.
 */
fun PttPushInfoBean.toPttPushInfoProto(): PhoneProtos.PTTPushInfoProto {
    return PhoneProtos.PTTPushInfoProto.newBuilder()
        .setToken(this.token)
        .setDeviceType(this.deviceType)
        .build()
}
