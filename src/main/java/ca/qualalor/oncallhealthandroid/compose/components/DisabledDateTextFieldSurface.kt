/*
 * Hosts the disabled date field on a themed Material Surface, which draws its background.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val DisabledDateTextFieldSurface = @Composable {
    Surface {
        DisabledDateTextField()
    }
}
