/*
 * Preview of ResetPasswordScreen with a username, identical new and confirm passwords, and a date
 * of birth filled in, while the error and any remaining fields keep their defaults.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewResetPasswordScreenMatchingPasswordsWithDateOfBirth() {
    ResetPasswordScreen(
        state = ResetPasswordUiState(
            username = "john.doe",
            newPassword = "password123",
            confirmNewPassword = "password123",
            dateOfBirth = "01-01-2000"
        )
    )
}
