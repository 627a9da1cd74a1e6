/*
 * Renders BillingScreen for one client with a fixed fallbackLastUpdated date, no statements passed
 * and the empty payments flow; the state is rebuilt on each composition.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Payment
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow

object BillingScreenNoStatementsOneClientSample {
  @Composable
  operator fun invoke() {
    val calendar: Calendar = Calendar.getInstance()
    // Calendar.JANUARY is month 0 and the hour is on the 24-hour clock, giving 13 Jan 1990
    // 01:00:00 in the default time zone.
    calendar.set(1990, Calendar.JANUARY, 13, 1, 0, 0)
    val date: Date = calendar.getTime()
    val records: List<ClientRecord> = listOf(
        ClientRecord(id="fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
            firstName="John", lastName="Smith")
    )
    val billingUiState: BillingUiState = BillingUiState(fallbackLastUpdated=date, clientRecords=records)
    val paymentsFlow:
        Flow<PagingData<Payment>> = emptyPaymentsPagingDataFlow
    BillingScreen(uiState = billingUiState,
        paymentsPagingDataFlow = paymentsFlow)
  }
}
