/*
 * Shows one tab of the appointment list (upcoming, past or pending) as a paged list and turns taps
 * on appointment cards into navigation, cancellation, invoice downloads, file uploads and
 * accepting or declining appointment requests. The tab arrives in the fragment arguments and is
 * read in onCreate. The view model built from that tab supplies the PagingData that the adapter
 * shows, and a load-state listener drives the spinner, the error view and the pending-count badge.
 * Screens are opened with startActivityForResult, and onActivityResult then shows a snackbar or
 * dialog and reloads the list. While the fragment is resumed, a search query broadcast by the host
 * activity is stored on the view model and also reloads the list.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import ca.qualalor.oncallhealthandroid.BroadcastReceiverDelegate
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.appointments.AppointmentSummaryActivity
import ca.qualalor.oncallhealthandroid.appointments.CommonPatientAppointmentFragmentLogic
import ca.qualalor.oncallhealthandroid.appointments.CreateOrEditAppointmentActivity
import ca.qualalor.oncallhealthandroid.appointments.card.AppointmentCardDelegateV2
import ca.qualalor.oncallhealthandroid.appointments.card.AppointmentLoadStateAdapter
import ca.qualalor.oncallhealthandroid.appointments.card.AppointmentsAdapterV2
import ca.qualalor.oncallhealthandroid.appointments.payments.PaymentFailedActivity
import ca.qualalor.oncallhealthandroid.appointments.requests.AppointmentRequestActivity
import ca.qualalor.oncallhealthandroid.appointments.summary.AppointmentSummaryActivityV2
import ca.qualalor.oncallhealthandroid.attachments.AttachmentsPagerFragmentWrapper
import ca.qualalor.oncallhealthandroid.attachments.forms.AssignFormActivityV2
import ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.components.ListErrorViewDelegate
import ca.qualalor.oncallhealthandroid.components.OCAlertDialogView
import ca.qualalor.oncallhealthandroid.databinding.AppointmentsListV2Binding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.AttachmentUploadHelper
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtilsImpl
import ca.qualalor.oncallhealthandroid.helpers.PendingAppointmentAlertTracker
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.adjustWidthBasedOnDevice
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.helpers.displayAlertWithCheckbox
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.isTablet
import ca.qualalor.oncallhealthandroid.helpers.viewModelsFactory
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.helpers.sheet.AttachFileSheetAdapter
import ca.qualalor.oncallhealthandroid.helpers.sheet.AttachFileSheetAdapterDelegate
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetFragment
import ca.qualalor.oncallhealthandroid.helpers.sheet.ParticipantListSheetAdapter
import ca.qualalor.oncallhealthandroid.helpers.sheet.ParticipantListSheetAdapterDelegate
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import ca.qualalor.oncallhealthandroid.models.RecurringAppointmentCancellationOperation
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import ca.qualalor.oncallhealthandroid.models.getParticipantsWithFailedPayment
import ca.qualalor.oncallhealthandroid.models.showInvoice
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import com.qualalor.oncallformkit.models.UserType
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

/**
 * Acts as the delegate for the appointment cards, the error view, the bottom sheets and the
 * more-actions sheet, so all of their callbacks come back to this one fragment.
 */
