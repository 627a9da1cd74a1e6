/*
 * Wraps a Division and parcels it by handing the whole job to Division.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

class Membership(val division: Division) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Nothing of its own is written, so the parcel holds only the Division's data.
    division.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Membership> = object : Parcelable.Creator<Membership> {
      override fun createFromParcel(parcel: Parcel) = Membership(Division.CREATOR.createFromParcel(parcel))
      override fun newArray(size: Int) = arrayOfNulls<Membership>(size)
    }
  }
}
