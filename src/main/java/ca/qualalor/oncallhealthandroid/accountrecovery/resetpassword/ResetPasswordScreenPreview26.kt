package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ResetPasswordScreenPreview26() {
    // All fields keep their defaults; with no lockout the form is enabled.
    ResetPasswordScreen(
        state = ResetPasswordUiState()
    )
}
