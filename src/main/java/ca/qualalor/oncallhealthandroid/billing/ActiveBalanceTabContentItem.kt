/*
 * Lets a lazy list item render ActiveBalanceTabContent from billing UI state, and forwards the
 * payment and download callbacks it was given when built.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.GmpStatement

internal class ActiveBalanceTabContentItem(
    private val uiState: BillingUiState,
    private val onMakePaymentClick: (GmpStatement) -> Unit,
    private val onDownloadReceiptStatementClick: (String) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // Shows the statement in uiState.selectedStatement and hands both callbacks on without
        // wrapping them.
        ActiveBalanceTabContent(
            gmpStatement = uiState.selectedStatement,
            onMakePaymentClick = onMakePaymentClick,
            onDownloadReceiptStatementClick = onDownloadReceiptStatementClick
        )
    }
}
