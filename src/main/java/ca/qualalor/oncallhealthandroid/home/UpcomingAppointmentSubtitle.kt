/*
 * Models the upcoming-appointment subtitle as a closed set of cases, split by how many
 * appointments there are and whether they fall today; every field holds text that is already
 * formatted for display.
 */
package ca.qualalor.oncallhealthandroid.home

sealed class UpcomingAppointmentSubtitle {
    data object NoUpcomingAppointments : UpcomingAppointmentSubtitle()

    data class SingleAppointmentFuture(
        val formattedDate: String,
        val formattedTime: String
    ) : UpcomingAppointmentSubtitle()

    data class SingleAppointmentToday(val formattedTime: String) : UpcomingAppointmentSubtitle()

    /**
     * Multi-appointment cases keep the last time in its own field, apart from the other times.
     */
    data class MultipleAppointmentsFuture(
        val formattedDate: String,
        val formattedTimes: String,
        val formattedLastTime: String
    ) : UpcomingAppointmentSubtitle()

    data class MultipleAppointmentsToday(
        val formattedTimes: String,
        val formattedLastTime: String
    ) : UpcomingAppointmentSubtitle()
}
