/*
 * Wraps the activity's cancelSeries call as a no-argument function, so it can be passed wherever a
 * plain callback is expected.
 */
package ca.qualalor.oncallhealthandroid.appointments

internal class CancelSeriesAction(private val activity: RecurringAppointmentSummaryActivity) :
    () -> Unit {
    override fun invoke() {
        activity.cancelSeries()
    }
}
