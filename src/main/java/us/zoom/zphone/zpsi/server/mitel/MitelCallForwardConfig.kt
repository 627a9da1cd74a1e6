package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardConfigBean(
    val hasEnabledCaller: Boolean,
    val always: MitelCallForwardConfigDataBean?,
    val noAnswer: MitelCallForwardConfigDataBean?,
    val whenBusy: MitelCallForwardConfigDataBean?
) {
    companion object {
        /**
         * Absent sections become null rather than default instances, so isEnabledFor skips them.
         */
        fun fromProto(proto: PhoneProtos.MitelCFConfigProto): MitelCallForwardConfigBean {
            return MitelCallForwardConfigBean(
                proto.hasEnabledCaller,
                if (proto.hasAlways()) MitelCallForwardConfigDataBean.fromProto(proto.always) else null,
                if (proto.hasNoAnswer()) MitelCallForwardConfigDataBean.fromProto(proto.noAnswer) else null,
                if (proto.hasWhenBusy()) MitelCallForwardConfigDataBean.fromProto(proto.whenBusy) else null,
            )
        }
    }

    /**
     * True if any section has an enabled caller with this key; false when all three are null.
     */
    fun isEnabledFor(key: String): Boolean {
        return always?.isEnabledFor(key) == true
                || noAnswer?.isEnabledFor(key) == true
                || whenBusy?.isEnabledFor(key) == true
    }

    /**
     * hasEnabledCaller is not written; only the three sections are sent.
     */
    fun toProto(): PhoneProtos.MitelCFConfigProto {
        return PhoneProtos.MitelCFConfigProto.newBuilder().also {
            it.setAlways(always?.toProto())
            it.setNoAnswer(noAnswer?.toProto())
            it.setWhenBusy(whenBusy?.toProto())
        }.build()
    }
}
