/*
 * Converts a call-forward config between its proto form and three optional forwarding sections:
 * always, no answer and when busy. fromProto builds each section only when the proto has it.
 * isEnabledFor asks each section in turn. toProto rebuilds the proto from the sections that are
 * present.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardConfig(
    val hasEnabledCaller: Boolean,
    val always: MitelCallForwardConfigData?,
    val noAnswerValue: MitelCallForwardConfigData?,
    val whenBusy: MitelCallForwardConfigData?
) {
    companion object {
        fun fromProto(proto: PhoneProtos.MitelCFConfigProto): MitelCallForwardConfig {
            // hasEnabledCaller is copied as read. A section the proto lacks becomes null instead
            // of a default-built section.
            return MitelCallForwardConfig(
                proto.hasEnabledCaller,
                if (proto.hasAlways()) MitelCallForwardConfigData.fromProto(proto.always) else null,
                if (proto.hasNoAnswer()) MitelCallForwardConfigData.fromProto(proto.noAnswer) else null,
                if (proto.hasWhenBusy()) MitelCallForwardConfigData.fromProto(proto.whenBusy) else null,
            )
        }
    }

    fun isEnabledFor(key: String): Boolean {
        // A null section yields null, and null == true is false, so it never counts. For example,
        // with always null and an active whenBusy caller whose key matches, the result is true.
        return always?.isEnabledFor(key) == true
                || noAnswerValue?.isEnabledFor(key) == true
                || whenBusy?.isEnabledFor(key) == true
    }

    /**
     * hasEnabledCaller is not written; of the three sections only the non-null ones are set, so a
     * null section stays absent in the proto.
     */
    fun toProto(): PhoneProtos.MitelCFConfigProto {
        return PhoneProtos.MitelCFConfigProto.newBuilder().also {
            always?.let { data -> it.setAlways(data.toProto()) }
            noAnswerValue?.let { data -> it.setNoAnswer(data.toProto()) }
            whenBusy?.let { data -> it.setWhenBusy(data.toProto()) }
        }.build()
    }
}
