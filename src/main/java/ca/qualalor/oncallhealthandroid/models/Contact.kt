/*
 * Holds one contact's ids, name parts, email, phone, url and notes, read by Gson with providerId
 * taken from the "provider" key, and sent between Android components as a Parcel. The Parcel
 * constructor and writeToParcel must keep the same field order, because values are read back only
 * by position.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Contact(
    val id: Int = 0,

    val divisionId: Int = 0,
    val email: String = "",
    var firstName: String? = null,
    var lastName: String? = null,
    var phone: String? = "",
    val url: String? = null,

    @SerializedName("provider") val providerId: Int = 0,

    var notes: String? = null,

    val userId: Int? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; email can take a null assertion because
     * a non-null email is always written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    /**
     * Joins whichever name parts are non-null; only firstName "Ann" gives "Ann", and both null
     * give an empty string.
     */
    val name: String
        get() = when {
            firstName == null && lastName == null -> ""
            firstName == null -> "$lastName"
            lastName == null -> "$firstName"
            else -> "$firstName $lastName"
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(divisionId)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
        parcel.writeString(url)
        parcel.writeInt(providerId)
        parcel.writeString(notes)
        // Presence flag, followed by the value when there is one
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(parcel)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }

}
