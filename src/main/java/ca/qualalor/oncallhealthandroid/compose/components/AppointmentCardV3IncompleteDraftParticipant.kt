/*
 * Builds a preview of an INCOMPLETE appointment whose only participant has no charge, and renders
 * it with the fixed clock from AppointmentCardV3CalendarUtils. That clock reads 17:11:42 against a
 * 16:00:42 start, so the card is evaluated 71 minutes after the appointment began, while its
 * duration is 60. The User passed shares id 1 and the email with the participant, so the viewer is
 * that participant.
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

internal object AppointmentCardV3IncompleteDraftParticipant {
    /**
     * startTime and the stub's calendar each call Calendar.getInstance separately, so their
     * millisecond fields can differ. The 71-minute gap between them holds to within a second.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        val participantList = listOf(
            Participant(
                id = 1,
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
            datetime = startTime,
            duration = 60,
            title = "Women\'s Support Group Therapy - Initial Conversation for Pre-Group Therapy",
            fee = 79.99f,
            providerName = "Dr. Jordan Rivera",
            provider = "https://staging.clinic.example/apiusers/4/",
            division = Division(
                id = 0,
                name = "A division",
                organizationName = "An organization",
                false,
                videoProvider = VideoProvider.ZOOM_POOL,
                null,
                true
            ),
            status = AppointmentStatus.INCOMPLETE,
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
