/*
 * Identifies one speech in a channel by speech id, channel id and optional speaking user.
 */
package us.zoom.zphone.zpbx.ptt

data class PttChannelSpeechBean(
    val speechId: Long,
    val channelId: String,
    val userBean: PttUser?
) {
    override fun toString(): String {
        return "ISIPPTTChannelSpeechBean(speechId=$speechId, channelId=$channelId, userBean=$userBean)"
    }
}
