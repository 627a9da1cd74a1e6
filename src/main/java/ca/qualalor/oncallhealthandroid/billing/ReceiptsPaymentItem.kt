/*
 * Draws one receipt card for the payment at a given list index and passes the download callback
 * straight through.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import ca.qualalor.oncallhealthandroid.models.Payment

class ReceiptsPaymentItem(
    private val lazyPagingItems: LazyPagingItems<Payment>,
    private val onDownloadReceiptStatementClick: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // A null entry is a placeholder that has not loaded yet, so nothing is drawn for it.
        val payment = lazyPagingItems[index] ?: return
        PaymentReceiptCard(
            payment = payment,
            onDownloadReceiptStatementClick = onDownloadReceiptStatementClick,
        )
    }
}
