/*
 * Builds a Receipts-tab BillingScreen for two clients whose payments come from
 * errorPaymentsPagingDataFlow. It is held as a composable lambda in content, so the Surface
 * variant can invoke it.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

internal object BillingScreenReceiptsErrorTwoClientsSample {
    val content: @Composable () -> Unit = @Composable {
        // The two records differ only in name and the last id digit. Every other BillingUiState
        // field keeps its default.
        BillingScreen(
            uiState = BillingUiState(clientRecords = listOf(
                ClientRecord(
                    id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                    firstName = "John",
                    lastName = "Smith"
                ),
                ClientRecord(
                    id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb25",
                    firstName = "Jane",
                    lastName = "Doe"
                ),
            ), tab = BillingTab.Receipts),
            paymentsPagingDataFlow = errorPaymentsPagingDataFlow
        )
    }
}
