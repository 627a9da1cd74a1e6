package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object BalanceSectionLambda10 {
    @Composable
    operator fun invoke() {
        // Loaded state with a balance owed; subtitle is not passed, so it keeps its default.
        BalanceSection(state = HomeBalanceUiState(isLoading = false, isOwing = true))
    }
}
