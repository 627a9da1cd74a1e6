/*
 * Preview that renders ResetPasswordScreen with a ResetPasswordUiState built entirely from its
 * constructor defaults.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewResetPasswordScreenDefaults() {
    ResetPasswordScreen(
        state = ResetPasswordUiState()
    )
}
