/*
 * Renders HomeScreen as a preview for the sample user with a morning greeting, empty appointment
 * and form lists with their nothing-pending subtitles, and the balance section shown in its
 * multiple-outstanding-balance state.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.qualalor.oncallformkit.models.User
import java.util.Calendar

@Preview
@Composable
fun HomeScreenMultipleOutstandingBalancePreview() {
    val calendar = Calendar.getInstance()
    // The indexed assignment calls Calendar.set(year, month, day, hourOfDay, minute, second), so
    // this sets the tenth day of month 0 of 2023 at 16:00:42 and leaves the milliseconds as they
    // were.
    calendar[2023, 0, 10, 16, 0] = 42
    val user = User(id = 1, email = "sam.taylor@mail.example", firstName = "Sam", lastName = "Taylor")
    // MORNING is passed in directly, so the greeting does not follow the hour set above.
    val timeOfDay = GreetingTime.MORNING
    // Appointments and forms match the single-balance preview. Here the balance subtitle is
    // MultipleOutstandingBalance, which carries no provider, amount, currency or ids.
    HomeScreen(
        uiState = HomeTabUiState(
            appointmentsUiState = HomeAppointmentsUiState(
                isLoading = false,
                appointments = emptyList(),
                upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.NoUpcomingAppointments,
            ),
            formsUiState = HomeFormsUiState(
                isLoading = false,
                forms = emptyList(),
                formSubtitle = FormSubtitle.NoFormsRequiringAttention,
            ),
            user = user,
            greetingTime = timeOfDay,
            showBalanceSection = true,
            balanceUiState = HomeBalanceUiState(
                isLoading = false,
                balanceSubtitle = BalanceSubtitle.MultipleOutstandingBalance
            )
        ),
    )
}
