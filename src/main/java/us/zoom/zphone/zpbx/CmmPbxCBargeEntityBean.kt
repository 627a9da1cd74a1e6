/*
 * Builds the SIP entity base from the converted proto and keeps the rolling-call dialing flag that
 * the conversion drops.
 */
package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxCBargeEntityProto

data class CmmPbxCBargeEntityBean(
    val proto: CmmPbxCBargeEntityProto) : CmmSIPEntityBean(proto.toSipEntityProto()) {

    val rollingCallDialing = proto.isRollingCallDialing
}
