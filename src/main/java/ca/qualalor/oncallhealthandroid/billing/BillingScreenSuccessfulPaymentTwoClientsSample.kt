/*
 * Fixes one Calendar instant and derives from it both the statement's dates and the payment's
 * date. It links the payment to the statement in two ways: as lastPayment and through a shared
 * paymentAttempt. It then passes the state to BillingScreen with the empty payments flow.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import ca.qualalor.oncallhealthandroid.models.Payment
import ca.qualalor.oncallhealthandroid.models.PaymentStatus
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Two client records and one statement with an attached successful payment; the statement's
 * clientRecord matches only the first record.
 */
object BillingScreenSuccessfulPaymentTwoClientsSample {
  @Composable
  operator fun invoke() {
    val calendar: Calendar = Calendar.getInstance()
    calendar.set(1990, Calendar.JANUARY, 13, 1, 0, 0)
    val records: List<ClientRecord> = listOf(
        ClientRecord(id="fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
            firstName="John", lastName="Smith"), ClientRecord(
            id="fab0d3fc-06f0-47c3-8932-0233f8c8cb25", firstName="Jane",
            lastName="Doe")
    )
    // The statement and the payment both use USD, through separate vals.
    val currency: Currency = Currency.USD
    // -1440 and 1440 are the minutes in one day, applied as offsets from the same unchanged
    // calendar instant that createdAt reads.
    val startDate: Date = calendar.getTime().addMinutes(-1440)
    val endDate: Date = calendar.getTime().addMinutes(1440)
    val createdDate: Date? = calendar.getTime()
    val currency1: Currency = Currency.USD
    val paymentStatus: PaymentStatus = PaymentStatus.SUCCESSFUL
    // getTime returns a non-null Date, so the !! below cannot throw. paymentDate receives the
    // non-null copy, while the statement's createdAt takes the Date? value.
    val createdDate1: Date? = calendar.getTime()
    val createdDate2: Date = createdDate1!!
    // paymentAttempt repeats the value used as the statement's paymentAttempt below.
    val payment: Payment = Payment(id = "e691dcc2-1108-4030-a0df-3e2f135bd7e3",
        amount = 12.0f, status = paymentStatus, currency = currency1,
        patientReceiptUrl =
            "/apigmppayments/e691dcc2-1108-4030-a0df-3e2f135bd7e3/receipt/",
        paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57",
        paymentDate = createdDate2)
    val statements: List<GmpStatement> = listOf(
        GmpStatement(id="f5d3acce-fc46-42bc-b59c-ea9f867ef39f", qualifactsAccountId="1",
            customerIdentifier="john", amount=121.21f, clientName="John Smith",
            currency=currency, calculatedAt=startDate, createdAt=createdDate,
            dueBy=endDate, clientRecord="fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
            lastPayment=payment, paymentAttempt="d2c44832-8be4-4253-b45c-306c3b199d57")
    )
    // fallbackLastUpdated and tab are not passed, so BillingUiState's defaults apply. The
    // statement's amount of 121.21 differs from the payment's 12.0.
    val billingUiState: BillingUiState = BillingUiState(
        clientRecords=records, statements=statements)
    val paymentsFlow:
        Flow<PagingData<Payment>> = emptyPaymentsPagingDataFlow
    BillingScreen(uiState=billingUiState, paymentsPagingDataFlow=paymentsFlow)
  }
}
