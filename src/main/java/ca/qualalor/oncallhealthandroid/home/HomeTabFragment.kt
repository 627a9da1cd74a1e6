/*
 * Hosts a Compose home screen and turns its callbacks into view-model reloads, navigation through
 * an optional delegate, and activity launches. Each launch carries an integer request code, and
 * onActivityResult uses that code to choose what to refresh: appointments, forms or balance. The
 * services come lazily from Koin, and the payment launch reads the view model's current UI state
 * at click time. Badges are refreshed on every resume, but only while the fragment is added.
 */
package ca.qualalor.oncallhealthandroid.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.appointments.CommonPatientAppointmentFragmentLogic
import ca.qualalor.oncallhealthandroid.attachments.AttachmentsPagerFragmentWrapper
import ca.qualalor.oncallhealthandroid.billing.BillingActivity
import ca.qualalor.oncallhealthandroid.components.OCAlertDialogView
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.help.OnCallAdaActivity
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.helpers.openForm
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import ca.qualalor.oncallhealthandroid.payment.MakePaymentActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The overriding service properties and getSharedContext give the shared appointment logic its
 * dependencies, so this fragment can be passed as the appointment card delegate.
 */
class HomeTabFragment : Fragment(), CommonPatientAppointmentFragmentLogic {

    /**
     * Valid only while attached; requireContext throws otherwise.
     */
    override fun getSharedContext(): Context = requireContext()
    /**
     * Set by the host. While it is null, the messages and view-all-appointments callbacks do
     * nothing.
     */
    var delegate: HomeTabFragmentDelegate? = null

    private val loginService: LoginService by inject()
    override val appointmentService: AppointmentService by inject()
    override val receiptService: ReceiptService by inject()
    override val userService: UserService by inject()
    override val userProvider: UserProvider by inject()
    override val monitor: Monitor by inject()
    /**
     * The view model is resolved through Koin's viewModel(), so it is scoped to this fragment and
     * outlives view recreation.
     */
    private val viewModel: HomeTabViewModel by viewModel()

    private val whitelabelHelper: WhitelabelHelper by inject()

    init {
        // Reading userService here resolves its lazy Koin injection while the fragment is being
        // constructed, before it is attached.
        userService.recreateApiService()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreateView runs only while the fragment is attached, so requireContext is safe at this
        // point.
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {

                // Every screen element is drawn inside the whitelabel theme, which is built from
                // the injected helper.
                WhitelabelTheme(whitelabelHelper) {

                    HomeScreen(
                        viewModel = viewModel,
                        onRefresh = { viewModel.reload() },
                        onRefreshBalanceClick = { viewModel.reloadBalance() },
                        onMessagesClick = { delegate?.goToMessages() },
                        onHelpClick = {
                            val intent = Intent(context, OnCallAdaActivity::class.java)
                            startActivity(intent)
                        },
                        appointmentCardDelegate = this@HomeTabFragment,
                        onViewAllAppointmentsClick = { delegate?.onViewAllAppointments() },
                        onFormClick = { formId ->
                            showLoadingToast()
                            this@HomeTabFragment.openForm(
                                formId,
                                loginService,
                                userProvider,
                                whitelabelHelper
                            ) {
                                // The completion callback passes its argument to hideLoadingToast,
                                // which closes the showLoadingToast started before openForm.
                                hideLoadingToast(it)
                            }
                        },
                        onViewAllFormsClick = {
                            val intent = Intent(context, AttachmentsPagerFragmentWrapper::class.java)
                            startActivity(intent)
                        },
                        onMakePaymentClick = {
                            val balanceSubtitle =
                                viewModel.uiState.value.balanceUiState.balanceSubtitle
                            if (balanceSubtitle is BalanceSubtitle.SingleOutstandingBalance) {
                                // Only the SingleOutstandingBalance subtitle carries the name,
                                // amount, currency, statement and payment attempt that the payment
                                // screen takes as extras. The extras are read from the state that
                                // exists at the moment of the click.
                                val intent =
                                    Intent(context, MakePaymentActivity::class.java).also {
                                        it.putExtra("userName", balanceSubtitle.name)
                                        it.putExtra("balance", balanceSubtitle.balance)
                                        it.putExtra("currency", balanceSubtitle.currency)
                                        it.putExtra("statementId", balanceSubtitle.statementId)
                                        it.putExtra("paymentAttemptId", balanceSubtitle.paymentAttemptId)
                                    }
                                // Request code 36 is shared with the view-all-payments launch
                                // below. When either screen returns RESULT_OK, onActivityResult
                                // reloads the balance.
                                startActivityForResult(
                                    intent,
                                    36
                                )
                            } else {
                                // Any other subtitle state launches nothing and is reported to the
                                // monitor as an IllegalStateException.
                                monitor.notify(exception = IllegalStateException("Make a payment button should not be shown in state: $balanceSubtitle."),)
                            }
                        },
                        onViewAllPaymentsClick = {
                            val intent =
                                Intent(context, BillingActivity::class.java)
                            startActivityForResult(
                                intent,
                                36
                            )
                        }
                    )
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Routes results by request code. Unmatched codes fall through to super. Matched codes
        // ignore data, and some of them act only on specific result codes.
        when (requestCode) {
            4 -> {
                // Nothing to do for this request code
            }
            30 -> {
                // A result of RESULT_OK reloads appointments at once. A result of 13 first shows a
                // dialog and reloads only when it is dismissed. Any other result, such as
                // RESULT_CANCELED, does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.reloadAppointments()
                } else if (resultCode == 13) {
                    OCAlertDialogView(
                        context = requireContext(), titleText = getString(R.string.appointment_cancelled),
                        messageText = getString(R.string.reason_notified_provider),
                        primaryButtonText = getString(R.string.dismiss),
                        onDismiss = { viewModel.reloadAppointments() }
                    ).show()
                }
            }
            28 -> {
                // Forms are reloaded whatever the result code.
                viewModel.reloadForms()
            }
            36 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.reloadBalance()
                }
            }
            9 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // context is null once the fragment is detached, and in that case the alert is
                    // skipped silently.
                    context?.let { context ->
                        displayAlert(
                            context,
                            title = context.getString(R.string.payment_updated),
                            message = context.getString(R.string.you_will_be_notified_successful_charge),
                            positiveButtonText = context.getString(R.string.dismiss)
                        )
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun updateBadges() {
        // This method is public, so callers may reach it while the fragment is detached. The guard
        // keeps the view model untouched until the fragment is added.
        if (isAdded) {
            viewModel.updateBadges()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here means badges catch up whenever the user returns to this tab or comes
        // back from any launched activity.
        updateBadges()
    }
}
