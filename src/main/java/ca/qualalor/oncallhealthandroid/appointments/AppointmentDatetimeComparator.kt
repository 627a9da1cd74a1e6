/*
 * Sorts appointments by datetime, earliest first. It delegates to compareValues, so two equal
 * datetimes compare as zero.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.models.Appointment

class AppointmentDatetimeComparator : Comparator<Appointment> {
    override fun compare(first: Appointment, second: Appointment): Int {
        return compareValues(first.datetime, second.datetime)
    }
}
