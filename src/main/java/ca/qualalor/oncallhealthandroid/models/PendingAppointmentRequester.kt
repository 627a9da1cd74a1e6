/*
 * Holds the details of an appointment requester, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR rebuilds each instance through that constructor.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.net.URL

data class PendingAppointmentRequester(val id: Int, val firstName: String = "", val lastName: String = "", val email: String, val phone: String? = null, val gender: String? = null, val fee: String = "0.00", val url: URL? = null, @SerializedName("decrypted_date_of_birth") val dateOfBirth: String? = null, val requiresPaymentInfo: Boolean? = null) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; the !! on firstName, lastName,
     * email and fee expects those non-null properties to have been written, so reading a null
     * there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readSerializable() as URL?,
        parcel.readString(),
        // A zero flag means null; otherwise the value follows as a second int
        if (parcel.readInt() == 0) null
        else parcel.readInt() != 0
    )

    val name: String
        get() {
            // Joins with a space only when both parts are non-empty, e.g. "Ann" and "Lee" give
            // "Ann Lee"; otherwise firstName alone is returned, which may be empty.
            return if (firstName.isNotEmpty() && lastName.isNotEmpty()) "$firstName $lastName" else firstName
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(gender)
        parcel.writeString(fee)
        parcel.writeSerializable(url)
        parcel.writeString(dateOfBirth)
        // Presence flag, followed by the value when present
        parcel.writeInt(requiresPaymentInfo?.let {
            parcel.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingAppointmentRequester> {
        override fun createFromParcel(parcel: Parcel): PendingAppointmentRequester {
            return PendingAppointmentRequester(parcel)
        }

        override fun newArray(size: Int): Array<PendingAppointmentRequester?> {
            return arrayOfNulls(size)
        }
    }
}
