/*
 * Shows the account-recovery step that matches the view model's current state. Field edits and the
 * continue action go to the view model, and the back action goes to the caller.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun AccountRecoveryScreen(
    viewModel: AccountRecoveryViewModel,
    onBackClick: () -> Unit = {}
) {
    // collectAsState makes this function recompose each time uiState emits, so the branch below
    // always follows the view model's latest screen value.
    val uiState by viewModel.uiState.collectAsState()

    // Any screen value other than INPUT or SENT falls through to the else branch and draws
    // nothing.
    when (uiState.screen) {
        AccountRecoveryScreen.INPUT -> AccountRecoveryInputScreen(
            uiState = uiState,
            onBackClick = onBackClick,
            onAccountIdentifierChange = viewModel::onAccountIdentifierChange,
            onDateOfBirthChange = viewModel::onDateOfBirthChange,
            onContinueClick = viewModel::onContinueClick
        )
        AccountRecoveryScreen.SENT -> AccountRecoverySentScreen(
            onReturnToSignInClick = onBackClick
        )
        else -> Unit
    }
}
