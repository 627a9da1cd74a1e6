/*
 * Immutable reset-password form state; defaults are empty strings, false, zero, null and the RESET
 * screen, so ResetPasswordUiState() gives a blank form.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

data class ResetPasswordUiState(
    val token: String = "",
    val requireDOB: Boolean = false,
    val username: String = "",
    val newPassword: String = "",
    val confirmNewPassword: String = "",
    val dateOfBirth: String = "",
    val inlineError: ResetPasswordInlineError? = null,
    val lockoutSeconds: Int = 0,
    val error: String? = null,
    val screen: ResetPasswordScreen = ResetPasswordScreen.RESET,
)
