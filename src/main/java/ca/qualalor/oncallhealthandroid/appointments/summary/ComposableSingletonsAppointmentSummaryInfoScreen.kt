/*
 * Holds fixed composable lambdas that each render AppointmentSummaryInfoScreen in one state:
 * plain, joinable, with an invoice, cancellable, joinable and cancellable, and already cancelled.
 * All of them draw their rows from the same infoRows, and a padding spacer for a lazy list item is
 * kept alongside. Being vals of an object, each lambda is built once and the same instance is
 * returned on every use.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellationUser
import ca.qualalor.oncallhealthandroid.models.Loadable
import java.util.Calendar

// Shared composable content for the appointment summary screen and its sample states.
object ComposableSingletonsAppointmentSummaryInfoScreen {

    /**
     * The LazyItemScope receiver means this only runs as lazy list item content; an empty Spacer
     * with 16 dp padding on every side takes 32 dp in both width and height.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(16.dp))
    }

    internal val lambda2: @Composable () -> Unit = {
        AppointmentSummaryInfoScreen(
            infoRows = infoRows,
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        AppointmentSummaryInfoScreen(
            canJoinAppointment = true,
            primaryButtonResIcon = R.drawable.ic_video_cam,
            primaryButtonTitle = "Join",
            infoRows = infoRows,
        )
    }

    internal val lambda4: @Composable () -> Unit = {
        AppointmentSummaryInfoScreen(
            showInvoice = true,
            primaryButtonResIcon = R.drawable.ic_receipt,
            primaryButtonTitle = "Receipt",
            infoRows = infoRows,
        )
    }

    /**
     * take(3) keeps the first three rows, or every row if infoRows has fewer than three.
     */
    internal val lambda5: @Composable () -> Unit = {
        AppointmentSummaryInfoScreen(
            appointmentCanBeCancelled = true,
            infoRows = infoRows.take(3),
        )
    }

    internal val lambda6: @Composable () -> Unit = {
        AppointmentSummaryInfoScreen(
            canJoinAppointment = true,
            primaryButtonResIcon = R.drawable.ic_video_cam,
            primaryButtonTitle = "Join",
            appointmentCanBeCancelled = true,
            infoRows = infoRows.take(3),
        )
    }

    /**
     * Calendar.getInstance() starts from the current time, and set then overwrites year through
     * second, so only the milliseconds still follow the clock; Loadable.Success makes the screen
     * treat the cancellation as already loaded.
     */
    internal val lambda7: @Composable () -> Unit = {
        AppointmentSummaryInfoScreen(
            loadableAppointmentCancellation = Loadable.Success(
                AppointmentCancellation(
                    cancelledAt = Calendar.getInstance().apply { set(1970, 1, 1, 1, 0, 0) }.time,
                    user = AppointmentCancellationUser(fullName = "Customer Name")
                )
            ),
            infoRows = infoRows,
        )
    }
}
