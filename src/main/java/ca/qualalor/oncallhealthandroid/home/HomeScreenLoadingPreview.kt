/*
 * Renders HomeScreen in its loading state for the Compose preview pane: appointments are still
 * loading with an empty list, a fixed sample user and a morning greeting are supplied, and the
 * balance section is switched on.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.qualalor.oncallformkit.models.User
import java.util.Calendar

@Preview
@Composable
fun HomeScreenLoadingPreview() {
    val calendar = Calendar.getInstance()
    calendar[2023, 0, 10, 16, 0] = 42
    val user = User(id = 1, email = "sam.taylor@mail.example", firstName = "Sam", lastName = "Taylor")
    val timeOfDay = GreetingTime.MORNING
    // HomeTabUiState parameters left out here take their declared defaults, so only the
    // appointments section is given an explicit state.
    HomeScreen(
        uiState = HomeTabUiState(
            appointmentsUiState = HomeAppointmentsUiState(
                isLoading = true,
                appointments = emptyList()
            ),
            user = user,
            greetingTime = timeOfDay,
            showBalanceSection = true
        ),
    )
}
