/*
 * Describes a division with an id, names, flags, an optional video provider, a booking URI and
 * optional Features, and parcels it field by field. Gson fills organizationName from the
 * display_name key. Each nullable object field is preceded by a 1/0 presence marker so the reader
 * knows whether data follows. The read order in CREATOR must mirror writeToParcel exactly.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Division(val id: Int,
                    val name: String?,
                    @SerializedName("display_name") val organizationName: String?,
                    val isFreeMode: Boolean,
                    val videoProvider: VideoProvider?,
                    val bookingUri: String?,
                    val isActive: Boolean,
                    val features: Features? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(organizationName)
        parcel.writeInt(if (isFreeMode) 1 else 0)
        // A missing provider writes only 0. Otherwise the code writes 1 and then the provider's
        // name, which createFromParcel turns back into a value with VideoProvider.valueOf.
        if (videoProvider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(videoProvider.name)
        }
        parcel.writeString(bookingUri)
        parcel.writeInt(if (isActive) 1 else 0)
        if (features == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Features is written inline with no class marker, so the reader must call
            // Features.CREATOR directly rather than a generic readParcelable.
            features.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Division> {

            override fun createFromParcel(parcel: Parcel) = Division(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) VideoProvider.valueOf(parcel.readString()!!) else null,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) Features.CREATOR.createFromParcel(parcel) else null
                    )

            override fun newArray(size: Int): Array<Division?> = arrayOfNulls(size)
        }
    }
}
