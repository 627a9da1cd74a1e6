/*
 * Handles the result of preparing a video call from the summary screen. A successful Intent is
 * launched for a result. A failure is shown in a snackbar using the exception's own message.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.Intent
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar

internal class JoinButtonResultCallback(
    private val result: Result<Intent>,
    private val activity: RecurringAppointmentSummaryActivity
) : () -> Unit {
    override fun invoke() {
        // Started for a result with request code VIDEO_ACTIVITY.
        result.onSuccess { intent ->
            activity.startActivityForResult(intent, ActivityCodes.VIDEO_ACTIVITY)
        }

        result.onFailure {
            // Falls back to the generic unexpected-error text when the exception has no message.
            val message = it.message ?: activity.getString(R.string.unexpected_error)

            activity.displaySnackbar(message)
        }
    }
}
