/*
 * Carries one ShareSourceData across a Parcel: writeToParcel writes the value as a nested
 * Parcelable, and the creator reads it back with this class's class loader. Equality and hashing
 * depend only on shareTypeValue.
 */
package us.zoom.meeting.sharesource.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A single share subscription entry holding its share type.
 */
data class ShareTypeParcel(
    val shareTypeValue: ShareSourceData,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareTypeParcel> = ShareTypeParcelCreator()
    }

    class ShareTypeParcelCreator : Parcelable.Creator<ShareTypeParcel> {
        override fun createFromParcel(parcel: Parcel): ShareTypeParcel {
            // The non-null assertion throws if the parcel holds null. writeToParcel always writes
            // the non-null shareTypeValue.
            return ShareTypeParcel(
                parcel.readParcelable<ShareSourceData>(ShareTypeParcel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ShareTypeParcel?> {
            return arrayOfNulls<ShareTypeParcel>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other !is ShareTypeParcel) {
            return false
        }

        return shareTypeValue == other.shareTypeValue
    }

    override fun hashCode(): Int {
        // Objects.hash with one argument returns 31 plus the value's hash, for example 31 + 5 = 36
        // for a value hashing to 5; this differs from the value's own hash but stays consistent
        // with equals.
        return java.util.Objects.hash(shareTypeValue)
    }

    override fun toString(): String = "c: $shareTypeValue"

    /**
     * Zero marks no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(shareTypeValue, flags)
    }
}
