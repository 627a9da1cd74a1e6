/*
 * Runs once an attachment upload finishes, as a no-argument function over the upload Result. On
 * success it announces the send for accessibility, reloads the fragment's appointment if one is
 * set and reloads the message thread. On failure it shows the exception message in a snackbar.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.Context
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.AccessibilityHelper
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import com.qualalor.oncallformkit.models.Attachment

internal class AttachmentUploadCallback(
    private val result: Result<Attachment>,
    private val fragment: MessageThreadFragment,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val attachment = result.getOrNull()
        if (attachment != null) {
            fragment.appointment?.let {
                AccessibilityHelper.announceForAccessibility(context, "Attachment sent")

                fragment.fetchAppointment(it.id)
            }
            fragment.fetchMessageThread()
        }
        // A failure without a message falls back to the generic unexpected-error string.
        result.exceptionOrNull()?.let {
            fragment.displaySnackbar(it.message ?: fragment.getString(R.string.unexpected_error))
        }
    }
}
