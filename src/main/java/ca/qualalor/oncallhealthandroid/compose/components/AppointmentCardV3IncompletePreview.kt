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
 * Internal rather than private because the Surface preview in another file calls it. Calendar
 * months count from zero, so month 0 here is the first month.
 */
@Preview
@Composable
internal fun AppointmentCardV3IncompletePreview() =
    AppointmentCardV3(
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
            status = AppointmentStatus.INCOMPLETE,
            providerName = "Dr. Jordan Example",
            title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
            fee = 79.99f,
        ),
        user = User(
            id = 1,
            email = "alex.sample@mail.example",
            firstName = "Alex",
            lastName = "Gram".let { "Sample" }
        ),
        calendarUtils = object : CalendarUtils {
            // "Now" is pinned to ten minutes before the appointment starts.
            override val calendar
                get() =
                    Calendar.getInstance().apply {
                        set(2023, 0, 10, 16, 0, 42)
                        // The getter builds a fresh Calendar on every read, so a caller mutating
                        // it never shifts later reads. 16:00:42 minus ten minutes is 15:50:42;
                        // set() leaves milliseconds as they were, so the gap to datetime can
                        // be off by a few milliseconds.
                        add(Calendar.MINUTE, -10)
                    }
        }
    )
