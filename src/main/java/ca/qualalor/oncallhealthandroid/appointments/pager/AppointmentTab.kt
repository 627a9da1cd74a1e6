/*
 * Appointment list tabs, each tied to the string resource shown when that tab has no appointments.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import ca.qualalor.oncallhealthandroid.R

enum class AppointmentTab(val noItemsTextRes: Int) {
    UPCOMING(R.string.you_have_no_upcoming_appointments),
    PENDING(R.string.you_have_no_pending_appointments),
    INCOMPLETE(R.string.you_have_no_incomplete_appointments),
    PAST(R.string.you_have_no_past_appointments),
}
