/*
 * Gives each receipts list index a key: the payment at that index, or null while it is unloaded.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.paging.compose.LazyPagingItems
import ca.qualalor.oncallhealthandroid.models.Payment

class ReceiptsPagingKey(
    private val lazyPagingItems: LazyPagingItems<Payment>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = lazyPagingItems[index]
}
