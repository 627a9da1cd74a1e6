/*
 * Carries a meeting number and audio-off and video-off flags through Android Parcels.
 * writeToParcel writes the long and then each flag as int 1 or 0, and Creator must read them back
 * in that same order, taking any nonzero int as true.
 */
package com.belrozo.videobox.confapp.meeting.premeeting

import android.os.Parcel
import android.os.Parcelable

data class ReminderOption(
    val reallyMeetingNumber: Long,
    val isAudioOff: Boolean,
    val isVideoOff: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(reallyMeetingNumber)
            writeInt(if (isAudioOff) 1 else 0)
            writeInt(if (isVideoOff) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderOption> = Creator()
    }

    class Creator : Parcelable.Creator<ReminderOption> {
        override fun createFromParcel(parcel: Parcel): ReminderOption = parcel.run {
            ReminderOption(
                this.readLong(),
                readInt() != 0,
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReminderOption?> = arrayOfNulls(size)
    }
}
