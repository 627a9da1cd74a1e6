/*
 * Holds a client's id, first name, last name and organization name, all optional, and parcels them
 * as four strings in declaration order. createFromParcel reads the strings back by position, so
 * adding or reordering a field needs the same change in both methods. ClientRecords nests these
 * records by calling writeToParcel and CREATOR directly.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

data class ClientRecord(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val organizationName: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(organizationName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientRecord> {
        override fun createFromParcel(parcel: Parcel): ClientRecord {
            return ClientRecord(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClientRecord?> {
            return arrayOfNulls(size)
        }
    }
}
