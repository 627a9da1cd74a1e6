/*
 * Shows the billing screen body under the header and switches its content on uiState.tab. The
 * active-balance tab gets the payment, reload and statement callbacks. The receipts tab gets the
 * paged payment flow. Callbacks and state come in through the constructor and are only passed on,
 * so this class keeps no state of its own. It is a composable that takes the PaddingValues a
 * scaffold hands to its content.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import ca.qualalor.oncallhealthandroid.models.Payment
import kotlinx.coroutines.flow.Flow

class BillingScreenBody(
    private val uiState: BillingUiState,
    private val onSelectClientRecord: (ClientRecord) -> Unit,
    private val onMakePaymentClick: (GmpStatement) -> Unit,
    private val onDownloadReceiptStatementClick: (String) -> Unit,
    private val onReloadStatements: () -> Unit,
    private val paymentsPagingDataFlow: Flow<PagingData<Payment>>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier =
                Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp),
        ) {
            // Each BillingTab entry has its own branch here, so any new entry needs one too.
            when (uiState.tab) {
                BillingTab.ActiveBalance -> {
                    ActiveBalanceTab(
                        uiState = uiState,
                        onSelectClientRecord = onSelectClientRecord,
                        onMakePaymentClick = onMakePaymentClick,
                        onDownloadReceiptStatementClick = onDownloadReceiptStatementClick,
                        onReloadStatements = onReloadStatements,
                    )
                }

                BillingTab.Receipts -> {
                    ReceiptsTab(
                        uiState = uiState,
                        paymentsPagingDataFlow =
                            paymentsPagingDataFlow,
                        onSelectClientRecord = onSelectClientRecord,
                        onDownloadReceiptStatementClick = onDownloadReceiptStatementClick,
                    )
                }
            }
        }
    }
}
