/*
 * Holds one signer's record and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel writes the fields in declaration order, and CREATOR hands the Parcel
 * to the secondary constructor, which reads them back in that same order.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Signature(
    val createdAt: Date? = null,
    val uploader: Int,
    val firstName: String,
    val lastName: String,
    val email: String? = null,
    val ipAddress: String? = null,
    val title: String? = null,
    val registration: String? = null,
    val signatureUrl: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Signature> {
            override fun createFromParcel(parcel: Parcel) = Signature(parcel)

            override fun newArray(size: Int): Array<Signature?> = arrayOfNulls(size)
        }
    }
    /**
     * Each read must match writeToParcel's order and type, or later fields shift. A null
     * firstName, lastName or signatureUrl fails at its !! here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date?,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(createdAt)
        writeInt(uploader)
        writeString(firstName)
        writeString(lastName)
        writeString(email)
        writeString(ipAddress)
        writeString(title)
        writeString(registration)
        writeString(signatureUrl)
    }
}
