/*
 * Reports the outcome of an attachment upload on the summary activity. On success it shows a
 * success-styled snackbar and then asks the activity to reload its appointments. On failure it
 * shows an error snackbar.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import com.qualalor.oncallformkit.models.Attachment

internal class UploadAttachmentResultCallback(
    private val result: Result<Attachment>,
    private val activity: RecurringAppointmentSummaryActivity
) : () -> Unit {
    override fun invoke() {
        result.onSuccess {
            val message = activity.getString(R.string.file_uploaded)

            activity.displaySnackbar(
                message,
                SnackbarType.SUCCESS
            )

            // The reload runs only after a successful upload, never after a failed one.
            activity.reloadAppointments()
        }

        result.onFailure {
            // Uses the exception's message, or the generic unexpected-error text when that message
            // is null, and shows it with the default snackbar type.
            val message = it.message ?: activity.getString(R.string.unexpected_error)

            activity.displaySnackbar(message)
        }
    }
}
