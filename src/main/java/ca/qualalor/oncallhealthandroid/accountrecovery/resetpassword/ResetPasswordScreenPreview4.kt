package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ResetPasswordScreenPreview4() {
    // Every input filled in, with password and confirmation set to the same value.
    ResetPasswordScreen(
        uiState = ResetPasswordUiState(
            isEnabled = true,
            username = "john.doe",
            password = "password123",
            confirmPassword = "password123",
            dateOfBirth = "01-01-2000"
        )
    )
}
