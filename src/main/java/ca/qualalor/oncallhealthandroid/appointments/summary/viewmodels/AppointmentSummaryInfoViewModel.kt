/*
 * Builds the display data for an appointment summary screen from one appointment and the logged-in
 * user. Every read of infoRows recomputes the list: rows picks which Row entries apply, then
 * headerText, contentText and infoValueColor turn each entry into an AppointmentInfoRow. The
 * button title and icon both test showInvoice before canJoinAppointment, so they describe the same
 * action. After startCheckingAppointmentCanBeCancelled is called, a coroutine polls cancellability
 * once a second into a StateFlow and stops at the first false result.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.AppointmentType
import ca.qualalor.oncallhealthandroid.models.ConfirmationStatus
import ca.qualalor.oncallhealthandroid.models.Participant
import ca.qualalor.oncallhealthandroid.models.getConfirmationStatus
import ca.qualalor.oncallhealthandroid.models.showInvoice
import ca.qualalor.oncallhealthandroid.models.getStringRes
import ca.qualalor.oncallhealthandroid.models.isCancellable
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppointmentSummaryInfoViewModel(
    private val context: Context,
    private val userProvider: UserProvider,
    private val appointment: Appointment,
    private val calendarUtils: CalendarUtils,
) : ViewModel() {
    /**
     * Starts false, so observers see no cancel option until the first poll has run.
     */
    private val _appointmentCanBeCancelled = MutableStateFlow(false)
    val appointmentCanBeCancelled: StateFlow<Boolean>
        get() = _appointmentCanBeCancelled

    /**
     * Each call launches its own loop in viewModelScope, and all such loops write the same flow. A
     * loop ends when the scope is cancelled or on its first false result, so it does not turn
     * cancellation back on afterwards.
     */
    fun startCheckingAppointmentCanBeCancelled() {
        viewModelScope.launch {
            while (isActive) {
                val canCancel = appointment.isCancellable(calendarUtils)
                _appointmentCanBeCancelled.update { canCancel }

                // False is published before the break, so the last value observers see is false.
                if (!canCancel) break

                delay(DELAY_MS)
            }
        }
    }

    /**
     * True only for incomplete video appointments with a known start, strictly between ten minutes
     * before the start and the start plus the duration. For example, a 14:00 start with a
     * 30-minute duration gives a window that is open from just after 13:50 until just before
     * 14:30.
     */
    val canJoinAppointment: Boolean
        get() {
            if (appointment.status != AppointmentStatus.INCOMPLETE || appointment.appointmentType != AppointmentType.VIDEO) return false
            val startTime = appointment.datetime ?: return false

            // Uses the device clock in the default time zone, so a wrong device clock shifts the
            // join window.
            val now = Calendar.getInstance().time

            val endTime = Calendar.getInstance().apply {
                time = startTime
                add(Calendar.MINUTE, appointment.duration)
            }.time

            // Joining opens 10 minutes before the start
            val canJoinTime = Calendar.getInstance().apply {
                time = startTime
                add(Calendar.MINUTE, -10)
            }.time

            return now.after(canJoinTime) && now.before(endTime)
        }

    /**
     * Matches the email exactly and returns the first matching participant, or null when none
     * matches.
     */
    fun participant(email: String): Participant? = appointment.participants.firstOrNull { it.email == email }

    /**
     * Comparing with true turns every null along the chain into false: no logged-in user, no
     * email, or no matching participant.
     */
    val showInvoice: Boolean
        get() = userProvider.loggedInUser?.email?.let { participant(it) }?.showInvoice == true

    val invoiceUrl: URL?
        get() = userProvider.loggedInUser?.email?.let { participant(it) }?.patientInvoiceUrl

    /**
     * The invoice check comes first, so a joinable session that also shows an invoice gets the
     * receipt button. Null means no primary button.
     */
    val primaryButtonTitle: String?
        get() =
            when {
                showInvoice -> context.getString(R.string.view_receipt)
                canJoinAppointment -> context.getString(R.string.join_session)
                else -> null
            }

    /**
     * Keeps the same order of checks as primaryButtonTitle so that the icon matches the title.
     */
    val primaryButtonResIcon: Int?
        get() =
            when {
                showInvoice -> R.drawable.ic_receipt
                canJoinAppointment -> R.drawable.ic_video_cam
                else -> null
            }

    private val confirmationStatus: ConfirmationStatus?
        get() = userProvider.loggedInUser.getConfirmationStatus(appointment)

    private val isPending: Boolean
        get() = appointment.isPending

    enum class Row { TITLE, ATTENDANCE, PROVIDER, DATE, TIME, DURATION, LOCATION, FEE, DIVISION, FREQUENCY }

    /**
     * The list order is the display order. An optional row whose takeIf returns null is dropped by
     * listOfNotNull. For example, a pending appointment with a zero fee and no confirmation status
     * yields six rows.
     */
    private val rows: List<Row>
        get() =
            listOfNotNull(
                Row.TITLE,
                Row.PROVIDER,
                Row.DATE,
                Row.TIME,
                Row.DURATION,
                Row.LOCATION,
                Row.FEE.takeIf { appointment.fee > 0f },
                Row.ATTENDANCE.takeIf { confirmationStatus != null },
                Row.DIVISION.takeIf { !isPending },
                Row.FREQUENCY.takeIf { !isPending },
            )

    /**
     * Recomputed on every access, so each read runs the row getters again and queries the
     * confirmation status again.
     */
    val infoRows: List<AppointmentInfoRow>
        get() =
            rows.map { row ->
                AppointmentInfoRow(
                    label = row.headerText,
                    value = row.contentText,
                    valueColor = row.infoValueColor,
                )
            }

    private val Row.headerText: String
        get() =
            when (this) {
                Row.TITLE -> context.getString(R.string.appointment_title)
                Row.PROVIDER -> context.getString(R.string.provider)
                Row.DATE -> context.getString(R.string.date)
                Row.TIME -> context.getString(R.string.time)
                Row.DURATION -> context.getString(R.string.duration)
                Row.LOCATION -> context.getString(R.string.location)
                Row.FEE -> context.getString(R.string.fee)
                Row.ATTENDANCE -> context.getString(R.string.attendance)
                Row.DIVISION -> context.getString(R.string.division_no_colon)
                Row.FREQUENCY -> context.getString(R.string.frequency)
            }

    private val Row.contentText: String
        get() =
            when (this) {
                Row.TITLE -> appointment.title
                Row.PROVIDER -> appointment.providerName
                Row.DATE ->
                    appointment.datetime?.let { date ->
                        SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date)
                    } ?: context.getString(R.string.unknown)
                // The end time is the start plus the duration in minutes, so 9:00 AM with 45
                // minutes gives "9:00 AM - 9:45 AM". Only clock times are shown, so a range that
                // crosses midnight carries no date.
                Row.TIME ->
                    appointment.datetime?.let { start ->
                        val calendar = Calendar.getInstance()
                        val formatter = SimpleDateFormat("h:mm a", Locale.getDefault())
                        calendar.time = start
                        val startTime = formatter.format(calendar.time)
                        calendar.add(Calendar.MINUTE, appointment.duration)
                        "$startTime - ${formatter.format(calendar.time)}"
                    } ?: context.getString(R.string.unknown)
                // The duration is passed twice: once to select the plural form and once as the
                // format argument.
                Row.DURATION ->
                    context.resources.getQuantityString(
                        R.plurals.minutes,
                        appointment.duration,
                        appointment.duration,
                    )
                Row.LOCATION -> context.getString(appointment.appointmentType.getStringRes())
                // Always prints a dollar sign and two decimals. The decimal separator follows the
                // default locale, so a locale that uses commas gives "$12,50".
                Row.FEE -> String.format("$%.2f", appointment.fee)
                // Any status other than CONFIRMED reads as pending. This row appears only when the
                // status is not null.
                Row.ATTENDANCE ->
                    context.getString(
                        if (confirmationStatus ==
                            ConfirmationStatus.CONFIRMED
                        ) {
                            R.string.confirmed
                        } else {
                            R.string.pending
                        },
                    )
                Row.DIVISION -> appointment.division.name ?: context.getString(R.string.unknown)
                // A null recurrenceId marks a one-time appointment, and any other value marks it
                // as recurring.
                Row.FREQUENCY ->
                    context.getString(
                        if (appointment.recurrenceId == null) R.string.one_time_appointment else R.string.recurring,
                    )
            }

    /**
     * Only the attendance row gets a colour other than the default, and it uses the same CONFIRMED
     * test as its text.
     */
    private val Row.infoValueColor: Int
        get() =
            when (this) {
                Row.ATTENDANCE ->
                    if (confirmationStatus == ConfirmationStatus.CONFIRMED) {
                        R.color.success
                    } else {
                        R.color.minimum
                    }
                else -> R.color.text
            }
}

/**
 * Sets the wait between cancellability checks to one second.
 */
private const val DELAY_MS = 1000L
