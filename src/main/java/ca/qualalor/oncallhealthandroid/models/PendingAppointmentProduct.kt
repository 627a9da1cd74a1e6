/*
 * Carries a pending appointment's product details between Android components by flattening them
 * into a Parcel and rebuilding them field by field. writeToParcel and CREATOR.createFromParcel
 * must handle the six fields in the same order, since a Parcel holds no field names.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

data class PendingAppointmentProduct(
        val name: String,
        val division: String,
        val appointmentType: AppointmentType,
        val duration: Int,
        val fee: Float,
        val subscriptionFee: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(division)
        // The enum travels as its constant name, and createFromParcel turns it back with valueOf,
        // which throws if the name matches no AppointmentType constant.
        parcel.writeString(appointmentType.name)
        parcel.writeInt(duration)
        parcel.writeFloat(fee)
        parcel.writeString(subscriptionFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingAppointmentProduct> {
        override fun createFromParcel(parcel: Parcel): PendingAppointmentProduct {
            return PendingAppointmentProduct(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    AppointmentType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PendingAppointmentProduct?> {
            return arrayOfNulls(size)
        }
    }

}
