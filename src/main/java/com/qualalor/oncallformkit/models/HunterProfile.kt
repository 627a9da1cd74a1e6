/*
 * A Parcelable with no fields: writing to a parcel stores nothing and reading builds a fresh empty
 * instance, so a round trip keeps only the type.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

class HunterProfile : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HunterProfile> {
        override fun createFromParcel(parcel: Parcel) = HunterProfile()
        override fun newArray(size: Int): Array<HunterProfile?> = arrayOfNulls(size)
    }
}
