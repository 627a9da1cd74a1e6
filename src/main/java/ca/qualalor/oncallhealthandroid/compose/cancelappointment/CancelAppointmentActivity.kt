/*
 * Hosts the appointment-cancellation screen. It reads the Appointment passed in the launching
 * intent and shows CancelAppointmentScreen inside the whitelabel theme. When a reason is
 * submitted, it cancels the logged-in user's participant entry through AppointmentService.
 * Saveable Compose state drives a loading dialog, which shows while the request runs and hides
 * when the callback reports success or failure. On success the activity returns RESULT_OK to its
 * caller and closes; on failure it stays open and shows a snackbar.
 */
package ca.qualalor.oncallhealthandroid.compose.cancelappointment

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.compose.components.OCLoadingDialog
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.models.Appointment
import org.koin.android.ext.android.inject

class CancelAppointmentActivity : ComponentActivity() {

    private val appointmentService: AppointmentService by inject()
    private val userProvider: UserProvider by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The appointment arrives under the "Appointment" extra key; a missing extra yields null,
        // and the composition below then closes the activity without drawing the screen.
        val appointment: Appointment? = intent.getParcelableExtra("Appointment")

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                if (appointment === null) {
                    finish()
                    return@WhitelabelTheme
                }

                // rememberSaveable keeps the flag across configuration changes, so a dialog shown
                // before a rotation stays visible afterwards.
                var showLoading by rememberSaveable { mutableStateOf(false) }

                OCLoadingDialog(showLoading)

                CancelAppointmentScreen(
                    feeBannerText = getBannerMessage(appointment),
                    onCloseIconClick = ::finish,
                    onCancelButtonClick = { reason ->
                        // The logged-in user's own participant entry is the one being cancelled
                        val participant = appointment.participants
                            .firstOrNull {
                                // Participants are matched by email against the current user; when
                                // none matches, participantId stays null and no cancellation
                                // request is sent.
                                it.email == userProvider.loggedInUser?.email
                            }

                        val participantId = participant?.id

                        if (participantId !== null) {
                            showLoading = true

                            // The callback checks success and failure separately, and each branch
                            // clears the loading flag before it finishes the activity or shows the
                            // error.
                            appointmentService.cancelParticipant(participantId, reason) { result ->
                                if (result.isSuccess) {
                                    showLoading = false
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }

                                if (result.exceptionOrNull() !== null) {
                                    showLoading = false

                                    displaySnackbar(getString(R.string.unexpected_error))
                                }

                            }
                        }
                    }
                )
            }
        }
    }

    private fun getBannerMessage(appointment: Appointment): String {
        val threshold = appointment.cancellationHourThreshold

        if (appointment.cancellationFee !== null && threshold !== null) {
            val fee = appointment.cancellationFee

            // Example: a fee of 25 with a threshold of 24 formats patient_cancel_appt with 25 and
            // 24, while a fee of 0 falls through to the empty string.
            if (fee !== null && fee > 0) {
                return getString(
                    R.string.patient_cancel_appt,
                    appointment.cancellationFee,
                    threshold)
            }
        }

        return ""
    }
}
