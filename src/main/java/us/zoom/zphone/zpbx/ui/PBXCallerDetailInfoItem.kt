/*
 * Moves one caller-ID detail entry (title, CLI name, capability, assigned name, number type and
 * two flags) between Android components as a Parcelable. writeToParcel and CREATOR must handle the
 * seven fields in the same order, and each Boolean travels as an Int of 1 or 0.
 */
package us.zoom.zphone.zpbx.ui

import android.os.Parcel
import android.os.Parcelable

data class PBXCallerDetailInfoItem(
    val title: String,
    val cliName: String,
    val toolFree: Boolean,
    val capability: String,
    val assignedName: String,
    val phoneNumberType: Int,
    val disableShowNumberType: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PBXCallerDetailInfoItem> = object : Parcelable.Creator<PBXCallerDetailInfoItem> {
            override fun createFromParcel(parcel: Parcel): PBXCallerDetailInfoItem {
                // Must read in the order writeToParcel writes: title, cliName, toolFree,
                // capability, assignedName, phoneNumberType, disableShowNumberType. Any nonzero
                // int reads back as true.
                return PBXCallerDetailInfoItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PBXCallerDetailInfoItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(cliName)
        parcel.writeInt(if (toolFree) 1 else 0)
        parcel.writeString(capability)
        parcel.writeString(assignedName)
        parcel.writeInt(phoneNumberType)
        parcel.writeInt(if (disableShowNumberType) 1 else 0)
    }
}
