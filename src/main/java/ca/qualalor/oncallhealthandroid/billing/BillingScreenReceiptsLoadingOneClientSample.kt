/*
 * Renders BillingScreen on the Receipts tab with a single client and payments from
 * loadingPaymentsPagingDataFlow, unlike the two-client Receipts samples, which pass the empty or
 * populated flows.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

@Composable
fun BillingScreenReceiptsLoadingOneClientSample() {
    // Only one ClientRecord is given, so clientRecords holds a single entry here.
    BillingScreen(
        uiState = BillingUiState(
            clientRecords = listOf(
                ClientRecord(
                    id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                    firstName = "John",
                    lastName = "Smith"
                )
            ),
            tab = BillingTab.Receipts
        ),
        paymentsPagingDataFlow = loadingPaymentsPagingDataFlow,
    )
}
