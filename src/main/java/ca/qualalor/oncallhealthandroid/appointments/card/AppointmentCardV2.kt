/*
 * Fills an appointment card with the details of a booked or pending appointment and chooses which
 * status line and bottom buttons it shows. For a booked appointment, `configure` works out payment
 * flags first, then runs `resetState`, `configureFields`, `determineInternalState`,
 * `setStatusMessage` and `configurePrimaryButton` in that order. `resetState` must run before any
 * button setter, because the setters only make views visible and never hide them again. The two
 * `configure` overloads share the inflated binding and the `delegate` field. Click lambdas
 * registered here report taps back through that delegate.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.AppointmentCardBinding
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.helpers.setCompoundDrawablesWithIntrinsicBoundsWithDefaults
import ca.qualalor.oncallhealthandroid.helpers.showIf
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.AppointmentType
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import ca.qualalor.oncallhealthandroid.models.allowedToJoinAppointment
import ca.qualalor.oncallhealthandroid.models.didPaymentFailForAnyParticipant
import ca.qualalor.oncallhealthandroid.models.didPaymentFailForUser
import ca.qualalor.oncallhealthandroid.models.getIntegrationName
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import ca.qualalor.oncallhealthandroid.models.isThereASuccessfulPayment
import ca.qualalor.oncallhealthandroid.models.isUserPaymentSuccessful
import ca.qualalor.oncallhealthandroid.models.toRegularAppointment
import com.qualalor.oncallformkit.models.User
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The three outcomes for the bottom area of a booked appointment. `determineInternalState` picks
 * them, and a charge failure wins over a receipt.
 */
private enum class InternalState {
    CompleteReceipt,
    CompleteChargeFailed,
    Default
}

