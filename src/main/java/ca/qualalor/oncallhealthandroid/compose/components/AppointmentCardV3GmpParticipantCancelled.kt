/*
 * Renders an AppointmentCardV3 preview for a GMP appointment with a null status, whose only
 * participant has gmpStatus CANCELLED and cancelledBy PATIENT. The card gets a one-element
 * participant list, the matching user and a CalendarUtils whose clock starts at the same
 * wall-clock values as the appointment datetime and then moves 71 minutes ahead. Apart from the
 * participant fields, the data matches the NOSHOW preview, so the two cards can be compared
 * directly.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.Canceller
import ca.qualalor.oncallhealthandroid.models.GmpStatus
import ca.qualalor.oncallhealthandroid.models.IntegrationSystem
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Calendar

/**
 * Preview of a GMP appointment whose only participant cancelled, viewed after the slot has
 * passed.
 */
internal object AppointmentCardV3GmpParticipantCancelled {
    /**
     * The operator invoke lets AppointmentCardV3GmpParticipantCancelledSurface-style hosts write
     * AppointmentCardV3GmpParticipantCancelled() as a plain composable call.
     */
    @Composable
    operator fun invoke() {
        // Both this Date and the clock come from Calendar.getInstance in the default zone, with
        // month 0 as the first month. Because of that, the 71-minute gap holds no matter where the
        // preview runs, apart from milliseconds.
        val time = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }.time
        // gmpStatus CANCELLED together with cancelledBy PATIENT sets both who cancelled and the
        // outcome.
        val customer = listOf(
            Participant(
                id = 1,
                firstName = "Jane",
                lastName = "Sample",
                email = "jane.sample@mail.example",
                gmpStatus = GmpStatus.CANCELLED,
                cancelledBy = Canceller.PATIENT
            )
        )
        // status is null and integrationSystem is GMP, so any outcome shown has to come from the
        // participant's gmpStatus and cancelledBy. The duration of 60 puts the end of the slot
        // before the clock's now.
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
                // Each read builds and advances a new Calendar, so now stays fixed across
                // recompositions and cannot drift from mutations made by the card.
                override val calendar: Calendar
                    get() = Calendar.getInstance().apply {
                        set(2023, 0, 10, 16, 0, 42)
                        // 16:00:42 + 71 min = 17:11:42, which is 71 minutes after datetime and
                        // past the 60-minute duration.
                        add(Calendar.MINUTE, 71)
                    }
            }
        )
    }
}
