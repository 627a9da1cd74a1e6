/*
 * Shows a contact's appointments in a roster tab, split into upcoming and past lists that a
 * debounced search filters, and sends each card action on to a screen or a service. Data comes in
 * through update, which stores the full list; filterAppointments then refills the shared upcoming
 * and past lists, and notifyDataSetChanged refreshes the adapters and sets which sections are
 * visible. Card taps start activities with ActivityCodes request codes, and onActivityResult
 * matches those codes to show a snackbar and ask the delegate to reload through
 * didUpdateAppointment. Network calls are wrapped in the delegate's showLoadingToast and
 * hideLoadingToast, and failures show a generic alert. The attachment flow stores the tapped
 * appointment before opening the document picker, so the picked file can be linked back to that
 * appointment.
 */
package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.appointments.AppointmentSummaryActivity
import ca.qualalor.oncallhealthandroid.appointments.AppointmentsAdapter
import ca.qualalor.oncallhealthandroid.appointments.CreateOrEditAppointmentActivity
import ca.qualalor.oncallhealthandroid.appointments.VideoCallInitiator
import ca.qualalor.oncallhealthandroid.appointments.payments.PaymentFailedActivity
import ca.qualalor.oncallhealthandroid.attachments.AttachmentsPagerFragmentWrapper
import ca.qualalor.oncallhealthandroid.attachments.forms.AssignFormActivityV2
import ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.components.AppointmentCardDelegate
import ca.qualalor.oncallhealthandroid.databinding.ContactAppointmentBinding
import ca.qualalor.oncallhealthandroid.helpers.AttachmentUploadHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.helpers.sheet.AttachFileSheetAdapter
import ca.qualalor.oncallhealthandroid.helpers.sheet.AttachFileSheetAdapterDelegate
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetFragment
import ca.qualalor.oncallhealthandroid.helpers.sheet.ParticipantListSheetAdapter
import ca.qualalor.oncallhealthandroid.helpers.sheet.ParticipantListSheetAdapterDelegate
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentsFormsAttachments
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.models.RecurringAppointmentCancellationOperation
import ca.qualalor.oncallhealthandroid.models.getParticipantsWithFailedPayment
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import ca.qualalor.oncallhealthandroid.models.showInvoice
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import ca.qualalor.oncallhealthandroid.roster.ContactAppointmentsFragmentDelegate
import ca.qualalor.oncallhealthandroid.roster.RosterPagerFragment
import com.qualalor.oncallformkit.models.Division
import org.koin.android.ext.android.inject

class ContactAppointmentsFragment: RosterPagerFragment(), AppointmentCardDelegate, ParticipantListSheetAdapterDelegate, AttachFileSheetAdapterDelegate {
    companion object {
        /**
         * Fragment manager tags for the two bottom sheets. Both sheets are stored in the single
         * bottomSheet field, so showing one replaces the reference to the other.
         */
        private const val APPOINTMENT_PARTICIPANT_LIST_TAG = "participantList"
        private const val ATTACH_FILE_TAG = "attachFileToAppointment"
    }

    private val attachmentService: AttachmentService by inject()
    private val appointmentService: AppointmentService by inject()
    private val receiptService: ReceiptService by inject()
    private val rosterService: RosterService by inject()
    private val userService: UserService by inject()
    private val userProvider: UserProvider by inject()
    private val monitor: Monitor by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses ?. so late callbacks (a
     * network result or the delayed search runnable) do nothing to the UI once the view is gone.
     */
    private var binding: ContactAppointmentBinding? = null
    private var upcomingAdapter: AppointmentsAdapter? = null
    private var pastAdapter: AppointmentsAdapter? = null
    private var mSearchText = ""
    /**
     * These list objects are passed to the two adapters and are only ever cleared and refilled in
     * place, never reassigned.
     */
    private val upcoming: MutableList<Appointment> = mutableListOf()
    private val past: MutableList<Appointment> = mutableListOf()
    private var contact: Contact? = null
    private var bottomSheet: BottomSheetFragment? = null
    /**
     * Set by didTapAddAttachmentButton before the picker opens and read when the picker result
     * arrives. It is never cleared, so it holds the last appointment chosen.
     */
    private var attachmentAppointment: Appointment? = null