class AppointmentCardV2 constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Inflating with attach set to true adds the card layout as children of this LinearLayout, so
     * the view needs no further setup to show it.
     */
    private val binding =
        AppointmentCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Replaced by each `configure` call. The file, form and primary-button lambdas read this field
     * when the tap happens, not when they are registered, so a later `configure` also redirects
     * their earlier listeners to the new delegate.
     */
    private var delegate: AppointmentCardDelegateV2? = null

    /**
     * Labels are fixed text and are set once here. Only the value texts change on each
     * `configure`.
     */
    init {
        binding.timeView.label.text = context.getString(R.string.time) + ":"
        binding.dateView.label.text = context.getString(R.string.date) + ":"
        binding.typeView.label.text = context.getString(R.string.type) + ":"
        binding.durationView.label.text = context.getString(R.string.duration) + ":"
        binding.filesView.label.text = context.getString(R.string.files) + ":"
        binding.formsView.label.text = context.getString(R.string.forms) + ":"
    }

    /**
     * Payment flags depend on whether the session user owns the appointment. An owner is checked
     * against every participant, and anyone else only against their own payment. For example, an
     * owner whose appointment has one failed and one successful participant payment gets both
     * flags true, and the charge-failed path wins.
     */
    fun configure(
        appointment: Appointment,
        calendarUtils: CalendarUtils,
        user: User?,
        delegate: AppointmentCardDelegateV2? = null
    ) {
        this.delegate = delegate

        with(binding) {
            secondaryButton.setButtonOnClickListener {
                delegate?.didTapMoreButton(
                    appointment
                )
            }
            // The `isOwnedBy` and `!isOwnedBy` guards exclude each other, so at most one side of
            // each owner/user pair can be true.
            val ownerPaymentFailed =
                appointment.isOwnedBy(user) && appointment.didPaymentFailForAnyParticipant()
            val userPaymentFailed =
                !appointment.isOwnedBy(user) && appointment.didPaymentFailForUser(
                    user
                )
            val showChargeFailed = ownerPaymentFailed || userPaymentFailed
            val ownerPaid =
                appointment.isOwnedBy(user) && appointment.isThereASuccessfulPayment()
            val userPaid =
                !appointment.isOwnedBy(user) && appointment.isUserPaymentSuccessful(
                    user
                )
            val showReceipt = ownerPaid || userPaid

            // Reset view state
            resetState()

            // Configure common fields
            configureFields(appointment, user)

            // Configure buttons
            val internalState = determineInternalState(showChargeFailed, showReceipt)
            // `showChargeFailed` is passed on so the CHARGE_FAILED status text appears only when
            // this user's own view of the payments counts as failed.
            setStatusMessage(appointment.status, showChargeFailed)
            configurePrimaryButton(internalState, appointment, calendarUtils, user)
        }
    }

    /**
     * A pending appointment gets the same field layout but no status message, receipt or join
     * logic. Only accept and decline buttons may appear.
     */
    fun configure(
        pendingAppointment: PendingAppointment,
        user: User?,
        delegate: AppointmentCardDelegateV2? = null
    ) {
        this.delegate = delegate

        with(binding) {
            // The pending appointment is converted with the session user, so the shared field code
            // can read it like a booked appointment.
            val appointment = pendingAppointment.toRegularAppointment(user)

            // For pending appointments the secondary button reports a card tap.
            secondaryButton.setButtonOnClickListener { delegate?.didTapCard(pendingAppointment) }

            configureFields(appointment, user)
            // This runs after the fields are filled. Its `resetState` only touches status and
            // button views, so the field values it follows are kept.
            configurePendingState(pendingAppointment, user)
        }
    }

    private fun configureFields(appointment: Appointment, sessionUser: User?) {
        with(binding) {
            configureProvider(appointment)

            // A null user makes this comparison false, so the provider avatar and name stay hidden
            // unless the user is known to be a coordinator.
            if (sessionUser?.isCoordinator() == true) {
                avatarImage.visibility = View.VISIBLE
                providerNameView.visibility = View.VISIBLE
                providerNameView.text = appointment.providerName
            } else {
                avatarImage.visibility = View.GONE
                providerNameView.visibility = View.GONE
            }

            configureTitle(appointment.title)
            configureDateTime(appointment.datetime)
            configureAppointmentType(appointment.appointmentType)
            configureDuration(appointment.duration)
            // Each lambda captures the appointment, but the `delegate` field it calls is looked up
            // at tap time.
            configureFiles(
                appointment.attachmentCount,
                onClick = { delegate?.didTapViewFilesButton(appointment) })
            configureForms(
                appointment.formAssignmentCount,
                appointment.formsRequiresUserAction,
                onClick = { delegate?.didTapViewFormsButton(appointment) })
        }
    }

    /**
     * The participant row switches between a count and a single name. Three participants show the
     * plural label and "3", one participant shows the singular label and their name. An empty list
     * shows the singular label and a null name, which leaves the value blank.
     */
    private fun configureProvider(appointment: Appointment) {
        with(binding) {

            // Participants
            with(participantsView) {
                layout.visibility = View.VISIBLE

                val participants = appointment.participants
                if (participants.count() > 1) {
                    label.text = context.getString(R.string.participants) + ":"
                    value.text = participants.count().toString()
                } else {
                    label.text = context.getString(R.string.participant) + ":"
                    value.text = participants.firstOrNull()?.name
                }
            }

            // Division
            divisionView.apply {
                layout.visibility = View.VISIBLE
                label.text = context.getString(R.string.division_no_colon) + ":"
                // A missing division name shows "-" instead of an empty value.
                value.text = appointment.division.name ?: "-"
            }

            // The indicator text is formatted even when the name is empty. The section is simply
            // hidden in that case.
            appointment.getIntegrationName().let { integrationName ->
                integrationAppointmentSection.visibility =
                    if (integrationName.isNotEmpty()) View.VISIBLE else View.GONE
                integrationAppointmentText.text = context.getString(
                    R.string.integration_appointment_indicator_text,
                    integrationName
                )
            }
        }
    }

    private fun configureTitle(title: String) {
        // The title is parsed as HTML in legacy mode, so markup in it is shown as styled text
        // rather than raw tags.
        val formatted = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.appointmentTitle.text = formatted
    }

    /**
     * Both formatters are built on each call with the default locale and time zone. Time is shown
     * on a 12-hour clock with an AM/PM marker, and the date as abbreviated month, day and
     * four-digit year.
     */
    private fun configureDateTime(datetime: Date?) {
        // A null datetime shows "-" for the time and date values.
        if (datetime == null) {
            binding.timeView.value.text = "-"
            binding.dateView.value.text = "-"
        }
        datetime?.let { date ->
            with(binding) {
                timeView.value.text = SimpleDateFormat("h:mm a").format(date)
                dateView.value.text = SimpleDateFormat("MMM d, yyyy").format(date)
            }
        }
    }

    /**
     * The `when` covers every AppointmentType without an else branch, so adding a type stops
     * compilation here until it gets a string.
     */
    private fun configureAppointmentType(type: AppointmentType) {
        with(binding.typeView) {
            this.value.text = context.getString(
                when (type) {
                    AppointmentType.INPERSON -> R.string.inperson
                    AppointmentType.MESSAGE -> R.string.message
                    AppointmentType.PHONE -> R.string.phone
                    AppointmentType.VIDEO -> R.string.video
                }
            )
        }
    }

    /**
     * `duration` serves both as the plural selector and as the format argument, so the resource
     * picks the singular or plural form and inserts the number.
     */
    private fun configureDuration(duration: Int) {
        with(binding.durationView) {
            this.value.text =
                context.resources.getQuantityString(R.plurals.minutes, duration, duration)
        }
    }

    /**
     * With at least one attachment the row becomes clickable and shows a pluralised count.
     * Otherwise the end drawable and click listener are cleared and "-" is shown. This clearing
     * matters because the same card can be configured again with different data.
     */
    private fun configureFiles(attachmentCount: Int, onClick: () -> Unit) {
        with(binding.filesView) {
            value.text = if (attachmentCount > 0) {
                layout.setOnClickListener { onClick.invoke() }
                context.resources.getQuantityString(
                    R.plurals.file_count,
                    attachmentCount,
                    attachmentCount
                )
            } else {
                this.value.setCompoundDrawablesWithIntrinsicBoundsWithDefaults(right = 0)
                layout.setOnClickListener(null)
                "-"
            }

        }
    }

    /**
     * Works like the files row, except that a positive count also sets the end drawable from
     * `formsRequiresUserAction`. The row is clickable only when there is at least one form
     * assignment.
     */
    private fun configureForms(
        formAssignmentCount: Int,
        formsRequiresUserAction: Boolean,
        onClick: () -> Unit
    ) {
        with(binding.formsView) {
            value.text = if (formAssignmentCount > 0) {
                // The alert dot marks forms needing user action. Otherwise the end drawable is 0,
                // replacing any dot left from before.
                value.setCompoundDrawablesWithIntrinsicBoundsWithDefaults(
                    right = if (formsRequiresUserAction) R.drawable.alert_dot else 0
                )
                layout.setOnClickListener { onClick.invoke() }
                context.resources.getQuantityString(
                    R.plurals.form_count,
                    formAssignmentCount,
                    formAssignmentCount
                )
            } else {
                this.value.setCompoundDrawablesWithIntrinsicBoundsWithDefaults(right = 0)
                layout.setOnClickListener(null)
                "-"
            }
        }
    }

    /**
     * `resetState` hides the bottom area first, so a user who does not own the pending appointment
     * sees no buttons at all.
     */
    private fun configurePendingState(appointment: PendingAppointment, sessionUser: User?) {
        with(binding) {
            resetState()

            if (appointment.isOwnedBy(sessionUser)) {
                setPrimaryButton(R.string.accept) { delegate?.didTapAccept(appointment) }
                setAlertButton(R.string.decline) { delegate?.didTapDecline(appointment) }
            }
        }
    }

    /**
     * The check order sets the priority. With both flags true, the card shows the charge-failed
     * state and no receipt.
     */
    private fun determineInternalState(
        showChargeFailed: Boolean,
        showReceipt: Boolean
    ): InternalState {
        return when {
            showChargeFailed -> InternalState.CompleteChargeFailed
            showReceipt -> InternalState.CompleteReceipt
            else -> InternalState.Default
        }
    }

    /**
     * A receipt button is shown to anyone whose relevant payment succeeded. When a charge failed,
     * only the owner gets the reprocess button and the error border. Other users get neither, and
     * only the status message can show the failure.
     */
    private fun configurePrimaryButton(
        internalState: InternalState,
        appointment: Appointment,
        calendarUtil: CalendarUtils,
        sessionUser: User?
    ) {
        when (internalState) {
            InternalState.CompleteReceipt -> {
                setPrimaryButton(R.string.receipt, R.drawable.ic_receipt) {
                    delegate?.didTapInvoiceButton(
                        appointment
                    )
                }
            }

            InternalState.CompleteChargeFailed -> {
                if (appointment.isOwnedBy(sessionUser)) {
                    setAlertShadow(true)
                    setPrimaryButton(
                        R.string.reprocess_payment,
                        R.drawable.ic_refresh
                    ) { delegate?.didTapChargeFailedButton(appointment) }
                }
            }

            InternalState.Default -> {
                configureJoinButton(appointment, calendarUtil, sessionUser)
            }
        }
    }

    /**
     * A null joinable state adds nothing. JOIN_NOW and COMPLETE are compared with ==, while
     * JOIN_IN is matched with `is` because it carries a `timeUntil` value. A join button or a
     * countdown needs a non-null user who passes `allowedToJoinAppointment`, and the complete
     * button needs the owner.
     */
    private fun configureJoinButton(
        appointment: Appointment,
        calendarUtil: CalendarUtils,
        sessionUser: User?
    ) {
        with(binding) {
            appointment.joinableState(context, calendarUtil)?.let { state ->
                if (state == Appointment.JoinableState.JOIN_NOW) {
                    if (sessionUser != null && sessionUser.allowedToJoinAppointment(appointment)) {
                        setPrimaryButton(R.string.join, R.drawable.ic_video_cam) {
                            delegate?.didTapJoinButton(appointment)
                        }
                    }
                } else if (state is Appointment.JoinableState.JOIN_IN) {
                    if (sessionUser != null && sessionUser.allowedToJoinAppointment(appointment)) {
                        // The join-in string resource is formatted with the state's `timeUntil`
                        // value.
                        timeUntil.text = context.resources.getString(R.string.join_in, state.timeUntil)
                        timeUntil.visibility = View.VISIBLE
                    } else {
                        timeUntil.visibility = View.GONE
                    }
                } else if (state == Appointment.JoinableState.COMPLETE) {
                    if (appointment.isOwnedBy(sessionUser)) {
                        setPrimaryButton(R.string.complete) {
                            delegate?.didTapCompleteButton(
                                appointment
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The primary button's own visibility is not reset here. Hiding `bottomButtons` keeps it out
     * of view until `setPrimaryButton` makes the container visible again. The card border also
     * returns to its normal drawable.
     */
    private fun resetState() {
        with(binding) {
            statusMessage.visibility = View.GONE
            bottomButtons.visibility = View.GONE
            buttonSpacer.visibility = View.GONE
            alertButton.visibility = View.GONE
            timeUntil.visibility = View.GONE

            setAlertShadow(false)
        }
    }

    /**
     * Making `bottomButtons` visible also reveals the alert button and spacer if another setter
     * already made them visible. The icon resource defaults to null for buttons without an icon.
     */
    private fun setPrimaryButton(
        @StringRes textRes: Int,
        @DrawableRes iconRes: Int? = null,
        onClick: () -> Unit
    ) {
        with(binding) {
            bottomButtons.visibility = View.VISIBLE
            primaryButton.visibility = View.VISIBLE
            primaryButton.setText(context.getString(textRes))
            primaryButton.setIcon(iconRes)
            primaryButton.setButtonOnClickListener { onClick.invoke() }
        }
    }

    /**
     * Besides the alert button, this shows the spacer between it and the primary button. In this
     * file it is used only for decline on pending appointments.
     */
    private fun setAlertButton(@StringRes textRes: Int, onClick: () -> Unit) {
        with(binding) {
            bottomButtons.visibility = View.VISIBLE
            buttonSpacer.visibility = View.VISIBLE
            alertButton.visibility = View.VISIBLE
            alertButton.setText(context.getString(textRes))
            alertButton.setButtonOnClickListener { onClick.invoke() }
        }
    }

    /**
     * A null status leaves the message as `resetState` left it. Otherwise the color and text are
     * set, and visibility depends on whether the message text is empty.
     */
    private fun setStatusMessage(
        appointmentStatus: AppointmentStatus?,
        showChargeFailed: Boolean
    ) {
        with(binding.statusMessage) {
            if (appointmentStatus != null) {
                setTextColor(ContextCompat.getColor(context, getMessageColor(appointmentStatus)))
                text = getMessage(appointmentStatus, showChargeFailed)
                showIf(text.isNotEmpty())
            }
        }
    }

    /**
     * CHARGE_FAILED yields text only when `showChargeFailed` is true. For example, a non-owner
     * whose own payment succeeded gets an empty message even though the appointment status is
     * CHARGE_FAILED.
     */
    private fun getMessage(appointmentStatus: AppointmentStatus, showChargeFailed: Boolean): String {
        return when (appointmentStatus) {
            AppointmentStatus.CHARGE_FAILED -> when (showChargeFailed) {
                true -> appointmentStatus.localized(context)
                false -> ""
            }

            AppointmentStatus.COORDINATOR_CANCELLED,
            AppointmentStatus.PROVIDER_CANCELLED,
            AppointmentStatus.PATIENT_CANCELLED,
            AppointmentStatus.STAFF_CANCELLED,
            AppointmentStatus.FEE_WAIVED,
            AppointmentStatus.NO_SHOW,
            AppointmentStatus.NO_SHOW_FEE_CHARGED -> appointmentStatus.localized(context)

            AppointmentStatus.INCOMPLETE,
            AppointmentStatus.PENDING,
            AppointmentStatus.COMPLETE -> {
                ""
            }
        }
    }

    /**
     * Statuses that produce an empty message still get a color here. FEE_WAIVED and the two
     * no-show statuses use the minimum color, and all the others use the alert color.
     */
    private fun getMessageColor(appointmentStatus: AppointmentStatus): Int {
        return when (appointmentStatus) {
            AppointmentStatus.FEE_WAIVED,
            AppointmentStatus.NO_SHOW,
            AppointmentStatus.NO_SHOW_FEE_CHARGED -> R.color.minimum

            AppointmentStatus.COORDINATOR_CANCELLED,
            AppointmentStatus.PROVIDER_CANCELLED,
            AppointmentStatus.PATIENT_CANCELLED,
            AppointmentStatus.STAFF_CANCELLED,
            AppointmentStatus.CHARGE_FAILED,
            AppointmentStatus.INCOMPLETE,
            AppointmentStatus.PENDING,
            AppointmentStatus.COMPLETE -> R.color.alert
        }
    }

    /**
     * Swaps the whole card background drawable. It is set to true only when an owner sees a charge
     * failure, and `resetState` sets it back to false.
     */
    private fun setAlertShadow(useAlertShadow: Boolean) {
        binding.card.setBackgroundResource(
            if (useAlertShadow) R.drawable.card_border_v2_error
            else R.drawable.card_border_v2
        )
    }
}
