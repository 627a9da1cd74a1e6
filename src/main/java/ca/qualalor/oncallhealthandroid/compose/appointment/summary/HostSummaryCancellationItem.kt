/*
 * Renders the header item of the host's appointment summary list as composables emitted in the
 * caller's LazyItemScope. A private class holds the cancellation state, the appointment and the
 * ownership flag. The internal extension AppointmentHostSummaryHeader builds that class and
 * invokes it with its own receiver. Items are emitted in this order: top spacer, cancellation
 * banner, optional integration notice, title, date and time rows, recurrence row, participant
 * counts and bottom spacer.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.helpers.pluralResource
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.Loadable
import ca.qualalor.oncallhealthandroid.models.getIntegrationName
import ca.qualalor.oncallhealthandroid.models.soloAppointmentCancelled

import java.text.SimpleDateFormat
import java.util.Locale

private class HostSummaryCancellationItem(
    val loadableAppointmentCancellation: Loadable<AppointmentCancellation?>,
    val appointment: Appointment,
    val appointmentOwnedByLoggedInUser: Boolean
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        Spacer(Modifier.padding(top = 16.dp))

        // Only the first participant is used, as the solo participant; with an empty participant
        // list this is null, so no reason reaches the banner.
        val singleParticipant = appointment.allParticipants.firstOrNull()

        CancelledBannerSection(
            loadableAppointmentCancellation = loadableAppointmentCancellation,
            cancellationReason = when (appointment.soloAppointmentCancelled) {
                // The reason is passed only when soloAppointmentCancelled is exactly true; any
                // other value leaves the banner without one.
                true -> singleParticipant?.cancellationReason
                else -> null
            }
        )

        // Show banner if this is an integration-sourced appointment owned by the current user.
        val integrationNameForBanner = appointment.getIntegrationName()
        // Both conditions must hold, so an empty integration name hides the notice even when the
        // logged-in user owns the appointment.
        if (integrationNameForBanner.isNotEmpty() && appointmentOwnedByLoggedInUser) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(bottom = 24.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_cloud),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 8.dp),
                    tint = colorResource(R.color.minimum)
                )
                // The two messages are each formatted with the integration name and joined by a
                // single space into one text.
                Text(
                    "${stringResource(R.string.integration_appointment_cancel_in, integrationNameForBanner)} ${stringResource(R.string.other_changes_must_be_made_in_integration, integrationNameForBanner)}",
                    color = colorResource(R.color.minimum),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        Text(
            appointment.title,
            color = colorResource(R.color.text),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = 20.dp)
        )

        val datetime = appointment.datetime
        // With no datetime, both the date row and the time and duration row are skipped, so the
        // duration is not shown either.
        if (datetime != null) {
            // The pattern spells out the month name, leaves the day unpadded and shows a
            // four-digit year, in the device's default locale.
            val formattedDate = SimpleDateFormat(
                "MMMM d, yyyy",
                Locale.getDefault()
            ).format(datetime)
            TextWithIcon(R.drawable.ic_calendar_alt_small, formattedDate)

            val formattedTime = SimpleDateFormat(
                "h:mm a",
                Locale.getDefault()
            ).format(datetime)
            val duration = appointment.duration
            // The time and the duration are separated by two spaces, a bullet and two more spaces.
            val text = "$formattedTime  •  ${
                pluralResource(
                    R.plurals.minutes,
                    duration,
                    duration
                )
            }"
            TextWithIcon(R.drawable.ic_clock_small, text)
        }

        // The recurring row appears only for appointments that carry a recurrence id.
        if (appointment.recurrenceId != null) {
            TextWithIcon(R.drawable.ic_repeat, stringResource(R.string.recurring))
        }

        val totalParticipants = appointment.allParticipants.size
        // Only participants whose cancelled flag is exactly true are counted; with three
        // participants where one is true and one is null, the count is 1.
        val cancelledCount = appointment.allParticipants.count { it.cancelled == true }
        val participantText = pluralResource(
            R.plurals.participant_count,
            totalParticipants,
            totalParticipants
        )
        // takeIf turns the text into null when nobody cancelled, so the participants row then
        // shows only the total.
        val cancelledText =
            stringResource(R.string.participants_cancelled, cancelledCount)
                .takeIf { cancelledCount > 0 }
        TextWithIcon(
            R.drawable.ic_users,
            participantText,
            cancelledText
        )

        Spacer(Modifier.padding(bottom = 19.dp))
    }
}

/**
 * The summary list's header item: the cancellation banner, the integration notice and the
 * appointment's title, date, time, recurrence and participant counts.
 */
@Composable
internal fun LazyItemScope.AppointmentHostSummaryHeader(
    loadableAppointmentCancellation: Loadable<AppointmentCancellation?>,
    appointment: Appointment,
    appointmentOwnedByLoggedInUser: Boolean,
) = HostSummaryCancellationItem(loadableAppointmentCancellation, appointment, appointmentOwnedByLoggedInUser)(this)
