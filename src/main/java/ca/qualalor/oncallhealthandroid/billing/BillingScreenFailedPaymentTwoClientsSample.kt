/*
 * Renders BillingScreen for two clients, John Smith and Jane Doe, where only John has a statement
 * and its last payment is FAILED. The statement's clientRecord equals John's ClientRecord id, so
 * Jane's record has no matching statement. The Payment and the statement carry the same
 * paymentAttempt id, and createdAt and paymentDate both equal startDate.time. Payments come from
 * emptyPaymentsPagingDataFlow, and tab and selectedClientRecordIndex keep their BillingUiState
 * defaults. BillingScreenFailedPaymentTwoClientsSurfaceSample calls content to show this same
 * screen inside a Surface.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import ca.qualalor.oncallhealthandroid.models.Payment
import ca.qualalor.oncallhealthandroid.models.PaymentStatus
import java.util.Calendar

/**
 * Keeping the lambda in an object's val lets BillingScreenFailedPaymentTwoClientsSurfaceSample
 * reuse it through content.invoke(), so both previews build identical state.
 */
internal object BillingScreenFailedPaymentTwoClientsSample {
    /**
     * Nothing here is remembered, so each composition builds a new Calendar and new state objects,
     * and the times can change by the current milliseconds.
     */
    val content: @Composable () -> Unit = @Composable {
        // getInstance starts from the current time in the default time zone and locale; the set
        // call below overwrites only the date and time down to the second.
        val startDate = Calendar.getInstance()
        // Zero-based month, so this is 13 Jan 1990, 01:00:00 local time. Milliseconds are left as
        // they were when getInstance ran.
        startDate.set(1990, 0, 13, 1, 0, 0)

        // Same statement data as BillingScreenPendingPaymentTwoClientsSample.content; only the receipt status differs, FAILED instead of
        // PENDING. Start and end are one day (24 * 60 = 1440 minutes) before and after startDate.
        BillingScreen(
            uiState = BillingUiState(
                statements = listOf(
                    GmpStatement(
                        id = "f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
                        qualifactsAccountId = "1",
                        customerIdentifier = "john",
                        amount = 121.21f,
                        clientName = "John" + " " + "Smith",
                        currency = Currency.USD,
                        calculatedAt = startDate.time.addMinutes(-1 * 24 * 60),
                        dueBy = startDate.time.addMinutes(24 * 60),
                        createdAt = startDate.time,
                        clientRecord = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        lastPayment = Payment(
                            id = "e691dcc2-1108-4030-a0df-3e2f135bd7e3",
                            currency = Currency.USD,
                            amount = 12.0f,
                            status = PaymentStatus.FAILED,
                            paymentDate = startDate.time,
                            paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57",
                        ),
                        paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57",
                    )
                ),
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
