/*
 * Contract for downloading a receipt, which reports only success or failure to a callback.
 */
package ca.qualalor.oncallhealthandroid.api

interface ReceiptService {
    fun downloadReceipt(receiptUrl: String, completion: (Result<Unit>) -> Unit)
}
