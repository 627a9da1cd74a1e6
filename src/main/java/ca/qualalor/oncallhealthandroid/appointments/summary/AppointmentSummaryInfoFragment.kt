/*
 * Hosts a Compose summary screen for one appointment inside a fragment, reading the appointment
 * and an open-cancel flag from the arguments that newInstance writes. onCreate must set
 * appointment before onCreateView first touches viewModel, because the injected view model is
 * built with that appointment as its parameter. The composed content fetches a provider or
 * coordinator cancellation record when one applies, tracks the view model's cancellable state and
 * a generated meeting link, and sends button taps to the shared patient-appointment logic.
 * Cancelling runs in a separate activity, and only an OK result from it reaches the delegate.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.appointments.CommonPatientAppointmentFragmentLogic
import ca.qualalor.oncallhealthandroid.appointments.summary.viewmodels.AppointmentSummaryInfoViewModel
import ca.qualalor.oncallhealthandroid.compose.cancelappointment.CancelAppointmentActivity
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.Loadable
import ca.qualalor.oncallhealthandroid.models.cancellationId
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AppointmentSummaryInfoFragment : Fragment(), CommonPatientAppointmentFragmentLogic {
    override val appointmentService: AppointmentService by inject()
    override val receiptService: ReceiptService by inject()
    override val userService: UserService by inject()
    override val userProvider: UserProvider by inject()

    override val monitor: Monitor by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()
    /**
     * Told only when the cancel activity returns RESULT_OK; if it is null, that result is dropped.
     */
    var delegate: AppointmentSummaryInfoFragmentDelegate? = null
    lateinit var appointment: Appointment

    override fun getSharedContext(): Context {
        return requireContext()
    }

    /**
     * Resolved lazily on first access, using whatever appointment holds at that moment, so it must
     * not be read before onCreate has assigned appointment.
     */
    private val viewModel: AppointmentSummaryInfoViewModel by inject { parametersOf(appointment) }

    /**
     * False when there are no arguments or the flag was never stored.
     */
    val openCancel: Boolean get() = arguments?.getBoolean("OPEN_CANCEL_DIALOG") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires arguments built by newInstance; without them this returns early and appointment
        // stays unset, so the later accesses in onCreateView would throw.
        appointment = arguments?.getParcelable("APPOINTMENT_KEY") ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Called on every view creation, so a recreated view starts the check again.
        viewModel.startCheckingAppointmentCanBeCancelled()

        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than to the fragment,
            // so it is disposed along with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {

                WhitelabelTheme(whitelabelHelper) {
                    val cancellationId = appointment.cancellationId
                    // Starts as Loading only when there is a cancellation id and the provider or
                    // coordinator cancelled; every other case begins as Success(null), which skips
                    // the fetch below. Plain remember, so this value is rebuilt whenever the
                    // composition is recreated.
                    var appointmentCancellation: Loadable<AppointmentCancellation?> by remember { mutableStateOf(
                        if (cancellationId != null && appointment.isCancelledByProviderOrCoordinator)
                            Loadable.Loading()
                        else  Loadable.Success(null)
                    )  }
                    val appointmentCanBeCancelled by viewModel.appointmentCanBeCancelled.collectAsState()
                    // Saveable, so a link generated on this screen outlives recreation; it starts
                    // from the appointment's own resolved link.
                    var resolvedZoomUrl by rememberSaveable { mutableStateOf(appointment.resolvedZoomUrl) }

                    LaunchedEffect(Unit) {
                        // Opens the cancel flow as soon as the screen first composes, when the
                        // fragment was created with openCancel set to true.
                        if ( openCancel ) {
                            didTapCancelAppointmentButton()
                        }
                    }

                    LaunchedEffect(Unit) {
                        // Fetches only when the initial state chose Loading, so the check on
                        // cancellationId is never null here.
                        if (appointmentCancellation is Loadable.Loading && cancellationId != null) {
                            appointmentService.getAppointmentCancellation(cancellationId) {
                                if (it.isSuccess) {
                                    appointmentCancellation = Loadable.Success(it.getOrThrow())
                                }
                                // A failed fetch settles on Success(null), so the screen leaves
                                // the loading state either way.
                                if (it.exceptionOrNull() != null) {
                                    appointmentCancellation = Loadable.Success(null)
                                }
                            }
                        }
                    }

                    AppointmentSummaryInfoScreen(
                        appointmentCancellation,
                        viewModel.canJoinAppointment,
                        viewModel.showInvoice,
                        viewModel.primaryButtonResIcon,
                        viewModel.primaryButtonTitle,
                        viewModel.invoiceUrl,
                        appointmentCanBeCancelled,
                        viewModel.infoRows,
                        resolvedZoomUrl,
                        didTapCancelAppointmentButton = { didTapCancelAppointmentButton() },
                        didTapViewReceiptButton = { didTapInvoiceButton(appointment) },
                        onJoinAppointmentClick = { didTapJoinButton(appointment) },
                        onUseSimplifiedViewClick = { didTapUseSimplifiedView(appointment.copy(zoomUrl = resolvedZoomUrl)) },
                        { completion ->
                            generateMeetingLink(appointment) {
                                // Saves the new link into state before handing it to the screen's
                                // completion, so later taps such as the simplified view pick it
                                // up.
                                resolvedZoomUrl = it
                                completion(it)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Registered in a property initializer, during construction, which the Activity Result API
     * needs to happen before the fragment is started.
     */
    private val cancelAppointmentResultHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            delegate?.didCancelAppointment()
        }
    }

    private fun didTapCancelAppointmentButton() {
        // The activity receives the appointment under the key Appointment, which differs from the
        // key this fragment uses for its own arguments.
        val intent = Intent(context, CancelAppointmentActivity::class.java)
        intent.putExtra("Appointment", appointment)

        cancelAppointmentResultHandler.launch(intent)
    }

    companion object {

        /**
         * @param appointment - the appointment being shown
         * @param openCancel - if the begin_cancellation dialog should be opened when shown
         */
        fun newInstance(appointment: Appointment, openCancel: Boolean = false) : AppointmentSummaryInfoFragment {
            // These keys must match the ones read back in onCreate and openCancel.
            val bundle: Bundle = Bundle()
            bundle.putParcelable("APPOINTMENT_KEY", appointment)
            bundle.putBoolean("OPEN_CANCEL_DIALOG", openCancel)
            return AppointmentSummaryInfoFragment()
                .also { it.arguments = bundle }
        }
    }
}

private const val APPOINTMENT_KEY = "APPOINTMENT_KEY"
