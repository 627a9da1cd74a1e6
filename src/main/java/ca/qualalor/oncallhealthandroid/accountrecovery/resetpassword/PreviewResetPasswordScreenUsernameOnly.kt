/*
 * Preview of ResetPasswordScreen in which only the username is set and every other
 * ResetPasswordUiState field keeps its constructor default.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewResetPasswordScreenUsernameOnly() {
    ResetPasswordScreen(
        state = ResetPasswordUiState(
            username = "john.doe"
        )
    )
}
