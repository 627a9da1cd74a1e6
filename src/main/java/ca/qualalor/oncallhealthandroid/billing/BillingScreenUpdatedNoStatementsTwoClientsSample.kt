/*
 * Renders BillingScreen as a sample with two client records, a fixed fallback last-updated time
 * and an empty payments paging flow, so the screen shows clients but no statements.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import java.util.Calendar

internal object BillingScreenUpdatedNoStatementsTwoClientsSample {
    val content: @Composable () -> Unit = @Composable {
        // The Calendar is built inside the composable, so each composition creates a new instance
        // and a new Date.
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 means January. Milliseconds keep the value taken
        // from getInstance, because this set call does not clear them.
        startDate.set(1990, 0, 13, 1, 0, 0)

        // Sets only fallbackLastUpdated and two clients; every other BillingUiState field keeps its
        // default.
        BillingScreen(
            uiState = BillingUiState(
                fallbackLastUpdated = startDate.time,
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
                    ),
                )
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}
