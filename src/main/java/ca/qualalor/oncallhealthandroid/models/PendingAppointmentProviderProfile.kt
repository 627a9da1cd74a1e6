/*
 * Parcels a provider's profile, whose four fields may all be null. Plain strings can carry null
 * directly, but the nested localized description is written inline, so a leading int flag records
 * whether it is present.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

data class PendingAppointmentProviderProfile(
        val description: String? = null,
        val localizedDescription: LocalizedObject? = null,
        val photo: String? = null,
        val specialization: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // For example, a null localized description writes 0 and nothing more, so the next value
        // read is the photo string.
        if (localizedDescription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            localizedDescription.writeToParcel(parcel, flags)
        }
        parcel.writeString(photo)
        parcel.writeString(specialization)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingAppointmentProviderProfile> {
        override fun createFromParcel(parcel: Parcel): PendingAppointmentProviderProfile {
            return PendingAppointmentProviderProfile(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LocalizedObject.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PendingAppointmentProviderProfile?> {
            return arrayOfNulls(size)
        }
    }
}
