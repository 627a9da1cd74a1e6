package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import java.util.Calendar

/**
 * Shows BillingScreen with two clients, each having one statement, and uses
 * emptyPaymentsPagingDataFlow for payments.
 */
internal object BillingScreenLambda10 {
    @Composable
    operator fun invoke() {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so 0 means January. set() leaves milliseconds unchanged,
        // so they keep the value from getInstance().
        calendar.set(1990, 0, 13, 1, 0, 0)
        // An index of 1 selects the second record, Jane Doe. Each dueDate is 1440 minutes (one
        // day) before currentDate, and updatedOn is one day after it. Both statements share a
        // billingEntityId, and each clientRecordId matches a record above.
        BillingScreen(
            BillingUiState(
                currentDate = calendar.time,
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
                clientRecordSelectedIndex = 1,
                gmpStatements = listOf(
                    GmpStatement(
                        id = "f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
                        externalInvoiceId = "1",
                        referralSource = "john",
                        dollarAmountDue = 1.11F,
                        clientDisplayName = "John Smith",
                        currency = Currency.USD,
                        dueDate = calendar.time.addMinutes(-24 * 60),
                        updatedOn = calendar.time.addMinutes(24 * 60),
                        clientRecordId = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        billingEntityId = "d2c44832-8be4-4253-b45c-306c3b199d57"
                    ),
                    GmpStatement(
                        id = "f5d3acce-fc46-42bc-b59c-ea9f867ef390",
                        externalInvoiceId = "2",
                        referralSource = "jane",
                        dollarAmountDue = 2.22F,
                        clientDisplayName = "Jane Doe",
                        currency = Currency.USD,
                        dueDate = calendar.time.addMinutes(-24 * 60),
                        updatedOn = calendar.time.addMinutes(24 * 60),
                        clientRecordId = "fab0d3fc-06f0-47c3-8932-0233f8c8cb25",
                        billingEntityId = "d2c44832-8be4-4253-b45c-306c3b199d57"
                    ),
                )
            ), emptyPaymentsPagingDataFlow)
    }
}
