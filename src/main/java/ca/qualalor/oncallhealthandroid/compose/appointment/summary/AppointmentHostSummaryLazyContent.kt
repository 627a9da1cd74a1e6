/*
 * Builds a host-side appointment summary as lazy list content: one header item, then one item per
 * participant, then one footer item. The class is itself a function on LazyListScope, so an
 * instance can be passed wherever a LazyColumn content lambda is expected. Each invocation appends
 * those items in that order, reading the values captured by the constructor.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.Loadable
import ca.qualalor.oncallhealthandroid.models.Participant
import ca.qualalor.oncallhealthandroid.models.soloAppointmentCancelled

internal class AppointmentHostSummaryLazyContent(
    private val appointment: Appointment,
    private val loadableAppointmentCancellation: Loadable<AppointmentCancellation?>,
    private val appointmentOwnedByLoggedInUser: Boolean,
    private val didTapInvoice: (Participant) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            AppointmentHostSummaryHeader(
                loadableAppointmentCancellation = loadableAppointmentCancellation,
                appointment = appointment,
                appointmentOwnedByLoggedInUser = appointmentOwnedByLoggedInUser,
            )
        }

        val participants = appointment.allParticipants
        // Items are found by index into the list read just above. With three participants the
        // column gets five items in all: the header, three participant rows and the footer.
        lazyColumn.items(
            count = participants.size,
        ) { index: Int ->
            val participant = participants[index]
            AppointmentSummaryParticipantComponent(
                participant = participant,
                modifier = Modifier.padding(vertical = 5.dp),
                didTapInvoice = { didTapInvoice(it) },
                alreadyShownCancelledInBanner = appointment.soloAppointmentCancelled,
                appointmentOwnedByLoggedInUser = appointmentOwnedByLoggedInUser,
            )
        }

        lazyColumn.item {
            AppointmentHostSummaryFooter(appointment = appointment)
        }
    }
}
