/*
 * Renders PasswordScreen with an empty password, all other LoginUiState fields left at their
 * defaults.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

internal object PasswordScreenEmptyPasswordSample {
    @Composable
    operator fun invoke() {
        PasswordScreen(
            uiState = LoginUiState(password = "")
        )
    }
}
