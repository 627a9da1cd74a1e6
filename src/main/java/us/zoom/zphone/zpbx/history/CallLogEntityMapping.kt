/*
 * Converts an entity proto into a CallLogEntity by passing its thirteen fields positionally, so
 * their order must match the constructor's parameter order.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos

fun PhoneProtos.CmmCallLogEntityProto.toCallLogEntity(): CallLogEntity {
    return CallLogEntity(
        aid,
        eid,
        jid,
        name,
        location,
        extNumber,
        extLevel,
        number,
        numberType,
        phoneNumber,
        isAnonymous,
        partnerAccountId,
        accountCode,
    )
}
