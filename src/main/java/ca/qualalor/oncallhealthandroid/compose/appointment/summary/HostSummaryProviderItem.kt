/*
 * Renders the summary list's footer item. A private class holds the appointment and, when invoked
 * with a LazyItemScope, shows AppointmentSummaryHostProviderComponent with the provider's name and
 * 5 dp vertical padding. AppointmentHostSummaryFooter builds that class and invokes it with its
 * own receiver.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.models.Appointment

private class HostSummaryProviderItem(
    private val appointment: Appointment
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        AppointmentSummaryHostProviderComponent(
            name = appointment.providerName,
            modifier = Modifier.padding(vertical = 5.dp)
        )
    }
}

/**
 * The summary list's footer item: the provider's name.
 */
@Composable
internal fun LazyItemScope.AppointmentHostSummaryFooter(appointment: Appointment) =
    HostSummaryProviderItem(appointment)(this)
