/*
 * Reports the outcome of an attachment upload to the user through the fragment, showing success
 * and reloading appointments, or showing the error.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import com.qualalor.oncallformkit.models.Attachment

internal class AttachmentUploadResultHandler(
    private val result: Result<Attachment>,
    private val fragment: AppointmentTabFragment
) : () -> Unit {
    override operator fun invoke() {
        result.onSuccess {
            // Fragment.getString needs an attached context, so invoke this only while the fragment
            // is attached.
            val message = fragment.getString(R.string.file_uploaded)
            fragment.displaySnackbar(message, SnackbarType.SUCCESS)
            fragment.reloadAppointments()
        }
        result.onFailure { error ->
            val message = error.message ?: fragment.getString(R.string.unexpected_error)
            fragment.displaySnackbar(message)
        }
    }
}
