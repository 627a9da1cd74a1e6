/*
 * Renders an AppointmentCardV3 preview for a GMP appointment with a null status, whose only
 * participant has gmpStatus NOSHOW and no canceller. The appointment datetime and the injected
 * clock start from the same wall-clock values in the default time zone. The clock then moves 71
 * minutes ahead, so the card sees a slot that has already ended. The result is the NOSHOW outcome
 * as it looks after the fact.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.GmpStatus
import ca.qualalor.oncallhealthandroid.models.IntegrationSystem
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Calendar

/**
 * Preview of a GMP appointment whose only participant is marked NOSHOW, viewed after the slot
 * has passed.
 */
internal object AppointmentCardV3GmpNoShow {
    /**
     * Making invoke an operator lets callers write AppointmentCardV3GmpNoShow() as if it were a
     * composable function, which is how AppointmentCardV3GmpNoShowSurface calls it.
     */
    @Composable
    operator fun invoke() {
        // Calendar months are zero-based, so 0 is the first month. Repeating the same set call in
        // the clock lines up datetime and now to the second, though each getInstance keeps its own
        // milliseconds.
        val time = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }.time
        // gmpStatus is NOSHOW, which tests the card against the GMP field.
        val customer = listOf(
            Participant(
                id = 1,
                firstName = "Jane",
                lastName = "Sample",
                email = "jane.sample@mail.example",
                gmpStatus = GmpStatus.NOSHOW,
                cancelledBy = null
            )
        )
        // The user has the same id, name and email as the sole participant. The fee and provider
        // data match the other GMP previews, so only the participant status and clock differ.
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
                duration = 60,
                provider = "https://staging.clinic.example/apiusers/4/",
                providerName = "Dr. Alex Rivera",
                status = null,
                title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
                fee = 79.99f,
                integrationSystem = IntegrationSystem.GMP
            ),
            user = User(
                id = 1,
                email = "jane.sample@mail.example",
                firstName = "Jane",
                lastName = "Sample"
            ),
            calendarUtils = object : CalendarUtils {
                // This is a getter, not a stored value, so each read returns a fresh Calendar. If
                // the card mutates one, later reads of now do not shift.
                override val calendar: Calendar
                    get() = Calendar.getInstance().apply {
                        set(2023, 0, 10, 16, 0, 42)
                        // Moves "now" to 17:11:42, which is 71 minutes after datetime. With
                        // duration 60, that is 11 minutes past the 60 mark.
                        add(Calendar.MINUTE, 71)
                    }
            }
        )
    }
}
