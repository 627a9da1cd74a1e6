/*
 * Holds one call forwarding setting and converts it to and from the PhoneProtos config message.
 * The proto constructor starts from the primary constructor's defaults, then copies every field
 * (including four that have no constructor parameter) and the client key-value pairs; toProto
 * writes back only some of them. Properties can only be changed inside the class, but
 * clientKeyValues is a public mutable map that callers may edit before calling toProto.
 */
package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos

class CallForwardingConfig(
    targetType: Int = UNSET_VALUE,
    phoneNumber: String? = null,
    extensionLevel: Int = DEFAULT_EXTENSION_LEVEL,
    duration: Long = UNSET_VALUE.toLong(),
    activationTime: Long = UNSET_VALUE.toLong(),
    playVoicemailGreeting: Boolean = false,
    requirePressOne: Boolean = false,
) {
    var targetType: Int = targetType
        private set
    var phoneNumber: String? = phoneNumber
        private set
    var extensionLevel: Int = extensionLevel
        private set
    var duration: Long = duration
        private set
    var activationTime: Long = activationTime
        private set
    var playVoicemailGreeting: Boolean = playVoicemailGreeting
        private set
    var requirePressOne: Boolean = requirePressOne
        private set
    /**
     * Only the proto constructor sets this field and the three below it; the primary constructor
     * always leaves them at their defaults.
     */
    var voicemailGreetingName: String? = null
        private set
    var forwardingInactive: Boolean = false
        private set
    var unavailableReason: Int = 0
        private set
    var hasExternalForwardPermission: Boolean = false
        private set

    // we cache custom key-values here
    val clientKeyValues: MutableMap<String, String> = hashMapOf()


    /**
     * Delegating to this() first fills every property with its default, so the assignments below
     * overwrite each one.
     */
    constructor(protoObj: PhoneProtos.CmmPBXCallForwardingConfigDataProto) : this() {
        targetType = protoObj.targetType
        phoneNumber = protoObj.phoneNumber
        extensionLevel = protoObj.extensionLevel
        duration = protoObj.duration
        activationTime = protoObj.activationTime
        playVoicemailGreeting = protoObj.playVoicemailGreeting
        requirePressOne = protoObj.requirePressOne
        voicemailGreetingName = protoObj.voicemailGreetingName
        forwardingInactive = protoObj.isForwardingInActive
        unavailableReason = protoObj.unavailableReason
        hasExternalForwardPermission = protoObj.hasForwardToExternalPermission
        if (protoObj.clientKvCount > 0) {
            protoObj.clientKvList.forEach {
                clientKeyValues[it.clientKey] = it.client
            }
        }
    }

    /**
     * Sets the six scalar settings, the phone number and one client KV message per map entry.
     * voicemailGreetingName, forwardingInactive, unavailableReason and
     * hasExternalForwardPermission are never set on the builder, so the built message carries the
     * proto defaults for them.
     */
    fun toProto(): PhoneProtos.CmmPBXCallForwardingConfigDataProto {
        return PhoneProtos.CmmPBXCallForwardingConfigDataProto.newBuilder().apply {
            targetType = this@CallForwardingConfig.targetType
            extensionLevel = this@CallForwardingConfig.extensionLevel
            duration = this@CallForwardingConfig.duration
            activationTime = this@CallForwardingConfig.activationTime
            playVoicemailGreeting = this@CallForwardingConfig.playVoicemailGreeting
            requirePressOne = this@CallForwardingConfig.requirePressOne

            // Protobuf builder setters reject null, so the number is set only when present;
            // otherwise it stays at the builder's default.
            this@CallForwardingConfig.phoneNumber?.also {
                phoneNumber = it
            }
            if (clientKeyValues.isNotEmpty()) {
                clientKeyValues.forEach { (key, value) ->
                    addClientKv(
                        PhoneProtos.CmmPBXCallForwardingClientKVProto.newBuilder().also {
                            it.clientKey = key
                            it.client = value
                        }
                    )
                }
            }
        }.build()
    }

    override fun toString(): String {
        return "[targetType = $targetType " +
                ",target = $phoneNumber " +
                ",level = $extensionLevel " +
                ",duration = $duration " +
                ",activationTime = $activationTime " +
                ",playGreeting = $playVoicemailGreeting " +
                ",press1 = $requirePressOne" +
                ", unavailableReason = $unavailableReason" +
                ", clientKeyValues = $clientKeyValues]"
    }


    companion object {
        const val TARGET_TYPE_0 = 0
        const val TARGET_TYPE_1 = 1
        const val TARGET_TYPE_2 = 2
        const val TARGET_TYPE_3 = 3
        const val TARGET_TYPE_4 = 4
        const val TARGET_TYPE_5 = 5
        const val TARGET_TYPE_6 = 6
        const val CID_KEY = "cid"
        const val TID_KEY = "tid"
        const val CTY_KEY = "cty"
        const val MAX_CLIENT_KV_COUNT = 50
        const val MAX_LETTERS = 26
        const val PHONE_NUMBER_MAX_LENGTH = 11
        const val DEFAULT_EXTENSION_LEVEL = 0
        /**
         * Default for targetType, duration and activationTime, marking them as not provided;
         * DEFAULT_EXTENSION_LEVEL plays the same role for extensionLevel.
         */
        const val UNSET_VALUE = -1
        const val UNAVAILABLE_REASON_UNKNOWN = -999
    }
}
