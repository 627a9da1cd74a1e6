/*
 * Shows one appointment of a recurring series as a card with its title, date, status, attachment
 * badge, invoice button and a time-dependent action button. Callers use the public configure,
 * which always stores its arguments in fields; if inflation has not finished, onFinishInflate
 * replays the stored appointment later. The private configure resets every view and constraint
 * that a previous appointment may have changed, decodes the title, then runs the info row, status,
 * actions container and action button steps in turn. Taps on the card and its buttons are
 * forwarded to the optional delegate, which receives the appointment being shown.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.databinding.ItemSummaryAppointmentCardBinding
import ca.qualalor.oncallhealthandroid.helpers.DateUtilities
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.AppointmentType
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.models.allowedToJoinAppointment
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import ca.qualalor.oncallhealthandroid.models.showInvoice
import com.qualalor.oncallformkit.models.User
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Its child views come from ItemSummaryAppointmentCardBinding, which is bound onto this layout
 * itself rather than onto an inflated child.
 */
class RecurringSummaryAppointmentCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Assigned only in onFinishInflate, so any rendering path must wait for finishedInflating to
     * be true, or reading it throws.
     */
    private lateinit var binding: ItemSummaryAppointmentCardBinding

    /**
     * Set once in onFinishInflate; the public configure reads it to choose between rendering now
     * and deferring until inflation ends.
     */
    private var finishedInflating = false

    // for queuing up data which is set before view inflation
    private var pendingContact: Contact? = null
    /**
     * A second configure call before inflation overwrites these, so only the latest appointment is
     * rendered.
     */
    private var pendingAppointment: Appointment? = null
    private var isLastAppointment = false
    private var isLoading = false
    /**
     * Gates the join button and the completed-appointment case in configureActionButton; it stays
     * true until a caller passes false.
     */
    private var showActionButton = true
    private var delegate: RecurringSummaryAppointmentCardDelegate? = null
    private var pendingUserProvider: UserProvider? = null

    /**
     * Stays empty until the first render; it is set before the helper steps because they build
     * accessibility text from it.
     */
    private var decodedTitle: String = ""

    /**
     * Rendering is replayed only if both an appointment and a user provider were queued; the
     * contact may still be null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        finishedInflating = true
        binding = ItemSummaryAppointmentCardBinding.bind(this)

        val appointment = pendingAppointment
        val userProvider = pendingUserProvider
        if (appointment != null && userProvider != null) {
            configure(appointment, pendingContact, userProvider)
        }
    }

    /**
     * Every argument is stored before the inflation check, so values given early are kept for
     * onFinishInflate to use.
     */
    fun configure(
        appointment: Appointment,
        contact: Contact?,
        isLastAppointment: Boolean,
        isLoading: Boolean,
        showActionButton: Boolean,
        userProvider: UserProvider,
        delegate: RecurringSummaryAppointmentCardDelegate?
    ) {
        this.delegate = delegate
        pendingAppointment = appointment
        pendingContact = contact
        pendingUserProvider = userProvider
        this.isLastAppointment = isLastAppointment
        this.isLoading = isLoading
        this.showActionButton = showActionButton

        if (!finishedInflating) {
            return
        }

        configure(appointment, contact, userProvider)
    }

    private fun configure(appointment: Appointment, contact: Contact?, userProvider: UserProvider) {
        // if the view is being recycled, reset the appointment card
        reset()

        binding.cardView.run {
            // The stroke colour is set back to the normal colour on each render, because
            // configureActionButton switches it to the alert colour for a failed charge.
            radius = DensityCalculator.calculate(context, 8).toFloat()
            strokeWidth = 1
            strokeColor = ContextCompat.getColor(context, R.color.stroke)
        }

        // Legacy mode parses HTML entities and tags, and toString drops the spans, so only plain
        // text reaches the title and the content descriptions.
        decodedTitle = HtmlCompat.fromHtml(appointment.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        binding.appointmentName.text = decodedTitle
        // This may be null; each helper takes a nullable User and treats the user as neither owner
        // nor allowed to join.
        val user = userProvider.loggedInUser

        configureInfoRow(appointment)
        configureStatusLabel(appointment, user)
        configureActionsContainer(appointment, user)
        configureActionButton(appointment, user)

        // setup button listeners
        binding.addAttachment.setOnClickListener {
            // The owner goes straight to the attachment flow; anyone else first chooses between
            // attaching a file and assigning a form.
            if (appointment.isOwnedBy(user)) {
                delegate?.didTapAddAttachmentButton(appointment)
            } else {
                PopupMenu(context, binding.addAttachment).apply {
                    menuInflater.inflate(R.menu.appointment_attachments_menu, menu)

                    // Any item other than attach_file is treated as assigning a form; returning
                    // true marks the click as handled.
                    setOnMenuItemClickListener { item ->
                        if (item.itemId == R.id.attach_file) {
                            delegate?.didTapAddAttachmentButton(appointment)
                        } else {
                            delegate?.didTapAssignForm(appointment)
                        }
                        true
                    }
                    show()
                }
            }
        }

        binding.viewAttachments.setOnClickListener {
            delegate?.didTapViewAttachmentsButton(appointment)
        }

        binding.receipt.setOnClickListener {
            // The email falls back from the contact to the first participant; with no contact and
            // no participants the delegate receives null.
            delegate?.didTapInvoiceButton(appointment, contact?.email ?: appointment.participants.firstOrNull()?.email)
        }

        // The logged-in user is read again at tap time rather than reusing the captured one; a
        // null user makes the tap do nothing.
        binding.cardView.setOnClickListener {
            // don't navigate to detail page if a user is a patient
            userProvider.loggedInUser?.let { user ->
                if (!user.isPatient) {
                    delegate?.didTapCard(appointment)
                }
            }
        }
    }

    /**
     * Restores the defaults that the helper steps may have changed, so a card reused for another
     * appointment shows nothing left over from the last one.
     */
    private fun reset() {
        // for when a card is recycled
        binding.run {
            receipt.visibility = View.GONE
            actionButton.visibility = View.VISIBLE
            actionButton.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
            actionButton.isEnabled = true
            // INVISIBLE rather than GONE, so the badge keeps its space even when it has no count
            // to show.
            attachmentBadgeNumber.visibility = View.INVISIBLE
            status.visibility = View.GONE
            actionExclamation.visibility = View.GONE
            appointmentDate.visibility = View.VISIBLE
            actionText.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
        }
        // readjust the constraints to their default state
        binding.actionsContainer.let { container ->
            val cloned = ConstraintSet().apply {
                // The three buttons are chained start-to-end from the parent's start, with their
                // end anchors cleared so only this left-to-right chain positions them.
                clone(container)
                clear(R.id.add_attachment, ConstraintSet.END)
                clear(R.id.view_attachments, ConstraintSet.END)
                clear(R.id.receipt, ConstraintSet.END)
                connect(R.id.add_attachment, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(R.id.view_attachments, ConstraintSet.START, R.id.add_attachment, ConstraintSet.END)
                connect(R.id.receipt, ConstraintSet.START, R.id.view_attachments, ConstraintSet.END)
            }
            cloned.applyTo(container)
        }
    }

    private fun configureInfoRow(appointment: Appointment) {
        // A null datetime hides the date row; reset made it visible beforehand, so each render
        // decides afresh.
        appointment.datetime?.let { date ->
            val sdf = SimpleDateFormat("MMM d, yyyy")
            binding.appointmentDate.text = sdf.format(date)
        } ?: binding.appointmentDate.run {
            visibility = View.GONE
        }
    }

    /**
     * The label keeps the GONE state from reset when the appointment is incomplete or has no
     * status.
     */
    private fun configureStatusLabel(appointment: Appointment, user: User?) {
        // if the appointment state is incomplete, don't show status
        if (appointment.isIncomplete) { return }

        appointment.status?.let { status ->
            binding.status.apply {
                text = status.localized(context)
                // For the owner a failed charge is shown by the alert action button instead, so
                // the label is hidden to avoid showing it twice.
                visibility = if (status == AppointmentStatus.CHARGE_FAILED && appointment.isOwnedBy(user)) View.GONE else View.VISIBLE
            }
        }
    }

    private fun configureActionsContainer(appointment: Appointment, user: User?) {
        if (appointment.isOwnedBy(user)) {
            // The owner sees the receipt if any participant can be invoiced; others see it only if
            // the participant whose email matches theirs can be. No match, or a null user, hides
            // it.
            binding.receipt.visibility = if (appointment.participants.any { it.showInvoice }) View.VISIBLE else View.GONE
        } else {
            binding.receipt.visibility = appointment.participants.find { it.email == user?.email }?.let { participant ->
                if (participant.showInvoice) View.VISIBLE else View.GONE
            } ?: View.GONE
        }

        // show attachment counter
        appointment.run{
            // The badge shows the sum of both counts, for example 2 attachments and 1 form give
            // "3"; when both are zero it stays hidden from reset.
            if (this.attachmentCount != 0 || this.formAssignmentCount != 0) {
                binding.attachmentBadgeNumber.text = (this.attachmentCount + this.formAssignmentCount).toString()
                binding.attachmentBadgeNumber.visibility = View.VISIBLE
            }
        }

        // adding accessibility labels for add and view attachments, and receipt button
        appointment.datetime?.let { date ->
            SimpleDateFormat("MMM d, yyyy").run {
                val formattedDate = format(date)
                binding.addAttachment.contentDescription = "Add a form or file to $decodedTitle on $formattedDate"
                binding.receipt.contentDescription = "View invoice for $decodedTitle on $formattedDate"
            }
        } ?: run {
            binding.addAttachment.contentDescription = "Add a form or file to $decodedTitle"
            binding.receipt.contentDescription = "View invoice for $decodedTitle"
        }

        // Picks singular or plural wording from the same sum the badge uses, so "1 attachment" but
        // "0 attachments" and "3 attachments".
        when(appointment.attachmentCount + appointment.formAssignmentCount) {
            0 -> {
                binding.viewAttachments.contentDescription = "View attachments for $decodedTitle, this appointment has 0 attachments"
            }
            1 -> {
                binding.viewAttachments.contentDescription = "View attachments for $decodedTitle, this appointment has 1 attachment"
            }
            else -> {
                binding.viewAttachments.contentDescription = "View attachments for $decodedTitle, this appointment has ${appointment.attachmentCount + appointment.formAssignmentCount} attachments"
            }
        }
    }


    /**
     * determine what the action button shows and does for the appointment
     */
    private fun configureActionButton(appointment: Appointment, user: User?) {
        // A failed charge is checked before the datetime check, so it takes priority even when the
        // appointment has no date.
        if (appointment.status == AppointmentStatus.CHARGE_FAILED) {
            // charge failed
            binding.cardView.run {
                strokeWidth = 1
                strokeColor = ContextCompat.getColor(context, R.color.alert)
            }

            // Only the owner gets the retry button; for anyone else the red border is the only
            // sign of the failed charge.
            if (!appointment.isOwnedBy(user)) {
                binding.actionButton.visibility = View.GONE
                return
            }

            binding.actionButton.visibility = View.VISIBLE
            binding.actionExclamation.visibility = View.VISIBLE
            binding.actionText.setText(R.string.charge_failed_lowercase)
            binding.actionButton.setBackgroundColor(
                ContextCompat.getColor(context, R.color.alert)
            )
            binding.actionButton.setOnClickListener {
                delegate?.didTapChargeFailedButton(appointment)
            }
            binding.actionButton.contentDescription = "Charge failed for $decodedTitle, tap to try again"
            return
        }

        // True only when the appointment is neither completed nor cancelled.
        val hasNotExpired = !appointment.completed && appointment.cancellation == null

        // The timing logic below needs a start time, so without one the button is simply hidden.
        if (appointment.datetime == null) { binding.actionButton.visibility = View.GONE; return }

        val now = Calendar.getInstance().time
        // End time is the start plus the duration in minutes, for example a 10:00 start with 45
        // minutes ends at 10:45.
        val appointmentEnd = Calendar.getInstance().run{
            time = appointment.datetime
            add(Calendar.MINUTE, appointment.duration)
            time
        }
        // Minus 600 seconds, ten minutes, so a 10:00 start gives 9:50. This is the moment the
        // button changes from a countdown to an active action.
        val completionDeadline = Calendar.getInstance().run{
            time = appointment.datetime
            add(Calendar.SECOND, -1 * 60 * 10) // subtract ten minutes from the start
            time
        }

        // Appointments that are no longer incomplete, and message appointments, never get an
        // action button.
        if (!appointment.isIncomplete || appointment.appointmentType == AppointmentType.MESSAGE) {
            binding.actionButton.visibility = View.GONE
            return
        }

        // From ten minutes before the start onwards, the button offers either completing or
        // joining.
        if (now.after(completionDeadline)) {
            // Video appointment OR allowed to edit
            if (appointmentEnd.before(now)) {
                // After the end time, an appointment not yet completed offers the complete action
                // to anyone shown this branch.
                if (!appointment.completed) {
                    binding.actionText.setText(R.string.complete)
                    binding.actionButton.setOnClickListener {
                        delegate?.didTapCompleteButton(appointment)
                    }
                    // tell screen reader to announce that button is pressable
                    binding.actionButton.contentDescription = "Tap to complete appointment $decodedTitle and view summary"
                } else {
                    if (!appointment.isOwnedBy(user) || !hasNotExpired || !showActionButton) {
                        binding.actionButton.visibility = View.GONE
                    }
                }
            } else {
                // Between the deadline and the end time, a video appointment offers join if the
                // user may join it; any other type offers complete only to the owner.
                if (appointment.appointmentType == AppointmentType.VIDEO) {
                    if (user != null && user.allowedToJoinAppointment(appointment) && showActionButton) {
                        binding.actionText.setText(R.string.join_session)

                        binding.actionButton.setOnClickListener {
                            delegate?.didTapJoinButton(appointment)
                        }
                        // tell screen reader to announce that button is pressable
                        binding.actionButton.contentDescription = "Join video session for $decodedTitle"
                    } else {
                        binding.actionButton.visibility = View.GONE
                    }
                } else {
                    if (appointment.isOwnedBy(user)) {
                        binding.actionText.setText(R.string.complete)

                        binding.actionButton.setOnClickListener {
                            delegate?.didTapCompleteButton(appointment)
                        }
                        // tell screen reader to announce that button is pressable
                        binding.actionButton.contentDescription = "Tap to complete appointment $decodedTitle and view summary"
                    } else {
                        binding.actionButton.visibility = View.GONE
                    }
                }
            }
        } else {
            // if a Video appointment is upcoming and ready to join
            if (hasNotExpired && appointment.appointmentType == AppointmentType.VIDEO && user != null && user.allowedToJoinAppointment(appointment) && showActionButton) {
                // Before the deadline only a joinable video appointment shows the button. When
                // timeUntil returns a value the button is disabled and shows the remaining time;
                // when it returns null the button is enabled as a plain join.
                DateUtilities(context).timeUntil(completionDeadline)?.let { time ->
                    binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.colorButtonTextDisabled))
                    binding.actionButton.isEnabled = false
                    binding.actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorButtonDisabled))
                    // The localized prefix is followed by a space and the time text that timeUntil
                    // returns.
                    binding.actionText.text = context.resources.getString(R.string.join_session_in) + " $time"
                    binding.actionButton.contentDescription = "Join video session for $decodedTitle in about $time"
                } ?: run {
                    // Enabled and text colour are set again explicitly here, so this path matches
                    // the defaults from reset even if they change later.
                    binding.actionButton.isEnabled = true
                    binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.actionText.setText(R.string.join_session)
                    binding.actionButton.contentDescription = "Join video session for $decodedTitle"
                }
            } else {
                // not ready to join so keep hidden
                binding.actionButton.visibility = View.GONE
            }
        }
    }
}
