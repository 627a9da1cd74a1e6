/*
 * Renders BillingScreen on the Receipts tab for one client, John Smith, with no statements and
 * payments from errorPaymentsPagingDataFlow.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

/**
 * As a plain composable function it is called directly, not through an object's invoke like some
 * neighbouring samples.
 */
@Composable
fun BillingScreenReceiptsErrorOneClientSample() {
    // Same single-client Receipts state as BillingScreenReceiptsLoadingOneClientSample. Only the payments flow differs,
    // here errorPaymentsPagingDataFlow.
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
        paymentsPagingDataFlow = errorPaymentsPagingDataFlow,
    )
}
