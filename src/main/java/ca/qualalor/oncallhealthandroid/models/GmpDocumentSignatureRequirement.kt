/*
 * Holds one signing requirement for a document, with the signer's names, relationship, signed time
 * and permission, and flattens it into a Parcel. writeToParcel and the private Parcel constructor
 * must handle the fields in the same order.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class GmpDocumentSignatureRequirement(
    val gmpDocument: Int? = null,
    val gmpSignerRelationship: String? = null,
    val signedDateTime: Date? = null,
    val hasSigningPermission: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null gmpDocument; a leading 1 means an int follows, so 42 is written
        // as 1 then 42.
        if (gmpDocument == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(gmpDocument)
        }
        parcel.writeString(gmpSignerRelationship)
        parcel.writeSerializable(signedDateTime)
        parcel.writeInt(if (hasSigningPermission) 1 else 0)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    /**
     * Reads values back in the exact order they were written; changing the order would shift every
     * later value.
     */
    private constructor(p: Parcel) : this(
        if (p.readInt() == 0) null else p.readInt(),
        p.readString(),
        p.readSerializable() as Date?,
        p.readInt() != 0,
        p.readString(),
        p.readString()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GmpDocumentSignatureRequirement> {
            override fun createFromParcel(parcel: Parcel) = GmpDocumentSignatureRequirement(parcel)
            override fun newArray(size: Int) = arrayOfNulls<GmpDocumentSignatureRequirement>(size)
        }
    }
}
