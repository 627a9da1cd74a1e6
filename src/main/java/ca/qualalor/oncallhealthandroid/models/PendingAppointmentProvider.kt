/*
 * Parcels a pending appointment's provider and nests its profile inside the same Parcel. The reads
 * in CREATOR.createFromParcel mirror the writes in writeToParcel one for one: id, full name,
 * profile fields, then url.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

data class PendingAppointmentProvider(
        val id: Int,
        val fullName: String,
        val profile: PendingAppointmentProviderProfile = PendingAppointmentProviderProfile(),
        val url: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(fullName)
        // The profile is written inline with no marker, so it can never be null here, and its
        // reader must run at exactly this point in the stream.
        profile.writeToParcel(parcel, flags)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingAppointmentProvider> {
        override fun createFromParcel(parcel: Parcel): PendingAppointmentProvider {
            return PendingAppointmentProvider(
                    parcel.readInt(),
                    parcel.readString()!!,
                    PendingAppointmentProviderProfile.CREATOR.createFromParcel(parcel),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PendingAppointmentProvider?> {
            return arrayOfNulls(size)
        }
    }

}
