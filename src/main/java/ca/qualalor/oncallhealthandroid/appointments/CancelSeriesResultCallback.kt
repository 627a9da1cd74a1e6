/*
 * Applies the outcome of cancelling a recurring series to the summary activity. On success it
 * records a cancel-appointment event under the upcoming source, then sets the activity result to
 * OK and closes the screen. On failure it shows a generic error alert with only an OK button.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.app.Activity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking

internal class CancelSeriesResultCallback(
    private val result: Result<Unit>,
    private val activity: RecurringAppointmentSummaryActivity
) :
    () -> Unit {
    override fun invoke() {
        result.onSuccess {
            MixpanelTracking.track(
                MixpanelEvent.cancelAppointment(
                    MixpanelSource.CancelAppointmentSource.UPCOMING
                )
            )

            // The result is set before finish so that the launching screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        // The failure's own message is not used here; the alert always shows the generic
        // unexpected-error text.
        result.onFailure {
            val alertTitle = activity.getString(R.string.error)

            val alertMessage = activity.getString(R.string.unexpected_error)

            val positiveButtonTitle = activity.getString(R.string.ok)

            // Only the title, message and positive button text are passed; the remaining three
            // arguments are null.
            activity.displayAlert(
                alertTitle,
                alertMessage,
                positiveButtonTitle,
                null,
                null,
                null
            )
        }
    }
}
