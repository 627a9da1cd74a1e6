/*
 * Holds optional division and provider names and a subscription flag, and parcels them in a fixed
 * order.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

class RequiresPaymentInfo(
  val divisionName: String?,
  val providerName: String?,
  val isSubscription: Boolean
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Both names may be null, because writeString and readString carry null through unchanged.
    dest.writeString(divisionName)
    dest.writeString(providerName)
    dest.writeInt(if (isSubscription) 1 else 0)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<RequiresPaymentInfo> {
      override fun createFromParcel(parcel: Parcel) = RequiresPaymentInfo(
          parcel.readString(), parcel.readString(), parcel.readInt() != 0)

      override fun newArray(size: Int) = arrayOfNulls<RequiresPaymentInfo>(size)
    }
  }
}
