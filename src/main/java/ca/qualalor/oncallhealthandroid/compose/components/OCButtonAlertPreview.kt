/*
 * Previews OCAlertButton with only a literal label, leaving its other parameters at their
 * defaults.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun OCButtonAlertPreview() {
    OCAlertButton("Click me")
}
