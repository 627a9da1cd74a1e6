/*
 * Renders PasswordScreen with a filled password, all other LoginUiState fields left at their
 * defaults.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

internal object PasswordScreenFilledPasswordSample {
    @Composable
    operator fun invoke() {
        PasswordScreen(
            uiState = LoginUiState(password = "password123")
        )
    }
}
