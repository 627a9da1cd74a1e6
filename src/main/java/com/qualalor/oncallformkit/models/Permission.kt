/*
 * Holds optional payment info and a native-forms flag, and parcels both in a fixed order.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

class Permission(
  val requiresPaymentInfo: RequiresPaymentInfo?,
  val useMobileNativeForms: Boolean
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A 0 or 1 marker comes before the nested object, so a null payment info writes only 0.
    if (requiresPaymentInfo == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      requiresPaymentInfo.writeToParcel(dest, flags)
    }
    // This flag is written last and must also be read last, after any nested payment info.
    dest.writeInt(if (useMobileNativeForms) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Permission> {
      override fun createFromParcel(parcel: Parcel) = Permission(
          if (parcel.readInt() == 0) null else RequiresPaymentInfo.CREATOR.createFromParcel(parcel),
          parcel.readInt() != 0)
      override fun newArray(size: Int) = arrayOfNulls<Permission>(size)
    }
  }
}
