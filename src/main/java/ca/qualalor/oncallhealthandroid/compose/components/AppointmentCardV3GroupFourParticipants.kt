package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Calendar

// Preview content: group appointment card with four participants
internal val AppointmentCardV3GroupFourParticipants: @Composable () -> Unit = {
    val calendar = Calendar.getInstance()
    // Month is zero-based: 10 January 2023, 16:00:42
    calendar.set(2023, 0, 10, 16, 0, 42)
    val time = calendar.time
    val participants = listOf(
        Participant(1, firstName = "Alex", lastName = "Sample", email = "alex.sample@mail.example"),
        Participant(2, firstName = "Jamie", lastName = "Sample", email = "alex.sample@mail.example"),
        Participant(3, firstName = "Robin", lastName = "Sample", email = "alex.sample@mail.example"),
        Participant(4, firstName = "Casey", lastName = "Test", email = "casey.test@mail.example"),
    )
    val status = AppointmentStatus.INCOMPLETE
    val division = Division(0, "A division", "An organization", false, VideoProvider.ZOOM_POOL, null, true)
    AppointmentCardV3(
        Appointment(
            participants = participants,
            datetime = time,
            division = division,
            duration = 60,
            provider = "https://staging.service.example/api/users/4/",
            providerName = "Dr. Jordan Provider",
            status = status,
            title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
            fee = 79.99f,
        ),
        User(1, "alex.sample@mail.example", firstName = "Alex", lastName = "Sample"),
    )
}
