/*
 * Renders PasswordScreen with a filled password and GenericError.UNKNOWN, to show the generic
 * error state without any password error.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

internal object PasswordScreenGenericErrorSample {
    @Composable
    operator fun invoke() {
        PasswordScreen(
            uiState = LoginUiState(
                    password = "password123", 
                    genericError = GenericError.UNKNOWN
                )
        )
    }
}
