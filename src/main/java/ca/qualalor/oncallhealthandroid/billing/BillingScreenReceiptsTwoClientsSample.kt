/*
 * Renders BillingScreen for two clients on the Receipts tab, with payments from
 * paymentsPagingDataFlow rather than the empty or loading flows the other Receipts samples pass.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

@Composable
fun BillingScreenReceiptsTwoClientsSample() {
    // The client list and tab match BillingScreenReceiptsEmptyTwoClientsSample; only the paging
    // flow differs, so comparing the two isolates the effect of the flow.
    BillingScreen(
        uiState = BillingUiState(
            clientRecords = listOf(
                ClientRecord(
                    id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                    firstName = "John",
                    lastName = "Smith"
                ),
                ClientRecord(
                    id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb25",
                    firstName = "Jane",
                    lastName = "Doe"
                )
            ),
            tab = BillingTab.Receipts
        ),
        paymentsPagingDataFlow = paymentsPagingDataFlow,
    )
}
