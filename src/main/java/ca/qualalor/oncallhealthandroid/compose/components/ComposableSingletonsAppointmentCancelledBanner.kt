package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellationUser
import ca.qualalor.oncallhealthandroid.models.Loadable
import java.util.Date

/**
 * A cancellation with reason text, cancelled by someone other than the patient.
 */
internal val lambda1: @Composable () -> Unit = { AppointmentCancelledBanner(loadable = Loadable.Success(AppointmentCancellation(cancelledAt = Date(), cancelledBy = AppointmentCancellationUser(fullName = "Patient Name"))), text = "I no longer need this appointment", cancelledByPatient = false) }
/**
 * Same reason text, but cancelledByPatient is true, so the two banner variants can be compared
 * side by side.
 */
internal val lambda2: @Composable () -> Unit = { AppointmentCancelledBanner(loadable = Loadable.Success(AppointmentCancellation(cancelledAt = Date(), cancelledBy = AppointmentCancellationUser(fullName = "Patient Name"))), text = "I no longer need this appointment", cancelledByPatient = true) }
/**
 * text is omitted here, so its default value applies.
 */
internal val lambda3: @Composable () -> Unit = { AppointmentCancelledBanner(loadable = Loadable.Success(AppointmentCancellation(cancelledAt = Date(), cancelledBy = AppointmentCancellationUser(fullName = "Patient Name"))), cancelledByPatient = false) }
