/*
 * Shows one recurring series of appointments that the launching intent passes in. It fills a
 * header from the earliest appointment, then a participant line, the appointment type and three
 * card lists: the next appointment, upcoming ones, and past or cancelled ones. onCreate sorts the
 * list by date and keeps its first element as firstAppointment, which drives the list cutoff, the
 * delete button and the series-wide reload and cancel calls. Card taps come back through the
 * delegate methods, which either start other screens for a result or run service calls between
 * showing and hiding the loading toast. onActivityResult matches each request code and mostly
 * reloads the series, which rebuilds the lists, while attachmentAppointment and bottomSheet carry
 * state from opening a picker or sheet to handling its outcome.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.appointments.payments.PaymentFailedActivity
import ca.qualalor.oncallhealthandroid.attachments.AttachmentsPagerFragmentWrapper
import ca.qualalor.oncallhealthandroid.attachments.forms.AssignFormActivityV2
import ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.components.RecurringSummaryAppointmentCardDelegate
import ca.qualalor.oncallhealthandroid.databinding.RecurringAppointmentsListBinding
import ca.qualalor.oncallhealthandroid.helpers.AttachmentUploadHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.isGreaterThan
import ca.qualalor.oncallhealthandroid.helpers.isLessThan
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.helpers.sheet.AttachFileSheetAdapter
import ca.qualalor.oncallhealthandroid.helpers.sheet.AttachFileSheetAdapterDelegate
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetFragment
import ca.qualalor.oncallhealthandroid.helpers.sheet.ParticipantListSheetAdapter
import ca.qualalor.oncallhealthandroid.helpers.sheet.ParticipantListSheetAdapterDelegate
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentType
import ca.qualalor.oncallhealthandroid.models.Frequency
import ca.qualalor.oncallhealthandroid.models.RecurringAppointmentCancellationOperation
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import ca.qualalor.oncallhealthandroid.models.getParticipantsWithFailedPayment
import ca.qualalor.oncallhealthandroid.models.showInvoice
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as the delegate for the appointment cards, the participant sheet and the attach-file sheet,
 * so taps inside any of them arrive at the override methods below.
 */
