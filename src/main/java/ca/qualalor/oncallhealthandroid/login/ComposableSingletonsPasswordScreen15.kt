/*
 * Wraps the shared password-screen lambda_8 in a Material Surface, which supplies the theme's
 * surface background and matching content color.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPasswordScreen15 {
    @Composable
    operator fun invoke() {
        Surface(content = ComposableSingletonsPasswordScreenKt.lambda_8)
    }
}
