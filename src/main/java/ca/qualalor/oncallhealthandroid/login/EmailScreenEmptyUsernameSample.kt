/*
 * Previews EmailScreen with an empty username, while all other LoginUiState fields keep their
 * constructor defaults.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

// Preview content: an empty username.
internal object EmailScreenEmptyUsernameSample {
    @Composable
    operator fun invoke() {
        EmailScreen(
            uiState =
                LoginUiState(
                    username = "",
                ),
        )
    }
}
