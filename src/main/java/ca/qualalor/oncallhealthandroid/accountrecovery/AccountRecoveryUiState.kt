/*
 * Holds the account recovery form's typed identifier, optional date of birth, current error and
 * which screen is shown.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery

data class AccountRecoveryUiState(
    val accountIdentifier: String = "",
    val dateOfBirth: String = "",
    val error: AccountRecoveryError? = null,
    val screen: AccountRecoveryScreen = AccountRecoveryScreen.INPUT
)

enum class AccountRecoveryScreen { INPUT, SENT }
