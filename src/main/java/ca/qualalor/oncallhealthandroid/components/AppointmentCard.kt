/*
 * Fills one appointment card from an Appointment, the signed-in User and an optional Contact, and
 * sends each tap to an AppointmentCardDelegate. The public configure stores the delegate, then
 * either runs the setup at once or parks it in pending until onFinishInflate has bound the views.
 * The private configure calls reset first, then a fixed series of steps that each write into the
 * shared binding, with decodedTitle feeding the spoken descriptions. Ownership, isIncomplete,
 * status and the current time decide which controls show.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.ItemAppointmentBinding
import ca.qualalor.oncallhealthandroid.helpers.DateUtilities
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
 * The root view of item_appointment: one appointment in a list (AppointmentsAdapter), with its
 * info row, participants, status, attachment and invoice actions and a join/complete/charge-failed
 * action button. Values set before inflation finishes are applied in onFinishInflate.
 */
class AppointmentCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Assigned only in onFinishInflate; reading it earlier throws, which is why configure may
     * defer its work.
     */
    private lateinit var binding: ItemAppointmentBinding
    /**
     * Becomes true once, in onFinishInflate, and decides whether configure runs now or waits.
     */
    private var finishedInflating = false
    /**
     * Holds only the latest deferred configure; a second call before inflation ends replaces the
     * first.
     */
    private var pending: (() -> Unit)? = null
    /**
     * Every listener reads it through delegate?. at tap time, so taps reach the delegate from the
     * latest configure call.
     */
    private var delegate: AppointmentCardDelegate? = null
    /**
     * The appointment title with its HTML decoded to plain text, reused in the accessibility
     * descriptions.
     */
    private var decodedTitle = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The flag is set and the views bound before pending runs, because the deferred work reads
        // binding; clearing pending afterwards keeps it from running twice.
        finishedInflating = true
        binding = ItemAppointmentBinding.bind(this)
        pending?.invoke()
        pending = null
    }

    /**
     * The spinner under the card shows only on the last card while its list is loading.
     */
    fun configure(
        appointment: Appointment,
        user: User?,
        contact: Contact?,
        isLastAppointment: Boolean,
        isLoading: Boolean,
        delegate: AppointmentCardDelegate
    ) {
        this.delegate = delegate
        // The lambda captures the arguments so a deferred call sees the same values; the spinner
        // condition is reduced to one Boolean here.
        val apply = { configure(appointment, user, contact, isLastAppointment && isLoading) }
        if (finishedInflating) apply() else pending = apply
    }

    private fun configure(appointment: Appointment, user: User?, contact: Contact?, showLoading: Boolean) {
        // reset must come first: later steps show views or change colours only in some branches
        // and rely on reset for the rest.
        reset()
        // For example an "&amp;" in the title becomes "&".
        decodedTitle = HtmlCompat.fromHtml(appointment.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        binding.appointmentName.text = decodedTitle
        binding.loading.visibility = if (showLoading) View.VISIBLE else View.GONE
        binding.recurringLabel.visibility = if (appointment.recurrenceId != null) View.VISIBLE else View.GONE

        configureInfoRow(appointment)
        configureParticipants(appointment, contact)
        configureStatusLabel(appointment, user)
        configureActions(appointment, user)
        configureActionButton(appointment, user)

        binding.cardView.setOnClickListener { delegate?.didTapCard(appointment) }
    }

    /**
     * A recycled card keeps the previous appointment's view state, so everything configure may
     * change is put back here first.
     */
    private fun reset() {
        binding.run {
            // The charge-failed and "Join in" branches change the stroke, the button's state and
            // colours and the exclamation, so each is put back for a recycled card.
            cardView.strokeColor = ContextCompat.getColor(context, R.color.stroke)
            receipt.visibility = View.GONE
            editAppointment.visibility = View.GONE
            cancelAppointment.visibility = View.GONE
            paymentStatusContainer.visibility = View.GONE
            actionButton.visibility = View.VISIBLE
            actionButton.isEnabled = true
            actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            actionText.setTextColor(ContextCompat.getColor(context, R.color.white))
            actionExclamation.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
            // attachments.
            attachmentBadgeNumber.visibility = View.INVISIBLE
            status.visibility = View.GONE
            appointmentDate.visibility = View.VISIBLE
            appointmentTime.visibility = View.VISIBLE
            appointmentDateTimeDotSeperator.visibility = View.VISIBLE
            viewAllParticipants.visibility = View.GONE
        }
    }

    private fun configureInfoRow(appointment: Appointment) {
        // Both formats use the default locale, so an English device shows e.g. "Jan 13, 1990" and
        // "1:00 AM". With no datetime, the date, time and separator are hidden instead.
        appointment.datetime?.let { date ->
            binding.appointmentDate.text = SimpleDateFormat("MMM d, yyyy").format(date)
            binding.appointmentTime.text = SimpleDateFormat("h:mm a").format(date)
        } ?: binding.run {
            appointmentDate.visibility = View.GONE
            appointmentTime.visibility = View.GONE
            appointmentDateTimeDotSeperator.visibility = View.GONE
        }
        // getQuantityString picks the plural form from duration and also fills the number in, so 1
        // and 30 can get different wording.
        binding.appointmentDuration.text =
            context.resources.getQuantityString(R.plurals.minutes, appointment.duration, appointment.duration)
        // Both whens have no else branch, so every AppointmentType needs a case for the text and
        // another for the icon.
        binding.appointmentTypeText.text = context.getString(
            when (appointment.appointmentType) {
                AppointmentType.INPERSON -> R.string.inperson
                AppointmentType.MESSAGE -> R.string.message
                AppointmentType.PHONE -> R.string.phone
                AppointmentType.VIDEO -> R.string.video
            }
        )
        binding.appointmentTypeIcon.setImageResource(
            when (appointment.appointmentType) {
                AppointmentType.INPERSON -> R.drawable.ic_user_solid
                AppointmentType.MESSAGE -> R.drawable.ic_comments
                AppointmentType.PHONE -> R.drawable.ic_phone
                AppointmentType.VIDEO -> R.drawable.ic_video_cam
            }
        )
        binding.divisionName.text = appointment.division.name ?: "-"
    }

    /**
     * In a contact's list the contact is named first; the others follow. The full list is one tap
     * away when there is more than one participant.
     */
    private fun configureParticipants(appointment: Appointment, contact: Contact?) {
        // Sorting by the Boolean puts true first, and the sort is stable, so [A, B, C] with B as
        // the contact becomes [B, A, C]. With no contact the order is unchanged.
        val names = appointment.participants
            .sortedByDescending { contact != null && it.email == contact.email }
            .map { it.name }
        binding.participantNames.text = names.joinToString(", ")
        if (appointment.participants.size > 1) {
            binding.viewAllParticipants.visibility = View.VISIBLE
            binding.participantGroup.setOnClickListener { delegate?.didTapSeeAllParticipants(appointment) }
        } else {
            // Cleared so a recycled card does not keep a listener for the previous appointment.
            binding.participantGroup.setOnClickListener(null)
        }
    }

    private fun configureStatusLabel(appointment: Appointment, user: User?) {
        // Incomplete appointments show no status label; it stays GONE from reset, as it does when
        // status is null.
        if (appointment.isIncomplete) return
        appointment.status?.let { status ->
            binding.status.text = status.localized(context)
            // The owner sees a failed charge on the action button instead.
            binding.status.visibility =
                if (status == AppointmentStatus.CHARGE_FAILED && appointment.isOwnedBy(user)) View.GONE else View.VISIBLE
        }
    }

    private fun configureActions(appointment: Appointment, user: User?) {
        val owned = appointment.isOwnedBy(user)
        // The owner sees the invoice action if any participant may see an invoice; anyone else
        // sees it only if the participant with their email may.
        binding.receipt.visibility = if (owned) {
            if (appointment.participants.any { it.showInvoice }) View.VISIBLE else View.GONE
        } else {
            if (appointment.participants.find { it.email == user?.email }?.showInvoice == true) View.VISIBLE else View.GONE
        }
        // Only an appointment still to happen can be edited (by its owner) or cancelled.
        if (appointment.isIncomplete && appointment.cancellation == null) {
            if (owned) binding.editAppointment.visibility = View.VISIBLE
            binding.cancelAppointment.visibility = View.VISIBLE
        }

        // Files and form assignments count together; a sum of zero leaves the badge hidden.
        val attachments = appointment.attachmentCount + appointment.formAssignmentCount
        if (attachments != 0) {
            binding.attachmentBadgeNumber.text = attachments.toString()
            binding.attachmentBadgeNumber.visibility = View.VISIBLE
        }
        binding.addAttachment.contentDescription = "Add a form or file to $decodedTitle"
        // E.g. 1 gives "...has 1 attachment" and 3 gives "...has 3 attachments".
        binding.viewAttachments.contentDescription =
            "View attachments for $decodedTitle, this appointment has $attachments " +
                if (attachments == 1) "attachment" else "attachments"
        binding.receipt.contentDescription = "View invoice for $decodedTitle"

        // Listeners are set on every bind, whether or not the button is shown, replacing those for
        // the previous appointment.
        binding.editAppointment.setOnClickListener { delegate?.didTapEditButton(appointment) }
        binding.cancelAppointment.setOnClickListener { delegate?.didTapCancelButton(appointment) }
        binding.receipt.setOnClickListener { delegate?.didTapInvoiceButton(appointment) }
        binding.addAttachment.setOnClickListener { delegate?.didTapAddAttachmentButton(appointment) }
        binding.viewAttachments.setOnClickListener { delegate?.didTapViewAttachmentsButton(appointment) }
    }

    /**
     * Charge failed (owner: retry), then Complete once the appointment has ended, Join while a
     * video appointment runs or is about to, "Join in ..." before that; otherwise no button.
     */
    private fun configureActionButton(appointment: Appointment, user: User?) {
        // Checked before anything else, so a failed charge overrides Complete and Join. Every
        // viewer sees the alert stroke, but only the owner gets the retry button.
        if (appointment.status == AppointmentStatus.CHARGE_FAILED) {
            binding.cardView.strokeColor = ContextCompat.getColor(context, R.color.alert)
            if (!appointment.isOwnedBy(user)) {
                binding.actionButton.visibility = View.GONE
                return
            }
            binding.actionExclamation.visibility = View.VISIBLE
            binding.actionText.setText(R.string.charge_failed_lowercase)
            binding.actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.alert))
            binding.actionButton.setOnClickListener { delegate?.didTapChargeFailedButton(appointment) }
            binding.actionButton.contentDescription = "Charge failed for $decodedTitle, tap to try again"
            return
        }

        val start = appointment.datetime
        // An appointment that is not incomplete, a message appointment, or one with no start time
        // gets no button.
        if (!appointment.isIncomplete || appointment.appointmentType == AppointmentType.MESSAGE || start == null) {
            binding.actionButton.visibility = View.GONE
            return
        }
        // The time is read only when configure runs, so the button reflects that moment until the
        // card is bound again.
        val now = Calendar.getInstance().time
        // For a 10:00 start and 30 minutes, end is 10:30 and joinWindowStart is 09:50.
        val end = Calendar.getInstance().apply { time = start; add(Calendar.MINUTE, appointment.duration) }.time
        // The join window opens ten minutes before the start.
        val joinWindowStart = Calendar.getInstance().apply { time = start; add(Calendar.MINUTE, -10) }.time
        // Join also needs the appointment to be uncancelled and allowedToJoinAppointment to pass
        // for the user.
        val canJoin = appointment.appointmentType == AppointmentType.VIDEO && appointment.cancellation == null &&
            user != null && user.allowedToJoinAppointment(appointment)

        when {
            // Ended appointments, and non-video ones past the window start, give the owner
            // Complete; a phone call at 10:00 shows Complete after 09:50.
            end.before(now) || (now.after(joinWindowStart) && appointment.appointmentType != AppointmentType.VIDEO) -> {
                if (!appointment.isOwnedBy(user)) {
                    binding.actionButton.visibility = View.GONE
                    return
                }
                binding.actionText.setText(R.string.complete)
                binding.actionButton.setOnClickListener { delegate?.didTapCompleteButton(appointment) }
                binding.actionButton.contentDescription = "Tap to complete appointment $decodedTitle and view summary"
            }
            // What remains has not ended and is either video or before the window; without canJoin
            // there is no button.
            !canJoin -> binding.actionButton.visibility = View.GONE
            now.after(joinWindowStart) -> {
                binding.actionText.setText(R.string.join_session)
                binding.actionButton.setOnClickListener { delegate?.didTapJoinButton(appointment) }
                binding.actionButton.contentDescription = "Join video session for $decodedTitle"
            }
            else -> DateUtilities(context).timeUntil(joinWindowStart)?.let { time ->
                binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.colorButtonTextDisabled))
                // Before the window opens, the button is disabled and greyed, with timeUntil's
                // text after "Join in".
                binding.actionButton.isEnabled = false
                binding.actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorButtonDisabled))
                binding.actionText.text = context.resources.getString(R.string.join_session_in) + " $time"
                binding.actionButton.contentDescription = "Join video session for $decodedTitle in about $time"
            } ?: run {
                // The let gives null only when timeUntil returns null, so only then does this fall
                // back to an enabled Join.
                binding.actionText.setText(R.string.join_session)
                binding.actionButton.setOnClickListener { delegate?.didTapJoinButton(appointment) }
                binding.actionButton.contentDescription = "Join video session for $decodedTitle"
            }
        }
    }
}
