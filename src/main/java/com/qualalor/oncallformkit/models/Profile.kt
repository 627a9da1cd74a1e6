/*
 * Holds a user's id, type, coordinator flag and optional photo, and parcels them in this order.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

class Profile(
  val id: Int,
  val userType: UserType,
  val isCoordinator: Boolean,
  val photo: String? = null
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    // The type is stored by its constant name; renaming a UserType constant breaks reading parcels
    // written with the old name.
    dest.writeString(userType.name)
    dest.writeInt(if (isCoordinator) 1 else 0)
    // writeString accepts null, so a missing photo round-trips as null.
    dest.writeString(photo)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
      override fun createFromParcel(parcel: Parcel) = Profile(
        parcel.readInt(),
        UserType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readString())

      override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
    }
  }
}
