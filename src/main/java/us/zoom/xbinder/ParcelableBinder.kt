/*
 * Wraps an IBinder so it can travel inside a Parcel as a strong binder reference, and CREATOR
 * rebuilds the wrapper on the receiving side.
 */
package us.zoom.xbinder

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

class ParcelableBinder : Parcelable {
    val binder: IBinder

    constructor(binder: IBinder) {
        this.binder = binder
    }

    constructor(`in`: Parcel) {
        // This reads back the single strong binder, which is all writeToParcel writes.
        binder = `in`.readStrongBinder()
    }

    /**
     * Casts the stored binder to whatever subtype the caller expects, without checking it.
     */
    @JvmName("getTypedBinder")
    fun <T : IBinder> getBinder(): T {
        return binder as T
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStrongBinder(binder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableBinder> {
        override fun createFromParcel(parcel: Parcel): ParcelableBinder {
            return ParcelableBinder(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableBinder?> {
            return arrayOfNulls(size)
        }
    }
}
