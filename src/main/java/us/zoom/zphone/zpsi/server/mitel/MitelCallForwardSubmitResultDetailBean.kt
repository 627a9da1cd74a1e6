/*
 * Holds one detail entry of a call-forward submit result, built from its protobuf by fromProto,
 * which copies code, message and target unchanged.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardSubmitResultDetailBean (
    val code: String,
    val message: String,
    val target: String
) {

    companion object {
        fun fromProto(protoDetail: PhoneProtos.MitelCFSubmitResultDetailProto): MitelCallForwardSubmitResultDetailBean {
            return MitelCallForwardSubmitResultDetailBean(
                protoDetail.code,
                protoDetail.message,
                protoDetail.target
            )
        }
    }

}
