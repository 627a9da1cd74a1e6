package ca.qualalor.oncallhealthandroid.home

import ca.qualalor.oncallhealthandroid.models.Currency
import com.qualalor.oncallformkit.models.User
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.util.Calendar

/**
 * SingleOutstandingBalance carries the provider, the amount as a Float, the currency and two ids
 * passed through as plain strings.
 */
@Preview
@Composable
fun HomeScreenPreview9() {
    val calendar = Calendar.getInstance()
    calendar[2023, 0, 10, 16, 0] = 42
    val user = User(id = 1, email = "sam.taylor@mail.example", firstName = "Sam", lastName = "Taylor")
    val timeOfDay = GreetingTime.MORNING
    // Appointments and forms are empty with their nothing-pending subtitles, so the single balance
    // is the only populated section.
    HomeScreen(
        uiState = HomeTabUiState(
            appointmentsUiState = HomeAppointmentsUiState(
                loading = false,
                appointments = emptyList(),
                subtitle = UpcomingAppointmentSubtitle.NoUpcomingAppointments,
            ),
            formsUiState = HomeFormsUiState(
                loading = false,
                forms = emptyList(),
                subtitle = FormSubtitle.NoFormsRequiringAttention,
            ),
            user = user,
            timeOfDay = timeOfDay,
            formsEnabled = true,
            balanceUiState = HomeBalanceUiState(
                loading = false,
                subtitle = BalanceSubtitle.SingleOutstandingBalance(
                    providerName = "John Doe",
                    amount = 120.21f,
                    currency = Currency.CAD,
                    organizationId = "f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
                    userProfileId = "d2c44832-8be4-4253-b45c-306c3b199d57"
                ),
            )
        ),
    )
}
