/*
 * Describes one third-party call participant; all fields default to empty or zero.
 */
package us.zoom.zphone.zpbx

data class CmmPbxParticipantThirdPartyProtoBean(
    val mName: String = "",
    val mNumber: String = "",
    val mType: Int = 0,
    val mMemberId: String = "",
    val mFlags: String = "",
)
