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
 * Same data as billingScreenPendingPaymentSample except the payment status is FAILED, so the two can be
 * compared directly. The zero-based month, the millisecond carry-over from getInstance() and the
 * two-day window of plus and minus 1440 minutes apply here too.
 */
val billingScreenFailedPaymentSample: @Composable () -> Unit = {

        val calendar = Calendar.getInstance().apply {  set(1990, 0, 13, 1, 0, 0)}
        BillingScreen(
            uiState = BillingUiState(
                fallbackLastUpdated = calendar.time,
                clientRecords = listOf(
                    ClientRecord(
                        id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        firstName = "John",
                        lastName = "Smith"
                    )
                ),
                statements =
                listOf(GmpStatement(
                    id = "f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
                    qualifactsAccountId = "1",
                    customerIdentifier = "john",
                    amount = 121.21f,
                    clientName = "John Smith",
                    currency = Currency.USD,
                    calculatedAt = calendar.time.addMinutes(-1440),
                    dueBy = calendar.time.addMinutes(1440),
                    clientRecord = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                    lastPayment = Payment(
                        id = "e691dcc2-1108-4030-a0df-3e2f135bd7e3",
                        currency = Currency.USD,
                        amount = 12.0f,
                        status = PaymentStatus.FAILED,
                        paymentDate =  calendar.time,
                        paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57"
                    ),
                    paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57",
                ))
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
