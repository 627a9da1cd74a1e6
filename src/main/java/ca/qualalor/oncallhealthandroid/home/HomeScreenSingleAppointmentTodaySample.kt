package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Calendar

/**
 * Calendar months are zero-based, so 0 is the first month. Hour 16 is on the 24-hour field and
 * means 4 PM, matching the "4:00 PM" subtitle. That subtitle is typed in by hand, not derived from
 * cal, so change both together. Milliseconds are not set and keep the current time's value from
 * getInstance(). The participant repeats the user's id and email, and the provider URL uses 4.
 * Keep these values in step by hand.
 */
val homeScreenSingleAppointmentTodaySample: @Composable () -> Unit = {
        val cal = Calendar.getInstance()
        cal.set(2023, 0, 10, 16, 0, 42)
        HomeScreen(
            HomeTabUiState(
                user = User(
                    1,
                    "sam.taylor@mail.example",
                    firstName = "Sam",
                    lastName = "Taylor",
                ),
                greetingTime = GreetingTime.MORNING,
                appointmentsUiState = HomeAppointmentsUiState(
                    isLoading = false,
                    appointments = listOf(
                        Appointment(
                            duration = 60,
                            datetime = cal.time,
                            status = AppointmentStatus.INCOMPLETE,
                            title = "Women's Support Group Therapy - Initial Conversation for " +
                                    "Pre-Group Therapy",
                            providerName = "Dr. Jordan Ellis",
                            fee = 79.99f,
                            participants = listOf(
                                Participant(
                                    id = 1,
                                    email = "sam.taylor@mail.example",
                                    firstName = "Sam",
                                    lastName = "Taylor"
                                )
                            ),
                            provider = "https://staging.clinic.example/apiusers/4/",
                            division = Division(
                                0,
                                "A division",
                                "An organization",
                                false,
                                VideoProvider.ZOOM_POOL,
                                null,
                                true
                            )
                        )
                    ),
                    upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.SingleAppointmentToday(
                        formattedTime = "4:00 PM"
                    )
                ),
            )
        )
}
