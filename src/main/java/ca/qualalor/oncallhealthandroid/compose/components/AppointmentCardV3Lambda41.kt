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

/**
 * Two draft participants where only the second, id 2, has a failed completion charge. The first
 * has none, so charges differ between participants within one appointment.
 */
internal object AppointmentCardV3Lambda41 {
    /**
     * Apart from the participant list, this matches AppointmentCardV3Lambda39. No calendarUtils is
     * passed, so the parameter's default applies. Calendar.set takes a zero-based month, and the
     * unnamed Division arguments depend on constructor order.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        val c = Calendar.getInstance()
        c.set(2023, 0, 10, 16, 0, 42)
        val startTime = c.getTime()

        val charge = Charge(chargeType = AppointmentChargeType.COMPLETE, chargeStatus = AppointmentChargeStatus.FAILED)

        val participantList = listOf(
            Participant(
                id = 1,
                firstName = "Alex",
                lastName = "Sample",
                email = "alex.sample@mail.example",
                isDraft = true,
            ),
            Participant(
                id = 2,
                firstName = "Bobby",
                lastName = "Tables",
                email = "bobby.tables@mail.example",
                isDraft = true,
                charge = charge,
            ),
        )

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
            isPaid = false,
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
        )
    }
}
