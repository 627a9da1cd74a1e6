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
 * Incomplete, unpaid appointment whose single draft participant carries a completion charge that
 * failed.
 */
internal object AppointmentCardV3Lambda39 {
    /**
     * No calendarUtils is passed, so the parameter's default applies instead of the fixed clock
     * used elsewhere. The Participant id is passed by position as the first argument. The month
     * index in Calendar.set is zero-based.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        val c = Calendar.getInstance()
        c.set(2023, 0, 10, 16, 0, 42)
        val startTime = c.getTime()

        val charge = Charge(chargeType = AppointmentChargeType.COMPLETE, chargeStatus = AppointmentChargeStatus.FAILED)

        val participantList = listOf(
            Participant(1, charge = charge, firstName = "Alex", lastName = "Sample", email = "alex.sample@mail.example", isDraft = true),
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
