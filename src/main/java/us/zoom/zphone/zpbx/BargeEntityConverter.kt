/*
 * Copies five identity fields of a barge entity proto into a newly built SIP entity proto;
 * isRollingCallDialing is not carried over.
 */
package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxCBargeEntityProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPEntityProto

fun CmmPbxCBargeEntityProto.toSipEntityProto(): CmmSIPEntityProto =
    CmmSIPEntityProto.newBuilder()
        .setJid(jid)
        .setName(name)
        .setNumber(number)
        .setAttestLevel(attestLevel)
        .setIsAnonymous(isAnonymous)
        .build()
