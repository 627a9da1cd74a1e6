/*
 * Carries the data for one meeting reminder, built from a scheduled meeting item or rebuilt from a
 * Parcel. fromMeetingItem replaces null ids with empty strings, derives the audio/video hide flags
 * and converts the duration to milliseconds. writeToParcel and CREATOR store the thirteen
 * constructor fields in one fixed order, so changing either without the other corrupts the data
 * read back. isAutoCallUI is the only mutable field and starts as false.
 */
package com.belrozo.videobox.fragment.reminder

import android.os.Parcel
import android.os.Parcelable
import com.belrozo.videobox.util.MeetingReminderContent
import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil
import com.belrozo.videobox.view.ScheduledMeetingItem
import us.zoom.zphone.utils.ContactMenuUtils

data class ReminderModel(
    var isAutoCallUI: Boolean,//自动划出标记
    val masterEventId: String,
    val occurTimeForDelay: Long,
    val senderJID: String?,
    val hideAudio: Boolean,
    val hideoVideo: Boolean,
    val shownMeetingNumber: Long,
    val reallyMeetingNumber: Long,
    override val meetingTopic: String,
    val hostName: String?,
    val hostEmail: String?,
    override val reallyStartTime: Long,
    val duration: Long //会议时长单位为ms
) : Parcelable, MeetingReminderContent {

    companion object {
        fun fromMeetingItem(item: ScheduledMeetingItem): ReminderModel {
            // A missing host id becomes an empty string, so later lookups get a non-null value.
            val senderJid = item.hostId ?: ""
            val masterEventId = item.meetingMasterEventId ?: ""
            val occurTime = item.getmOccurenceTime()
            // senderJID stores the id returned by appendXmppDomain, not the raw host id.
            val senderId = ContactMenuUtils.appendXmppDomain(senderJid) ?: ""
            val hostEmail = MeetingCallerInfoUtil.getHostEmail(senderJid, senderId)
            // A share-only meeting hides both audio and video, whatever its other flags are.
            val hideAudio = item.isVoipOff || item.isShareOnlyMeeting
            val hideVideo = item.isHostVideoOff || item.isShareOnlyMeeting
            // Converted as minutes to ms: 30 becomes 1800000.
            val duration = item.duration * 60 * 1000L
            return ReminderModel(
                false, masterEventId, occurTime, senderId, hideAudio, hideVideo,
                item.meetingNo, item.getmRealMeetingNo(), item.topic, item.hostName, hostEmail,
                item.realStartTime, duration
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReminderModel> =
            object : Parcelable.Creator<ReminderModel> {
                override fun createFromParcel(parcel: Parcel): ReminderModel {
                    // Fields must be read in exactly the order writeToParcel wrote them. Booleans
                    // come back from ints, where any nonzero value means true.
                    return ReminderModel(
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<ReminderModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0 ints, matching the != 0 checks in createFromParcel.
        dest.writeInt(if (isAutoCallUI) 1 else 0)
        dest.writeString(masterEventId)
        dest.writeLong(occurTimeForDelay)
        dest.writeString(senderJID)
        dest.writeInt(if (hideAudio) 1 else 0)
        dest.writeInt(if (hideoVideo) 1 else 0)
        dest.writeLong(shownMeetingNumber)
        dest.writeLong(reallyMeetingNumber)
        dest.writeString(meetingTopic)
        dest.writeString(hostName)
        dest.writeString(hostEmail)
        dest.writeLong(reallyStartTime)
        dest.writeLong(duration)
    }

}
