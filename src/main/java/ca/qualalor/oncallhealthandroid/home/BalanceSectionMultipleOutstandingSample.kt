/*
 * Renders BalanceSection loaded with the multiple-outstanding subtitle, which carries no amounts;
 * the matching Surface sample calls this through invoke.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object BalanceSectionMultipleOutstandingSample {
    /**
     * Calling the object as a function runs this invoke, so it can appear inside other composable
     * content.
     */
    @Composable
    operator fun invoke() {
        // Loaded state with several outstanding balances.
        BalanceSection(
            balanceUiState = HomeBalanceUiState(
                isLoading = false,
                balanceSubtitle = BalanceSubtitle.MultipleOutstandingBalance,
            ),
        )
    }
}
