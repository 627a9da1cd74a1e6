/*
 * Carries the appointment data for a messaging thread and flattens it to and from an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order:
 * id, url, provider id, an optional participant list behind a 0/1 flag, the date, a count-prefixed
 * list of participant ids, the type name and the division id. Defaults allow an empty appointment,
 * as MessageThread.createStub builds.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Class that holds appointment information used for creating and updating threads.
 */
class MessagingAppointment(
    /**
     * Unique Id of the appointment.
     */
    override val id: Int = 0,

    /**
     * URL of the appointment.
     */
    override val url: String = "",

    /**
     * ID of the provider assigned to the appointment.
     */
    override val providerId: Int = 0,

    /**
     * List of names of user participants.
     */
    override val participants: List<Participant>? = emptyList(),

    /**
     * The date and time the appointment occurs.
     */
    val datetime: Date? = null,

    /**
     * Ids of user participants.
     */
    val participantIds: List<Int> = emptyList(),

    /**
     * The type of appointment.
     */
    val appointmentType: AppointmentType = AppointmentType.MESSAGE,

    /**
     * Id of the division the appointment will occur under.
     */
    override val divisionId: Int = 0
): Parcelable, OnCallAppointment {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
        parcel.writeInt(providerId)
        // A null list writes only flag 0. A non-null list writes 1, its size, then each entry, so
        // an empty list (1, 0) reads back as empty, not null.
        if (participants == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(participants.size)
            participants.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // datetime may be null, which is why the reader casts to Date? rather than Date.
        parcel.writeSerializable(datetime)
        parcel.writeInt(participantIds.size)
        participantIds.forEach {
            parcel.writeInt(it)
        }
        // The type is written by enum name and read back with valueOf, which throws if no constant
        // has that name.
        parcel.writeString(appointmentType.name)
        parcel.writeInt(divisionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagingAppointment> {
        override fun createFromParcel(parcel: Parcel): MessagingAppointment {
            val id = parcel.readInt()
            // The writer always gives a non-null url, so the !! only holds for parcels made by
            // writeToParcel.
            val url = parcel.readString()!!
            val providerId = parcel.readInt()
            val participantsExist = parcel.readInt()
            var participants: List<Participant>? = null
            if (participantsExist != 0) {
                val participantsSize = parcel.readInt()
                participants = ArrayList<Participant>(participantsSize)
                for (i in 0 until participantsSize) {
                    participants.add(Participant.CREATOR.createFromParcel(parcel))
                }
            }
            val date = parcel.readSerializable() as Date?
            val participantIds: ArrayList<Int>
            // The count comes first so the loop knows how many ints to read. For example, ids [4,
            // 9] are written as 2, 4, 9.
            val participantIdsSize = parcel.readInt()
            participantIds = ArrayList(participantIdsSize)
            for (i in 0 until participantIdsSize) {
                participantIds.add(parcel.readInt())
            }
            val appointmentType = AppointmentType.valueOf(parcel.readString()!!)
            val divisionId = parcel.readInt()
            return MessagingAppointment(id, url, providerId, participants, date, participantIds, appointmentType, divisionId)
        }

        override fun newArray(size: Int): Array<MessagingAppointment?> {
            return arrayOfNulls(size)
        }
    }

}
