/*
 * Holds one record event row (its text fields, selection flag, id and click callback) and moves it
 * through a Parcel. writeToParcel and CREATOR must use the same field order. The callback slot is
 * written as null, so a restored item gets an empty click action.
 */
package com.belrozo.videobox.fragment.selectrecord

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ZmRecordEventsItem(
    var eventsName: String = "",
    var eventsStartTime: String = "",
    var eventsTimeState: String = "",
    var eventsSelectState: Boolean = false,
    var eventsId: String = "",
    var onEventsClick: (() -> Unit) = {},
    var lastDes: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventsName)
        parcel.writeString(eventsStartTime)
        parcel.writeString(eventsTimeState)
        parcel.writeInt(if (eventsSelectState) 1 else 0)
        parcel.writeString(eventsId)
        // A null keeps the callback slot so the reads stay aligned. The lambda itself is never
        // written.
        parcel.writeSerializable(null as Serializable?)
        parcel.writeString(lastDes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZmRecordEventsItem> {
            override fun createFromParcel(parcel: Parcel): ZmRecordEventsItem {
                return ZmRecordEventsItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readSerializable() as? (() -> Unit) ?: {},
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ZmRecordEventsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
