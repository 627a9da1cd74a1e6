/*
 * Runs a password-reset flow from a single immutable UI state held in a StateFlow, and each change
 * replaces that state with a copy that differs in one or more fields. onTokenChange should come
 * first, because it looks up the token and stores the token, the date-of-birth requirement and the
 * username that later steps read. The public setters record what the user types, and
 * onResetPasswordClick checks those values locally before submitting them. The server's reply is
 * then mapped onto an error message, a lockout countdown or the confirmation screen.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.LoginAPI
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.models.ResetPasswordUserData
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

private const val MIN_PASSWORD_LENGTH = 8

class ResetPasswordViewModel(
    private val loginService: LoginService,
    private val monitor: Monitor
) : ViewModel() {

    /**
     * Only this class writes the state, always through copy(), so observers of uiState see each
     * change as a new value.
     */
    private val _uiState = MutableStateFlow(ResetPasswordUiState())
    val uiState: StateFlow<ResetPasswordUiState>
        get() = _uiState

    /**
     * The token is stored only when the lookup succeeds; on failure the state keeps its previous
     * token and completion gets false after the error is reported.
     */
    fun onTokenChange(token: String, completion: (Boolean) -> Unit) {
        loginService.getResetPasswordUserData(token) { result ->
            result.onSuccess {
                _uiState.value = _uiState.value.copy(
                    token = token,
                    requireDOB = it.useDateOfBirthValidation,
                    username = it.username ?: ""
                )
                completion(true)
            }
            result.onFailure {
                monitor.notify(IllegalStateException("getResetPasswordUserData failed: $it"))
                completion(false)
            }
        }
    }

    fun onNewPasswordChange(newPassword: String) {
        _uiState.value = _uiState.value.copy(newPassword = newPassword)
    }

    fun onConfirmNewPasswordChange(confirmNewPassword: String) {
        _uiState.value = _uiState.value.copy(confirmNewPassword = confirmNewPassword)
    }

    fun onDateOfBirthChange(dateOfBirth: String) {
        _uiState.value = _uiState.value.copy(dateOfBirth = dateOfBirth)
    }

    private fun onScreenChange(screen: ResetPasswordScreen) {
        _uiState.value = _uiState.value.copy(screen = screen)
    }

    private fun onInlineErrorChange(inlineError: ResetPasswordInlineError?) {
        _uiState.value = _uiState.value.copy(inlineError = inlineError)
    }

    private fun onErrorChange(message: String?) {
        _uiState.value = _uiState.value.copy(error = message)
    }
    
    fun onResetPasswordClick() {
        val newPassword = _uiState.value.newPassword
        val confirmNewPassword = _uiState.value.confirmNewPassword

        // The length check runs before the match check, so "abc1234" and "abc12345" give
        // TOO_SHORT, not DOES_NOT_MATCH; two equal 8-character passwords pass both checks.
        if (newPassword.length < MIN_PASSWORD_LENGTH || confirmNewPassword.length < MIN_PASSWORD_LENGTH) {
            onInlineErrorChange(ResetPasswordInlineError.TOO_SHORT)
            return
        } else if (newPassword != confirmNewPassword) {
            onInlineErrorChange(ResetPasswordInlineError.DOES_NOT_MATCH)
            return
        } else if (_uiState.value.requireDOB && _uiState.value.dateOfBirth.isBlank()) {
            // A date of birth is required.
            return
        }

        // Clears any earlier inline error before the request is sent.
        onInlineErrorChange(null)

        loginService.resetPasswordByToken(
            LoginAPI.ResetPasswordByTokenBody(
                token = _uiState.value.token,
                newPassword = newPassword,
                dateOfBirth = _uiState.value.dateOfBirth.ifBlank { null },
                lang = Locale.getDefault().language
            )
        ) { result ->
            result.onSuccess {
                // The branches are checked in order: an error wins over a detail, and a reply with
                // neither counts as success.
                when {
                    it.error != null -> onErrorChange(it.error)
                    // For example, a detail of "Try again in 42 seconds" gives 42; with no match,
                    // lockoutSeconds becomes 0.
                    it.detail != null -> {
                        // Read the number of seconds ("<n> seconds") from the detail message
                        val timeRemaining = Regex("\\d+\\sseconds").find(it.detail)?.value?.split(" ")
                            ?.first()?.toInt() ?: 0
                        _uiState.value = _uiState.value.copy(lockoutSeconds = timeRemaining)
                    }
                    else -> {
                        // Success
                        onScreenChange(ResetPasswordScreen.CONFIRMATION)
                    }
                }
            }
            result.onFailure {
                // If the throwable has no message, this sets the error to null.
                onErrorChange(it.message)
            }
        }
    }
}
