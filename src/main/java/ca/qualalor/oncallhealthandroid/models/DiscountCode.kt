/*
 * Parcelable discount pair written by hand; writeToParcel and CREATOR.createFromParcel must use
 * the same field order, percentage then amount.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

data class DiscountCode(val discountPercentage: String = "0.00", val discountAmount: String = "0.00") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discountPercentage)
        parcel.writeString(discountAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountCode> {
        override fun createFromParcel(parcel: Parcel): DiscountCode {
            // Reads back in write order; each !! throws if the parcel holds no string at that
            // position.
            return DiscountCode(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DiscountCode?> {
            return arrayOfNulls(size)
        }
    }
}
