package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * excluded sits outside the constructor, so equals, hashCode and copy ignore it, and a copy is
 * never excluded.
 */
data class MitelCallForwardCallerBean(
    val callerType: Int,
    val isReadOnly: Boolean,
    val key: String,
    val destJsonPath: String,
    val destTypeJsonPath: String,
    val validDestinations: List<MitelCallForwardDestinationBean>,
    val enabledOverrideTargets: List<String>,
    var dest: String?,
    var destType: String,
    var isEnabled: Boolean
) {
    // When set, toProto() returns null so this caller is left out.
    @Transient
    var excluded = false

    companion object {
        fun fromProto(proto: PhoneProtos.MitelCFCallerProto): MitelCallForwardCallerBean {
            val validDestinations = proto.validDestinationsList.map {
                MitelCallForwardDestinationBean.fromProto(it)
            }
            return MitelCallForwardCallerBean(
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
     * Needs both a key match and isEnabled.
     */
    fun isEnabledFor(key: String): Boolean {
        return this.key == key && isEnabled
    }

    /**
     * Writes back only dest, destType and isEnabled; the other fields are not sent.
     */
    fun toProto(): PhoneProtos.MitelCFCallerProto? {
        if (excluded) {
            return null
        }
        return PhoneProtos.MitelCFCallerProto.newBuilder().apply {
            // A null or empty dest leaves the proto field unset.
            if (!dest.isNullOrEmpty()) {
                setDest(dest)
            }
            setDestType(destType)
            setIsEnabled(isEnabled)
        }.build()
    }
}
