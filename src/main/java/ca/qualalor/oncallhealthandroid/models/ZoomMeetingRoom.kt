/*
 * Holds four nullable meeting strings that Gson fills from the JSON names below, and lets Android
 * pass them between components as a Parcelable.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ZoomMeetingRoom(
    @SerializedName("join_link")
    val joinLink: String? = null,
    @SerializedName("start_link")
    val startLink: String? = null,
    @SerializedName("participant_link")
    val participantLink: String? = null,
    @SerializedName("sdk_token")
    val sdkToken: String? = null
): Parcelable {
    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order, so
     * changing one side without the other silently swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(joinLink)
        parcel.writeString(startLink)
        parcel.writeString(participantLink)
        parcel.writeString(sdkToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ZoomMeetingRoom> {
        /**
         * A null field survives the round trip, because readString returns null where a null
         * string was written.
         */
        override fun createFromParcel(parcel: Parcel): ZoomMeetingRoom {
            return ZoomMeetingRoom(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ZoomMeetingRoom?> {
            return arrayOfNulls(size)
        }
    }
}
