package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object BalanceSectionLambda12 {
    @Composable
    operator fun invoke() {
        // Loaded state with several outstanding balances; isOwing is not passed, so it keeps its
        // default.
        BalanceSection(
            state = HomeBalanceUiState(
                isLoading = false,
                subtitle = BalanceSubtitle.MultipleOutstandingBalance,
            ),
        )
    }
}
