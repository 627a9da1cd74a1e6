/*
 * Renders BillingScreen while loading with two client records, showing the loading layout when
 * more than one client is listed.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

/**
 * The two client ids differ only in their last character, which keeps them distinct. isLoading is
 * the only flag set, and no statements are passed.
 */
val billingScreenLoadingTwoClientsSample: @Composable () -> Unit = {
        BillingScreen(
            uiState = BillingUiState(
                isLoading = true,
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
                )),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
