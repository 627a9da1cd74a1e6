/*
 * Previews EmailScreen in its numbers-only error state: an eleven-digit username paired with
 * UsernameError.NUMBERS_ONLY, set directly here rather than derived from the text.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable

// Preview content: a username made of numbers only.
internal object EmailScreenNumbersOnlyUsernameSample {
    @Composable
    operator fun invoke() {
        EmailScreen(
            uiState =
                LoginUiState(
                    username = "16471234567",
                    usernameError = UsernameError.NUMBERS_ONLY,
                ),
        )
    }
}
