/*
 * Renders BillingScreen while loading, with one client record and no statements, error flag or
 * last-updated time supplied.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

/**
 * Only isLoading and clientRecords are set on BillingUiState, so every other field keeps its
 * constructor default.
 */
val billingScreenLoadingOneClientSample: @Composable () -> Unit = {
        BillingScreen(
            uiState = BillingUiState(
                isLoading = true,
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
