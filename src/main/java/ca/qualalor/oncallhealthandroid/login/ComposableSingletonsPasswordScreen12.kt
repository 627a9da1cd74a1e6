package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

/**
 * Shows the password screen with an empty password, the blank-entry case.
 */
internal object ComposableSingletonsPasswordScreen12 {
    @Composable
    operator fun invoke() {
        PasswordScreen(
            uiState = LoginUiState(password = "")
        )
    }
}
