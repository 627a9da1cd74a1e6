/*
 * Pairs a pin with a key so they can travel in a Parcel. writeToParcel writes pin then key, and
 * the private constructor reads them back in that same order, throwing if either is null. Outside
 * code rebuilds instances only through CREATOR.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

class HunterRoom(val pin: String, val key: String) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<HunterRoom> {
        override fun createFromParcel(parcel: Parcel): HunterRoom {
            return HunterRoom(parcel)
        }

        override fun newArray(size: Int): Array<HunterRoom?> {
            return arrayOfNulls(size)
        }
    }
}
