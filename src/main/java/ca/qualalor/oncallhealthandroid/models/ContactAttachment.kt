/*
 * Carries one attachment's id, display name and hidden flag as a Parcel; the Parcel constructor
 * reads them back in the order writeToParcel writes them.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

class ContactAttachment(
    val id: Int,
    val displayName: String,
    val isHidden: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
        // The flag is stored as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (isHidden) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactAttachment> {
        override fun createFromParcel(parcel: Parcel): ContactAttachment {
            return ContactAttachment(parcel)
        }

        override fun newArray(size: Int): Array<ContactAttachment?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

}
