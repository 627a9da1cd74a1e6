/*
 * Builds the cancellation choices for one appointment from a fetched list of appointments and
 * shows them in a radio-button dialog whose confirm handler is
 * DidTapCancelButtonAppointmentSelected. "This appointment only" is always offered, and the other
 * two options are added only when they would differ from it or from each other. A failed fetch
 * shows a generic error snackbar and no dialog.
 */
package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.content.Context
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.displayAlertWithMultipleRadioButtons
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.isGreaterThan
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.RecurringAppointmentCancellationOperation

internal class DidTapCancelButtonResult(
    private val result: Result<List<Appointment>>,
    private val fragment: ContactAppointmentsFragment,
    private val context: Context,
    private val appointment: Appointment
) :
    () -> Unit {
    override fun invoke() {
        if (result.isSuccess) {
            val appointments = result.getOrNull()!!

            // Only INCOMPLETE appointments count as upcoming, so past or cancelled ones never
            // affect the option counts.
            val upcomingAppointments = appointments
                .filter { it.status == AppointmentStatus.INCOMPLETE }

            // The number of these later appointments is the count shown in the "this and
            // following" label.
            val appointmentsAfter = upcomingAppointments.filter {
                it.datetime.isGreaterThan(appointment.datetime)
            }

            // Each option pairs its label with the operation value it stands for.
            val options = mutableListOf(
                Pair(
                    fragment.getString(
                        R.string.this_appointment_only
                    ), RecurringAppointmentCancellationOperation.ONE.value
                )
            )

            // "Following" is skipped when it would equal "all". For example, 4 upcoming with 3
            // after means this is the first of them (4 - 1 == 3), so it is left out. With 4
            // upcoming and 2 after, it is added with a count of 2.
            if (appointmentsAfter.isNotEmpty() && upcomingAppointments.count() - 1 != appointmentsAfter.count()) {
                options.add(
                    Pair(
                        context.resources.getQuantityString(
                            R.plurals.this_and_following_appointment,
                            appointmentsAfter.count(),
                            appointmentsAfter.count()
                        ), RecurringAppointmentCancellationOperation.FOLLOWING.value
                    )
                )
            }

            // "All upcoming" needs at least two incomplete appointments; with only one, the list
            // keeps just the single-appointment option.
            if (upcomingAppointments.count() > 1) {
                options.add(
                    Pair(
                        context.resources.getQuantityString(
                            R.plurals.all_upcoming_appointments,
                            upcomingAppointments.count(),
                            upcomingAppointments.count()
                        ), RecurringAppointmentCancellationOperation.ALL.value
                    )
                )
            }

            displayAlertWithMultipleRadioButtons(
                context,
                fragment.getString(R.string.what_would_you_like_to_cancel),
                null,
                options,
                positiveButtonHandler = DidTapCancelButtonAppointmentSelected(fragment, appointment)
            )
        }

        result.exceptionOrNull()?.let {
            fragment.displaySnackbar(fragment.getString(R.string.unexpected_error))
        }

    }
}
