/*
 * Copies the six fields of a billing-hour proto into a parcelable bean.
 */
package us.zoom.zphone.zpbx.ui.billing.bean

import com.belrozo.videobox.ptapp.PhoneProtos

fun PhoneProtos.CmmBillingHourProto.toCmmBillingHourBean(): CmmBillingHourBean {
    return CmmBillingHourBean(callId, clientCode, billableHour, billingNote, contactId, billTo)
}
