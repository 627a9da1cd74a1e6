/*
 * Shows the host's summary of one appointment and lets the host complete it, mark it no-charge or
 * no-show, or open a participant's invoice. onCreate reads the tracking source and the appointment
 * from the intent, then hands the Compose screen callbacks that lead into onCompleteClick,
 * startPatientNotesActivity and didTapInvoice. Non-message appointments go on to
 * PatientNotesActivity, whose result onActivityResult passes back to this screen's caller. Message
 * appointments are charged directly from here. Every callback reads the appointment,
 * mixpanelSource and binding fields set in onCreate, so these must be assigned before the screen
 * content is set.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.compose.appointment.summary.AppointmentHostSummaryScreen
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.ActivityAppointmentSummaryBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentChargeType
import ca.qualalor.oncallhealthandroid.models.AppointmentType
import ca.qualalor.oncallhealthandroid.models.Loadable
import ca.qualalor.oncallhealthandroid.models.Participant
import ca.qualalor.oncallhealthandroid.models.cancellationId
import ca.qualalor.oncallhealthandroid.models.hasAnyRequiredField
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import ca.qualalor.oncallhealthandroid.models.getShouldShowCancelBannerForHost
import org.koin.android.ext.android.inject
import java.util.Calendar

class AppointmentSummaryActivity : ComponentActivity() {
    internal lateinit var binding: ActivityAppointmentSummaryBinding
    /**
     * Read from the "Appointment" intent extra and sent on to PatientNotesActivity under the same
     * key.
     */
    internal lateinit var appointment: Appointment

    /**
     * Taken from an intent extra keyed by this class's simple name, and passed into every
     * completeAppointment tracking event this screen sends.
     */
    internal lateinit var mixpanelSource: MixpanelSource.CompleteAppointmentSource

    internal val appointmentService: AppointmentService by inject()
    private val receiptService: ReceiptService by inject()
    internal val userProvider: UserProvider by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (intent.getSerializableExtra(
            MixpanelSource.CompleteAppointmentSource::class.java.simpleName
        ) as? MixpanelSource.CompleteAppointmentSource)?.let { mixpanelSource = it } ?: finish()

        // With no appointment extra the activity finishes and returns before the binding is
        // inflated, so no content is ever set.
        appointment = intent.getParcelableExtra("Appointment") ?: run {
            finish()
            return
        }

        binding = ActivityAppointmentSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.composeView.setContent {
            WhitelabelTheme(whitelabelHelper) {
                // Success(null) is the starting state, so the screen has no cancellation data
                // rather than a loading state until a fetch is started.
                var appointmentCancellation by remember { mutableStateOf<Loadable<AppointmentCancellation?>>(Loadable.Success(null)) }

                // Runs once when the content first enters composition. It fetches the cancellation
                // only when the appointment has a cancellation id and the host banner should show.
                // A failed fetch falls back to Success(null), so the screen shows no cancellation
                // details instead of an error.
                LaunchedEffect(Unit) {
                    val cancellationId = appointment.cancellationId
                    if (cancellationId != null && appointment.getShouldShowCancelBannerForHost(
                            userProvider.getLoggedInUser()
                        )
                    ) {
                        appointmentCancellation = Loadable.Loading()
                        appointmentService.getAppointmentCancellation(cancellationId) { result ->
                            result.onSuccess { appointmentCancellation = Loadable.Success(it) }
                            result.onFailure { appointmentCancellation = Loadable.Success(null) }
                        }
                    } else {
                        Loadable.Success(null)
                    }
                }

                // The flags are recomputed on each recomposition. The no-charge button is hidden
                // when the fee is exactly 0, and the no-show button is hidden for message
                // appointments.
                AppointmentHostSummaryScreen(
                    appointment = appointment,
                    loadableAppointmentCancellation = appointmentCancellation,
                    onCompleteClick = { onCompleteClick() },
                    onNoChargeClick = {
                        MixpanelTracking.track(
                            MixpanelEvent.completeAppointment(
                                mixpanelSource,
                                MixpanelSource.AppointmentCompletionType.NO_CHARGE
                            )
                        )
                        startPatientNotesActivity(AppointmentChargeType.WAIVED)
                    },
                    onNoShowClick = {
                        MixpanelTracking.track(
                            MixpanelEvent.completeAppointment(
                                mixpanelSource,
                                MixpanelSource.AppointmentCompletionType.NO_SHOW
                            )
                        )
                        startPatientNotesActivity(AppointmentChargeType.CANCELLATION_FEE)
                    },
                    appointmentOwnedByLoggedInUser = appointment.isOwnedBy(userProvider.getLoggedInUser()),
                    showActionButtons = shouldShowActionButtons(),
                    showNoChargeButton = appointment.fee != 0f,
                    showNoShowButton = appointment.appointmentType != AppointmentType.MESSAGE,
                    onCloseIconClick = { finish() },
                    didTapInvoice = { didTapInvoice(it) },
                )
            }
        }
    }

    /**
     * Message appointments are completed at once. Other appointments first fetch the division's
     * custom fields, and any required field blocks completion with a warning snackbar. In both
     * outcomes the loading toast is hidden first, and the follow-up runs in its hide callback.
     */
    internal fun onCompleteClick() {
        if (appointment.appointmentType == AppointmentType.MESSAGE) {
            completeAppointment()
            return
        } else binding.loadingToast.show {
            appointmentService.getCustomAppointmentFields(appointment.divisionId) { result ->
                result.onSuccess {
                    binding.loadingToast.hide {
                        if (it.hasAnyRequiredField()) {
                            displaySnackbar(getString(R.string.required_caf_warning))
                        } else completeAppointment()
                    }
                }
                result.onFailure {
                    binding.loadingToast.hide {
                        displaySnackbar(getString(R.string.unexpected_error))
                    }
                }
            }
        }
    }

    /**
     * Tracks the COMPLETE event before starting the charge flow with the COMPLETE charge type.
     */
    internal fun completeAppointment() {
        MixpanelTracking.track(
            MixpanelEvent.completeAppointment(
                mixpanelSource,
                MixpanelSource.AppointmentCompletionType.COMPLETE
            )
        )
        startPatientNotesActivity(AppointmentChargeType.COMPLETE)
    }

    internal fun startPatientNotesActivity(appointmentChargeType: AppointmentChargeType) {
        // Non-message appointments go to the notes screen, and its result comes back through
        // onActivityResult under request code PATIENT_NOTES.
        if (appointment.appointmentType != AppointmentType.MESSAGE) {
            val intent = Intent(applicationContext, PatientNotesActivity::class.java)
            intent.putExtra("AppointmentChargeType", appointmentChargeType)
            intent.putExtra("Appointment", appointment)
            startActivityForResult(intent, ActivityCodes.PATIENT_NOTES)
        } else {
            // Message appointments skip the notes screen. An empty provider summary is saved
            // first, and only once that succeeds is the appointment charged by its URL.
            binding.loadingToast.show()
            appointmentService.updateProviderSummary("", appointment.id) { result ->
                result.onSuccess {
                    appointmentService.chargeAppointment(appointmentChargeType, appointment.url.toString()) {
                        binding.loadingToast.hide {
                            it.onSuccess { result ->
                                if (result.amountFailed > 0) {
                                    displayAlert(
                                        message = getString(R.string.charge_patient_failed),
                                        positiveButtonHandler = {
                                            setResult(Activity.RESULT_OK)
                                            finish()
                                        })
                                } else {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                            it.onFailure {
                                // A failed charge request reports a failure to the caller instead of
                                // RESULT_OK.
                                setResult(ActivityResultCodes.PAYMENT_FAILED)
                                finish()
                            }
                        }
                    }
                }
                // If saving the summary fails, the screen closes without calling setResult, so the
                // caller receives Android's default RESULT_CANCELED.
                result.onFailure {
                    binding.loadingToast.hide {
                        displaySnackbar(getString(R.string.unexpected_error))
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Action buttons appear from 600 seconds before appointment.datetime onward, and only if the
     * appointment is neither completed nor cancelled. For example, with datetime 14:00 the
     * threshold is 13:50, so at 13:55 an uncompleted, uncancelled appointment shows them, while at
     * 13:45 it does not.
     */
    internal fun shouldShowActionButtons(): Boolean {
        val now = Calendar.getInstance()
        val endDateMinus10Mins = Calendar.getInstance().apply {
            time = appointment.datetime
            add(Calendar.SECOND, -600)
        }
        return now.time.after(endDateMinus10Mins.time) && !appointment.completed && appointment.cancellation == null
    }

    /**
     * The invoice is fetched from the participant's patientInvoiceUrl, turned into a string.
     */
    internal fun didTapInvoice(participant: Participant) {
        downloadInvoice(participant.patientInvoiceUrl.toString())
    }

    /**
     * The receipt is downloaded before InvoiceActivity opens. On failure the loading toast is
     * hidden and an error snackbar is shown.
     */
    private fun downloadInvoice(url: String) {
        binding.loadingToast.show()
        receiptService.downloadReceipt(url) { result ->
            binding.loadingToast.hide {
                result.onSuccess {
                    // The intent carries no extras, so InvoiceActivity is opened only after the
                    // download has succeeded.
                    startActivity(Intent(this, InvoiceActivity::class.java))
                }
                result.onFailure {
                    displaySnackbar(getString(R.string.unexpected_error))
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results from the notes screen (PATIENT_NOTES) are handled here. Any result code
        // other than SOFT_CANCEL is passed on to this screen's caller and closes it; SOFT_CANCEL stays.
        if (requestCode == ActivityCodes.PATIENT_NOTES && resultCode != ActivityResultCodes.SOFT_CANCEL) {
            // The notes screen's result code is forwarded unchanged and without a data intent.
            setResult(resultCode)
            finish()
        } else super.onActivityResult(requestCode, resultCode, data)
    }
}
