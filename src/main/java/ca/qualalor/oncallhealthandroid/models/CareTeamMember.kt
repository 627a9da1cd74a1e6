/*
 * Parcelable data class holding a care team member's id, role and name, each of which may be null.
 * Both methods handle the fields in the same position order (id, role, name).
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

data class CareTeamMember(
    val id: String? = null,
    val role: String? = null,
    val name: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so absent fields survive the
        // round trip.
        parcel.writeString(id)
        parcel.writeString(role)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CareTeamMember> {
        override fun createFromParcel(parcel: Parcel): CareTeamMember = CareTeamMember(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<CareTeamMember?> = arrayOfNulls(size)
    }
}
