/*
 * Carries a charge amount as a string, along with its type and status enums, across a Parcel. Each
 * enum is written by its constant name and restored with valueOf.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

data class Charge(
    val amount: String? = null,
    val chargeType: AppointmentChargeType,
    val status: AppointmentChargeStatus,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(chargeType.name)
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Charge> {
        override fun createFromParcel(parcel: Parcel): Charge = Charge(
            parcel.readString(),
            AppointmentChargeType.valueOf(parcel.readString()!!),
            AppointmentChargeStatus.valueOf(parcel.readString()!!)
        )
        override fun newArray(size: Int): Array<Charge?> = arrayOfNulls(size)
    }
}
