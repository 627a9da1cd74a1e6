/*
 * Calls BillingScreen with one client record and one USD statement of 121.21 that has no
 * lastPayment. Apart from that missing payment, the statement matches the one in
 * BillingScreenSuccessfulPaymentSample, and BillingScreenUnpaidStatementSurfaceSample calls this
 * inside a Surface.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import java.util.Calendar

/**
 * State is rebuilt on each composition.
 */
internal object BillingScreenUnpaidStatementSample {
    @Composable
    operator fun invoke() {
        // getInstance starts from the current moment in the default time zone; set overwrites year
        // through second but not milliseconds.
        val calendar = Calendar.getInstance()
        // Month 0 is January, so the base instant is 13 January 1990, 01:00:00, shared by
        // fallbackLastUpdated, calculatedAt and dueBy.
        calendar.set(1990, 0, 13, 1, 0, 0)
        // calculatedAt is 24 * 60 = 1440 minutes before fallbackLastUpdated, so the statement is due one day
        // earlier. No selectedClientRecordIndex is given, so the default applies.
        BillingScreen(
            BillingUiState(
                fallbackLastUpdated = calendar.time,
                clientRecords = listOf(
                    ClientRecord(
                        id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        firstName = "John",
                        lastName = "Smith"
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
                        dueBy = calendar.time.addMinutes(24 * 60),
                        clientRecord = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57"
                    )
                )
            ), emptyPaymentsPagingDataFlow)
    }
}
