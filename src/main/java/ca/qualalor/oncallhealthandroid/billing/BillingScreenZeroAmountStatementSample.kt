/*
 * Builds a preview state from one calendar instant. That instant gives fallbackLastUpdated
 * directly, and the statement's calculatedAt and dueBy once shifted by -1440 and 1440 minutes. The
 * sample then renders BillingScreen with the empty payments flow.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import ca.qualalor.oncallhealthandroid.models.Payment
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Same state as BillingScreenNoStatementsOneClientSample, plus one statement with a zero amount.
 */
object BillingScreenZeroAmountStatementSample {
  @Composable
  operator fun invoke() {
    val calendar: Calendar = Calendar.getInstance()
    // Month index 0 and hour 1 on the 24-hour clock give 13 Jan 1990 01:00:00 local time. date,
    // startDate and endDate all read this one unchanged instant.
    calendar.set(1990, Calendar.JANUARY, 13, 1, 0, 0)
    val date: Date = calendar.getTime()
    val records: List<ClientRecord> = listOf(
        ClientRecord(id="fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
            firstName="John", lastName="Smith")
    )
    val currency: Currency = Currency.USD
    val startDate: Date = calendar.getTime().addMinutes(-1440)
    val endDate: Date = calendar.getTime().addMinutes(1440)
    // The statement's clientRecord matches the only record, and it carries a paymentAttempt, but no payment
    // object is passed.
    val statements: List<GmpStatement> = listOf(
        GmpStatement(id="f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
            qualifactsAccountId="1", customerIdentifier="john", amount=0.0f, clientName="John Smith",
            currency=currency, calculatedAt=startDate,
            dueBy=endDate, clientRecord="fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
            paymentAttempt="d2c44832-8be4-4253-b45c-306c3b199d57")
    )
    // createdAt and lastPayment are left out of the statement, and tab out of the state, so their
    // defaults apply.
    val billingUiState: BillingUiState = BillingUiState(fallbackLastUpdated=date, clientRecords=records,
        statements=statements)
    val paymentsFlow:
        Flow<PagingData<Payment>> = emptyPaymentsPagingDataFlow
    BillingScreen(uiState=billingUiState, paymentsPagingDataFlow=paymentsFlow)
  }
}
