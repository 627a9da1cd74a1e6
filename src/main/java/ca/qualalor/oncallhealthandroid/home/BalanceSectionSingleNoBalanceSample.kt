/*
 * Renders BalanceSection loaded with the single-no-balance subtitle, which carries no name, amount
 * or ids; the Surface sample wraps this call.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object BalanceSectionSingleNoBalanceSample {
    /**
     * invoke lets the object be called like a composable, as in the Surface sample's lambda.
     */
    @Composable
    operator fun invoke() {
        // Loaded state for a single balance with nothing outstanding.
        BalanceSection(
            balanceUiState = HomeBalanceUiState(
                isLoading = false,
                balanceSubtitle = BalanceSubtitle.SingleNoBalance,
            ),
        )
    }
}
