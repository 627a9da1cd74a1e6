package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * isExcluded sits outside the constructor, so equals, hashCode and copy ignore it, and a copy is
 * never excluded.
 */
data class MitelCallForwardCaller(
    val callerKind: Int,
    val isLocked: Boolean,
    val key: String,
    val destJsonPath: String,
    val destTypeJsonPath: String,
    val validDestinations: List<MitelCallForwardDestinationBean>,
    val enabledOverrideTargets: List<String>,
    var dest: String?,
    var destType: String,
    var isActive: Boolean
) {
    // When set, toProto() returns null so this caller is left out.
    @Transient
    var isExcluded = false

    companion object {
        fun fromProto(proto: PhoneProtos.MitelCFCallerProto): MitelCallForwardCaller {
            val validDestinations = proto.validDestinationsList.map {
                MitelCallForwardDestinationBean.fromProto(it)
            }
            return MitelCallForwardCaller(
                proto.callerType,
                proto.isReadyOnly,
                proto.key,
                proto.destJsonPath,
                proto.destTypeJsonPath,
                validDestinations,
                proto.enabledOverrideTargetsList,
                proto.dest,
                proto.destType,
                proto.isEnabled
            )
        }
    }

    /**
     * Needs both a key match and isActive.
     */
    fun isEnabledFor(key: String): Boolean {
        return this.key == key && isActive
    }

    /**
     * Writes back only dest, destType and isActive; the other fields are not sent.
     */
    fun toProto(): PhoneProtos.MitelCFCallerProto? {
        if (isExcluded) {
            return null
        }
        return PhoneProtos.MitelCFCallerProto.newBuilder().apply {
            // A null or empty dest leaves the proto field unset.
            if (!this@MitelCallForwardCaller.dest.isNullOrEmpty()) {
                setDest(this@MitelCallForwardCaller.dest)
            }
            setDestType(this@MitelCallForwardCaller.destType)
            setIsEnabled(isActive)
        }.build()
    }
}
