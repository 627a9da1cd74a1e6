package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

/**
 * Error state: isError is true, with one client and no statements or loading flag.
 */
val billingScreenErrorSample: @Composable () -> Unit = {

        BillingScreen(
            uiState = BillingUiState(
                isError = true,
                clientRecords = listOf(
                    ClientRecord(
                        id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        firstName = "John",
                        lastName = "Smith"
                    )
                )),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
