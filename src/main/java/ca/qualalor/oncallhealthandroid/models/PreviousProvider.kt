/*
 * Carries a provider's name with optional booking and photo links as a Parcelable, so it can be
 * passed between Android components; CREATOR rebuilds it through the Parcel constructor.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

class PreviousProvider(
    val bookingUrl: String? = null,
    val providerProfilePhotoUrl: String? = null,
    val providerFullName: String
): Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; providerFullName is
     * non-null, so its !! throws if a null was read.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookingUrl)
        parcel.writeString(providerProfilePhotoUrl)
        parcel.writeString(providerFullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviousProvider> {
        override fun createFromParcel(parcel: Parcel): PreviousProvider {
            return PreviousProvider(parcel)
        }

        override fun newArray(size: Int): Array<PreviousProvider?> {
            return arrayOfNulls(size)
        }
    }

}
