package ca.qualalor.oncallhealthandroid.billing

import ca.qualalor.oncallhealthandroid.models.Payment

/**
 * Binds the last payment so that a no-argument click requests its receipt.
 */
private class DownloadPaymentReceiptClick(
    private val onDownloadReceiptStatementClick: (String) -> Unit,
    private val lastPayment: Payment
) : () -> Unit {
    override fun invoke() {
        // The receipt URL is passed to the callback unchanged; a null URL skips the callback.
        lastPayment.patientReceiptUrl?.let { onDownloadReceiptStatementClick(it) }
    }
}
