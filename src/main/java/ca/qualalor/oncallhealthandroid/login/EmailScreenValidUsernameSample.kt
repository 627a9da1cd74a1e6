/*
 * Previews EmailScreen with a username of letters and underscores, leaving the error and other
 * LoginUiState fields at their defaults.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

// Preview content: a username without errors.
internal object EmailScreenValidUsernameSample {
    @Composable
    operator fun invoke() {
        EmailScreen(
            uiState =
                LoginUiState(
                    username = "xXx_joe_xXx",
                ),
        )
    }
}
