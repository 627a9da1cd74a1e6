package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.AppointmentType
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import ca.qualalor.oncallhealthandroid.models.PendingAppointmentProduct
import ca.qualalor.oncallhealthandroid.models.PendingAppointmentProvider
import ca.qualalor.oncallhealthandroid.models.PendingAppointmentRequester
import com.qualalor.oncallformkit.models.User
import java.util.Calendar

/**
 * Passes a PendingAppointment as the first argument, not an Appointment, so the pending-request
 * form of the card is shown.
 */
internal object ComposableSingletonsAppointmentCardV3Kt14 {
	@Composable
	operator fun invoke()  {
		  // The three money fields differ on purpose. Requester cost is the String "79.99",
		  // product cost is the Float 79.99F, and price is 8. The expiresAt month is zero-based,
		  // so it is 10 January 2023.
		  AppointmentCardV3(PendingAppointment(
        id = 1,
        expiresAt = Calendar.getInstance().apply { set(2023, 1 - 1, 10, 16, 0, 42) }.time,
        provider = PendingAppointmentProvider(
          id = 1,
          name = "Dr. Jordan Rivers",
          url = "https://staging.app.example/api/users/4/"
        ),
        requesters = listOf(
          PendingAppointmentRequester(
            id = 1,
            firstName = "Alex",
            lastName = "Sample",
            email = "alex.sample@example.com",
            cost = "79.99",
            isHidden = true
          )
        ),
        product = PendingAppointmentProduct(
          id = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
          url = "https://staging.app.example/api/divisions/1787/",
          type = AppointmentType.VIDEO,
          durationInMinutes = 60,
          cost = 79.99F
        ),
        price = 8,
        isNew = true
      ), user = User(id = 1,
        firstName = "Alex",
        lastName = "Sample",
        email = "alex.sample@example.com"))
	}
}
