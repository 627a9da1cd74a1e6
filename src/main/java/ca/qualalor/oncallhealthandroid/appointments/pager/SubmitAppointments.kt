package ca.qualalor.oncallhealthandroid.appointments.pager

import androidx.paging.PagingData
import ca.qualalor.oncallhealthandroid.appointments.card.AppointmentsTabListItem

/**
 * Suspends while the adapter takes the data. Does nothing while appointmentsAdapter is null.
 */
internal suspend fun AppointmentTabFragment.submitAppointments(data: PagingData<AppointmentsTabListItem>) {
    appointmentsAdapter?.submitData(data)
}
