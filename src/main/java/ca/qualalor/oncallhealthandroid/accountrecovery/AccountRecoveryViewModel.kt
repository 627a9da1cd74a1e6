/*
 * Backs the account recovery request form. Each text change replaces the whole state through copy.
 * A continue click validates the identifier, switches to the sent screen and asks the login
 * service for a password reset. Typing a new identifier clears any error, while date-of-birth
 * edits leave it as is. Screen and error changes are private and happen only as side effects of
 * those two paths.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.api.LoginAPI
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.helpers.isAllSpecialCharacters
import ca.qualalor.oncallhealthandroid.helpers.isValidPhoneNumberForAccountRecovery
import ca.qualalor.oncallhealthandroid.helpers.removeNonNumbers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Counted on the raw identifier, separators included, so an entry like ab-cd passes with 5
 * characters.
 */
private const val MIN_USERNAME_LENGTH = 5

class AccountRecoveryViewModel(
    private val loginService: LoginService
) : ViewModel() {

    private val _uiState = MutableStateFlow(AccountRecoveryUiState())
    val uiState: StateFlow<AccountRecoveryUiState> get() = _uiState

    @SuppressLint("CheckResult")
    fun onAccountIdentifierChange(accountIdentifier: String) {
        _uiState.value = _uiState.value.copy(
            accountIdentifier = accountIdentifier
        )
        onErrorChange(null)
    }

    fun onDateOfBirthChange(dateOfBirth: String) {
        _uiState.value = _uiState.value.copy(
            dateOfBirth = dateOfBirth
        )
    }

    private fun onScreenChange(screen: AccountRecoveryScreen) {
        _uiState.value = _uiState.value.copy(screen = screen)
    }

    private fun onErrorChange(error: AccountRecoveryError?) {
        _uiState.value = _uiState.value.copy(error = error)
    }

    @SuppressLint("CheckResult")
    fun onContinueClick() {
        // apply reads from the state captured at the click. The error and screen updates inside
        // replace _uiState but not this snapshot, whose identifier and date are what get sent.
        _uiState.value.apply {
            // Validation
            if (
                this.accountIdentifier.isBlank() ||
                this.accountIdentifier.isAllSpecialCharacters()
            ) {
                onErrorChange(AccountRecoveryError.OTHER)
                return
            }
            // An identifier without letters must be a valid phone number
            if (!this.accountIdentifier.any { it.isLetter() }) {
                if (!this.accountIdentifier.isValidPhoneNumberForAccountRecovery()) {
                    onErrorChange(AccountRecoveryError.WRONG_FORMAT)
                    return
                }
            }
            // Phone numbers also reach this check, so a valid phone number under 5 characters
            // still fails here with OTHER.
            if (this.accountIdentifier.length < MIN_USERNAME_LENGTH) {
                onErrorChange(AccountRecoveryError.OTHER)
                return
            }

            // After completing validation
            onErrorChange(null)

            // Show the "sent" screen
            onScreenChange(AccountRecoveryScreen.SENT)

            // Notify the back-end; phone numbers are sent as digits only
            val dob = this.dateOfBirth.ifBlank { null }
            // The phone check runs again here because identifiers with letters skipped it above.
            // Whatever the helper accepts is stripped, and anything else is sent unchanged.
            val account = if (this.accountIdentifier.isValidPhoneNumberForAccountRecovery()) {
                this.accountIdentifier.removeNonNumbers()
            } else {
                this.accountIdentifier
            }
            // A blank date of birth goes as null, and the sent screen is already showing before
            // this request is made.
            loginService.requestPasswordReset(
                passwordResetBody = LoginAPI.PasswordResetBody(
                    key = account,
                    dateOfBirth = dob
                )
            )
        }
    }
}
