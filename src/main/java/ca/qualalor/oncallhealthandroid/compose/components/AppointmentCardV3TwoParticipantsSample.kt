/*
 * Builds an Appointment with two participants, a 60-minute duration and INCOMPLETE status, and
 * passes it with a user to AppointmentCardV3. There is no Surface or background around it, so
 * colours come from whatever the caller provides. The user matches participant 1 by id, name and
 * email, while participant 2 is a different person, which lets the card show a participant other
 * than the user.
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
 * Two-participant card with no Surface of its own; AppointmentCardV3TwoParticipantsSurface wraps
 * it in one.
 */
internal object AppointmentCardV3TwoParticipantsSample {
	@Composable
	operator fun invoke()  {
		  // Month 1 - 1 is January, because Calendar months start at zero. Hour 16 is in the
		  // default time zone, and the milliseconds stay those of the current time.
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
      ),
      Participant(
        id = 2,
        firstName = "Bobby",
        lastName = "Tables",
        email = "bobby.tables@example.com"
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
