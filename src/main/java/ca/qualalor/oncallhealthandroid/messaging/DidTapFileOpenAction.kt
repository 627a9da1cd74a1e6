/*
 * Handles the result of a download-link request by opening the returned URL with an ACTION_VIEW
 * intent, or by showing the fragment's alert on failure.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.Intent
import android.net.Uri

import ca.qualalor.oncallhealthandroid.api.AttachmentAPI

internal class DidTapFileOpenAction(private val result: Result<Any?>, private val fragment: MessageThreadFragment) : () -> Unit {
    override fun invoke() {
        if (result.isSuccess) {
            val value = result.getOrNull()
            // A success whose value is not a DownloadLinkResponse, or is null, does nothing at
            // all.
            if (value is AttachmentAPI.DownloadLinkResponse) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value.url))
                fragment.startActivity(intent)
            }
        }

        if (result.exceptionOrNull() != null) {
            fragment.displayAlert()
        }
    }
}
