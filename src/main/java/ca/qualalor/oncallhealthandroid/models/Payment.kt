/*
 * Holds one payment record and lets Android pass it between components inside a Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must change together. Enum fields travel as their constant names
 * and the date as a serialized object.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Payment(
    val id: String,
    val currency: Currency,
    val amount: Float,
    val status: PaymentStatus,
    val patientReceiptUrl: String? = null,
    val paymentDate: Date,
    val paymentAttempt: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(currency.name)
        parcel.writeFloat(amount)
        parcel.writeString(status.name)
        parcel.writeString(patientReceiptUrl)
        parcel.writeSerializable(paymentDate)
        parcel.writeString(paymentAttempt)
    }

    class Creator : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            // Reads mirror the write order exactly; valueOf throws if a stored enum name no longer
            // matches a constant.
            return Payment(
                parcel.readString()!!,
                Currency.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                PaymentStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = Creator()
    }
}
