/*
 * Assembles the participants, an appointment and an inline CalendarUtils, then passes all three to
 * AppointmentCardV3. AppointmentCardV3Lambda38 shows this same lambda on a Surface. The inline
 * clock reaches the same 17:11:42 moment as AppointmentCardV3CalendarUtils, but it adds the
 * minutes to the set calendar directly instead of copying the time into a second instance. The
 * viewing User matches the cancelled participant by id and email.
 */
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
 * GMP-integrated appointment whose only participant shows as cancelled by the patient. Its
 * status is left null.
 */
internal object AppointmentCardV3Lambda37 {
    /**
     * The whole body reruns on each composition, so the participant, appointment and fakeTime
     * objects are built again every time.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        val participants = listOf(
            Participant(
                id = 1,
                firstName = "Alex",
                lastName = "Sample",
                email = "alex.sample@mail.example",
                cancelledBy = Canceller.PATIENT,
                gmpStatus = GmpStatus.CANCELLED,
            ),
        )

        val c = Calendar.getInstance()
        c.set(2023, 0, 10, 16, 0, 42)
        val startTime = c.getTime()

        val appointment = Appointment(
            participants = participants,
            datetime = startTime,
            duration = 60,
            title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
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
            status = null,
            integrationSystem = IntegrationSystem.GMP,
        )

        val fakeTime = object : CalendarUtils {
            // This is a getter with a body, so every read of calendar builds a fresh Calendar. A
            // caller that mutates one instance cannot shift later reads.
            override val calendar: Calendar get() {
                val cal = Calendar.getInstance()
                cal.set(2023, 0, 10, 16, 0, 42)
                // Calendar.add rolls the hour over: 16:00 plus 71 minutes is 17:11, and the second
                // stays at 42.
                cal.add(Calendar.MINUTE, 71) // Now

                return cal
            }
        }

        AppointmentCardV3(
            appointment,
            User(
                id = 1,
                email = "alex.sample@mail.example",
                firstName = "Alex",
                lastName = "Sample",
            ),
            calendarUtils = fakeTime,
        )
    }
}
