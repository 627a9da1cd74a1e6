/*
 * Turns a statement that may be null into a download click handler that takes no arguments.
 */
package ca.qualalor.oncallhealthandroid.billing

import ca.qualalor.oncallhealthandroid.models.GmpStatement

private class DownloadStatementClick(
    private val gmpStatement: GmpStatement?,
    private val onDownloadReceiptStatementClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // If the statement or its document URL is null, the callback is not called.
        gmpStatement?.documentUrl?.let { onDownloadReceiptStatementClick(it) }
    }
}
