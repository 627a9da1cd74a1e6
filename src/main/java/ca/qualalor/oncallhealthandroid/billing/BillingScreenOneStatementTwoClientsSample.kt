package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import java.util.Calendar

/**
 * Two clients but only one statement, for John Smith. This is the only statement here that sets
 * createdAt.
 */
internal object BillingScreenOneStatementTwoClientsSample {
    @Composable
    operator fun invoke() {
        val calendar = Calendar.getInstance()
        // The month is zero-based, and milliseconds are not cleared by set().
        calendar.set(1990, 0, 13, 1, 0, 0)
        // fallbackLastUpdated and selectedClientRecordIndex are omitted, so BillingUiState defaults apply.
        // calculatedAt and dueBy still come from the fixed 1990 calendar, so they may not line up
        // with that default date.
        BillingScreen(
            BillingUiState(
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
                ),
                statements = listOf(
                    GmpStatement(
                        id = "f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
                        qualifactsAccountId = "1",
                        customerIdentifier = "john",
                        amount = 121.21F,
                        clientName = "John Smith",
                        currency = Currency.USD,
                        calculatedAt = calendar.time.addMinutes(-24 * 60),
                        createdAt = calendar.time,
                        dueBy = calendar.time.addMinutes(24 * 60),
                        clientRecord = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57"
                    )
                )
            ), emptyPaymentsPagingDataFlow)
    }
}
