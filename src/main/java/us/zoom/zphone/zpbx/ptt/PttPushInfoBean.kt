/*
 * Pairs a push token with a numeric device type.
 */
package us.zoom.zphone.zpbx.ptt

data class PttPushInfoBean(
    val token: String,
    val deviceType: Long
) {
    override fun toString(): String {
        return "PTTPushInfoBean(token=$token, deviceType=$deviceType)"
    }
}
