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
 * Incomplete appointment with one draft participant. Both the start time and the card's clock are
 * pinned, so the card shows the same moment on every run, down to the minute.
 */
internal object AppointmentCardV3Lambda11 {
    /**
     * Calendar.set takes a zero-based month, so 0 is the first month. set() keeps the millisecond
     * field from getInstance(), which means start times can differ by under a second between runs.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        val participantList = listOf(
            Participant(
                id = 1,
                isDraft = true,
                firstName = "Alex",
                lastName = "Sample",
                email = "alex.sample@mail.example"
            ),
        )

        val c = Calendar.getInstance()
        c.set(2023, 0, 10, 16, 0, 42)
        val startTime = c.getTime()

        val appointment = Appointment(
            participants = participantList,
            startTime = startTime,
            nbMinutes = 60,
            serviceName = "Women\'s Support Group Therapy - Initial Conversation for Pre-Group Therapy",
            serviceRate = 79.99f,
            doctor = "Dr. Jordan Rivera",
            doctorUserUrl = "https://staging.clinic.example/apiusers/4/",
            division = Division(
                id = 0,
                name = "A division",
                organization = "An organization",
                false,
                videoEntity = VideoProvider.ZOOM_POOL,
                null,
                true
            ),
            status = AppointmentStatus.INCOMPLETE,
            providerId = 4,
            providerServiceId = 4,
            needsInsuranceApproval = false,
        )

        AppointmentCardV3(
            appointment,
            User(
                id = 1,
                email = "alex.sample@mail.example",
                firstName = "Alex",
                lastName = "Sample",
            ),
            calendarUtils = AppointmentCardV3CalendarUtils(),
        )
    }
}
