package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

@Composable
fun BillingScreenNoStatementsTwoClientsSample() {
    // Empty state: two clients are listed but there are no statements. tab is left at its
    // default, unlike the neighbouring samples.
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
        ),
        paymentsPagingDataFlow = emptyPaymentsPagingDataFlow,
    )
}
