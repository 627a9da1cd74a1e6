/*
 * Preview of ResetPasswordScreen with a username and a long, multi-sentence error message, showing
 * how the screen lays out error text that runs over several lines.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewResetPasswordScreenLongError() {
    ResetPasswordScreen(
        state = ResetPasswordUiState(
            username = "john.doe",
            error = "Date of birth does not match our records. You have 2 attempts remaining. If this is incorrect, reach out to your agency for help."
        )
    )
}
