/*
 * Orders reloaded appointments by ascending datetime using compareValues. It compares exactly as
 * AppointmentDatetimeComparator does.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.models.Appointment

class ReloadedAppointmentDatetimeComparator : Comparator<Appointment> {
    override fun compare(first: Appointment, second: Appointment): Int {
        return compareValues(first.datetime, second.datetime)
    }
}
