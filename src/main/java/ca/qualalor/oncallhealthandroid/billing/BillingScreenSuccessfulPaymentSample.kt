/*
 * Calls BillingScreen with one client record and one USD statement of 121.21 whose lastPayment is
 * a SUCCESSFUL payment, with fallbackLastUpdated set. Every date comes from one Calendar set to a
 * fixed instant instead of the current clock, and the state goes to BillingScreen along with
 * emptyPaymentsPagingDataFlow. BillingScreenSuccessfulPaymentSurfaceSample calls this inside a
 * Surface.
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
 * Holds no state of its own; each composition builds the calendar and BillingUiState afresh.
 */
internal object BillingScreenSuccessfulPaymentSample {
    @Composable
    operator fun invoke() {
        // Calendar.getInstance starts at the current moment in the default time zone; the set call
        // below replaces year through second but leaves the millisecond field unchanged, so the
        // instant can differ by under a second between runs.
        val calendar = Calendar.getInstance()
        // Month is zero-based, so 0 is January: 13 January 1990, 01:00:00 local time. Each
        // calendar.time read returns a new Date for this instant, used for calculatedAt, dueBy,
        // paymentDate and fallbackLastUpdated.
        calendar.set(1990, 0, 13, 1, 0, 0)
        // The payment is SUCCESSFUL for 12.0, which is less than the 121.21 due, so this state
        // pairs a successful payment with a larger balance. The payment's paymentDate equals
        // fallbackLastUpdated. patientReceiptUrl is a relative path that embeds the payment id, and the
        // paymentAttempt matches the statement's.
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
                        lastPayment = Payment(
                            id = "e691dcc2-1108-4030-a0df-3e2f135bd7e3",
                            currency = Currency.USD,
                            amount = 12.0f,
                            status = PaymentStatus.SUCCESSFUL,
                            patientReceiptUrl = "/apigmppayments/e691dcc2-1108-4030-a0df-3e2f135bd7e3/receipt/",
                            paymentDate = calendar.time,
                            paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57"
                        ),
                        paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57"
                    )
                )
            ), emptyPaymentsPagingDataFlow)
    }
}
