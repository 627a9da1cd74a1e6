package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Payment
import kotlinx.coroutines.flow.Flow

/**
 * Opens on the Receipts tab with no date or statements, fed by paymentsPagingDataFlow;
 * BillingScreenReceiptsEmptyOneClientSample differs only in the flow.
 */
object BillingScreenReceiptsOneClientSample {
  @Composable
  operator fun invoke() {
    val records: List<ClientRecord> = listOf(
        ClientRecord(id="fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
            firstName="John", lastName="Smith")
    )
    val tab: BillingTab = BillingTab.Receipts
    val billingUiState: BillingUiState =
        BillingUiState(clientRecords=records, tab=tab)
    val paymentsFlow:
        Flow<PagingData<Payment>> = paymentsPagingDataFlow
    BillingScreen(uiState=billingUiState, paymentsPagingDataFlow=paymentsFlow)
  }
}
