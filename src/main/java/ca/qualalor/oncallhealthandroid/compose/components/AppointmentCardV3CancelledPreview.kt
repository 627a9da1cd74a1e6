/*
 * Renders the V3 appointment card in the preview tool for an appointment the provider cancelled,
 * using fixed sample participant, division, fee and title. The card takes three inputs: the
 * appointment, the signed-in user and a CalendarUtils whose calendar stands in for the current
 * time. Pinning that time makes any time-dependent part of the card the same on every render
 * instead of following the device clock. Because the function is private, only the preview tooling
 * calls it.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Participant

import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider

import java.util.Calendar

/**
 * Same data as the incomplete preview except the PROVIDER_CANCELLED status and a cancellation
 * link. Month 0 is the first month, since Calendar months count from zero.
 */
@Preview
@Composable
private fun AppointmentCardV3CancelledPreview() = AppointmentCardV3(
    appointment = Appointment(
        datetime = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }.time,
        participants = listOf(
            Participant(
                id = 1,
                firstName = "Alex",
                lastName = "Sample",
                email = "alex.sample@mail.example"
            )
        ),
        division = Division(0, "A division", "An organization", false, VideoProvider.ZOOM_POOL, null, true),
        duration = 60,
        provider = "https://staging.clinic.example/apiusers/4/",
        status = AppointmentStatus.PROVIDER_CANCELLED,
        providerName = "Dr. Jordan Example",
        title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
        fee = 79.99f,
        cancellation = "https://staging.clinic.example/apiappointment_cancellations/38080/",
    ),
    user = User(
        id = 1,
        email = "alex.sample@mail.example",
        firstName = "Alex",
        lastName = "Sample"
    ),
    calendarUtils = object : CalendarUtils {
        // "Now" is pinned to ten minutes before the appointment starts.
        override val calendar
            get() =
                Calendar.getInstance().apply {
                    set(2023, 0, 10, 16, 0, 42)
                    // Subtracting ten minutes from minute 0 goes below zero, so add() carries into
                    // the hour and gives 15:50 rather than an invalid minute value. Every read of
                    // this getter rebuilds the result the same way.
                    add(Calendar.MINUTE, -10)
                }
    }
)
