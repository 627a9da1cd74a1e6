package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object BalanceSectionLoadedSample {
    @Composable
    operator fun invoke() {
        // Loaded state; subtitle is not passed, so it keeps its default.
        BalanceSection(balanceUiState = HomeBalanceUiState(isLoading = false))
    }
}
