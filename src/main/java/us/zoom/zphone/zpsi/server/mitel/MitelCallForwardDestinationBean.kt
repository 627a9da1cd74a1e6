/*
 * Holds one call-forward destination option and converts it to and from its protobuf message.
 * toProto writes typeName into the proto's type field and copies description and input unchanged.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardDestinationBean (
    val typeName: String,
    val description: String,
    val input: Boolean
) {
    fun toProto(): PhoneProtos.MitelCFDestinationProto {
        // Qualified this: inside apply the builder's own type/description/input would shadow these properties.
        return PhoneProtos.MitelCFDestinationProto.newBuilder().apply {
            type = this@MitelCallForwardDestinationBean.typeName
            description = this@MitelCallForwardDestinationBean.description
            input = this@MitelCallForwardDestinationBean.input
        }.build()
    }

    companion object {
        /**
         * Reverses toProto field for field, so fromProto(bean.toProto()) equals bean under
         * data-class equality.
         */
        fun fromProto(proto: PhoneProtos.MitelCFDestinationProto): MitelCallForwardDestinationBean {
            return MitelCallForwardDestinationBean(
                proto.type,
                proto.description,
                proto.input
            )
        }
    }
}
