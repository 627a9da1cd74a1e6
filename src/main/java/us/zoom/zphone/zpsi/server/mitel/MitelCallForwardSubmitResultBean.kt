/*
 * Turns a call-forward submit response protobuf into a bean. Each detail entry goes through
 * MitelCallForwardSubmitResultDetailBean.fromProto, and the entries keep the proto's order in a
 * plain Kotlin list.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardSubmitResultBean(
    val statusCode: Int,
    val code: String,
    val messageText: String,
    val detailsList: List<MitelCallForwardSubmitResultDetailBean>
) {

    companion object {
        fun fromProto(submitResultProto: PhoneProtos.MitelCFSubmitResultProto): MitelCallForwardSubmitResultBean {
            // An empty details list in the proto yields an empty list here.
            val detailsList = submitResultProto.detailsList.map {
                MitelCallForwardSubmitResultDetailBean.fromProto(it)
            }
            return MitelCallForwardSubmitResultBean(
                submitResultProto.statusCode,
                submitResultProto.code,
                submitResultProto.message,
                detailsList
            )
        }
    }
}
