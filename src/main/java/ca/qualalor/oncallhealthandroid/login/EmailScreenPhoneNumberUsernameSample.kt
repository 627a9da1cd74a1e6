package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

// Preview content: a phone number username without an error.
internal object EmailScreenPhoneNumberUsernameSample {
    @Composable
    operator fun invoke() {
        // Same digits as the NUMBERS_ONLY preview, but with no error.
        EmailScreen(
            uiState =
                LoginUiState(
                    username = "16471234567",
                ),
        )
    }
}
