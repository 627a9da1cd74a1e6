package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

/**
 * Error state: executionError is true, with one client and no statements or loading flag.
 */
val billingScreenLambda24: @Composable () -> Unit = {

        BillingScreen(
            uiState = BillingUiState(
                executionError = true,
                clients = listOf(
                    ClientRecord(
                        id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        firstName = "John",
                        lastName = "Smith"
                    )
                )),
            paymentFlow = emptyPaymentsPagingDataFlow
        )
    }
