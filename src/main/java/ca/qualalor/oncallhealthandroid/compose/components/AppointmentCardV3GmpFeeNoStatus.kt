package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.IntegrationSystem
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Calendar

/**
 * Preview of a GMP-fee appointment with no status, where "now" is pinned to the start time. The
 * list is passed as the participants.
 */
internal object AppointmentCardV3GmpFeeNoStatus {
    @Composable
    operator fun invoke() {
        // Month 0 is January. Milliseconds are not cleared, so this and the clock below can differ
        // by a few milliseconds.
        val time = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }.time
        // The participant has a null gmpStatus and cancelledBy, so the card shows no
        // patient-side outcome.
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
        // status is null, so any status-driven text must come from integrationSystem GMP and the
        // participant's gmpStatus.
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
                // The getter builds a new Calendar on every read, so callers can mutate it without
                // affecting later reads. It always returns datetime's wall-clock values.
                override val calendar: Calendar
                    get() = Calendar.getInstance().apply {
                        set(2023, 0, 10, 16, 0, 42)
                    }
            }
        )
    }
}
