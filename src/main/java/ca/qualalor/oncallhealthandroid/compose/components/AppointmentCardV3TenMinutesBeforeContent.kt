/*
 * Renders the shared sample appointment with the ten-minutes-before clock injected in place of the
 * card's default. The start Date and that clock are built separately from identical Calendar
 * fields in the default time zone, so they must be kept in step for the gap to stay at ten
 * minutes.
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
 * Same appointment as the eleven-minute sample. Only the injected clock differs, and it reads 10
 * minutes before the start.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
internal fun AppointmentCardV3TenMinutesBeforeContent() {
    // Fix date so it's always the same
    val calendar = Calendar.getInstance()
    calendar.set(2023, 0, 10, 16, 0, 42)
    // Traced: the clock reads 15:50:42 and the appointment starts at 16:00:42, lasting until
    // 17:00:42.
    val fixDate = calendar.time

    // Swapping only calendarUtils here for the eleven-minute clock reproduces the other
    // before-start sample.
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
        calendarUtils = AppointmentCardV3TenMinutesBeforeCalendarUtils(),
    )
}
