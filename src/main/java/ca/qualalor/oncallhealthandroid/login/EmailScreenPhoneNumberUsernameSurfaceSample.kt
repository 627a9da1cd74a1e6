/*
 * Puts the phone-number preview in a Material Surface, and since it uses the same digits as the
 * numbers-only wrapper, the two differ only in the error.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Preview wrapper: EmailScreenPhoneNumberUsernameSample inside a Surface.
internal object EmailScreenPhoneNumberUsernameSurfaceSample {
    @Composable
    operator fun invoke() {
        Surface(
            content = { EmailScreenPhoneNumberUsernameSample() },
        )
    }
}