class AppointmentTabFragment: Fragment(),
    CommonPatientAppointmentFragmentLogic, ParticipantListSheetAdapterDelegate,
    AttachFileSheetAdapterDelegate, ListErrorViewDelegate, AppointmentCardDelegateV2,
    MoreActionsAdapterDelegate {

    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through a
     * safe call and does nothing while there is no view.
     */
    private var binding: AppointmentsListV2Binding? = null
    /**
     * Called from the load-state listener with the pending item count. It defaults to a no-op, so
     * tabs created without a badge callback update nothing.
     */
    private var updateBadgeNumber: (Int) -> Unit = {}

    /**
     * The host activity, if it implements BroadcastReceiverDelegate; otherwise null, and search
     * broadcasts are never received.
     */
    private var broadcastReceiverDelegate: BroadcastReceiverDelegate? = null

    override val appointmentService: AppointmentService by inject()
    override val receiptService: ReceiptService by inject()
    override val userService: UserService by inject()
    override val userProvider: UserProvider by inject()
    override val monitor: Monitor by inject()
    private val rosterService: RosterService by inject()
    private val attachmentService: AttachmentService by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    private val calendarUtils = CalendarUtilsImpl()

    /**
     * The factory reads appointmentTab, so the view model must not be created before onCreate has
     * set that lateinit property.
     */
    internal val viewModel: AppointmentTabViewModel by viewModelsFactory {
        AppointmentTabViewModel(appointmentService, userProvider, appointmentTab)
    }

    lateinit var appointmentTab: AppointmentTab
    /**
     * Created in onViewCreated, so it is null before the view exists and every caller uses a safe
     * call.
     */
    internal var appointmentsAdapter: AppointmentsAdapterV2? = null
    /**
     * Holds whichever sheet was shown last (participant list, attach-file or more actions), so a
     * dismiss call closes only that latest sheet.
     */
    private var bottomSheet: BottomSheetFragment? = null

    // Store a reference to the appointment chosen for attachment
    // Declared at the class level so that it can potentially still be accessed after the initial click if
    // we need to present the user with a list of person's who they can associated their attachment with
    private var attachmentAppointment: Appointment? = null
    /**
     * Handed to the adapter in onViewCreated. Like updateBadgeNumber, it is set only on the
     * instance and not stored in the arguments.
     */
    private var bookAnAppointmentDelegate: (() -> Unit)? = null

    /**
     * Bundle.getInt returns 0 when the key is missing, so this is null only when there are no
     * arguments at all. That is why onViewCreated treats 0 as "no appointment to cancel".
     */
    private val cancelAppointmentId: Int?
        get() = arguments?.getInt(CANCEL_APPOINTMENT_ID)

    companion object {
        // Only the tab and the optional cancel id go into the arguments bundle. The two lambdas
        // are set as plain fields, so a fragment the framework recreates from its arguments gets
        // their defaults (null and a no-op).
        fun newInstance(appointmentTab: AppointmentTab,
                        cancelAppointmentId: Int? = null,
                        bookAnAppointmentDelegate: (() -> Unit)? = null,
                        updateBadgeNumber: (Int) -> Unit = {}) =
            AppointmentTabFragment().apply {
                val args = Bundle()
                args.putSerializable(APPOINTMENT_TAB_KEY, appointmentTab)

                // The key is left out when no id is given, so reading cancelAppointmentId later
                // yields 0.
                cancelAppointmentId?.let {
                    args.putInt(CANCEL_APPOINTMENT_ID, cancelAppointmentId)
                }
                arguments = args

                this.bookAnAppointmentDelegate = bookAnAppointmentDelegate
                this.updateBadgeNumber = updateBadgeNumber
        }

        private const val APPOINTMENT_TAB_KEY = "APPOINTMENT_TAB_KEY"
        const val CANCEL_APPOINTMENT_ID = "CANCEL_APPOINTMENT_ID"
        // Action of the broadcast the host sends with a search query. The query text travels in
        // the SEARCH_QUERY extra.
        const val SEARCH_APPOINTMENTS_INTENT = "search_appointments"
        const val SEARCH_QUERY = "search_query"
        const val APPOINTMENTS = "appointments"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument is missing or is not an AppointmentTab, the fragment falls back to the
        // upcoming tab.
        appointmentTab = arguments?.getSerializable(APPOINTMENT_TAB_KEY) as? AppointmentTab ?: AppointmentTab.UPCOMING
        broadcastReceiverDelegate = requireActivity() as? BroadcastReceiverDelegate
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means search broadcasts are handled only
        // while this tab is resumed.
        broadcastReceiverDelegate?.registerReceiver(
            searchBroadcastReceiver, IntentFilter(SEARCH_APPOINTMENTS_INTENT),
            Context.RECEIVER_EXPORTED)

        // A query left over from a previous visit is cleared and the list reloaded, so returning
        // to the tab always shows the unfiltered list.
        if (viewModel.query.value != null) {
            viewModel.query.value = null
            reloadAppointments()
        }
    }

    override fun onPause() {
        super.onPause()
        broadcastReceiverDelegate?.unregisterReceiver(searchBroadcastReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the host activity so the fragment does not keep it after
        // destruction.
        broadcastReceiverDelegate = null
    }

    // Receives the search query from the hosting screen and reloads the list
    private val searchBroadcastReceiver: BroadcastReceiver by lazy {
        // Created lazily and reused, so onPause unregisters the same instance that onResume
        // registered.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A broadcast without the extra sets the query to null, which reloads the
                // unfiltered list.
                viewModel.query.value = intent?.getStringExtra(SEARCH_QUERY)
                reloadAppointments()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AppointmentsListV2Binding.inflate(inflater, container, false)
        // On tablets the list container's width is adjusted for the device. Phones keep the layout
        // width.
        if (isTablet) {
            binding?.listContainer?.layoutParams?.adjustWidthBasedOnDevice(activity)
        }
        // The error view calls didTapActionButton on this fragment, which retries the failed page
        // load.
        binding?.loadingErrorView?.delegate = this
        binding?.loadingErrorView?.configure(
            getString(R.string.fetch_appointments_error))

        binding?.rvAppointments?.run {
            // The divider is added only if the drawable resolves. A null drawable leaves the list
            // without dividers.
            ContextCompat.getDrawable(context, R.drawable.appointment_cards_divider)
                ?.let {
                    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    dividerItemDecoration.setDrawable(it)
                    addItemDecoration(dividerItemDecoration)
                }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is passed as the card delegate, so every card tap comes back to the
        // didTap methods below.
        appointmentsAdapter = AppointmentsAdapterV2(
            requireContext(), userProvider, this,
            bookAnAppointmentDelegate, viewModel, calendarUtils, whitelabelHelper)

        // withLoadStateFooter wraps the adapter with a footer that reflects the append load state,
        // so paging progress and errors show at the bottom of the list.
        binding?.rvAppointments?.adapter = appointmentsAdapter?.withLoadStateFooter(
            AppointmentLoadStateAdapter())

        // Registered before collection starts, so the first refresh already drives the spinner and
        // error view.
        handleLoadState()

        // Bound to the view lifecycle, so collection stops when the view is destroyed.
        // collectLatest cancels a pending submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.appointmentsTabListItem.collectLatest {
                appointmentsAdapter?.submitData(it)
            }
        }

        this.binding?.refreshView?.setOnRefreshListener {
            // Every tab other than UPCOMING, pending included, is reported as the PAST source.
            val source = when (appointmentTab) {
                AppointmentTab.UPCOMING -> MixpanelSource.AppointmentTabSource.UPCOMING
                else -> MixpanelSource.AppointmentTabSource.PAST
            }
            MixpanelTracking.track(MixpanelEvent.appointmentsListRefreshed(source))
            reloadAppointments()
        }

        // Runs when the tab was opened to cancel a given appointment. The appointment is fetched
        // fresh so its current status decides what the user sees.
        this.cancelAppointmentId?.let {
            if (it != 0) {
                // The callback may run after the view is gone; it uses requireContext and
                // startActivityForResult, which expect the fragment to still be attached.
                appointmentService.getAppointment(it) { result ->
                    result.onSuccess { appointment ->
                        when {
                            // Offers cancellation only if the appointment is not complete (a null
                            // status counts as not complete), is not in the past, and the
                            // logged-in user is a participant matched by email. For example, an
                            // appointment dated yesterday falls through to the "no longer
                            // available" alert.
                            !(appointment.status?.isComplete ?: false) &&
                                (appointment.datetime ?: Date()) >= Date() &&
                                appointment.participants.any { it.email == userProvider.loggedInUser?.email } -> {
                                                // If appointment enabled for patient cancellation, continue
                                                if (appointment.isPatientCancellationEnabled) {
                                                    // The summary is told to open its cancel dialog
                                                    // straight away. Its outcome comes back as
                                                    // SUMMARY_ACTIVITY_V2, where RESULT_OK or
                                                    // APPOINTMENT_CANCELLED reload the list.
                                                    val intent = Intent(activity, AppointmentSummaryActivityV2::class.java).apply {
                                                        putExtra("Appointment", appointment)
                                                        putExtra("OPEN_CANCEL_DIALOG", true)
                                                    }
                                                    // The result arrives in
                                                    // onActivityResult.
                                                    startActivityForResult(
                                                        intent,
                                                        ActivityCodes.SUMMARY_ACTIVITY_V2)
                                                } else {
                                                    // The appointment qualifies but the patient may not
                                                    // cancel it, so only an explanatory dialog is shown.
                                                    OCAlertDialogView(requireContext(),
                                                        getString(R.string.appointment_cannot_be_canceled),
                                                        getString(R.string.appointment_cannot_be_canceled_message),
                                                        getString(R.string.dismiss)).show()
                                                }
                                            }
                            else -> OCAlertDialogView(requireContext(),
                                getString(R.string.appointment_no_longer_available),
                                getString(R.string.appointment_no_longer_available_message),
                                getString(R.string.dismiss)).show()
                        }
                    }
                    // The snackbar is shown only when the failure carries a non-null exception.
                    result.onFailure { exception ->
                        exception?.let {
                            displaySnackbar(getString(R.string.unexpected_error))
                        }
                    }
                }
            }
        }
    }

    private fun handleLoadState() {
        // Called on every load-state change of the adapter, including refreshes started by
        // reloadAppointments.
        appointmentsAdapter?.addLoadStateListener { loadState ->

            if (loadState.refresh is LoadState.Loading) this.binding?.loadingSpinner?.visibility = View.VISIBLE
            else {
                // Any refresh state other than Loading also ends the swipe-to-refresh animation
                // started by the user.
                this.binding?.loadingSpinner?.visibility = View.GONE
                this.binding?.refreshView?.isRefreshing = false
            }

            // An error on either the initial load or a later page swaps the whole list for the
            // error view. The next state without an error swaps it back.
            if (loadState.refresh is LoadState.Error || loadState.append is LoadState.Error) {
                binding?.loadingErrorView?.visibility = View.VISIBLE
                binding?.refreshView?.visibility = View.GONE
            } else {
                binding?.loadingErrorView?.visibility = View.GONE
                binding?.refreshView?.visibility = View.VISIBLE
            }

            // Auto-assign badge with the total number of items in the list when the adapter reaches the end of
            // scrolling and is a provider or coordinator
            val shouldUpdatePendingCountBadge = loadState.append.endOfPaginationReached
                    && viewModel.isProviderOrCoordinator
            // The adapter's count is complete only after the last page has loaded, which is why
            // the badge waits for endOfPaginationReached. Only the pending tab reports it.
            if (shouldUpdatePendingCountBadge) {
                if (appointmentTab == AppointmentTab.PENDING) {
                    updateBadgeNumber(appointmentsAdapter?.getAppointmentsCount() ?: 0)
                }
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        binding = null
    }

    /**
     * refresh() invalidates the paged data and loads again from the start. The load-state listener
     * then shows the spinner and hides it when done.
     */
    fun reloadAppointments(scrollToTop: Boolean = true) {
        if (scrollToTop) {
            // Callers that return from a screen about a single appointment pass false, so the user
            // keeps their scroll position.
            binding?.rvAppointments?.smoothScrollToPosition(0)
        }
        appointmentsAdapter?.refresh()
    }

    /**
     * Used as the shared failure path for uploads and the loading-toast callbacks; it always shows
     * the generic unexpected-error snackbar.
     */
    internal fun displayAlert() {
        displaySnackbar(getString(R.string.unexpected_error))
    }

    /**
     * Needs both a context and a logged-in user. If either is missing, no sheet is shown. The
     * sheet's invoice taps return through didTapParticipantInvoiceButton.
     */
    private fun showParticipantList(appointment: Appointment) {
        context?.let { context ->
            userProvider.loggedInUser?.let { loggedInUser ->
                val adapter = ParticipantListSheetAdapter(
                    context, loggedInUser, appointment)
                adapter.delegate = this

                bottomSheet = BottomSheetFragment.newInstance(adapter)
                bottomSheet?.show(parentFragmentManager, "participantList")
            }
        }
    }

    /**
     * A user who does not own the appointment leaves it by cancelling only their own participant
     * entry. An owner cancels the whole appointment through its URL.
     */
    private fun cancelAppointment(appointment: Appointment) {
        // Delete Appointment
        val onCompletion = { result: Result<Unit> -> hideLoadingToast(CancelAppointmentCallback(result, this)) }

        when {

            // The participant is found by matching the logged-in user's email. If there is no
            // match or the match has no id, nothing is sent and no loading toast is shown.
            !appointment.isOwnedBy(userProvider.loggedInUser) -> {
                appointment.participants.firstOrNull { it.email == userProvider.loggedInUser?.email }?.let {
                        it.id?.let { participantId ->
                        showLoadingToast()
                        appointmentService.cancelParticipant(participantId) { result -> onCompletion(result) }
                    }
                }
            }

            else -> {
                // The loading toast is shown just before each service call, and onCompletion hides
                // it and hands the result to CancelAppointmentCallback.
                showLoadingToast()
                appointmentService.cancelAppointment(
                    appointment.url.toString(),
                    onCompletion)
            }
        }
    }

    /**
     * The operation arrives as a raw int and is mapped back with fromInt. ONE cancels just this
     * appointment by URL, ALL cancels the series with no context appointment, and FOLLOWING passes
     * contextAppointmentId so the service knows where "following" starts.
     */
    internal fun cancelRecurringAppointment(
        appointment: Appointment,
        recurrenceId: Int,
        operationRawValue: Int,
        contextAppointmentId: Int?,
    ) {
        val onCompletion = { result: Result<Unit> -> hideLoadingToast(CancelRecurringAppointmentCallback(result, this)) }

        // Without a context, nothing is shown and no request is made.
        if (context != null) {
            showLoadingToast()

            when (RecurringAppointmentCancellationOperation.fromInt(operationRawValue)) {
                RecurringAppointmentCancellationOperation.ONE ->
                    appointmentService.cancelAppointment(appointment.url.toString(), onCompletion)
                RecurringAppointmentCancellationOperation.ALL ->
                    appointmentService.cancelRecurringAppointment(recurrenceId,
                        RecurringAppointmentCancellationOperation.ALL,
                        null,
                        onCompletion)
                RecurringAppointmentCancellationOperation.FOLLOWING ->
                    appointmentService.cancelRecurringAppointment(recurrenceId,
                        RecurringAppointmentCancellationOperation.FOLLOWING,
                        contextAppointmentId,
                        onCompletion)
                else -> {}
            }
        }
    }

    /**
     * Central handler for every screen this fragment starts. Each branch checks the request code
     * it used, and most reload the list only on RESULT_OK.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            // Coming back from the call screen, only the owner is taken to the summary. It is
            // opened with SUMMARY_ACTIVITY, so completing there lands in the branch below.
            ActivityCodes.VIDEO_ACTIVITY -> {
                // The call screen returns the appointment in the "Appointment" extra. A non-owner,
                // or a missing extra, leaves the list unchanged.
                val appointment = data?.getParcelableExtra<Appointment>("Appointment")
                if (appointment != null && appointment.isOwnedBy(userProvider.loggedInUser)) {
                    val intent = Intent(activity, AppointmentSummaryActivity::class.java)
                    intent.putExtra("Appointment", appointment)
                    intent.putExtra(MixpanelSource.CompleteAppointmentSource::class.java.simpleName, MixpanelSource.CompleteAppointmentSource.CALLSCREEN)
                    startActivityForResult(intent, ActivityCodes.SUMMARY_ACTIVITY)
                }
            }

            ActivityCodes.SUMMARY_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.appointment_completed), SnackbarType.SUCCESS)
                    reloadAppointments()
                }
            }

            ActivityCodes.CREATE_APPOINTMENT_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.appointment_created), SnackbarType.SUCCESS)
                    reloadAppointments()
                }
            }

            ActivityCodes.EDIT_APPOINTMENT_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.appointment_updated), SnackbarType.SUCCESS)
                    reloadAppointments()
                }
            }

            ActivityCodes.SUMMARY_ACTIVITY_V2 -> {
                when (resultCode) {
                    // A plain OK, such as after an edit in the summary, reloads in place without
                    // scrolling.
                    Activity.RESULT_OK -> { reloadAppointments(scrollToTop = false) }
                    // APPOINTMENT_CANCELLED: the appointment was cancelled with a reason. Both
                    // dialog buttons reload the list.
                    ActivityResultCodes.APPOINTMENT_CANCELLED -> {
                        OCAlertDialogView(
                            requireContext(),
                            getString(R.string.appointment_cancelled),
                            getString(R.string.reason_notified_provider),
                            getString(R.string.dismiss),
                            onDismiss = { reloadAppointments() },
                            onTextButtonClick = { reloadAppointments() }
                        ).show()
                    }
                }
            }

            // The picked file's URI is in data. The appointment comes from attachmentAppointment,
            // which didTapAddAttachmentButton set before launching the picker.
            ActivityCodes.ADD_APPOINTMENT_ATTACHMENT_ACTIVITY -> {
                val activity = activity
                val view = view
                // The result code is not checked. A picker closed without a choice returns no data
                // and stops here.
                if (activity != null && view != null && data != null) {
                    attachmentAppointment?.let { appointment ->
                        AttachmentUploadHelper.promptForFileName(activity, view, data) { fileName ->
                            val loggedInUser = userProvider.loggedInUser
                            // A patient who is the only participant sends the file directly
                            if (loggedInUser != null && loggedInUser.isPatient &&
                                appointment.participants.all { userProvider.loggedInUser?.email == it.email }) {
                                // Every participant id is passed, with null ids dropped by
                                // mapNotNull. For a patient alone on the appointment there is no
                                // one else to choose, so the sheet is skipped.
                                didTapSendFile(data, fileName, appointment, appointment.participants.mapNotNull { it.id })
                            } else {
                                // Otherwise the sheet lets the user pick recipients and then calls
                                // didTapSendFile with the chosen ids.
                                val adapter = AttachFileSheetAdapter(activity, userProvider, appointment, data, fileName)
                                adapter.delegate = this
                                bottomSheet = BottomSheetFragment.newInstance(adapter)
                                bottomSheet?.show(parentFragmentManager, "attachFileToAppointment")
                            }
                        }
                    }
                }
            }

            ActivityCodes.RECURRING_SUMMARY_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.appointment_has_been_cancelled), SnackbarType.SUCCESS)
                    reloadAppointments()
                }
            }

            ActivityCodes.VIEW_APPOINTMENT_REQUEST_DETAILS -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        // The extra defaults to false, so a result without it is reported as
                        // declined.
                        when (it.getBooleanExtra("response_state", false)) {
                            true -> displaySnackbar(getString(R.string.appointment_was_created), SnackbarType.SUCCESS)
                            false -> displaySnackbar(getString(R.string.appointment_was_declined), SnackbarType.ERROR)
                        }
                    }
                    reloadAppointments()
                }
            }

            ActivityCodes.PAYMENT_UPDATE -> {
                if (resultCode == Activity.RESULT_OK) {
                    context?.apply {
                        // Only informs the user that the charge will follow. The list is not
                        // reloaded here.
                        displayAlert(
                            title = getString(R.string.payment_updated),
                            message = getString(R.string.you_will_be_notified_successful_charge),
                            positiveButtonText = getString(R.string.dismiss))
                    }
                }
            }

            ActivityCodes.PAYMENT_REPROCESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    reloadAppointments()
                }
            }

            ActivityCodes.VIEW_APPOINTMENT_ATTACHMENTS_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    reloadAppointments(scrollToTop = false)
                }
            }

            ActivityCodes.ASSIGN_FORM_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.form_assigned), SnackbarType.SUCCESS)
                    reloadAppointments(scrollToTop = false)
                }
            }

            else -> {
                // Unrecognised request codes go to the framework's default handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Uploads the picked file to the appointment
     */
    private fun uploadAttachment(
        context: Context, data: Intent, appointmentUrl: String,
        participantIds: List<Int>, displayName: String,
    ) {

        // The toast stays up until the upload helper calls back. hideLoadingToast then runs the
        // result handling.
        showLoadingToast()
        // The upload is tied to the appointment URL and limited to the given participant ids.
        val mode = AttachmentService.UploadMode.APPOINTMENT(appointmentUrl, participantIds)
        val source = if (appointmentTab == AppointmentTab.UPCOMING) {
            MixpanelSource.AttachmentAssignedSource.UPCOMING
        } else { MixpanelSource.AttachmentAssignedSource.PAST }

        AttachmentUploadHelper.uploadFile(
            context, attachmentService, rosterService,
            data, mode, displayName, source, monitor) {

            result -> hideLoadingToast {
                // A successful upload reloads in place. A failure shows the generic error
                // snackbar.
                result.onSuccess { reloadAppointments(scrollToTop = false) }
                    .onFailure { displayAlert() }
            }
        }
    }

    /**
     * Takes the next-to-last segment of the division path as a number. For example,
     * "/api/divisions/42/" splits into ["", "api", "divisions", "42", ""], whose index 3 gives 42.
     * The path must have at least two segments, and that segment must be numeric, or the index or
     * the toInt call throws.
     */
    private fun getDivisionId(appointment: PendingAppointment): Int {
        val divisionPathComponents = appointment.product.division.split("/")
        return divisionPathComponents[divisionPathComponents.count() - 2].toInt()
    }

    private fun acceptPendingAppointment(appointment: PendingAppointment, dontShowAgain: Boolean) {
        // The loading toast is shown before the context check, and the service callback hides it
        // through AcceptPendingAppointmentCallback.
        showLoadingToast()
        context?.let { context ->

            if (dontShowAgain) {
                // Recording the checkbox choice here means didTapAccept skips the confirmation
                // next time.
                val pendingAppointmentAlertTracker = PendingAppointmentAlertTracker(context, userProvider)
                pendingAppointmentAlertTracker.markAlertAsSeen(
                    PendingAppointmentAlertTracker.PendingAppointmentAlertIdentifier.ACCEPT
                )
            }

            // The service needs the division id as well as the appointment. It is taken from the
            // product's division path.
            val divisionId = getDivisionId(appointment)
            appointmentService.acceptPendingAppointment(appointment, divisionId) { result ->
                hideLoadingToast(AcceptPendingAppointmentCallback(result, this@AppointmentTabFragment))
            }
        }
    }

    private fun declinePendingAppointment(appointment: PendingAppointment, dontShowAgain: Boolean) {
        showLoadingToast()
        context?.let { context ->

            if (dontShowAgain) {
                // Same as for accepting, but under the DECLINE key, so the two confirmations are
                // remembered separately.
                val pendingAppointmentAlertTracker = PendingAppointmentAlertTracker(context, userProvider)
                pendingAppointmentAlertTracker.markAlertAsSeen(
                    PendingAppointmentAlertTracker.PendingAppointmentAlertIdentifier.DECLINE
                )
            }

            appointmentService.declinePendingAppointment(appointment) { result ->
                hideLoadingToast(DeclinePendingAppointmentCallback(result, this@AppointmentTabFragment))
            }
        }
    }

    /***************************************************************************************************
     * AppointmentCardDelegateV2
     **************************************************************************************************/
    override fun didTapCompleteButton(appointment: Appointment) {
        // Open the appointment summary
        val intent = Intent(context, AppointmentSummaryActivity::class.java)
        // The tab source is recorded so the summary screen can report where completion started.
        intent.putExtra("Appointment", appointment)
        intent.putExtra(MixpanelSource.CompleteAppointmentSource::class.java.simpleName, MixpanelSource.CompleteAppointmentSource.UPCOMING)
        startActivityForResult(
            intent,
            5)
    }

    override fun didTapChargeFailedButton(appointment: Appointment) {
        MixpanelTracking.track(MixpanelEvent.reprocessFailedPayment(MixpanelSource.FailedPaymentSource.PAST))
        // Only the participants whose payment failed go to the payment screen. On RESULT_OK it
        // returns under PAYMENT_REPROCESS and the list reloads.
        val participants = appointment.getParticipantsWithFailedPayment()
        val intent = Intent(context, PaymentFailedActivity::class.java).apply {
            putExtra("participant_list", ArrayList(participants))
            putExtra("appointment_id", appointment.id)
        }
        startActivityForResult(intent, ActivityCodes.PAYMENT_REPROCESS)
    }

    /**
     * Opens the create-or-edit screen with the existing appointment, which puts it into edit mode.
     */
    private fun didTapEditButton(appointment: Appointment) {
        //Edit appointment
        val intent = Intent(context, CreateOrEditAppointmentActivity::class.java)
        intent.putExtra("Appointment", appointment)
        intent.putExtra(
            MixpanelSource.EditAppointmentSource::class.simpleName, MixpanelSource.EditAppointmentSource.UPCOMING)
        startActivityForResult(
            intent,
            14)
    }

    /**
     * The lint warning is suppressed because the format string takes the fee and the hour
     * threshold as two arguments.
     */
    @SuppressLint("StringFormatInvalid")
    private fun didTapCancelButton(appointment: Appointment) {
        //Confirm
        var message = resources.getString(R.string.participants_notified)

        // If the logged in user doesn't own the appointment, show the cancellation fee message when the
        // fee is greater than zero, otherwise an empty message
        if (!appointment.isOwnedBy(userProvider.loggedInUser)) {
            // The fee message needs both the fee and the threshold. A zero fee or a missing value
            // gives an empty message, as the comment above says.
            val fee = appointment.cancellationFee
            val threshold= appointment.cancellationHourThreshold

            // formatted string based on early and late cancellation
            message = if (fee != null && threshold != null && fee > 0) {
                // For example, a fee of 25 and a threshold of 24 fill the patient cancellation
                // string with those two numbers.
                String.format(resources.getString(R.string.patient_cancel_appt), fee, threshold)
            }
            else {
                ""
            }
        }

        // For a recurring appointment seen by a provider or coordinator, the series is fetched
        // first, to offer cancelling this occurrence, the following ones or all that remain.
        if (appointment.recurrenceId != null && viewModel.isProviderOrCoordinator) {
            context?.let {
                showLoadingToast()
                // The !! relies on the recurrenceId null check just above.
                // CancelRecurringOptionsCallback receives the fetched series along with the
                // context and the tapped appointment.
                appointmentService.getRecurringAppointment(appointment.recurrenceId!!) { result ->
                    hideLoadingToast(CancelRecurringOptionsCallback(result, this, it, appointment))
                }
            }
        } else {
            // For a non-recurring appointment, or a user who is not a provider or coordinator, a
            // yes/no dialog is shown. Only "yes" calls cancelAppointment.
            displayAlert(
                title = getString(R.string.confirm_delete),
                message = message,
                positiveButtonText = getString(R.string.yes),
                negativeButtonText = getString(R.string.no),
                { cancelAppointment(appointment) })
        }
    }

    /**
     * A non-owner may only download their own invoice. They get nothing if their participant entry
     * is missing or hides the invoice.
     */
    override fun didTapInvoiceButton(appointment: Appointment) {
        // Load Invoice
        if (!appointment.isOwnedBy(userProvider.loggedInUser)) {
            // Get Invoice participant associated with loggedInUser
            appointment.participants.firstOrNull { it.email == userProvider.loggedInUser?.email && it.showInvoice }?.let {
                downloadInvoice(it.patientInvoiceUrl.toString())
            }
            return
        }

        // An owner with several participants picks whose invoice to open from a sheet. With one
        // participant it downloads directly, and with none nothing happens.
        if (appointment.participants.size > 1) {
            showParticipantList(appointment)
        } else {
            appointment.participants.firstOrNull()?.let {
                if (it.showInvoice) {
                    downloadInvoice(appointment.participants[0].patientInvoiceUrl.toString())
                }
            }
        }
    }

    private fun didTapAddAttachmentButton(appointment: Appointment) {
        // Let the user pick a file to attach to the appointment
        val source = if (appointmentTab == AppointmentTab.UPCOMING) {
            MixpanelSource.AddAttachmentSource.UPCOMING
        } else {
            MixpanelSource.AddAttachmentSource.PAST
        }
        MixpanelTracking.track(MixpanelEvent.addAppointmentAttachment(source))
        // Kept in a field because the picked file arrives later in onActivityResult, where this
        // appointment is read back.
        attachmentAppointment = appointment

        // Any openable document type may be picked. Its result comes back to onActivityResult.
        Intent(Intent.ACTION_OPEN_DOCUMENT).run {
            // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            startActivityForResult(this, ActivityCodes.ADD_APPOINTMENT_ATTACHMENT_ACTIVITY)
        }
    }

    /**
     * Pending appointments always open the attachments pager with is_pending set. Its result
     * reloads the list in place.
     */
    override fun didTapViewAttachmentsButton(appointment: PendingAppointment) {
        val intent = Intent(context, AttachmentsPagerFragmentWrapper::class.java).apply {
            putExtra("OnCallAppointment", appointment)
            putExtra("is_pending", true)
        }
        startActivityForResult(intent, ActivityCodes.VIEW_APPOINTMENT_ATTACHMENTS_ACTIVITY)
    }

    /**
     * Accepting or declining the request returns under VIEW_APPOINTMENT_REQUEST_DETAILS, where the
     * response_state extra picks the snackbar.
     */
    override fun didTapCard(appointment: PendingAppointment) {
        val intent = Intent(context, AppointmentRequestActivity::class.java)
        intent.putExtra("PendingAppointment", appointment)
        startActivityForResult(intent, ActivityCodes.VIEW_APPOINTMENT_REQUEST_DETAILS)
    }

    /**
     * Providers and coordinators get the attachments pager opened on its files tab. Everyone else
     * gets the V2 summary opened on its files view.
     */
    override fun didTapViewFilesButton(appointment: Appointment) {
        if (viewModel.isProviderOrCoordinator) {
            navigateToAttachments(appointment, startInFilesTab = true)
        } else {
            navigateToSummaryV2(appointment, AppointmentSummaryActivityV2.ViewState.FILES)
        }
    }

    /**
     * Same split as the files button, but landing on forms: the pager's other tab, or the
     * summary's forms view.
     */
    override fun didTapViewFormsButton(appointment: Appointment) {
        if (viewModel.isProviderOrCoordinator) {
            navigateToAttachments(appointment, startInFilesTab = false)
        } else {
            navigateToSummaryV2(appointment, AppointmentSummaryActivityV2.ViewState.FORMS)
        }
    }

    /**
     * Reached only from the more-actions sheet. It opens the pager on the forms tab.
     */
    private fun didTapViewAttachmentsButton(appointment: Appointment) {
        navigateToAttachments(appointment, startInFilesTab = false)
    }

    /**
     * The event source follows the tab, with anything other than UPCOMING reported as PAST.
     */
    private fun navigateToAttachments(appointment: Appointment, startInFilesTab: Boolean) {
        val source = if (appointmentTab == AppointmentTab.UPCOMING) {
            MixpanelSource.AppointmentAttachmentsSource.UPCOMING
        } else {
            MixpanelSource.AppointmentAttachmentsSource.PAST
        }
        MixpanelTracking.track(MixpanelEvent.appointmentAttachments(source))
        val context = context
        val intent = Intent(context, AttachmentsPagerFragmentWrapper::class.java).apply {
            putExtra("OnCallAppointment", appointment)
            putExtra("start_in_files_tab", startInFilesTab)
            // This code is shared with the pending-appointment attachments screen, and both
            // reload without scrolling.
            putExtra("is_pending", appointment.isPending)
        }
        startActivityForResult(intent, ActivityCodes.VIEW_APPOINTMENT_ATTACHMENTS_ACTIVITY)
    }

    /**
     * Logged with the same add-attachment event as attaching a file. The form screen receives
     * every participant of the appointment through the Mode extra.
     */
    private fun didTapAssignForm(appointment: Appointment) {
        val source = if (appointmentTab == AppointmentTab.UPCOMING) {
            MixpanelSource.AddAttachmentSource.UPCOMING
        } else {
            MixpanelSource.AddAttachmentSource.PAST
        }
        MixpanelTracking.track(MixpanelEvent.addAppointmentAttachment(source))

        val intent = Intent(context, AssignFormActivityV2::class.java).apply {
            putExtra(AssignFormViewModel.Mode::class.java.simpleName, AssignFormViewModel.Mode.APPOINTMENT(appointment.participants))
        }
        startActivityForResult(intent, ActivityCodes.ASSIGN_FORM_ACTIVITY)
    }

    /**
     * A user with no profile or no user type is not a patient, so they take the non-patient path.
     */
    private fun didTapCard(appointment: Appointment) {
        // Patients see the V2 summary, everyone else the appointment summary
        val userType = userProvider.loggedInUser?.profile?.userType
        if (userType == UserType.PATIENT) {
            navigateToSummaryV2(appointment, AppointmentSummaryActivityV2.ViewState.INFO)
        } else {
            // For a recurring appointment the series must load before its summary opens. A failed
            // load shows the error snackbar instead.
            when (appointment.recurrenceId) {
                // A non-recurring appointment opens the summary straight away with the UPCOMING
                // source, whichever tab is showing.
                null -> {
                    val intent = Intent(context, AppointmentSummaryActivity::class.java)
                    intent.putExtra("Appointment", appointment)
                    intent.putExtra(MixpanelSource.CompleteAppointmentSource::class.java.simpleName, MixpanelSource.CompleteAppointmentSource.UPCOMING)
                    startActivityForResult(
                        intent,
                        5)
                }

                else -> {
                    // Without a context nothing opens. The callback receives the fetched series
                    // together with the context and this fragment.
                    context?.run {
                        showLoadingToast()
                        appointmentService.getRecurringAppointment(appointment.recurrenceId!!) { result ->
                            hideLoadingToast(OpenRecurringSummaryCallback(result, this, this@AppointmentTabFragment))
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the participant sheet before starting the download of the chosen invoice.
     */
    override fun didTapParticipantInvoiceButton(url: String) {
        bottomSheet?.dismiss()
        downloadInvoice(url)
    }

    /**
     * retry() reloads only the pages that failed; it does not refresh the whole list.
     */
    override fun didTapActionButton() {
        appointmentsAdapter?.retry()
    }

    /**
     * The confirmation is skipped when the user earlier ticked "don't show again" for accepting.
     */
    override fun didTapAccept(appointment: PendingAppointment) {
        context?.apply {

            val pendingAppointmentAlertTracker = PendingAppointmentAlertTracker(this, userProvider)
            if (pendingAppointmentAlertTracker.wasPendingAppointmentAlertSeen(
                    PendingAppointmentAlertTracker.PendingAppointmentAlertIdentifier.ACCEPT)) {

                // Passing true just records the preference again, which leaves it unchanged.
                acceptPendingAppointment(appointment, true)
                return
            }

            val contents = getString(R.string.accept_pending_appointment)
            val checkboxTitle = getString(R.string.dont_show_again)
            val title = ""

            // The dialog has no title. The callback receives the checkbox state, so ticking it
            // both accepts and stores the preference.
            displayAlertWithCheckbox(this, title, contents, checkboxTitle, getString(R.string.confirm),
                getString(R.string.never_mind)) { dontShowAgain ->

                acceptPendingAppointment(appointment, dontShowAgain)
            }
        }
    }

    /**
     * Mirrors didTapAccept, with the DECLINE preference and the decline text.
     */
    override fun didTapDecline(appointment: PendingAppointment) {
        context?.apply {

            val pendingAppointmentAlertTracker = PendingAppointmentAlertTracker(this, userProvider)
            if (pendingAppointmentAlertTracker.wasPendingAppointmentAlertSeen(
                    PendingAppointmentAlertTracker.PendingAppointmentAlertIdentifier.DECLINE)) {

                declinePendingAppointment(appointment, true)
                return
            }

            val contents = getString(R.string.decline_pending_appointment)
            val checkboxTitle = getString(R.string.dont_show_again)
            val title = ""

            displayAlertWithCheckbox(this, title, contents, checkboxTitle, getString(R.string.confirm),
                getString(R.string.never_mind)) { dontShowAgain ->

                declinePendingAppointment(appointment, dontShowAgain)
            }
        }
    }

    /**
     * Reached both from the attach-file sheet and directly from onActivityResult, where no sheet
     * is showing. Dismissing then closes any earlier sheet still held in bottomSheet.
     */
    override fun didTapSendFile(fileData: Intent, fileName: String,
                                appointment: Appointment, participantIds: List<Int>) {
        bottomSheet?.dismiss()
        // Needs an attached activity and an appointment URL. Without either, the file is not
        // uploaded.
        activity?.let { uiViewContext ->
            appointment.url?.let { url ->
                uploadAttachment(uiViewContext, fileData, url, participantIds, fileName)
            }
        }
    }

    /**
     * requireContext throws if the fragment is not attached, so callers must use it only while it
     * is.
     */
    override fun getSharedContext(): Context {
        return requireContext()
    }

    override fun didTapMoreButton(appointment: Appointment) {
        showMoreOptions(appointment)
    }

    /**
     * Only providers and coordinators get the actions sheet, whose options depend on the user, the
     * appointment and the tab. Other users go straight to the card action.
     */
    private fun showMoreOptions(appointment: Appointment) {
        if (viewModel.isProviderOrCoordinator) {
            context?.let {
                val adapterViewModel = MoreActionsViewModel(
                    user = userProvider.loggedInUser,
                    appointment = appointment,
                    appointmentTab = appointmentTab
                )
                val adapter = MoreActionsAdapter(it, appointment, adapterViewModel)
                adapter.delegate = this

                bottomSheet = BottomSheetFragment.newInstance(adapter)
                bottomSheet?.show(parentFragmentManager, "moreActions")
            }
        } else {
            didTapCard(appointment)
        }
    }

    /**
     * Each row maps to one of the private tap handlers. Rows not listed do nothing, and the sheet
     * is dismissed either way.
     */
    override fun didSelectRow(action: MoreActionsAdapter.MoreActions, appointment: Appointment) {
        when (action) {
            MoreActionsAdapter.MoreActions.ASSIGN_FORM -> didTapAssignForm(appointment)
            MoreActionsAdapter.MoreActions.ATTACH_FILE -> didTapAddAttachmentButton(appointment)
            MoreActionsAdapter.MoreActions.VIEW_DOCUMENTS -> didTapViewAttachmentsButton(appointment)
            MoreActionsAdapter.MoreActions.VIEW_APPOINTMENT_SUMMARY -> didTapCard(appointment)
            MoreActionsAdapter.MoreActions.EDIT_APPOINTMENT -> didTapEditButton(appointment)
            MoreActionsAdapter.MoreActions.CANCEL_APPOINTMENT  -> didTapCancelButton(appointment)
            else -> {}
        }
        // Dismissed after the handler runs. Handlers that open their own sheet replace bottomSheet
        // first, so this closes that new sheet rather than the actions sheet.
        bottomSheet?.dismiss()
    }
}
