/*
 * Hosts the empty date field on a themed Material Surface.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val EmptyDateTextFieldSurface = @Composable {
    Surface {
        EmptyDateTextField()
    }
}
