/*
 * Previews OCDropdownMenu with two literal strings and a four-item option list, and
 * OCDropdownMenuSurfacePreview calls this function to show the same menu inside a Surface.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun OCDropdownMenuPreview() {
    // Same arguments as OCDropdownMenuEndPreview.
    OCDropdownMenu("Reason for cancellation", "Select a reason", listOf("I am no longer available at this time", "I no longer need this appointment", "I am not satisfied with my previous appointment", "Other"))
}
