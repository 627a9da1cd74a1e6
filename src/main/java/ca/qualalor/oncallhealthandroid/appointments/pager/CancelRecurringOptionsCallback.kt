package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.Context
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.displayAlertWithMultipleRadioButtons
import ca.qualalor.oncallhealthandroid.helpers.isGreaterThan
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.RecurringAppointmentCancellationOperation

/**
 * Builds the cancel choices for one occurrence of a recurring series, using the series occurrences
 * delivered in result.
 */
internal class CancelRecurringOptionsCallback(
    private val result: Result<List<Appointment>>,
    private val fragment: AppointmentTabFragment,
    private val context: Context,
    private val appointment: Appointment,
) : () -> Unit {
    override fun invoke() {
        if (result.isSuccess) {
            val recurringAppointments = result.getOrThrow()
            // Only INCOMPLETE occurrences can still be cancelled. The following ones are those
            // strictly later than this appointment.
            val availableAppointments =
                recurringAppointments.filter { it.status == AppointmentStatus.INCOMPLETE }
            val followingAppointments =
                availableAppointments.filter { it.datetime.isGreaterThan(appointment.datetime) }

            // "This appointment only" is always offered, with the ONE operation value.
            val options: MutableList<Pair<String, Int>> = mutableListOf(
                Pair(
                    fragment.getString(R.string.this_appointment_only),
                    RecurringAppointmentCancellationOperation.ONE.value
                )
            )

            // Shown only when later occurrences exist and at least one earlier one remains. With 4
            // available and 2 following, 3 != 2, so it is added. With 4 available and 3 following
            // it would match "all", so it is left out.
            if (followingAppointments.isNotEmpty() && availableAppointments.size - 1 != followingAppointments.size) {
                options.add(
                    Pair(
                        context.resources.getQuantityString(
                            R.plurals.this_and_following_appointment,
                            followingAppointments.size, followingAppointments.size
                        ),
                        RecurringAppointmentCancellationOperation.FOLLOWING.value
                    )
                )
            }

            // Needs at least two available occurrences; with only one, "all" would match "this
            // only".
            if (availableAppointments.size > 1) {
                options.add(
                    Pair(
                        context.resources.getQuantityString(
                            R.plurals.all_upcoming_appointments,
                            availableAppointments.size,
                            availableAppointments.size
                        ),
                        RecurringAppointmentCancellationOperation.ALL.value
                    )
                )
            }

            // The chosen option's Int value is passed on as the cancellation operation.
            displayAlertWithMultipleRadioButtons(
                context,
                fragment.getString(R.string.what_would_you_like_to_cancel),
                null,
                options,
            ) { operation ->
                fragment.cancelRecurringAppointment(appointment, appointment.recurrenceId!!, operation, appointment.id)
            }

        }
        // A failure shows a generic snackbar and no dialog.
        if (result.exceptionOrNull() != null) {
            fragment.getString(R.string.unexpected_error).also {
                fragment.displaySnackbar(it)
            }
        }
    }
}
