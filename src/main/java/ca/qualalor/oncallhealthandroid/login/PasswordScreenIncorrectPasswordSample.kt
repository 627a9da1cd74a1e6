/*
 * Renders PasswordScreen with a filled password and PasswordError.INCORRECT, to show the password
 * error state while other fields keep their defaults.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

internal object PasswordScreenIncorrectPasswordSample {
    @Composable
    operator fun invoke() {
        PasswordScreen(
            uiState = LoginUiState(
                    password = "password123", 
                    passwordError = PasswordError.INCORRECT
                )
        )
    }
}
