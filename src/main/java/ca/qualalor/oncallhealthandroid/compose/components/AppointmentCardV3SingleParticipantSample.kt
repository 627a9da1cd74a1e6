/*
 * Draws AppointmentCardV3 for a regular Appointment model with one participant, in INCOMPLETE
 * status, under a division using the ZOOM_POOL video provider with no booking URI. The start time
 * is computed first and then passed as datetime. The user is built with the same id, name and
 * email as the only participant.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Calendar

/**
 * Card for a single-participant appointment that is neither a group nor recurring;
 * AppointmentCardV3SingleParticipantSurface draws it inside a Surface.
 */
internal object AppointmentCardV3SingleParticipantSample {
	@Composable
	operator fun invoke()  {
		  // The month is zero-based, so 1 - 1 is January. set leaves the milliseconds from the
		  // current time, so the instant shifts slightly between calls and also depends on the
		  // default time zone.
		  val startInstant = Calendar.getInstance().apply { set(2023, 1 - 1, 10, 16, 0, 42) }.time
      AppointmentCardV3(
    appointment = Appointment(
      datetime = startInstant,
      division = Division(
        id = 0,
        name = "A division",
        organizationName = "An organization",
        isFreeMode = false,
        videoProvider = VideoProvider.ZOOM_POOL,
        bookingUri = null,
        isActive = true
      ),
      participants = listOf(
      Participant(
        id = 1,
        firstName = "Alex",
        lastName = "Sample",
        email = "alex.sample@example.com"
      )
    ),
      duration = 60,
      provider = "https://staging.app.example/api/users/4/",
      providerName = "Dr. Jordan Rivers",
      status = AppointmentStatus.INCOMPLETE,
      title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
      fee = 79.99F
    ),
    user = User(id = 1,
        firstName = "Alex",
        lastName = "Sample",
        email = "alex.sample@example.com")
  )
	}
}
