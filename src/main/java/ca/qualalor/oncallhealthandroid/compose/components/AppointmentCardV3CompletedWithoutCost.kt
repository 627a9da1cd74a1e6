package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Participant

import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider

import java.util.Calendar

import kotlin.collections.listOf

/**
 * Completed appointment without a cost
 */
internal val AppointmentCardV3CompletedWithoutCost: @Composable () -> Unit = {
    val scheduledAt = Calendar.getInstance()
    scheduledAt.set(2023, 0, 10, 16, 0, 42)

    AppointmentCardV3(
        appointment = Appointment(
            datetime = scheduledAt.time,
            participants = listOf(Participant(
                id = 1,
                firstName = "Alex",
                lastName = "Carter",
                email = "alex.carter@mail.example"
            )),
            status = AppointmentStatus.COMPLETE,
            division = Division(0, "A division", "An organization", false, VideoProvider.ZOOM_POOL, null, true),
            duration = 60,
            provider = "https://staging.clinic.example/apiusers/4/",
            providerName = "Dr. Jamie Rivera",
            title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
            fee = 0f
        ),
        user = User(id = 1, email = "alex.carter@mail.example", firstName = "Alex", lastName = "Carter"))
}
