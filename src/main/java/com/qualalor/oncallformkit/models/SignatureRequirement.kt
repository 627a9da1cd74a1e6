/*
 * Describes one signature slot on a form assignment, read from JSON through Gson and passed
 * between Android components as a Parcelable. The raw type string from JSON stays private and is
 * turned into a SignatureType on each read of type. writeToParcel and the CREATOR must stay in
 * lockstep: each nullable nested value is preceded by an int flag, 0 for absent and 1 for present,
 * and the creator reads the fields back in the same order as constructor arguments.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SignatureRequirement(
    val id: Int,
    val formAssignment: Int,

    @SerializedName("type")
    private val typeString: String,

    val signature: Signature? = null,
    val hasSigningPermission: Boolean = false,

    @SerializedName("relationship")
    val relationship: Relationship? = null,

    val additionalSigner: AdditionalSigner? = null,
    val firstName: String = "",
    val patientFullName: String = ""
) : Parcelable {

    val type: SignatureType
        get() {
            // Compares typeString with each constant's lowercased name, so "guardian" gives
            // GUARDIAN while "Guardian" or any unlisted string gives UNKNOWN; it is recomputed on
            // every access.
            return SignatureType.values().find { it.name.lowercase() == typeString } ?: SignatureType.UNKNOWN
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(formAssignment)
        parcel.writeString(typeString)

        // createFromParcel reads this flag to decide whether a Signature follows in the parcel.
        if (signature == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            signature.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (hasSigningPermission) 1 else 0)

        if (relationship == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by constant name and rebuilt with Relationship.valueOf, which
            // throws IllegalArgumentException for a name that matches no constant.
            parcel.writeString(relationship.name)
        }

        if (additionalSigner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalSigner.writeToParcel(parcel, flags)
        }

        parcel.writeString(firstName)
        parcel.writeString(patientFullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignatureRequirement> {
        override fun createFromParcel(parcel: Parcel): SignatureRequirement {
            // Kotlin evaluates these arguments left to right, so their order must match the write
            // order in writeToParcel exactly.
            return SignatureRequirement(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Signature.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Relationship.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else AdditionalSigner.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SignatureRequirement?> {
            return arrayOfNulls(size)
        }
    }
}
