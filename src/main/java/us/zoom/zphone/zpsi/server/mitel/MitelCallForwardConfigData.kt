/*
 * Holds one forwarding section: its type, a tag alias and up to three caller slots (all, internal
 * and external). fromProto fills each slot only when the proto has it. isEnabledFor checks the
 * slots. toProto writes back cfType and each caller that yields a proto.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardConfigData(
    val manualTagAlias: String,
    val cfType: Int,
    val allCaller: MitelCallForwardCaller?,
    val internalCaller: MitelCallForwardCaller?,
    val externalCaller: MitelCallForwardCaller?
) {
    companion object {
        fun fromProto(proto: PhoneProtos.MitelCFConfigDataProto): MitelCallForwardConfigData {
            // The proto's destinationTypeManualTag is stored as manualTagAlias. A caller slot is
            // null when the proto lacks it.
            return MitelCallForwardConfigData(
                proto.destinationTypeManualTag,
                proto.cfType,
                if (proto.hasAllCaller()) MitelCallForwardCaller.fromProto(proto.allCaller) else null,
                if (proto.hasInternalCaller()) MitelCallForwardCaller.fromProto(proto.internalCaller) else null,
                if (proto.hasExternalCaller()) MitelCallForwardCaller.fromProto(proto.externalCaller) else null,
            )
        }
    }

    fun isEnabledFor(key: String): Boolean {
        // The result is true if any present slot has a caller whose key matches and is active.
        // Null slots count as false.
        return allCaller?.isEnabledFor(key) == true
                || internalCaller?.isEnabledFor(key) == true
                || externalCaller?.isEnabledFor(key) == true
    }

    /**
     * manualTagAlias is not written back; cfType always is.
     */
    fun toProto(): PhoneProtos.MitelCFConfigDataProto {
        return PhoneProtos.MitelCFConfigDataProto.newBuilder().also {
            it.setCfType(cfType)
            // The caller's toProto returns null when isExcluded is set. An excluded caller is then
            // left unset, the same as a null slot.
            allCaller?.toProto()?.let { caller ->
                it.setAllCaller(caller)
            }
            internalCaller?.toProto()?.let { caller ->
                it.setInternalCaller(caller)
            }
            externalCaller?.toProto()?.let { caller ->
                it.setExternalCaller(caller)
            }
        }.build()
    }
}