    var delegate: ContactAppointmentsFragmentDelegate? = null

    /**
     * Unfiltered source for the search, so clearing the search text brings back every appointment
     * from the last update.
     */
    private var allAppointments: List<Appointment> = listOf()

    /**
     * Uses only contactAppointments from the payload; division and the other fields are ignored
     * here.
     */
    override fun update(data: AppointmentsFormsAttachments, division: Division) {
        update(data.contactAppointments)
    }

    private fun update(data: List<Appointment>) {
        allAppointments = data
        filterAppointments()
    }

    /**
     * Rebuilds both lists from allAppointments, keeping their order. An appointment is kept if any
     * participant's name or email, or else its title, contains the search text, ignoring case. For
     * example, the search "Jo" becomes "jo" and matches a participant named "John". An empty
     * search keeps everything, because every string contains the empty string.
     */
    private fun filterAppointments() {
        upcoming.clear()
        past.clear()
        // The field is lowercased here, but afterTextChanged overwrites it with the raw text on
        // every edit, so this is where matching becomes case-insensitive.
        mSearchText = mSearchText.lowercase()

        for (appointment in allAppointments) {
            var found = false

            // Filter participants
            for (participant in appointment.participants) {
                if (participant.name.lowercase().contains(mSearchText) || participant.email.lowercase().contains(mSearchText)) {
                    found = true
                    break
                }
            }

            // Filter title
            if (!found) {
                // The title is checked only when no participant matched, so a participant match is
                // enough to keep the appointment.
                found = appointment.title.lowercase().contains(mSearchText)
            }

            if (found) {
                // Completed or cancelled appointments go to the past list and all others go to
                // upcoming, whatever their dates.
                if (appointment.completed || appointment.isCancelled) {
                    past.add(appointment)
                } else {
                    upcoming.add(appointment)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * An empty section is hidden and its adapter is not notified. A non-empty one is refreshed and
     * shown. The empty-state view appears only when both lists are empty. The last two lines undo
     * setLoadingState by hiding the spinner and showing the search bar.
     */
    private fun notifyDataSetChanged() {
        if (upcoming.isEmpty()) {
            binding?.upcomingApptView?.visibility = View.GONE
        } else {
            upcomingAdapter?.notifyDataSetChanged()
            binding?.upcomingApptView?.visibility = View.VISIBLE
        }

        if (past.isEmpty()) {
            binding?.pastApptView?.visibility = View.GONE
        } else {
            pastAdapter?.notifyDataSetChanged()
            binding?.pastApptView?.visibility = View.VISIBLE
        }

        binding?.noAppointmentsView?.visibility = if (past.isEmpty() && upcoming.isEmpty()) View.VISIBLE else View.GONE
        binding?.loadingSpinner?.visibility = View.GONE
        binding?.search?.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ContactAppointmentBinding.inflate(layoutInflater, container, false)

        // Contact comes from the "Contact" argument and may be null. It is passed to both
        // adapters.
        contact = arguments?.getParcelable("Contact")

        binding?.search?.binding?.searchText?.setHint(R.string.search_roster_appointments)
        // Lists and search stay hidden until the first update runs filterAppointments and
        // notifyDataSetChanged reveals them.
        binding?.upcomingApptView?.visibility = View.GONE
        binding?.pastApptView?.visibility = View.GONE
        binding?.search?.visibility = View.GONE

        binding?.noAppointmentsView?.setTabImage(R.drawable.ic_calendar_alt_clear)
        binding?.noAppointmentsView?.setNoteText(R.string.no_appointments)

        // Debounce search
        val handler = Handler()
        // Each edit removes any pending runnable and posts it again 300 ms later. For example,
        // typing "ann" quickly schedules three runs, but the first two are removed, so filtering
        // runs once, 300 ms after the last "n".
        val debouncedSearchRunnable = Runnable {
            filterAppointments()
            notifyDataSetChanged()
        }
        // Setting the text to "" fires the watcher again, so the icon goes back to the search icon
        // and a filter with the empty search is scheduled.
        val clearSearch = View.OnClickListener { binding?.search?.binding?.searchText?.setText("") }
        binding?.search?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear listener is attached only when there is text, and the icon changes to
                // the close icon to match.
                if (s.isNotEmpty()) {
                    binding?.search?.binding?.searchImage?.setImageResource(R.drawable.ic_times)
                    binding?.search?.binding?.searchImage?.setOnClickListener(clearSearch)
                } else {
                    binding?.search?.binding?.searchImage?.setImageResource(R.drawable.ic_search)
                }
            }

            override fun afterTextChanged(s: Editable) {
                mSearchText = s.toString()
                handler.removeCallbacks(debouncedSearchRunnable)
                handler.postDelayed(debouncedSearchRunnable, 300)
            }
        })

        context?.let {
            // Both adapters get this fragment as their AppointmentCardDelegate, so card taps come
            // back to the didTap methods below. Adapters are created only when a context is
            // available.
            upcomingAdapter = AppointmentsAdapter(it, userProvider, contact, upcoming, true, this)
            binding?.upcomingAppt?.adapter = upcomingAdapter
            binding?.upcomingAppt?.layoutManager = LinearLayoutManager(context)

            pastAdapter = AppointmentsAdapter(it, userProvider, contact, past, true, this)
            binding?.pastAppt?.adapter = pastAdapter
            binding?.pastAppt?.layoutManager = LinearLayoutManager(context)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes the ?. calls elsewhere safe to reach after the
        // view is destroyed.
        binding = null
    }

    /**
     * Uploads the picked file in APPOINTMENT mode with the appointment URL and the chosen
     * participant IDs. The result is handled inside the hideLoadingToast callback: success asks
     * the delegate to reload, and failure shows the generic alert.
     */
    private fun uploadAttachment(context: Context, data: Intent, appointmentUrl: String, participantIds: List<Int>, displayName: String) {
        delegate?.showLoadingToast()
        AttachmentUploadHelper.uploadFile(context, attachmentService, rosterService, data, AttachmentService.UploadMode.APPOINTMENT(appointmentUrl, participantIds), displayName, MixpanelSource.AttachmentAssignedSource.ROSTER, monitor) { result ->
            delegate?.hideLoadingToast {
                result.onSuccess {
                    delegate?.didUpdateAppointment()
                }
                result.onFailure {
                    displayAlert()
                }
            }
        }
    }

    /**
     * Generic error alert with only an OK button. The three nulls leave out the second button and
     * both actions.
     */
    internal fun displayAlert() {
        displayAlert(
                getString(R.string.error),
                getString(R.string.unexpected_error),
                getString(R.string.ok),
                null,
                null,
                null
        )
    }

    /**
     * A non-owner cancels only their own participation, found by matching the logged-in user's
     * email. If no participant matches or its id is null, nothing is sent and no feedback is
     * shown. The owner cancels the whole appointment by its URL. Both paths share the completion,
     * which tracks, shows a snackbar and reloads on success.
     */
    private fun cancelAppointment(appointment: Appointment) {
        val completion: (Result<Unit>) -> Unit = { result ->
            result.onSuccess {
                MixpanelTracking.track(MixpanelEvent.cancelAppointment(MixpanelSource.CancelAppointmentSource.ROSTER))
                displaySnackbar(getString(R.string.appointment_has_been_cancelled), SnackbarType.SUCCESS)
                delegate?.didUpdateAppointment()
            }
            result.exceptionOrNull()?.run {
                displayAlert()
            }
        }

        context?.let {
            if (!appointment.isOwnedBy(userProvider.loggedInUser)) {
                val participant = appointment.participants.firstOrNull { it.email == userProvider.loggedInUser?.email }
                if (participant != null) {
                    participant.id?.let {
                        appointmentService.cancelParticipant(it, completion = completion)
                    }
                }
            } else {
                appointmentService.cancelAppointment(appointment.url.toString(), completion)
            }
        }
    }

    /**
     * Needs both a context and a logged-in user. The sheet's adapter reports back to this
     * fragment, so invoice taps in the list arrive at didTapParticipantInvoiceButton.
     */
    private fun showParticipantList(appointment: Appointment) {
        context?.let {
            userProvider.loggedInUser?.let { loggedInUser ->
                val adapter = ParticipantListSheetAdapter(it, loggedInUser, appointment)
                adapter.delegate = this
                bottomSheet = BottomSheetFragment.newInstance(adapter)
                bottomSheet?.show(parentFragmentManager, APPOINTMENT_PARTICIPANT_LIST_TAG)
            }
        }
    }

    /**
     * Only a failure gets feedback here. A successful download just hides the loading toast.
     */
    private fun downloadInvoice(url: String) {
        context?.let {
            delegate?.showLoadingToast()
            receiptService.downloadReceipt(url) { result ->
                delegate?.hideLoadingToast {
                    result.onFailure {
                        displayAlert()
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes match the ones used with startActivityForResult here. Unlisted codes go to super.
        when (requestCode) {
            ActivityCodes.SUMMARY_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.appointment_completed), SnackbarType.SUCCESS)
                    delegate?.didUpdateAppointment()
                }
            }
            // Needs the activity, the view, returned data and the stored appointment; if any is
            // missing, nothing happens. The result code is not checked. The user is asked for a
            // file name before the upload or the sheet.
            ActivityCodes.ADD_APPOINTMENT_ATTACHMENT_ACTIVITY -> {
                val activity = activity
                val view = view
                if (activity != null && view != null && data != null) {
                    attachmentAppointment?.let { appointment ->
                        AttachmentUploadHelper.promptForFileName(activity, view, data) { fileName ->
                            val loggedInUser = userProvider.loggedInUser
                            // A patient whose email matches every participant uploads straight to
                            // all of them without choosing. For example, a single participant row
                            // with the patient's email sends that row's id. Because all is true on
                            // an empty list, a patient with no participants also takes this path,
                            // with an empty ID list. Otherwise the attach sheet asks for
                            // recipients and calls didTapSendFile itself.
                            if (loggedInUser?.isPatient == true && appointment.participants.all { it.email == userProvider.loggedInUser?.email }) {
                                val participantIds = mutableListOf<Int>()
                                // Participants without an id are left out of the upload.
                                for (participant in appointment.participants) {
                                    participant.id?.let {
                                        participantIds.add(it)
                                    }
                                }
                                didTapSendFile(data, fileName, appointment, participantIds)
                            } else {
                                val adapter = AttachFileSheetAdapter(activity, userProvider, appointment, data, fileName)
                                adapter.delegate = this
                                bottomSheet = BottomSheetFragment.newInstance(adapter)
                                bottomSheet?.show(parentFragmentManager, ATTACH_FILE_TAG)
                            }
                        }
                    }
                }
            }
            // Reloads whatever the result code, since attachments may have changed on that screen.
            ActivityCodes.VIEW_APPOINTMENT_ATTACHMENTS_ACTIVITY -> {
                delegate?.didUpdateAppointment()
            }
            ActivityCodes.EDIT_APPOINTMENT_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.appointment_updated), SnackbarType.SUCCESS)
                    delegate?.didUpdateAppointment()
                }
            }
            // The snackbar appears only on RESULT_OK, but the reload runs for any result.
            ActivityCodes.RECURRING_SUMMARY_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.appointment_has_been_cancelled), SnackbarType.SUCCESS)
                }
                delegate?.didUpdateAppointment()
            }
            ActivityCodes.ASSIGN_FORM_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.form_assigned), SnackbarType.SUCCESS)
                    delegate?.didUpdateAppointment()
                }
            }
            // The returned "Appointment" extra goes on to the summary screen only for its owner,
            // tagged with the call-screen source. That screen's result comes back as SUMMARY_ACTIVITY.
            ActivityCodes.VIDEO_ACTIVITY -> {
                // Data may be null, for example when the call screen returns nothing, and then
                // this branch does nothing.
                val appointment = data?.getParcelableExtra<Appointment>("Appointment")
                appointment?.let {
                    if (it.isOwnedBy(userProvider.loggedInUser)) {
                        val intent = Intent(activity, AppointmentSummaryActivity::class.java)
                        intent.putExtra("Appointment", it)
                        intent.putExtra(MixpanelSource.CompleteAppointmentSource::class.java.simpleName, MixpanelSource.CompleteAppointmentSource.CALLSCREEN)
                        startActivityForResult(intent, ActivityCodes.SUMMARY_ACTIVITY)
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun didTapSeeAllParticipants(appointment: Appointment) {
        showParticipantList(appointment)
    }

    /**
     * Opens the summary with the ROSTER source. Its result comes back as SUMMARY_ACTIVITY, which
     * shows the completed snackbar and reloads.
     */
    override fun didTapCompleteButton(appointment: Appointment) {
        val intent = Intent(context, AppointmentSummaryActivity::class.java)
        intent.putExtra("Appointment", appointment)
        intent.putExtra(MixpanelSource.CompleteAppointmentSource::class.java.simpleName, MixpanelSource.CompleteAppointmentSource.ROSTER)
        startActivityForResult(intent, ActivityCodes.SUMMARY_ACTIVITY)
    }

    override fun didTapJoinButton(appointment: Appointment) {
        context?.let {
            joinCall(it, appointment)
        }
    }

    /**
     * A new VideoCallInitiator is made for each join. Only a failure shows feedback, after the
     * loading toast is hidden.
     */
    private fun joinCall(context: Context, appointment: Appointment) {
        delegate?.showLoadingToast()
        val videoCallInitiator = VideoCallInitiator()
        videoCallInitiator.joinCall(appointmentService, userService, userProvider, appointment, context, MixpanelSource.JoinVideoSource.ROSTER, monitor) { result ->
            delegate?.hideLoadingToast {
                result.onFailure {
                    displayAlert()
                }
            }
        }
    }

    /**
     * Sends the participants whose payment failed, plus the appointment id. PAYMENT_REPROCESS has
     * no branch in onActivityResult, so its result goes to super.
     */
    override fun didTapChargeFailedButton(appointment: Appointment) {
        MixpanelTracking.track(MixpanelEvent.reprocessFailedPayment(MixpanelSource.FailedPaymentSource.ROSTER))
        val participants = appointment.getParticipantsWithFailedPayment()
        val intent = Intent(context, PaymentFailedActivity::class.java)
        intent.putExtra("participant_list", ArrayList(participants))
        intent.putExtra("appointment_id", appointment.id)
        startActivityForResult(intent, ActivityCodes.PAYMENT_REPROCESS)
    }

    /**
     * Edits with the ROSTER source. A RESULT_OK on EDIT_APPOINTMENT_ACTIVITY shows the updated
     * snackbar and reloads.
     */
    override fun didTapEditButton(appointment: Appointment) {
        val intent = Intent(context, CreateOrEditAppointmentActivity::class.java)
        intent.putExtra(MixpanelSource.EditAppointmentSource::class.java.simpleName, MixpanelSource.EditAppointmentSource.ROSTER)
        intent.putExtra("Appointment", appointment)
        startActivityForResult(intent, ActivityCodes.EDIT_APPOINTMENT_ACTIVITY)
    }

    /**
     * The owner sees the participants-notified text. A non-owner sees the fee warning only when
     * both fee and threshold are set and the fee is above zero, otherwise an empty message. For
     * example, a fee of 25 with a threshold of 24 fills both values into the patient_cancel_appt
     * string.
     */
    override fun didTapCancelButton(appointment: Appointment) {
        var message = resources.getString(R.string.participants_notified)
        if (!appointment.isOwnedBy(userProvider.loggedInUser)) {
            val fee = appointment.cancellationFee
            val threshold = appointment.cancellationHourThreshold
            message = if (fee != null && threshold != null && fee > 0) {
                String.format(resources.getString(R.string.patient_cancel_appt), fee, threshold)
            } else {
                ""
            }
        }

        // For a recurring appointment, the recurrence is fetched with the loading toast shown, and
        // only a failure is reported here.
        if (appointment.recurrenceId != null) {
            context?.let {
                delegate?.showLoadingToast()
                appointmentService.getRecurringAppointment(appointment.recurrenceId) { result ->
                    delegate?.hideLoadingToast {
                        result.onFailure {
                            displayAlert()
                        }
                    }
                }
            }
        } else {
            // One-off appointments get a Yes/No confirmation, and Yes runs cancelAppointment.
            displayAlert(
                    getString(R.string.confirm_delete),
                    message,
                    getString(R.string.yes),
                    getString(R.string.no),
                    { cancelAppointment(appointment) },
            )
        }
    }

    /**
     * The operation arrives as an Int and is mapped through fromInt. ONE cancels just this
     * appointment by URL. FOLLOWING cancels from contextAppointmentId onward. ALL passes no
     * context id. The else branch sends no request. The completion hides the loading toast before
     * reporting the result.
     */
    internal fun cancelRecurringAppointment(appointment: Appointment, recurrenceId: Int, operation: Int, contextAppointmentId: Int?) {
        val completion: (Result<Unit>) -> Unit = { result ->
            delegate?.hideLoadingToast {
                result.onSuccess {
                    displaySnackbar(getString(R.string.appointment_has_been_cancelled), SnackbarType.SUCCESS)
                    delegate?.didUpdateAppointment()
                }
                result.onFailure {
                    displayAlert()
                }
            }
        }
        delegate?.showLoadingToast()
        when (RecurringAppointmentCancellationOperation.fromInt(operation)) {
            RecurringAppointmentCancellationOperation.ONE -> appointmentService.cancelAppointment(appointment.url.toString(), completion)
            RecurringAppointmentCancellationOperation.FOLLOWING -> appointmentService.cancelRecurringAppointment(recurrenceId, RecurringAppointmentCancellationOperation.FOLLOWING, contextAppointmentId, completion)
            RecurringAppointmentCancellationOperation.ALL -> appointmentService.cancelRecurringAppointment(recurrenceId, RecurringAppointmentCancellationOperation.ALL, null, completion)
            else -> {}
        }
    }

    /**
     * A non-owner downloads their own invoice only if their participant row allows it. An owner
     * with several participants picks one from the sheet. An owner with one participant downloads
     * it when allowed. An owner with no participants does nothing.
     */
    override fun didTapInvoiceButton(appointment: Appointment) {
        if (!appointment.isOwnedBy(userProvider.loggedInUser)) {
            val participantId = appointment.participants.firstOrNull { it.email == userProvider.loggedInUser?.email && it.showInvoice }
            participantId?.let {
                downloadInvoice(it.patientInvoiceUrl.toString())
            }
        } else if (appointment.participants.size > 1) {
            showParticipantList(appointment)
        } else if (appointment.participants.firstOrNull()?.showInvoice == true) {
            downloadInvoice(appointment.participants[0].patientInvoiceUrl.toString())
        }
    }

    /**
     * Stores the appointment first, so the picker result can be linked to it. The picker accepts
     * any openable document of any MIME type.
     */
    override fun didTapAddAttachmentButton(appointment: Appointment) {
        MixpanelTracking.track(MixpanelEvent.addAppointmentAttachment(MixpanelSource.AddAttachmentSource.ROSTER))
        attachmentAppointment = appointment
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startActivityForResult(intent, ActivityCodes.ADD_APPOINTMENT_ATTACHMENT_ACTIVITY)
    }

    /**
     * Any return from the attachments screen triggers a reload through
     * VIEW_APPOINTMENT_ATTACHMENTS_ACTIVITY.
     */
    override fun didTapViewAttachmentsButton(appointment: Appointment) {
        MixpanelTracking.track(MixpanelEvent.appointmentAttachments(MixpanelSource.AppointmentAttachmentsSource.ROSTER))
        val intent = Intent(context, AttachmentsPagerFragmentWrapper::class.java)
        intent.putExtra("OnCallAppointment", appointment)
        startActivityForResult(intent, ActivityCodes.VIEW_APPOINTMENT_ATTACHMENTS_ACTIVITY)
    }

    /**
     * Assigns a form to all of the appointment's participants. A RESULT_OK on ASSIGN_FORM_ACTIVITY
     * shows the form_assigned snackbar and reloads.
     */
    override fun didTapAssignForm(appointment: Appointment) {
        MixpanelTracking.track(MixpanelEvent.addAppointmentAttachment(MixpanelSource.AddAttachmentSource.ROSTER))
        val intent = Intent(context, AssignFormActivityV2::class.java)
        intent.putExtra(AssignFormViewModel.Mode::class.java.simpleName, AssignFormViewModel.Mode.APPOINTMENT(appointment.participants))
        startActivityForResult(intent, ActivityCodes.ASSIGN_FORM_ACTIVITY)
    }

    /**
     * A non-recurring card opens the summary, the same as the complete button. A recurring card
     * instead fetches its recurrence behind the loading toast, and only a failure is reported
     * here.
     */
    override fun didTapCard(appointment: Appointment) {
        if (appointment.recurrenceId == null) {
            val intent = Intent(context, AppointmentSummaryActivity::class.java)
            intent.putExtra("Appointment", appointment)
            intent.putExtra(MixpanelSource.CompleteAppointmentSource::class.java.simpleName, MixpanelSource.CompleteAppointmentSource.ROSTER)
            startActivityForResult(intent, ActivityCodes.SUMMARY_ACTIVITY)
        } else {
            context?.let {
                delegate?.showLoadingToast()
                appointmentService.getRecurringAppointment(appointment.recurrenceId) { result ->
                    delegate?.hideLoadingToast {
                        result.onFailure {
                            displayAlert()
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors the end of notifyDataSetChanged: it hides both lists and the search bar and shows
     * the spinner until the next filter runs. The empty-state view is left as it is.
     */
    override fun setLoadingState() {
        binding?.upcomingApptView?.visibility = View.GONE
        binding?.pastApptView?.visibility = View.GONE
        binding?.loadingSpinner?.visibility = View.VISIBLE
        binding?.search?.visibility = View.GONE
    }

    /**
     * Closes the participant sheet before the download starts its loading toast.
     */
    override fun didTapParticipantInvoiceButton(url: String) {
        bottomSheet?.dismiss()
        downloadInvoice(url)
    }

    /**
     * Called by the attach sheet and directly from onActivityResult. An appointment without a URL
     * is skipped silently, because the upload needs that URL.
     */
    override fun didTapSendFile(fileData: Intent, fileName: String, appointment: Appointment, participantIds: List<Int>) {
        bottomSheet?.dismiss()
        activity?.let { activity ->
            appointment.url?.let {
                uploadAttachment(activity, fileData, it, participantIds, fileName)
            }
        }
    }
}
