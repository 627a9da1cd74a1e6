/*
 * Balance state that starts as loading and not errored, with the SingleNoBalance subtitle.
 */
package ca.qualalor.oncallhealthandroid.home

data class HomeBalanceUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val balanceSubtitle: BalanceSubtitle = BalanceSubtitle.SingleNoBalance,
)
