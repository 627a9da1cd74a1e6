package com.belrozo.videobox.view.sip.voicemail.encryption.data

import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataType

/**
 * The identity and devices the engine returned for one step of the encrypted-data flow, with the
 * kind of step they belong to.
 */
class EncryptIdentityAndDevices(
    val type: EncryptDataType,
    val identityAndDevices: PTAppProtos.ZmKbIdentityAndDevicesProto
)

/** Maps the engine's protos to the flow's data. */
object EncryptDataMapper {
    fun mapIdentityAndDevices(
        identityAndDevices: PTAppProtos.ZmKbIdentityAndDevicesProto,
        type: EncryptDataType
    ): EncryptIdentityAndDevices = EncryptIdentityAndDevices(type, identityAndDevices)
}

/** Keeps the data of the flow's current step, for the page that shows it next. */
class EncryptDataHolder {
    var current: EncryptIdentityAndDevices? = null
        private set

    fun update(data: EncryptIdentityAndDevices) {
        current = data
    }
}
