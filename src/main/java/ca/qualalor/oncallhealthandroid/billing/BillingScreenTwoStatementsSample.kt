/*
 * Calls BillingScreen with two client records, one USD statement for each, and the second record
 * selected. The statements differ in id, qualifactsAccountId, customerIdentifier, clientName and
 * amount (1.11 for John Smith, 2.22 for Jane Doe), and neither sets lastPayment. The two client
 * ids differ only in their final character, as do the two statement ids. All dates derive from a
 * single Calendar instant, and BillingScreenTwoStatementsSurfaceSample calls this inside a
 * Surface.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import java.util.Calendar

/**
 * Each composition rebuilds the calendar, records and statements; nothing is cached between calls.
 */
internal object BillingScreenTwoStatementsSample {
    @Composable
    operator fun invoke() {
        // getInstance begins at the current time in the default time zone; set then overwrites
        // year through second, leaving milliseconds as they were.
        val calendar = Calendar.getInstance()
        // Zero-based month 0 means January, giving 13 January 1990 at 01:00:00; both statements
        // read calendar.time from this one instant, so their calculatedAt values match each other,
        // as do their dueBy values.
        calendar.set(1990, 0, 13, 1, 0, 0)
        // An index of 1 selects the second record, Jane Doe. Each calculatedAt is 1440 minutes (one
        // day) before fallbackLastUpdated, and dueBy is one day after it. Both statements share a
        // paymentAttempt, and each clientRecord matches a record above.
        BillingScreen(
            BillingUiState(
                fallbackLastUpdated = calendar.time,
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
                selectedClientRecordIndex = 1,
                statements = listOf(
                    GmpStatement(
                        id = "f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
                        qualifactsAccountId = "1",
                        customerIdentifier = "john",
                        amount = 1.11F,
                        clientName = "John Smith",
                        currency = Currency.USD,
                        calculatedAt = calendar.time.addMinutes(-24 * 60),
                        dueBy = calendar.time.addMinutes(24 * 60),
                        clientRecord = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57"
                    ),
                    GmpStatement(
                        id = "f5d3acce-fc46-42bc-b59c-ea9f867ef390",
                        qualifactsAccountId = "2",
                        customerIdentifier = "jane",
                        amount = 2.22F,
                        clientName = "Jane Doe",
                        currency = Currency.USD,
                        calculatedAt = calendar.time.addMinutes(-24 * 60),
                        dueBy = calendar.time.addMinutes(24 * 60),
                        clientRecord = "fab0d3fc-06f0-47c3-8932-0233f8c8cb25",
                        paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57"
                    ),
                )
            ), emptyPaymentsPagingDataFlow)
    }
}