class RecurringAppointmentSummaryActivity : OCActivity(),
    RecurringSummaryAppointmentCardDelegate,
    ParticipantListSheetAdapterDelegate,
    AttachFileSheetAdapterDelegate {

    private lateinit var binding: RecurringAppointmentsListBinding
    /**
     * Kept sorted by datetime after onCreate and after each reload; configureAppointments reads it
     * and reloadAppointments replaces it with a new list.
     */
    internal lateinit var appointments: ArrayList<Appointment>
    private lateinit var nextAppointmentAdapter: RecurringAppointmentsAdapter
    private lateinit var upcomingAppointmentsAdapter: RecurringAppointmentsAdapter
    private lateinit var pastAppointmentsAdapter: RecurringAppointmentsAdapter
    /**
     * Set when the add-attachment button is tapped and read when the document picker returns;
     * while it is null a picker result is ignored.
     */
    private var attachmentAppointment: Appointment? = null
    private val attachmentService: AttachmentService by inject()
    private val rosterService: RosterService by inject()
    private val appointmentService: AppointmentService by inject()
    private val receiptService: ReceiptService by inject()
    private val userService: UserService by inject()
    private val userProvider: UserProvider by inject()
    /**
     * Earliest appointment at launch. Its duration sets the list cutoff, its recurrenceId
     * identifies the series for reload and cancel, and its owner decides the delete button. A
     * reload does not replace it.
     */
    private lateinit var firstAppointment: Appointment
    private val monitor: Monitor by inject()
    /**
     * Holds the sheet shown last, so callbacks coming from that sheet can dismiss it before
     * acting.
     */
    private var bottomSheet: BottomSheetFragment? = null
    /**
     * Filled by configureHeader and used by configureParticipants in a content description, so the
     * header has to be configured first.
     */
    private var decodedTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecurringAppointmentsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the extra is missing, so the launching screen must put a parcelable
        // list under "appointments".
        appointments = intent.extras?.getParcelableArrayList<Appointment>("appointments") as ArrayList<Appointment>

        if (appointments.size > 1) {
            // sortBy places appointments with a null datetime before dated ones, so such an
            // appointment would become firstAppointment.
            appointments.sortBy { it.datetime }
        }

        // Throws on an empty list, so the series must hold at least one appointment.
        firstAppointment = appointments[0]

        // Order matters here: configureHeader sets decodedTitle before configureParticipants reads
        // it.
        configureHeader(firstAppointment)
        configureParticipants(firstAppointment)
        configureAppointmentType(firstAppointment.appointmentType)
        configureAppointments()

        // The delete button is hidden when the logged-in user owns the first appointment and stays
        // visible for everyone else.
        if (firstAppointment.isOwnedBy(userProvider.getLoggedInUser())) {
            binding.deleteButton.visibility = View.GONE
        }

        // The confirmation alert runs cancelSeries only from its positive button; the negative
        // button just closes the alert.
        binding.deleteButton.setOnClickListener {
            val message = resources.getString(R.string.participants_notified)
            displayAlert(
                getString(R.string.confirm_delete),
                message,
                getString(R.string.yes),
                getString(R.string.no),
                { cancelSeries() }
            )
        }

        binding.close.setOnClickListener {
            finish()
        }
    }

    private fun configureHeader(appointment: Appointment) {
        // Counts every appointment passed in, including cancelled ones.
        binding.totalAppointments.text =
            "${getString(R.string.total_appointments_in_series)}: ${appointments.size}"

        // The title can hold HTML markup or entities and is turned into plain text, so "&amp;"
        // shows as "&".
        decodedTitle = HtmlCompat.fromHtml(appointment.title, 0).toString()
        binding.appointmentTitle.text = decodedTitle
        binding.divisionName.text = appointment.division.name
        val startTime = appointment.datetime
        // When the first appointment has no start time, the time, the duration and both dot
        // separators are hidden. The frequency line is still shown.
        startTime?.run {
            // "h:mm a" gives text such as "9:05 AM" in the device's default locale and time zone.
            binding.appointmentTime.text = SimpleDateFormat("h:mm a").format(startTime)
            binding.appointmentDuration.text = resources.getQuantityString(R.plurals.minutes, appointment.duration, appointment.duration)
        } ?: run {
            binding.appointmentFrequencyTimeDotSeperator.visibility = View.GONE
            binding.appointmentTime.visibility = View.GONE
            binding.appointmentDurationDotSeperator.visibility = View.GONE
            binding.appointmentDuration.visibility = View.GONE
        }
        // Only appointments that have a datetime are passed. A null result clears the frequency
        // text.
        binding.appointmentFrequency.text = getFrequencyStringFromListOfDates(appointments.mapNotNull { it.datetime })
    }

    private fun configureParticipants(appointment: Appointment) {
        // With two or more participants the line shows a count in the primary colour, and both it
        // and the view-all link open the participant sheet. With zero or one participant it shows
        // a single name.
        when (appointment.participants.size) {
            in 2..Int.MAX_VALUE -> {
                binding.participantNames.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.participantNames.text = String.format(
                    resources.getQuantityString(
                        R.plurals.participant_count,
                        appointment.participants.size,
                        appointment.participants.size
                    )
                )
                binding.viewAllParticipants.visibility = View.VISIBLE
                binding.participantNames.setOnClickListener { didTapSeeAllParticipants(appointment) }
                binding.viewAllParticipants.setOnClickListener { didTapSeeAllParticipants(appointment) }
                // Builds a spoken summary such as "3 participants for Weekly check-in" from the
                // decoded title.
                binding.participantGroup.contentDescription = "${appointment.participants.size} participants for $decodedTitle"
            }
            else -> {
                // The owner sees the participant's name, and anyone else sees the provider's name.
                // With no participants the owner's line is empty, because firstOrNull returns
                // null.
                when (appointment.isOwnedBy(userProvider.getLoggedInUser())) {
                    true -> {
                        val name = appointment.participants.firstOrNull()
                        binding.participantNames.text = name?.name
                    }
                    else -> binding.participantNames.text = appointment.providerName
                }
                binding.participantNames.isClickable = false
            }
        }
    }

    private fun configureAppointmentType(appointmentType: AppointmentType) {
        // The when is exhaustive over AppointmentType, so a new type needs its own icon here
        // before this compiles.
        val appointmentTypeIcon = when (appointmentType) {
            AppointmentType.INPERSON -> R.drawable.ic_user_clear
            AppointmentType.MESSAGE -> R.drawable.ic_comments_clear
            AppointmentType.PHONE -> R.drawable.ic_phone
            AppointmentType.VIDEO -> R.drawable.ic_video_clear
        }
        binding.appointmentTypeIcon.setImageResource(appointmentTypeIcon)
        binding.appointmentTypeText.text = AppointmentType.displayString(appointmentType, this)
        binding.appointmentTypeText.contentDescription = "${binding.appointmentTypeText.text} appointment"
        binding.appointmentTypeText.isClickable = false
    }

    /**
     * Called from onCreate and after every reload. Each call builds new adapters from the current
     * list, so a list's contents only change through this method.
     */
    internal fun configureAppointments() {
        // An appointment that started less than its duration ago still counts as upcoming
        val cutoff = Calendar.getInstance()
        // Cutoff is now minus the first appointment's duration. For example, with a duration of 30
        // at 10:00 the cutoff is 9:30, and an appointment at 9:45 falls after it.
        cutoff.add(Calendar.MINUTE, -firstAppointment.duration)

        // Because the list is sorted, this picks the earliest incomplete appointment after the
        // cutoff. Cancelled appointments are not excluded at this step.
        val next = appointments.firstOrNull { it.datetime.isGreaterThan(cutoff.time) && it.isIncomplete }
        next?.run {
            // The adapter is given a one-item list, so this section never shows more than one
            // card.
            nextAppointmentAdapter = RecurringAppointmentsAdapter(this@RecurringAppointmentSummaryActivity, userProvider, null, listOf(this), true, delegate = this@RecurringAppointmentSummaryActivity)
            binding.rvNextAppointment.adapter = nextAppointmentAdapter
            binding.rvNextAppointment.layoutManager = LinearLayoutManager(this@RecurringAppointmentSummaryActivity)
            binding.rvNextAppointment.isNestedScrollingEnabled = false

            binding.nextAppointmentHeader.visibility = View.VISIBLE
            binding.rvNextAppointment.visibility = View.VISIBLE
        } ?: run {
            binding.nextAppointmentHeader.visibility = View.GONE
            binding.rvNextAppointment.visibility = View.GONE
        }

        binding.allAppointmentsHeader.text = getString(R.string.all_appointments_in_series, appointments.size)

        // Includes incomplete appointments even when they are before the cutoff, so an overdue
        // appointment that was never completed stays in this list. Cancelled ones are always
        // excluded.
        val upcoming = appointments.filter { (it.datetime.isGreaterThan(cutoff.time) || it.isIncomplete) && !it.isCancelled }
        if (upcoming.isNotEmpty()) {
            upcomingAppointmentsAdapter = RecurringAppointmentsAdapter(this, userProvider, null, upcoming, false, delegate = this)
            binding.rvUpcomingAppointments.adapter = upcomingAppointmentsAdapter
            binding.rvUpcomingAppointments.layoutManager = LinearLayoutManager(this)
            binding.rvUpcomingAppointments.isNestedScrollingEnabled = false

            binding.upcomingHeader.visibility = View.VISIBLE
            binding.rvUpcomingAppointments.visibility = View.VISIBLE
        } else {
            binding.upcomingHeader.visibility = View.GONE
            binding.rvUpcomingAppointments.visibility = View.GONE
        }

        // Together with the filter above, a cancelled appointment goes only here and an
        // incomplete, uncancelled one never does. Completed ones are split between the two lists
        // by the cutoff.
        val past = appointments.filter { (it.datetime.isLessThan(cutoff.time) && !it.isIncomplete) || it.isCancelled }
        if (past.isNotEmpty()) {
            pastAppointmentsAdapter = RecurringAppointmentsAdapter(this, userProvider, null, past, true, delegate = this)
            binding.rvPastAppointments.adapter = pastAppointmentsAdapter
            binding.rvPastAppointments.layoutManager = LinearLayoutManager(this)
            binding.rvPastAppointments.isNestedScrollingEnabled = false

            binding.pastHeader.visibility = View.VISIBLE
            binding.rvPastAppointments.visibility = View.VISIBLE
        } else {
            binding.pastHeader.visibility = View.GONE
            binding.rvPastAppointments.visibility = View.GONE
        }
    }

    internal fun reloadAppointments() {
        // Does nothing when the first appointment has no recurrenceId. On success the list is
        // replaced, re-sorted and the three sections are rebuilt. A failure only hides the toast,
        // and the header is not refreshed.
        firstAppointment.recurrenceId?.run {
            showLoadingToast()
            appointmentService.getRecurringAppointment(this) { result ->
                hideLoadingToast {
                    result.onSuccess { fetched ->
                        appointments = ArrayList(fetched)
                        appointments.sortBy { it.datetime }
                        configureAppointments()
                    }
                }
            }
        }
    }

    /**
     * Formats each real date, then for each frequency type asks Frequency to generate the same
     * number of dates from the first date. The first type whose generated strings equal the real
     * ones, down to milliseconds and zone offset, is described. dates must not be empty, because
     * dates[0] throws otherwise.
     */
    private fun getFrequencyStringFromListOfDates(dates: List<Date>): String? {
        val freq = Frequency(this)
        val cal = Calendar.getInstance()
        val appointmentDatesString = dates.map { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(it) }
        cal.time = dates[0]
        freq.calendar = cal
        Frequency.FrequencyType.values().forEach {
            // A match needs the same count and order. For example, three appointments seven days
            // apart only match a type whose generated sequence is those exact three timestamps.
            val recurringDatesString = freq.generateRecurringDates(it, dates.size)
            if (recurringDatesString == appointmentDatesString) {
                return freq.getStringRepresentation(it)
            }
        }
        return null
    }

    private fun showLoadingToast() {
        binding.loadingToast.show()
    }

    private fun hideLoadingToast(completion: () -> Unit) {
        // Callers update the UI inside completion, so their changes happen after the toast has
        // been hidden.
        binding.loadingToast.hide(completion)
    }

    private fun showParticipantList(appointment: Appointment) {
        // Shows nothing when no user is logged in. The sheet is kept so
        // didTapParticipantInvoiceButton can dismiss it.
        userProvider.getLoggedInUser()?.let { user ->
            val adapter = ParticipantListSheetAdapter(this, user, appointment)
            adapter.delegate = this
            bottomSheet = BottomSheetFragment.newInstance(adapter)
            bottomSheet?.show(supportFragmentManager, "participantList")
        }
    }

    private fun downloadInvoice(url: String) {
        showLoadingToast()
        // Only a failure is reported here, as a toast with the error's localized message or empty
        // text.
        receiptService.downloadReceipt(url) { result ->
            hideLoadingToast {
                result.onFailure {
                    Toast.makeText(this, it.localizedMessage.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The upload is scoped to the appointment's url and the chosen participant ids. On success the
     * series is reloaded so the cards reflect the new attachment.
     */
    private fun uploadAttachment(data: Intent, appointmentUrl: String, participantIds: List<Int>, displayName: String) {
        showLoadingToast()

        AttachmentUploadHelper.uploadFile(
            this@RecurringAppointmentSummaryActivity,
            attachmentService,
            rosterService,
            data,
            AttachmentService.UploadMode.APPOINTMENT(appointmentUrl, participantIds),
            displayName,
            MixpanelSource.AttachmentAssignedSource.UPCOMING,
            monitor
        ) { result ->
            hideLoadingToast {
                result.onSuccess { reloadAppointments() }
                    .onFailure {
                        Toast.makeText(this, it.localizedMessage.orEmpty(), Toast.LENGTH_SHORT).show()
                    }
            }
        }
    }

    /**
     * Uses operation ALL to cancel every appointment in the series, then closes this screen on
     * success. Does nothing when there is no recurrenceId.
     */
    internal fun cancelSeries() {
        firstAppointment.recurrenceId?.run {
            showLoadingToast()
            appointmentService.cancelRecurringAppointment(this, RecurringAppointmentCancellationOperation.ALL, null) { result ->
                hideLoadingToast {
                    result.onSuccess { finish() }
                        .onFailure {
                            Toast.makeText(this@RecurringAppointmentSummaryActivity, it.localizedMessage.orEmpty(), Toast.LENGTH_SHORT).show()
                        }
                }
            }
        }
    }

    private fun didTapSeeAllParticipants(appointment: Appointment) {
        showParticipantList(appointment)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from screens this activity started are routed by request code, and any other
        // code goes to the superclass.
        when (requestCode) {
            // When the returned appointment is owned by the logged-in user, its summary opens with
            // the call-screen source. That result comes back under SUMMARY_ACTIVITY.
            ActivityCodes.VIDEO_ACTIVITY -> {
                val appointment = data?.getParcelableExtra<Appointment>("Appointment")

                // A returned appointment the user does not own leads to no further screen.
                appointment?.run {
                    if (isOwnedBy(userProvider.getLoggedInUser())) {
                        val i = Intent(this@RecurringAppointmentSummaryActivity, AppointmentSummaryActivity::class.java)
                        i.putExtra("Appointment", this)
                        i.putExtra(
                            MixpanelSource.CompleteAppointmentSource::class.java.simpleName,
                            MixpanelSource.CompleteAppointmentSource.CALLSCREEN
                        )
                        startActivityForResult(i, ActivityCodes.SUMMARY_ACTIVITY)
                    }
                }
            }
            ActivityCodes.SUMMARY_ACTIVITY -> {
                // Any result other than RESULT_OK leaves the lists unchanged and shows no
                // snackbar.
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.appointment_completed), SnackbarType.SUCCESS)
                    reloadAppointments()
                }
            }
            ActivityCodes.ADD_APPOINTMENT_ATTACHMENT_ACTIVITY -> {
                val rootView = window.decorView.rootView
                // Needs both the picked-file intent and the appointment saved by
                // didTapAddAttachmentButton. The user names the file before anything is sent.
                if (rootView != null && data != null) {
                    attachmentAppointment?.run {
                        AttachmentUploadHelper.promptForFileName(this@RecurringAppointmentSummaryActivity, rootView, data) { fileName ->
                            val currentUser = userProvider.getLoggedInUser()
                            // A patient whose every participant shares their email sends straight
                            // to all participant ids without choosing recipients. Otherwise the
                            // sheet lets the user choose, and it calls didTapSendFile back. all()
                            // is true for an empty participant list.
                            if (currentUser != null &&
                                currentUser.isPatient &&
                                this.participants.all { it.email == userProvider.getLoggedInUser()?.email }
                            ) {
                                didTapSendFile(data, fileName, this, this.participants.mapNotNull { it.id })
                            } else {
                                val adapter = AttachFileSheetAdapter(this@RecurringAppointmentSummaryActivity, userProvider, this, data, fileName)
                                adapter.delegate = this@RecurringAppointmentSummaryActivity
                                bottomSheet = BottomSheetFragment.newInstance(adapter)
                                bottomSheet?.show(supportFragmentManager, "attachFileToAppointment")
                            }
                        }
                    }
                }
            }
            // Reloads whatever result code comes back, because attachments may have changed while
            // viewing them.
            ActivityCodes.VIEW_APPOINTMENT_ATTACHMENTS_ACTIVITY -> reloadAppointments()
            // A reload only follows a successful reprocess.
            ActivityCodes.PAYMENT_REPROCESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    reloadAppointments()
                }
            }
            ActivityCodes.ASSIGN_FORM_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    displaySnackbar(getString(R.string.form_assigned), SnackbarType.SUCCESS)
                    reloadAppointments()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Opens the single-appointment summary under SUMMARY_ACTIVITY, so finishing the appointment
     * there with RESULT_OK reloads this series.
     */
    override fun didTapCompleteButton(appointment: Appointment) {
        val i = Intent(this, AppointmentSummaryActivity::class.java)
        i.putExtra("Appointment", appointment)
        i.putExtra(MixpanelSource.CompleteAppointmentSource::class.java.simpleName, MixpanelSource.CompleteAppointmentSource.UPCOMING)
        startActivityForResult(i, ActivityCodes.SUMMARY_ACTIVITY)
    }

    override fun didTapJoinButton(appointment: Appointment) {
        showLoadingToast()
        val initiator = VideoCallInitiator()
        // Success is handled by the call flow itself, and only a failure surfaces here as a toast
        // after the loading toast hides.
        initiator.joinCall(appointmentService, userService, userProvider, appointment, this, MixpanelSource.JoinVideoSource.UPCOMING, monitor) { result ->
            hideLoadingToast {
                result.onFailure {
                    Toast.makeText(this, it.localizedMessage.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun didTapChargeFailedButton(appointment: Appointment) {
        // The tracking event is recorded before the payment screen opens, whatever that screen's
        // outcome is.
        MixpanelTracking.track(
            MixpanelEvent.reprocessFailedPayment(
                MixpanelSource.FailedPaymentSource.PAST
            )
        )

        val participantList = appointment.getParticipantsWithFailedPayment()

        val i = Intent(this, PaymentFailedActivity::class.java)
        // The screen receives only the participants whose payment failed, plus the appointment id,
        // and PAYMENT_REPROCESS brings the result back here.
        i.putExtra("participant_list", ArrayList(participantList))
        i.putExtra("appointment_id", appointment.id)
        startActivityForResult(i, ActivityCodes.PAYMENT_REPROCESS)
    }

    override fun didTapInvoiceButton(appointment: Appointment, participantEmail: String?) {
        // A non-owner downloads the invoice of the first participant entry that matches their
        // email and allows invoices, and nothing happens if none does. An owner with several
        // participants picks one from the sheet, and with one participant it downloads only if
        // that participant allows invoices.
        if (!appointment.isOwnedBy(userProvider.getLoggedInUser())) {
            if (appointment.participants.filter {
                it.email == userProvider.getLoggedInUser()?.email && it.showInvoice
                }.isNotEmpty()) {
                downloadInvoice(appointment.participants.filter {
                    it.email == userProvider.getLoggedInUser()?.email && it.showInvoice
                }[0].patientInvoiceUrl.toString())
            } else {
                return
            }
        } else {
            if (appointment.participants.size > 1) {
                showParticipantList(appointment)
            } else {
                if (appointment.participants.firstOrNull()?.showInvoice == true) {
                    downloadInvoice(appointment.participants[0].patientInvoiceUrl.toString())
                } else {
                    return
                }
            }
        }
    }

    override fun didTapAddAttachmentButton(appointment: Appointment) {
        // The document picker accepts any MIME type, limited to files that can be opened.
        appointment.run {
            // Kept so the picker result, handled under its request code, knows which appointment to
            // attach to.
            attachmentAppointment = this
            val pickerIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
            startActivityForResult(pickerIntent, ActivityCodes.ADD_APPOINTMENT_ATTACHMENT_ACTIVITY)
        }
    }

    override fun didTapViewAttachmentsButton(appointment: Appointment) {
        // Attachments are viewed in a separate screen, and its return always triggers a reload.
        val i = Intent(this, AttachmentsPagerFragmentWrapper::class.java)
        i.putExtra("OnCallAppointment", appointment)
        startActivityForResult(i, ActivityCodes.VIEW_APPOINTMENT_ATTACHMENTS_ACTIVITY)
    }

    override fun didTapAssignForm(appointment: Appointment) {
        val intent = Intent(this, AssignFormActivityV2::class.java)
        // The form is assigned to this appointment's participants, and a RESULT_OK return shows a
        // snackbar and reloads.
        intent.putExtra(AssignFormViewModel.Mode::class.java.simpleName, AssignFormViewModel.Mode.APPOINTMENT(appointment.participants))
        startActivityForResult(intent, ActivityCodes.ASSIGN_FORM_ACTIVITY)
    }

    override fun didTapCard(appointment: Appointment) {
        // Opens the same summary screen with the same source as the complete button, so both
        // return through SUMMARY_ACTIVITY.
        val i = Intent(this, AppointmentSummaryActivity::class.java)
        i.putExtra("Appointment", appointment)
        i.putExtra(MixpanelSource.CompleteAppointmentSource::class.java.simpleName, MixpanelSource.CompleteAppointmentSource.UPCOMING)
        startActivityForResult(i, ActivityCodes.SUMMARY_ACTIVITY)
    }

    override fun didTapParticipantInvoiceButton(url: String) {
        // Called from the participant sheet, which is dismissed before the download starts.
        bottomSheet?.dismiss()
        downloadInvoice(url)
    }

    override fun didTapSendFile(fileData: Intent, fileName: String, appointment: Appointment, participantIds: List<Int>) {
        // Reached from either the direct patient path or the attach-file sheet. Dismissing is
        // harmless when no sheet is showing, and nothing is uploaded when the appointment has no
        // url.
        bottomSheet?.dismiss()

        appointment.url?.run {
            uploadAttachment(fileData, this, participantIds, fileName)
        }
    }
}
