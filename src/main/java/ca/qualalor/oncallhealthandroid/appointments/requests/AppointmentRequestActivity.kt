/*
 * Shows one pending appointment request, passed in through the launching intent, and lets the user
 * accept or decline it. onCreate builds a view model from the request and binds the title, the
 * date and a divided list of requester details. Each button checks an alert tracker built from the
 * user provider. If that confirmation was suppressed before, the action runs at once; otherwise a
 * confirm dialog with a "don't show again" checkbox comes first. Both actions show a loading toast
 * and call the appointment service; on success they return RESULT_OK with a boolean approval extra
 * and finish, and on failure they show an error snackbar.
 */
package ca.qualalor.oncallhealthandroid.appointments.requests

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.databinding.ActivityAppointmentRequestBinding
import ca.qualalor.oncallhealthandroid.helpers.PendingAppointmentAlertTracker
import ca.qualalor.oncallhealthandroid.helpers.displayAlertWithCheckbox
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import org.koin.android.ext.android.inject

class AppointmentRequestActivity : OCActivity() {

    companion object {
        /**
         * Key of the boolean result extra: true after an accept, false after a decline. The key
         * string differs from the constant's name, so callers should read the extra through this
         * constant.
         */
        const val APPOINTMENT_APPROVED = "response_state"
    }

    private val appointmentService: AppointmentService by inject()
    private val userProvider: UserProvider by inject()

    private lateinit var binding: ActivityAppointmentRequestBinding
    private lateinit var viewModel: AppointmentRequestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAppointmentRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is required: the !! throws a NullPointerException if the activity is started
        // without it.
        val pendingAppointment = intent.getParcelableExtra<PendingAppointment>("PendingAppointment")!!

        pendingAppointment.let { pt ->

            viewModel = AppointmentRequestViewModel(this, pt)

            binding.appointmentRequestTitle.text = viewModel.productName
            binding.appointmentRequestDate.text = viewModel.date

            binding.requesterInfoList.layoutManager = LinearLayoutManager(this)
            binding.requesterInfoList.adapter = AppointmentRequestAdapter(this, viewModel)

            // The divider is added only if the drawable resolves; otherwise the list has no
            // separators.
            ContextCompat.getDrawable(this, R.drawable.divider)?.also {
                val divider = DividerItemDecoration(binding.requesterInfoList.context, DividerItemDecoration.VERTICAL)
                divider.setDrawable(it)
                binding.requesterInfoList.addItemDecoration(divider)
            }

            binding.acceptButton.setOnClickListener {
                // A new tracker is built on each click, so the seen state is read fresh every
                // time.
                val pendingAppointmentAlertTracker = PendingAppointmentAlertTracker(this, userProvider)
                if (pendingAppointmentAlertTracker.wasPendingAppointmentAlertSeen(PendingAppointmentAlertTracker.PendingAppointmentAlertIdentifier.ACCEPT)) {
                    // Passing true here marks the ACCEPT alert as seen again, which leaves the
                    // state unchanged.
                    acceptPendingAppointment(pt, true)
                } else {
                    // The dialog has an empty title. The lambda is handed the checkbox state,
                    // which decides whether this alert is suppressed from now on.
                    displayAlertWithCheckbox(this,
                                             "",
                                             getString(R.string.accept_pending_appointment),
                                             getString(R.string.dont_show_again),
                                             getString(R.string.confirm),
                                             getString(R.string.never_mind)) { dontShowAgain ->
                        acceptPendingAppointment(pt, dontShowAgain)
                    }
                }
            }
            binding.declineButton.setOnClickListener {
                val pendingAppointmentAlertTracker = PendingAppointmentAlertTracker(this, userProvider)
                if (pendingAppointmentAlertTracker.wasPendingAppointmentAlertSeen(PendingAppointmentAlertTracker.PendingAppointmentAlertIdentifier.DECLINE)) {
                    declinePendingAppointment(pt, true)
                } else {
                    displayAlertWithCheckbox(this,
                                             "",
                                             getString(R.string.decline_pending_appointment),
                                             getString(R.string.dont_show_again),
                                             getString(R.string.confirm),
                                             getString(R.string.never_mind)) { dontShowAgain ->
                        declinePendingAppointment(pt, dontShowAgain)
                    }
                }
            }
            binding.close.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Accepting needs the view model's divisionId. If it is null, no request is sent and no
     * loading toast appears; the error snackbar is shown straight away.
     */
    fun acceptPendingAppointment(pendingAppointment: PendingAppointment, dontShowAgain: Boolean) {
        viewModel.divisionId?.also { divisionId ->
            binding.loadingToast.show()

            // The alert is marked as seen before the network call, so it stays suppressed even if
            // the accept fails.
            if(dontShowAgain) {
                PendingAppointmentAlertTracker(this, userProvider).markAlertAsSeen(PendingAppointmentAlertTracker.PendingAppointmentAlertIdentifier.ACCEPT)
            }
            appointmentService.acceptPendingAppointment(pendingAppointment, divisionId) { resultAccept ->
                binding.loadingToast.hide {
                    if (resultAccept.isSuccess) {
                        val intent = Intent().apply {
                            putExtra(APPOINTMENT_APPROVED, true)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    // A Result is either a success or a failure, so only one of these two branches
                    // runs per response.
                    resultAccept.exceptionOrNull()?.let {
                        displayAlert()
                    }
                }
            }
        } ?: run {
            displayAlert()
        }
    }

    /**
     * Declining needs no division id, so it always reaches the service. Its tracker and result
     * handling mirror the accept path, with false in the result extra.
     */
    fun declinePendingAppointment(pendingAppointment: PendingAppointment, dontShowAgain: Boolean) {
        binding.loadingToast.show()

        if(dontShowAgain) {
            PendingAppointmentAlertTracker(this, userProvider).markAlertAsSeen(PendingAppointmentAlertTracker.PendingAppointmentAlertIdentifier.DECLINE)
        }
        appointmentService.declinePendingAppointment(pendingAppointment) { resultDecline ->
            binding.loadingToast.hide {
                if (resultDecline.isSuccess) {
                    val intent = Intent().apply {
                        putExtra(APPOINTMENT_APPROVED, false)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                resultDecline.exceptionOrNull()?.let {
                    displayAlert()
                }
            }
        }
    }

    /**
     * Shows one generic message; the exception from a failed call is not passed on or shown.
     */
    fun displayAlert() {
        this.displaySnackbar(
            this.getString(R.string.unexpected_error)
        )
    }

}
