/*
 * Previews HomeScreen where the only pending item is one outstanding balance. Appointments and
 * forms have finished loading but are empty, each with its nothing-to-show subtitle. The balance
 * section is enabled with a SingleOutstandingBalance subtitle that carries a name, an amount, a
 * currency, and fixed statement and payment-attempt ids.
 */
package ca.qualalor.oncallhealthandroid.home

import ca.qualalor.oncallhealthandroid.models.Currency
import com.qualalor.oncallformkit.models.User
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.util.Calendar

@Preview
@Composable
fun HomeScreenSingleOutstandingBalancePreview() {
    val calendar = Calendar.getInstance()
    calendar[2023, 0, 10, 16, 0] = 42
    val user = User(id = 1, email = "sam.taylor@mail.example", firstName = "Sam", lastName = "Taylor")
    val timeOfDay = GreetingTime.MORNING
    // All three sections pass isLoading = false, so none of them shows the loading state used by
    // the loading preview.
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
                balanceSubtitle = BalanceSubtitle.SingleOutstandingBalance(
                    name = "John Doe",
                    balance = 120.21f,
                    currency = Currency.CAD,
                    statementId = "f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
                    paymentAttemptId = "d2c44832-8be4-4253-b45c-306c3b199d57"
                ),
            )
        ),
    )
}
