/*
 * Builds one fixed pending appointment with a single requester and a video product, and hands it
 * with a user to the AppointmentCardV3 overload that takes a PendingAppointment. The object is
 * called like a function, AppointmentCardV3PendingSample(), through its invoke operator.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.AppointmentType
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import ca.qualalor.oncallhealthandroid.models.PendingAppointmentProduct
import ca.qualalor.oncallhealthandroid.models.PendingAppointmentProvider
import ca.qualalor.oncallhealthandroid.models.PendingAppointmentRequester
import com.qualalor.oncallformkit.models.User
import java.util.Calendar

internal object AppointmentCardV3PendingSample {
	/**
	 * Only callable from composition. The Calendar keeps the current milliseconds, since set fixes
	 * only year through second, and 16:00:42 is taken in the device's default time zone, so the
	 * exact instant varies between runs and devices. The requester and the user share id, name and
	 * email.
	 */
	@Composable
	operator fun invoke()  {
		  // The two money fields differ on purpose. Requester fee is the String "79.99" and
		  // product fee is the Float 79.99F. The date's month is zero-based, so it is 10 January
		  // 2023.
		  AppointmentCardV3(PendingAppointment(
        id = 1,
        date = Calendar.getInstance().apply { set(2023, 1 - 1, 10, 16, 0, 42) }.time,
        provider = PendingAppointmentProvider(
          id = 1,
          fullName = "Dr. Jordan Rivers",
          url = "https://staging.app.example/api/users/4/"
        ),
        requesters = listOf(
          PendingAppointmentRequester(
            id = 1,
            firstName = "Alex",
            lastName = "Sample",
            email = "alex.sample@example.com",
            fee = "79.99"
          )
        ),
        product = PendingAppointmentProduct(
          name = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
          division = "https://staging.app.example/api/divisions/1787/",
          appointmentType = AppointmentType.VIDEO,
          duration = 60,
          fee = 79.99F
        ),
        formAssignmentCount = 0
      ), user = User(id = 1,
        firstName = "Alex",
        lastName = "Sample",
        email = "alex.sample@example.com"))
	}
}
