/*
 * Renders the shared sample appointment with an injected clock set after the appointment has
 * ended, in place of the card's default clock. The start date here and the clock's base are built
 * separately from the same Calendar fields in the default time zone, so editing one without the
 * other changes the gap.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Calendar

/**
 * Shows this 60-minute appointment with a clock 70 minutes after its start, which is 10 minutes past
 * the start plus duration.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
internal fun AppointmentCardV3SeventyMinutesAfterContent() {
    // Fix date so it's always the same
    val calendar = Calendar.getInstance()
    calendar.set(2023, 0, 10, 16, 0, 42)
    // Traced: the start is 16:00:42, the 60 minutes end at 17:00:42, and the clock reads 17:10:42.
    val fixDate = calendar.time

    // Only calendarUtils differs from the ten- and eleven-minutes-before samples.
    AppointmentCardV3(
        appointment =
            Appointment(
                datetime = fixDate,
                participants = listOf(Participant(1, firstName = "Alex", lastName = "Sample", email = "alex.sample@mail.example")),
                division = Division(0, "A division", "An organization", false, VideoProvider.ZOOM_POOL, null, true),
                duration = 60,
                fee = 79.99f,
                provider = "https://staging.clinic.example/apiusers/4/",
                providerName = "Dr. Jamie Rivera",
                status = AppointmentStatus.INCOMPLETE,
                title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
            ),
        user = User(1, "alex.sample@mail.example", firstName = "Alex", lastName = "Sample"),
        calendarUtils = AppointmentCardV3SeventyMinutesAfterCalendarUtils(),
    )
}
