/*
 * Names the channel to leave, plus optional call, notification and switch settings.
 */
package us.zoom.zphone.zpbx.ptt

data class LeaveChannelParam(
    val channelId: String,
    val jsCallId: String? = null,//channel call id
    val needRemoveNotification: Boolean = true,
    val switchChannelId: String? = null
)
