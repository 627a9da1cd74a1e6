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
 * Preview data for an INCOMPLETE appointment with a one-participant contact list and no customer
 * argument. No calendarUtils is passed, so the card uses its default clock and not the fixed
 * instant below.
 */
internal object AppointmentCardV3Lambda_23 {
    @Composable
    operator fun invoke() {
        // Calendar months are zero-based, so 0 is January: 10 Jan 2023, 16:00:42 in the device's
        // default time zone. set() leaves MILLISECOND as it was, so this value can differ by
        // milliseconds between runs.
        val time = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }.time
        // The one participant is the organizer and has no GMP status, so nothing here marks a
        // no-show or a cancellation.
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
        // duration is 1 here, against 60 in the sibling previews. status is INCOMPLETE and
        // fee_type is null, so no GMP branch is taken.
        AppointmentCardV3(
            appointment = Appointment(
                id = 0,
                join_url = null,
                video_provider = null,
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
                duration = 1,
                gmp_id = null,
                url = "https://staging.clinic.example/apiusers/4/",
                hs_appointment_id = null,
                serviceRequestId = null,
                user = "Dr. Alex Rivera",
                meeting_url = null,
                patientUrl = null,
                status = AppointmentStatus.INCOMPLETE,
                form = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
                form_created = null,
                form_response_template = null,
                meeting = null,
                chart = null,
                amount = 79.99f,
                client = null,
                specialist = null,
                fee_type = null,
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
            )
        )
    }
}
