/*
 * Wraps one request-type number so that it can travel in an Android Parcel as a single long.
 */
package us.zoom.zmsg.deeplink

import android.os.Parcel
import android.os.Parcelable

/** The request type a received deep link carries, as its numeric value. */
data class RequestType(val value: Long) : Parcelable {

    /**
     * Reads back the one long that writeToParcel writes, so both sides must keep the same order.
     */
    constructor(parcel: Parcel) : this(parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestType> {
        override fun createFromParcel(parcel: Parcel): RequestType = RequestType(parcel)

        override fun newArray(size: Int): Array<RequestType?> = arrayOfNulls(size)
    }
}
