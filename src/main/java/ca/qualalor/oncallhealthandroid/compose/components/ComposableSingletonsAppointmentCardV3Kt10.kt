package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Calendar

/**
 * Same appointment data as Kt11, but drawn inside a Surface of its own.
 */
internal object ComposableSingletonsAppointmentCardV3Kt10 {
	@Composable
	operator fun invoke()  {
		  Surface {
      // This sits inside the Surface content without remember, so it is recomputed whenever that
      // content recomposes. Month 1 - 1 is January because Calendar months are zero-based.
      val startInstant = Calendar.getInstance().apply { set(2023, 1 - 1, 10, 16, 0, 42) }.time
        // Only participant 2 sets isGuest = true, so the card gets one guest and one participant
        // left at the constructor default.
        AppointmentCardV3(
      appointment = Appointment(
        startInstant = startInstant,
        division = Division(
          id = 0,
          name = "A division",
          organization = "An organization",
          updatesFormEveryAppointment = false,
          roomProvider = VideoProvider.ZOOM_POOL,
          minutesPerAppointment = null,
          published = true
        ),
        products = listOf(
                Participant(
                  id = 1,
                  preferredName = "Alex",
                  lastName = "Sample",
                  email = "alex.sample@example.com"
                ),
                Participant(
                  id = 2,
                  preferredName = "Bobby",
                  lastName = "Tables",
                  email = "bobby.tables@example.com",
                  isGuest = true
                )
              ),
        durationInMinutes = 60,
        profileProviderIdentifier = "https://staging.app.example/api/users/4/",
        providerName = "Dr. Jordan Rivers",
        status = AppointmentStatus.INCOMPLETE,
        title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
        cost = 79.99F,
        provider = 4,
        profile = 4,
        isGroupAppointment = false,
        isRecurring = false
      ),
      user = User(id = 1,
          firstName = "Alex",
          lastName = "Sample",
          email = "alex.sample@example.com")
    )
    }
	}
}
