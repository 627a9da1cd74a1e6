/*
 * Groups a list of appointments with an int id so they can be passed between Android components as
 * a Parcelable. writeToParcel writes the count, then each appointment through its own
 * writeToParcel, then the id. createFromParcel reads them back in that same order.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

class RecurringAppointments(val appointments: List<Appointment>, val id: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appointments.size)

        for (appointment in appointments) {
            appointment.writeToParcel(parcel, flags)
        }

        parcel.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecurringAppointments> =
            object : Parcelable.Creator<RecurringAppointments> {
                override fun createFromParcel(parcel: Parcel): RecurringAppointments {
                    val appointmentSize = parcel.readInt()
                    // The list is pre-sized from the count. Each Appointment.CREATOR call must
                    // consume exactly what Appointment.writeToParcel wrote, or the id read
                    // afterwards comes from the wrong position.
                    val appointments = ArrayList<Appointment>(appointmentSize)

                    for (i in 0 until appointmentSize) {
                        val appointment = Appointment.CREATOR.createFromParcel(parcel)
                        appointments.add(appointment)
                    }

                    val id = parcel.readInt()

                    return RecurringAppointments(appointments, id)
                }

                override fun newArray(size: Int): Array<RecurringAppointments?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
