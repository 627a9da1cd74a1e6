package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

// Preview content: a username that is too short.
internal object EmailScreenTooShortUsernameSample {
    @Composable
    operator fun invoke() {
        // TOO_SHORT is set directly here. It is not computed from the one-character username.
        EmailScreen(
            uiState =
                LoginUiState(
                    username = "x",
                    usernameError = UsernameError.TOO_SHORT,
                ),
        )
    }
}
