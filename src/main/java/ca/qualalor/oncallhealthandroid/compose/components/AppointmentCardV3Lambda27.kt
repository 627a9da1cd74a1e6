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
 * Preview of a GMP appointment whose only customer is marked NOSHOW, viewed after the slot has
 * passed. contact is null, so only the customer list carries the participant.
 */
internal object AppointmentCardV3Lambda_27 {
    @Composable
    operator fun invoke() {
        // 0 is January in Calendar. This gives 10 Jan 2023 16:00:42 local time, with leftover
        // milliseconds.
        val time = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }.time
        // organizer is false and gmpStatus is NOSHOW, while the separate noShow flag stays false.
        // This tests the card against the GMP field, not the boolean.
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
                gmpStatus = GmpStatus.NOSHOW,
                canceledBy = null
            )
        )
        // contact is null here. Reading participants from contact instead of customer would find
        // none.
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
                // A new Calendar is built on each read, so the clock never drifts while the
                // preview recomposes.
                override val calendar: Calendar
                    get() = Calendar.getInstance().apply {
                        set(2023, 0, 10, 16, 0, 42)
                        // Moves "now" to 17:11:42, which is 71 minutes after start_time. With
                        // duration 60, that is 11 minutes past the 60 mark.
                        add(Calendar.MINUTE, 71)
                    }
            }
        )
    }
}
