/*
 * Renders BillingScreen on the Receipts tab for John Smith alone, with no statements and payments
 * from emptyPaymentsPagingDataFlow.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Payment
import kotlinx.coroutines.flow.Flow

/**
 * Same state as BillingScreenReceiptsOneClientSample, but the Receipts tab reads
 * emptyPaymentsPagingDataFlow instead of paymentsPagingDataFlow.
 */
object BillingScreenReceiptsEmptyOneClientSample {
  @Composable
  operator fun invoke() {
    val records: List<ClientRecord> = listOf(
        ClientRecord(id="fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
            firstName="John", lastName="Smith")
    )
    // Without this value the state would open on BillingUiState's default tab.
    val tab: BillingTab = BillingTab.Receipts
    val billingUiState: BillingUiState =
        BillingUiState(clientRecords=records, tab=tab)
    val paymentsFlow:
        Flow<PagingData<Payment>> = emptyPaymentsPagingDataFlow
    // Both arguments are named, so their order does not matter.
    BillingScreen(uiState=billingUiState, paymentsPagingDataFlow=paymentsFlow)
  }
}
