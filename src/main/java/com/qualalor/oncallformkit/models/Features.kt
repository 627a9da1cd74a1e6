/*
 * Feature switches held by Division: one flag that Gson reads from the zoom_pool_anonymous_user
 * key, false by default. Division writes it inline into its own parcel, so its layout here must
 * stay a single int read back by CREATOR.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Features(@SerializedName("zoom_pool_anonymous_user") val anonymizeZoomUsers: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (anonymizeZoomUsers) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Features> {

            override fun createFromParcel(parcel: Parcel) = Features(
                anonymizeZoomUsers = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Features?> = arrayOfNulls(size)
        }
    }
}
