/*
 * Renders BalanceSection with isLoading false and a single outstanding balance of 121.21 in
 * Currency.CAD, using a fixed sample name, statement id and payment attempt id.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Currency

@Suppress("ktlint:standard:function-naming")
internal object BalanceSectionSingleOutstandingCadSample {
    @Composable
    operator fun invoke() {
        // Every argument here matches the USD sample except the currency, so the two samples
        // differ only in currency.
        BalanceSection(
            balanceUiState = HomeBalanceUiState(
                isLoading = false,
                balanceSubtitle = BalanceSubtitle.SingleOutstandingBalance(
                    name = "John Doe",
                    balance = 121.21f,
                    currency = Currency.CAD,
                    statementId = "f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
                    paymentAttemptId = "d2c44832-8be4-4253-b45c-306c3b199d57",
                ),
            ),
        )
    }
}
