/*
 * Hosts the numbers-only preview inside a Material Surface, so EmailScreen draws over the theme's
 * surface color with its matching content color.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Preview wrapper: EmailScreenNumbersOnlyUsernameSample inside a Surface.
internal object EmailScreenNumbersOnlyUsernameSurfaceSample {
    @Composable
    operator fun invoke() {
        Surface(
            content = { EmailScreenNumbersOnlyUsernameSample() },
        )
    }
}
