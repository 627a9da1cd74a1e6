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
 * Preview data for an INCOMPLETE appointment with a one-participant list. No calendarUtils is passed, so the card uses its default clock and not the fixed
 * instant below.
 */
internal object AppointmentCardV3IncompleteOneParticipant {
    @Composable
    operator fun invoke() {
        // Calendar months are zero-based, so 0 is January: 10 Jan 2023, 16:00:42 in the device's
        // default time zone. set() leaves MILLISECOND as it was, so this value can differ by
        // milliseconds between runs.
        val time = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }.time
        // The one participant has no GMP status, so nothing here marks a
        // no-show or a cancellation.
        val customer = listOf(
            Participant(
                id = 1,
                firstName = "Jane",
                lastName = "Sample",
                email = "jane.sample@mail.example",
                gmpStatus = null,
                cancelledBy = null
            )
        )
        // duration is 1 here, against 60 in the sibling previews. status is INCOMPLETE and
        // integrationSystem is null, so no GMP branch is taken.
        AppointmentCardV3(
            appointment = Appointment(
                id = 0,
                participants = customer,
                datetime = time,
                division = Division(
                    id =  0,
                    name = "A division",
                    organizationName = "An organization",
                    isFreeMode = false,
                    videoProvider = VideoProvider.ZOOM_POOL,
                    bookingUri = null,
                    isActive = true
                ),
                duration = 1,
                provider = "https://staging.clinic.example/apiusers/4/",
                providerName = "Dr. Alex Rivera",
                status = AppointmentStatus.INCOMPLETE,
                title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
                fee = 79.99f,
                integrationSystem = null
            ),
            user = User(
                id = 1,
                email = "jane.sample@mail.example",
                firstName = "Jane",
                lastName = "Sample"
            )
        )
    }
}
