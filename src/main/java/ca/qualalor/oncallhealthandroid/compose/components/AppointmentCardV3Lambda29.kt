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
 * Preview of a GMP appointment whose only customer cancelled, viewed after the slot has passed.
 * contact is null, so the participant comes only from customer.
 */
internal object AppointmentCardV3Lambda_29 {
    @Composable
    operator fun invoke() {
        // Calendar months start at 0. This is 10 Jan 2023 16:00:42 in the default zone, with
        // milliseconds not reset.
        val time = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }.time
        // gmpStatus CANCELLED together with canceledBy PATIENT sets both who cancelled and the
        // outcome. The older canceller field stays null, and noShow stays false.
        val customer = listOf(
            Participant(
                id = 1,
                agency = null,
                clientType = null,
                specialistType = null,
                timezone = null,
                organizer = false,
                firstName = "Jane",
                lastName = "Sample",
                email = "jane.sample@mail.example",
                gmpPatientId = null,
                reason = null,
                noShow = false,
                canceller = null,
                hsUniqueId = null,
                hsVisitId = null,
                patientId = null,
                participantId = null,
                gmpStatus = GmpStatus.CANCELLED,
                canceledBy = Canceller.PATIENT
            )
        )
        // Identical to the NOSHOW preview except for the participant's status fields. Any
        // difference in the rendered card comes from those two values.
        AppointmentCardV3(
            appointment = Appointment(
                id = 0,
                join_url = null,
                video_provider = null,
                customer = customer,
                contact = null,
                company = 4,
                team = 4,
                provider = null,
                program = null,
                order = null,
                create_order = false,
                start_time = time,
                division = Division(
                    id =  0,
                    name = "A division",
                    organization = "An organization",
                    uses_custom_forms = false,
                    video_provider = VideoProvider.ZOOM_POOL,
                    email_activated_margin = null,
                    seamless_patient_record = true,
                    duration = null
                ),
                credits = 0,
                duration = 60,
                gmp_id = null,
                url = "https://staging.clinic.example/apiusers/4/",
                hs_appointment_id = null,
                serviceRequestId = null,
                user = "Dr. Alex Rivera",
                meeting_url = null,
                patientUrl = null,
                status = null,
                form = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
                form_created = null,
                form_response_template = null,
                meeting = null,
                chart = null,
                amount = 79.99f,
                client = null,
                specialist = null,
                fee_type = IntegrationSystem.GMP,
                hsService = null,
                hsService_id = null,
                paid = false,
                partner = null
            ),
            activeUserProfile = User(
                id = 1,
                email = "jane.sample@mail.example",
                first_name = "Jane",
                last_name = "Sample"
            ),
            calendarUtils = object : CalendarUtils {
                // A fresh Calendar is built on every read, so mutation by a caller never leaks
                // into the next read.
                override val calendar: Calendar
                    get() = Calendar.getInstance().apply {
                        set(2023, 0, 10, 16, 0, 42)
                        // 16:00:42 + 71 min = 17:11:42, which is 71 minutes after start_time and
                        // past the 60-minute duration.
                        add(Calendar.MINUTE, 71)
                    }
            }
        )
    }
}
