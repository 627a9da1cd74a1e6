/*
 * Sends a password change through UserService and reports the result to the delegate. On success
 * it calls onResetPasswordSuccess. On failure it first shows or hides the current-password inline
 * error, then maps the exception message to a ResetPasswordApiError for onResetPasswordFail.
 */
package ca.qualalor.oncallhealthandroid.profile.password

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.UserService

/**
 * The delegate is a var and is read when the callback runs, so assigning a new one before the
 * result arrives sends the result to the new delegate.
 */
class ResetPasswordViewModel(private val userService: UserService,
                             var delegate: ResetPasswordDelegate): ViewModel() {

    fun resetPassword(currentPassword: String, newPassword: String) {
        userService.resetPassword(
            currentPassword, newPassword
        ) { result: Result<Unit> ->
            if (result.isSuccess) {
                delegate.onResetPasswordSuccess()
            }
            result.onFailure { exception ->
                val message = exception.message
                // The inline error is shown only for the incorrect-password message; any other
                // failure, or a null message, hides it.
                delegate.showCurrentPasswordInlineError(
                    message
                        ?.contains(ResetPasswordApiError.INCORRECT_PASSWORD.apiErrorMessage) == true
                )
                // Checks run in order and the first substring match wins. For example, a message
                // containing "This password is too common." maps to TOO_COMMON_PASSWORD, and a
                // null message falls to GENERIC_ERROR.
                val errorReason = when {
                    message
                        ?.contains(ResetPasswordApiError.INCORRECT_PASSWORD.apiErrorMessage) == true ->
                        ResetPasswordApiError.INCORRECT_PASSWORD

                    message
                        ?.contains(ResetPasswordApiError.TOO_COMMON_PASSWORD.apiErrorMessage) == true ->
                        ResetPasswordApiError.TOO_COMMON_PASSWORD

                    message
                        ?.contains(ResetPasswordApiError.SAME_AS_PASSWORD.apiErrorMessage) == true ->
                        ResetPasswordApiError.SAME_AS_PASSWORD

                    else -> ResetPasswordApiError.GENERIC_ERROR
                }
                delegate.onResetPasswordFail(errorReason)
            }
        }
    }
}
