/*
 * Renders BalanceSection once in its loaded state with the multiple-no-balance subtitle; the
 * Surface sample reuses it through invoke.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object BalanceSectionMultipleNoBalanceSample {
    /**
     * The invoke operator lets callers write the object name followed by (), like a composable
     * function call.
     */
    @Composable
    operator fun invoke() {
        // Loaded state for multiple balances where none is outstanding.
        BalanceSection(
            balanceUiState = HomeBalanceUiState(
                isLoading = false,
                balanceSubtitle = BalanceSubtitle.MultipleNoBalance,
            ),
        )
    }
}
