/*
 * Holds one call's billing-hour entry so it can be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the six fields in the same order.
 */
package us.zoom.zphone.zpbx.ui.billing.bean

import android.os.Parcel
import android.os.Parcelable

class CmmBillingHourBean(
    var callId: String?,
    var clientCode: String?,
    var billableHour: Long,
    var billingNote: String?,
    var contactId: String?,
    var billTo: String?
) : Parcelable {

    override fun toString(): String {
        return "CmmBillingHourBean(callId=$callId, clientCode=$clientCode, billableHour=$billableHour, billingNote=$billingNote, contactId=$contactId, billTo=$billTo)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callId)
        parcel.writeString(clientCode)
        // billableHour is the only non-null field and is written third as a long. Reordering these
        // writes without matching createFromParcel would shift every field.
        parcel.writeLong(billableHour)
        parcel.writeString(billingNote)
        parcel.writeString(contactId)
        parcel.writeString(billTo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CmmBillingHourBean> {
            // Reads in exactly the write order. Null strings round-trip because writeString and
            // readString both preserve null.
            override fun createFromParcel(source: Parcel): CmmBillingHourBean {
                return CmmBillingHourBean(
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<CmmBillingHourBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
