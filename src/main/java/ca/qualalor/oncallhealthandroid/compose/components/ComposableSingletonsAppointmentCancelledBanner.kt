package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellationUser
import ca.qualalor.oncallhealthandroid.models.Loadable
import java.util.Date

/**
 * A cancellation with reason text.
 */
internal val lambda1: @Composable () -> Unit = { AppointmentCancelledBanner(loadableAppointmentCancellation = Loadable.Success(AppointmentCancellation(cancelledAt = Date(), user = AppointmentCancellationUser(fullName = "Patient Name"))), cancellationReason = "I no longer need this appointment") }
/**
 * Same reason text as lambda1.
 */
internal val lambda2: @Composable () -> Unit = { AppointmentCancelledBanner(loadableAppointmentCancellation = Loadable.Success(AppointmentCancellation(cancelledAt = Date(), user = AppointmentCancellationUser(fullName = "Patient Name"))), cancellationReason = "I no longer need this appointment") }
/**
 * cancellationReason is omitted here, so its default value applies.
 */
internal val lambda3: @Composable () -> Unit = { AppointmentCancelledBanner(loadableAppointmentCancellation = Loadable.Success(AppointmentCancellation(cancelledAt = Date(), user = AppointmentCancellationUser(fullName = "Patient Name")))) }
