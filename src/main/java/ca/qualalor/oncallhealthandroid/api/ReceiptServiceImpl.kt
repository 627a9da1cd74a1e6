/*
 * Downloads a receipt through ReceiptAPI and saves its bytes as a PDF in the app's external cache
 * dir. The callback carries only success or failure, not the file itself.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import java.io.File
import java.io.IOException

class ReceiptServiceImpl(private val context: Context, userProvider: UserProvider, private val monitor: Monitor, whitelabelHelper: WhitelabelHelper) : OnCallRequest<ReceiptAPI>(context, userProvider, whitelabelHelper = whitelabelHelper, apiClass = ReceiptAPI::class.java),
    ReceiptService {

    companion object {
        /**
         * The name is fixed, so each download overwrites the previous receipt, and callers find
         * the saved file by this name.
         */
        const val INVOICE_TEMPORARY_FILE_NAME = "temp_on_call_invoice.pdf"
    }

    override fun downloadReceipt(receiptUrl: String, completion: (Result<Unit>) -> Unit) {
        apiService.downloadReceipt(receiptUrl).makeCall(monitor) { result ->
            result.onSuccess { response ->
                try {
                    // The whole body is read into memory before writing, and only an IOException
                    // becomes a failure result.
                    File(context.externalCacheDir, INVOICE_TEMPORARY_FILE_NAME).writeBytes(response.bytes())
                    completion(Result.success(Unit))
                } catch (writeError: IOException) {
                    completion(Result.failure(writeError))
                }
            }

            result.onFailure { throwable ->
                completion(Result.failure(throwable))
            }
        }
    }
}
