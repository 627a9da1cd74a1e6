package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ResetPasswordScreenPreview24() {
    // Username set; every other field keeps its default.
    ResetPasswordScreen(
        state = ResetPasswordUiState(
            username = "john.doe"
        )
    )
}
