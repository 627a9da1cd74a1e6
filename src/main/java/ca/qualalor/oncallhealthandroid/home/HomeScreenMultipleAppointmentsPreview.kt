/*
 * Previews HomeScreen with two upcoming appointments for the same participant, provider and
 * division, differing only in title and datetime. A CalendarUtils stub fixes the screen's notion
 * of the current time to the same fields as the appointment clock, so both appointments render as
 * still ahead. The subtitle strings are written by hand rather than derived from the appointments,
 * so changing a datetime or title here does not update the subtitle text.
 */
package ca.qualalor.oncallhealthandroid.home

import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.util.Calendar

@Preview
@Composable
fun HomeScreenMultipleAppointmentsPreview() {
    val calendar = Calendar.getInstance()
    // Indexed assignment on Calendar calls set(year, month, day, hour, minute, second), so 42
    // lands in the seconds field; months count from zero and milliseconds keep whatever
    // getInstance returned.
    calendar[2023, 0, 10, 16, 0] = 42
    // The participant entries below reuse this user's id, name and email.
    val user = User(id = 1, email = "sam.taylor@mail.example", firstName = "Sam", lastName = "Taylor")
    val timeOfDay = GreetingTime.MORNING
    // The first appointment takes calendar.time directly and the second takes it through
    // addMinutes(60); isLoading is false, so the list and subtitle render instead of a loading
    // state.
    HomeScreen(
        uiState = HomeTabUiState(
            appointmentsUiState = HomeAppointmentsUiState(
                isLoading = false,
                appointments = listOf(
                    Appointment(
                        participants = listOf(
                            Participant(
                                userId = 1,
                                firstName = "Sam",
                                lastName = "Taylor",
                                email = "sam.taylor@mail.example"
                            )
                        ),
                        datetime = calendar.time,
                        division = Division(0, "A division","An organization",false, VideoProvider.ZOOM_POOL,null, true),
                        duration = 60,
                        provider = "https://staging.api.example/apiusers/4/",
                        providerName = "Dr. Jordan Ellis",
                        status = AppointmentStatus.INCOMPLETE,
                        title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
                        fee =  79.99f
                    ),
                    Appointment(
                        participants = listOf(
                            Participant(
                                userId = 1,
                                firstName = "Sam",
                                lastName = "Taylor",
                                email = "sam.taylor@mail.example"
                            )
                        ),
                        datetime = calendar.time.addMinutes(60),
                        division = Division(0, "A division","An organization",false, VideoProvider.ZOOM_POOL,null, true),
                        duration = 60,
                        provider = "https://staging.api.example/apiusers/4/",
                        providerName = "Dr. Jordan Ellis",
                        status = AppointmentStatus.INCOMPLETE,
                        title = "Another appointment",
                        fee =  79.99f
                    ),
                ),
                upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.MultipleAppointmentsFuture(
                    "Tuesday, January 10",
                    "4:00 PM, 5:00 PM",
                    "6:00 PM",
                ),
            ),
            user = user,
            greetingTime = timeOfDay,
        ),
        calendarUtils = object: CalendarUtils {
            // Each read builds a fresh Calendar set to the same fields as the appointment clock,
            // so no caller can mutate a shared instance. Values match to the second, but
            // milliseconds come from the moment of each read.
            override val calendar: Calendar
                get() {
                    val calendar = Calendar.getInstance()
                    calendar[2023, 0, 10, 16, 0] = 42
                    return calendar
                }
        },
    )
}
