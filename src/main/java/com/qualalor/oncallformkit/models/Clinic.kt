/*
 * Holds one showRoster flag for a clinic and parcels it as a single int, 1 for true and 0 for
 * false.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

class Clinic(val showRoster: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showRoster) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Clinic> {
            override fun createFromParcel(parcel: Parcel): Clinic = Clinic(
                showRoster = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Clinic?> = arrayOfNulls(size)
        }
    }
}
