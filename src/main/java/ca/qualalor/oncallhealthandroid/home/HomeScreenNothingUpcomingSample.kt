/*
 * Builds a HomeScreen preview for a user with no upcoming appointments and no forms needing
 * attention, using a morning greeting and a shown, loaded balance section.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.User
import java.util.Calendar

/**
 * The empty appointment and form lists are paired by hand with the NoUpcomingAppointments and
 * NoFormsRequiringAttention subtitles, so change both together; the balance state sets only
 * isLoading.
 */
val homeScreenNothingUpcomingSample: @Composable () -> Unit = {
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
                appointments = emptyList(),
                upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.NoUpcomingAppointments
            ),
            formsUiState = HomeFormsUiState(
                isLoading = false,
                forms = emptyList(),
                formSubtitle = FormSubtitle.NoFormsRequiringAttention
            ),
            showBalanceSection = true,
            balanceUiState = HomeBalanceUiState(
                isLoading = false
            )
        )
    )
}
