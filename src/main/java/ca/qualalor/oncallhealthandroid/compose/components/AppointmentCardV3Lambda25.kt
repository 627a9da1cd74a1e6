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
 * list is passed as both customer and contact.
 */
internal object AppointmentCardV3Lambda_25 {
    @Composable
    operator fun invoke() {
        // Month 0 is January. Milliseconds are not cleared, so this and the clock below can differ
        // by a few milliseconds.
        val time = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }.time
        // The organizer participant has a null gmpStatus and canceledBy, so the card shows no
        // patient-side outcome.
        val customer = listOf(
            Participant(
                id = 1,
                agency = null,
                clientType = null,
                specialistType = null,
                timezone = null,
                organizer = true,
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
                gmpStatus = null,
                canceledBy = null
            )
        )
        // status is null, so any status-driven text must come from fee_type GMP and the
        // participant's gmpStatus. The same list goes to customer and contact, so either lookup
        // finds the participant.
        AppointmentCardV3(
            appointment = Appointment(
                id = 0,
                join_url = null,
                video_provider = null,
                customer = customer,
                contact = customer,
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
                // The getter builds a new Calendar on every read, so callers can mutate it without
                // affecting later reads. It always returns start_time's wall-clock values.
                override val calendar: Calendar
                    get() = Calendar.getInstance().apply {
                        set(2023, 0, 10, 16, 0, 42)
                    }
            }
        )
    }
}
