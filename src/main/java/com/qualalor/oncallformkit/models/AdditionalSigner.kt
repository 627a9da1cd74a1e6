/*
 * Holds an extra signer's first name, last name and numeric user id, and flattens them into an
 * Android Parcel as two strings followed by an int.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

data class AdditionalSigner(val firstName: String, val lastName: String, val userId: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalSigner> {

            // Must read in the order writeToParcel writes; both names are written non-null, so the
            // !! asserts hold for parcels that writeToParcel produced.
            override fun createFromParcel(parcel: Parcel) = AdditionalSigner(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int): Array<AdditionalSigner?> = arrayOfNulls(size)
        }
    }
}
