/*
 * Builds a two-participant INCOMPLETE appointment in which only the second participant, id 2,
 * holds the failed COMPLETE charge. It renders the card for a User matching the first participant,
 * id 1, who has no charge. The viewer's own entry is therefore free of charges while another
 * participant's entry is not. That is what separates this sample from the single-participant
 * failed-charge one. AppointmentCardV3 receives only the appointment and the user.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentChargeStatus
import ca.qualalor.oncallhealthandroid.models.AppointmentChargeType
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Charge
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Calendar

internal object AppointmentCardV3SecondParticipantFailedCharge {
    /**
     * Apart from the participant list, this matches AppointmentCardV3FailedCompletionCharge. No
     * calendarUtils is passed, so the parameter's default applies. Calendar.set takes a zero-based
     * month, and the unnamed Division arguments depend on constructor order.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        val c = Calendar.getInstance()
        c.set(2023, 0, 10, 16, 0, 42)
        val startTime = c.getTime()

        val charge = Charge(chargeType = AppointmentChargeType.COMPLETE, status = AppointmentChargeStatus.FAILED)

        val participantList = listOf(
            Participant(
                id = 1,
                firstName = "Alex",
                lastName = "Sample",
                email = "alex.sample@mail.example",
            ),
            Participant(
                id = 2,
                firstName = "Bobby",
                lastName = "Tables",
                email = "bobby.tables@mail.example",
                charge = charge,
            ),
        )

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
        )
    }
}
