package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ResetPasswordScreenPreview26() {
    // Only isEnabled set; username and all other fields keep their defaults.
    ResetPasswordScreen(
        uiState = ResetPasswordUiState(
            isEnabled = true
        )
    )
}
