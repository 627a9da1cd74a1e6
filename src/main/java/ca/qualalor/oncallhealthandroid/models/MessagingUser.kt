/*
 * Carries a messaging user's id, optional email and full name between Android components by
 * flattening them into a Parcel and rebuilding them through CREATOR.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

class MessagingUser(val id: Int, val email: String?, val fullName: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(email)
        parcel.writeString(fullName)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<MessagingUser> {
            override fun createFromParcel(parcel: Parcel) = MessagingUser(parcel)
            override fun newArray(size: Int): Array<MessagingUser?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, and asserts fullName non-null to
     * match its non-null constructor parameter.
     */
    private constructor(parcel: Parcel): this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!
    )

}
