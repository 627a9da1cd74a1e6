package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ResetPasswordScreenPreview24() {
    // Username set but isEnabled left at its default, unlike the enabled variant.
    ResetPasswordScreen(
        uiState = ResetPasswordUiState(
            username = "john.doe"
        )
    )
}
