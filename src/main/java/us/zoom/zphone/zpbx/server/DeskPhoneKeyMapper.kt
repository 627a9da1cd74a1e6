/*
 * Copies desk-phone key protos field by field into DeskPhoneKey and extracts the speed-dial subset
 * of a key list.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos

fun PhoneProtos.PBXDeskPhoneKeyProto.toDeskPhoneKey(): DeskPhoneKey {
    return DeskPhoneKey(
        index = index,
        keyType = keyType,
        alias = alias,
        speedDialNumber = speedDialNumber
    )
}

fun PhoneProtos.PBXDeskPhoneKeyListProto.toSpeedDialKeys(): List<DeskPhoneKey> {
    // Keeps keys of type 3 that carry a speed-dial number
    return speedDialKeyListList.filter {
        // A null, empty or whitespace-only number drops the key.
        it.keyType == 3 && !it.speedDialNumber.isNullOrBlank()
    }.map { it.toDeskPhoneKey() }
}
