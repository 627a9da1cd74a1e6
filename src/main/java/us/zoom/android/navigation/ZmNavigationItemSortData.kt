/*
 * Parcelable record of one item's sort settings: its id, name and icon resources, whether its
 * order may change, and a mutable priority and enabled flag. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. The CREATOR companion lets Android rebuild
 * instances from a Parcel.
 */
package us.zoom.android.navigation

import android.os.Parcel
import android.os.Parcelable

class ZmNavigationItemSortData(
    val uniqueId: String,
    val nameResId: Int,
    val iconResId: Int,
    val orderChangeable: Boolean,//排序项是否可以调整位置
    priority: Int,
    isEnabled: Boolean
) : Parcelable {

    /**
     * Plain vars initialised from the constructor arguments; unlike the other fields, they can
     * change after construction.
     */
    var priority = priority

    var isEnabled = isEnabled

    /**
     * A null id string reads back as an empty id. Booleans are read as bytes, and any non-zero
     * byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun toString(): String {
        return "ZmNavigationItemSortData($uniqueId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uniqueId)
            writeInt(nameResId)
            writeInt(iconResId)
            // Booleans are written as the bytes 1 or 0, matching the non-zero checks used when
            // reading.
            writeByte(if (orderChangeable) 1 else 0)
            writeInt(priority)
            writeByte(if (isEnabled) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZmNavigationItemSortData> {
        override fun createFromParcel(parcel: Parcel): ZmNavigationItemSortData {
            return ZmNavigationItemSortData(parcel)
        }

        override fun newArray(size: Int): Array<ZmNavigationItemSortData?> {
            return arrayOfNulls(size)
        }
    }
}
